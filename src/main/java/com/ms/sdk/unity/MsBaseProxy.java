package com.ms.sdk.unity;

import android.app.Activity;

import com.ms.sdk.AdSdk;
import com.ms.sdk.managerad.config.AdConfigManager;
import com.peldetro.common.tool.LogHelper;
import listener.AdStateListener;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.Map;

/**
 * Static entry points for the game engine side; every method is static and the class keeps shared
 * state in static fields.
 */
public class MsBaseProxy {
    public static final String Function_Access_Privacy_Info_Accepted = "accepte_access_privacy_information";
    public static final String Function_Access_Privacy_Info_Defined = "define_access_privacy_information";
    public static final String Function_Access_Privacy_Info_Failed = "fail_access_privacy_information";
    public static final String Function_User_IsNot_European_User = "user_not_is_european_union";
    public static final String Function_User_Is_European_User = "user_is_european_union";
    public static final String TAG = "MsPolyProxy ===>";
    public static WeakReference<Activity> sActivity;
    /**
     * Stays -1 until bindSDKWithPolyProxyCallback records the activity's configuration
     * orientation.
     */
    public static int sActivityOrentation = -1;
    private static int sGameEngineType;

    /**
     * A null activity makes this a no-op, so SDK init never starts. The callback may be null; init
     * results then go nowhere. Success sends "MS_Init_Complete" with "success", failure sends the
     * same event with the error text.
     */
    public static void bindSDKWithPolyProxyCallback(Activity activity, BannerCallback bannerCallback) {
        if (activity == null) {
            return;
        }
        setActivity(activity);
        AdSdk.init(activity, new AdStateListener() {
            @Override
            public void onSuccess() {
                if (bannerCallback != null) {
                    bannerCallback.onMessage("MS_Init_Complete", "success", "");
                }
            }

            @Override
            public void onFail(String str) {
                if (bannerCallback != null) {
                    bannerCallback.onMessage("MS_Init_Complete", str, "");
                }
            }
        });
        // Banner, interstitial and reward managers all receive the same activity and callback, and
        // the default focus flag is set before the orientation is read.
        com.ms.sdk.wrapper.banner.BannerManager.getInstance().setActivity(activity);
        com.ms.sdk.wrapper.banner.BannerManager.getInstance().setCallback(bannerCallback);
        InterstitialAdManager.getInstance().setActivity(activity);
        InterstitialAdManager.getInstance().setCallback(bannerCallback);
        UnityAdBridge.getInstance().setActivity(activity);
        UnityAdBridge.getInstance().setReporter(bannerCallback);
        setApplicationDefaultFoucus(true);
        sActivityOrentation = activity.getResources().getConfiguration().orientation;
    }

    // Looks up the first non-paused activity through ActivityThread via reflection.
    public static Activity getCurrentActivity() {
        Activity activity;
        // The first record whose paused flag is false wins; which one that is depends on the map's
        // iteration order. If every record is paused, the result is null.
        try {
            Class<?> classForName = Class.forName("android.app.ActivityThread");
            Object objInvoke = classForName.getMethod("currentActivityThread", new Class[0]).invoke(null, new Object[0]);
            Field declaredField = classForName.getDeclaredField("mActivities");
            declaredField.setAccessible(true);
            Iterator it = ((Map) declaredField.get(objInvoke)).values().iterator();
            while (true) {
                if (!it.hasNext()) {
                    activity = null;
                    break;
                }
                Object next = it.next();
                Class<?> cls = next.getClass();
                Field declaredField2 = cls.getDeclaredField("paused");
                declaredField2.setAccessible(true);
                if (!declaredField2.getBoolean(next)) {
                    Field declaredField3 = cls.getDeclaredField("activity");
                    declaredField3.setAccessible(true);
                    activity = (Activity) declaredField3.get(next);
                    break;
                }
            }
            return activity;
        } catch (Throwable unused) {
            return null;
        }
    }

