/*
 * Each public static method passes one fully qualified class name to BaseHelper.hasClass and
 * returns its answer, so callers can branch on whether each class is available. Eleven boolean
 * checks also write a LogHelper message when the class is absent, mostly at error level, while the
 * last four return silently. No state is shared, so every call repeats the lookup. getAdapterName
 * combines two such lookups into a single label.
 */
package sdk.util;

import com.peldetro.common.base.utils.BaseHelper;
import com.peldetro.common.tool.LogHelper;

/**
 * 探测 pkg中有无各个 Ad Network
 */
public class AdNetworkDetector {

    /**
     * The first matching check wins, so if both adapter build-config classes are present the first
     * label is returned; with neither, the fallback is the literal "unknown", never null.
     */
    public static String getAdapterName() {
        if(BaseHelper.hasClass("com.ms.sdk.adapter.admob.BuildConfig")){
            return "admob";
        }else if(BaseHelper.hasClass("com.ms.sdk.adapter.max.BuildConfig")){
            return "max";
        }else {
            return "unknown";
        }
    }

    /**
     * Logs at warn level on absence, where most checks here use error; the log is only a side
     * effect and the same boolean is returned either way.
     */
    public static boolean isAdColonyPresent() {

        boolean hasClass =  BaseHelper.hasClass("com.adcolony.sdk.AdColony");
        if (!hasClass) {
            LogHelper.w("adcolony has not improved, please check it ");
        }
        return hasClass;
    }

    public static boolean isAdmobFacebookAdapterPresent() {
        boolean hasClass = BaseHelper.hasClass("com.google.ads.mediation.facebook.FacebookAdapter");
        if (!hasClass) {
            LogHelper.e("admob has not improved, please check it ");
        }
        return hasClass;
    }

    /**
     * Looks up a core mediation class rather than an adapter, but logs the same text as
     * isAdmobFacebookAdapterPresent, so the log line alone does not say which of the two returned
     * false.
     */
    public static boolean isAdmobMediationPresent() {
        boolean hasClass = BaseHelper.hasClass("com.google.android.gms.ads.mediation.MediationAdConfiguration");
        if (!hasClass) {
            LogHelper.e("admob has not improved, please check it ");
        }
        return hasClass;
    }

    public static boolean isChartboostPresent() {
        boolean hasClass = BaseHelper.hasClass("com.chartboost.sdk.Chartboost");
        if (!hasClass) {
            LogHelper.e("chartboost has not improved, please check it ");
        }
        return hasClass;
    }

    public static boolean isFyberPresent() {
        boolean hasClass = BaseHelper.hasClass("com.fyber.marketplace.fairbid.bridge.MarketplaceBridge");
        if (!hasClass) {
            LogHelper.e("fyber has not improved, please check it ");
        }
        return hasClass;
    }

    public static boolean isInmobiPresent() {
        boolean hasClass = BaseHelper.hasClass("com.iab.omid.library.inmobi.adsession.AdSession");
        if (!hasClass) {
            LogHelper.e("inmobi has not improved, please check it ");
        }
        return hasClass;
    }

    /**
     * Logs at debug level, as isMopubPresent does, so an absence here is quieter than in the
     * error-level checks.
     */
    public static boolean isIronSourceMediationPresent() {
        boolean hasClass = BaseHelper.hasClass("com.ironsource.mediationsdk.MediationInitializer");
        if (!hasClass) {
            LogHelper.d("ironsrc  has not improved, check please");
        }
        return hasClass;
    }

    /**
     * Looks up a different class from isIronSourceMediationPresent, so the two can disagree;
     * callers needing both must call both.
     */
    public static boolean isIronSourcePresent() {
        boolean hasClass = BaseHelper.hasClass("com.ironsource.sdk.IronSourceNetwork");
        if (!hasClass) {
            LogHelper.e("ironsource has not improved, please check it ");
        }
        return hasClass;
    }

    public static boolean isMopubPresent() {
        boolean hasClass = BaseHelper.hasClass("com.mopub.common.AdapterConfigurationManager");
        if (!hasClass) {
            LogHelper.d("mopub  has not improved, check please");
        }
        return hasClass;
    }

    public static boolean isUnityAdsPresent() {
        boolean hasClass = BaseHelper.hasClass("com.unity3d.ads.UnityAds");
        if (!hasClass) {
            LogHelper.e("unity has not improved, please check it ");
        }
        return hasClass;
    }

    public static boolean isVunglePresent() {
        boolean hasClass = BaseHelper.hasClass("com.vungle.warren.AdLoader");
        if (!hasClass) {
            LogHelper.e("vungle has not improved, please check it ");
        }
        return hasClass;
    }

    /**
     * No log on absence, like the three checks below it, so a false result leaves no trace.
     */
    public static boolean isMediationTestSuitePresent() {
        return BaseHelper.hasClass("com.google.android.ads.mediationtestsuite.MediationTestSuite");
    }

    public static boolean isMaxPresent() {
        return BaseHelper.hasClass("com.applovin.mediation.MaxAd");
    }

    public static boolean isApplovinGoogleAdapterPresent() {
        return BaseHelper.hasClass("com.applovin.mediation.adapters.GoogleMediationAdapter");
    }

    public static boolean isTikTokPresent(){
        return  BaseHelper.hasClass("com.bytedance.sdk.openadsdk.TTAdSdk");
    }

}
