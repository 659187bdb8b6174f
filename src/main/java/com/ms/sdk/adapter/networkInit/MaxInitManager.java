/*
 * Initialises the AppLovin SDK as the MAX mediation provider, using the shared init manager, which
 * calls the three privacy setters before innerInit(). innerInit() first requires the
 * applovin.sdk.key entry in the application's manifest meta-data. It then starts the SDK and, on
 * the SDK's callback, reports success and logs a tracking event with the network name and version.
 * The manager is a lazily created singleton.
 */
package com.ms.sdk.adapter.networkInit;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.applovin.sdk.AppLovinMediationProvider;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.ms.sdk.adapter.max.BuildConfig;
import com.ms.sdk.privacy.PrivacyManager;
import com.peldetro.common.base.utils.BaseTrackingHelper;
import com.peldetro.common.tool.LogHelper;

import java.util.HashMap;

public class MaxInitManager extends MsAdInitManager {

    @Override
    protected void innerInit(Activity activity, String affKey, AdsInitCallback adsInitCallbacks) throws Exception {
        // A missing key fails init at once. If the manifest has no meta-data bundle, getString
        // throws and the catch reports the failure instead.
        try {
            ApplicationInfo info = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            String max_key = info.metaData.getString("applovin.sdk.key");
            if (TextUtils.isEmpty(max_key)) {
                LogHelper.e("applovin.sdk.key  is null in  manifest");
                onInitFail(getAffName(), "applovin.sdk.key  missing in  manifest");
                return;
            }
        } catch (Exception e) {
            LogHelper.e("cant find applovin.sdk.key in manifest");
            onInitFail(getAffName(), "cant find applovin.sdk.key in manifest");
            return;
        }
        // The mediation provider is set on the SDK instance before initialisation is requested.
        AppLovinSdk.getInstance(activity).setMediationProvider(AppLovinMediationProvider.MAX);
        AppLovinSdk.getInstance(activity).initializeSdk(new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                // The SDK listener here has no failure path, so if the SDK never calls back, only
                // the base class timeout ends the pending init.
                onInitSuccess();
                LogHelper.i(getAffName() + " --initialized--- " + getNetWorkVersion());
                LogHelper.i(getAffName() + " --mssdk custom adapter version--- " + getAdapterVersion());
                HashMap<String, String> initMap = new HashMap<>();
                initMap.put("n", getAffName());
                initMap.put("v", getNetWorkVersion());
                BaseTrackingHelper.build().withExtraConfigMap().setKey("NEW_INIT_INNER_MEDIATION_DONE")
                        .addParams(initMap).log();
            }
        });
    }


    /**
     * The holder class is loaded on the first getInstance() call, so class initialisation creates
     * exactly one instance without explicit locking.
     */
    private static class Holder {
        private final static MaxInitManager INSTANCE = new MaxInitManager();
    }

    private MaxInitManager() {
    }

    public static MaxInitManager getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public String getAdapterVersion() {
        return BuildConfig.VERSION_NAME;
    }

    @Override
    public String getAffName() {
        return BuildConfig.affName;
    }

    @Override
    public String getMediationVersion() {
        return AppLovinSdk.VERSION;
    }

    @Override
    public String getNetWorkVersion() {
        return AppLovinSdk.VERSION;
    }

    // AppLovin 的 CCPA 控制规则，和我们是相反

    @Override
    public void setCCPA(Context context) {
        // A denied CCPA status becomes doNotSell = true; any other status allows sale.
        boolean doNotSell = PrivacyManager.getPrivacyInfo(context, PrivacyManager.AccessPrivacyNameEnum.CCPA) == PrivacyManager.AccessPrivacyInfoStatusEnum.AccessPrivacyInfoStatusDenied;
        AppLovinPrivacySettings.setDoNotSell(doNotSell, context);
    }


    // 我们的coppa 对应着 他的 Age  说明是同一个东西
    @Override
    public void setCOPPA(Context context) {
        // A denied COPPA status marks the user as age restricted; any other status does not.
        boolean ageRestricted = PrivacyManager.getPrivacyInfo(context, PrivacyManager.AccessPrivacyNameEnum.COPPA) == PrivacyManager.AccessPrivacyInfoStatusEnum.AccessPrivacyInfoStatusDenied;
        AppLovinPrivacySettings.setIsAgeRestrictedUser(ageRestricted, context);
    }

    @Override
    public void setGDPR(Context context) {
        // Consent is the negation of denied, so an unknown or unset GDPR status also counts as
        // consent.
        boolean hasConsent = PrivacyManager.getPrivacyInfo(context, PrivacyManager.AccessPrivacyNameEnum.GDPR) != PrivacyManager.AccessPrivacyInfoStatusEnum.AccessPrivacyInfoStatusDenied;
        AppLovinPrivacySettings.setHasUserConsent(hasConsent, context);
    }
}