    /**
     * On gaining focus the config is refreshed before the reward and interstitial queues are
     * re-enabled; losing focus skips the refresh but still disables both queues.
     */
    public static void onApplicationFocus(boolean z) {
        com.ms.sdk.wrapper.banner.BannerManager.getInstance().onForegroundChanged(z);
        if (z) {
            AdConfigManager.getInstance().refreshConfigs();
        }
        UnityAdBridge.getInstance().setQueueEnabled(z);
        InterstitialAdManager.getInstance().setQueueEnabled(z);
        AdConfigManager.getInstance().onFocusChanged(z);
    }

    /**
     * Null is ignored. A live reference to the same activity is kept as is; a different activity,
     * or a reference whose target was already collected, is replaced by a new weak reference.
     */
    public static void setActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        WeakReference<Activity> weakReference = sActivity;
        if (weakReference == null) {
            sActivity = new WeakReference<>(activity);
            return;
        }
        if (weakReference.get() != null && sActivity.get() != activity) {
            sActivity.clear();
        }
        if (sActivity.get() == null) {
            sActivity = new WeakReference<>(activity);
        }
    }

    /**
     * Ends the current process, so code after a call to this never runs.
     */
    public static void exitAndroidApp() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static Activity getActivity() {
        WeakReference<Activity> weakReference = sActivity;
        if (weakReference == null) {
            return null;
        }
        return weakReference.get();
    }

    public static int getGameEngineType() {
        return sGameEngineType;
    }

    /**
     * Banner position 1 is the bottom slot and 0 the top slot, matching showBottomBanner and
     * showTopBanner.
     */
    public static void hideBottomBanner() {
        com.ms.sdk.wrapper.banner.BannerManager.getInstance().hideBanner(1);
    }

    public static void hideTopBanner() {
        com.ms.sdk.wrapper.banner.BannerManager.getInstance().hideBanner(0);
    }

    public static boolean isInterstitialReady(String str) {
        return InterstitialAdManager.getInstance().isReady(str);
    }

    public static boolean isLogOpened() {
        return AdSdk.isLogOpened();
    }

    public static boolean isRewardReady() {
        return UnityAdBridge.getInstance().isReady();
    }

    public static void printToken() {
    }

    public static void removeBanner(String str) {
        com.ms.sdk.wrapper.banner.BannerManager.getInstance().removeBanner(str);
    }

    public static void reportILClick(String str, String str2) {
        InterstitialAdManager.getInstance().peekAd(str, str2);
    }

    public static void reportILClose(String str, String str2) {
        InterstitialAdManager.getInstance().peekAdState(str, str2);
    }

    public static void reportILShowDid(String str, String str2) {
        InterstitialAdManager.getInstance().peekAdVisibility(str, str2);
    }

    public static void setApplicationDefaultFoucus(boolean z) {
        com.ms.sdk.wrapper.banner.BannerManager.getInstance();
        com.ms.sdk.wrapper.banner.BannerManager.resumed = z;
    }

    public static void setDebuggable(boolean z) {
        AdSdk.setLogEnabled(z);
    }

    public static void setGameEngineType(int i) {
        sGameEngineType = i;
    }

    public static void setInterstitialCallbackAt(String str) {
        InterstitialAdManager.getInstance().loadAd(str);
    }

    public static void setRewardVideoLoadCallback() {
        UnityAdBridge.getInstance().registerVideoListener();
    }

    public static void setTopBannerTopPadding(int i) {
        com.ms.sdk.wrapper.banner.BannerManager.getInstance().setTopPadding(i);
    }

    public static void showBottomBanner(String str) {
        com.ms.sdk.wrapper.banner.BannerManager.getInstance().showBanner(str, 1);
    }

    public static void showInterstitial(String str) {
        InterstitialAdManager.getInstance().showAd(str);
    }

    public static void showRewardVideo(String str) {
        UnityAdBridge.getInstance().showRewardVideo(str);
    }

    public static void showTopBanner(String str) {
        com.ms.sdk.wrapper.banner.BannerManager.getInstance().showBanner(str, 0);
    }

    public static void unityLogi(String str, String str2) {
        // Tag and message are joined with no separator, e.g. "A" and "b" log as "Ab".
        LogHelper.i(str + str2);
    }
}
