/*
 * A static facade lets a game engine layer drive ads without holding any objects of its own.
 * bindSDKWithPolyProxyCallback has to run first: it stores the activity, starts AdSdk.init, and
 * gives the same activity and callback to the wrapper banner manager, InterstitialAdManager and
 * UnityAdBridge. Most of the other methods are one-line delegations to those singletons, keyed by
 * placement id. Shared state is the weak activity reference, the orientation captured at bind time
 * and an engine type value that is only stored and returned. onApplicationFocus fans a focus
 * change out to banners, the config manager and both ad queues.
 */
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

public class MsBaseProxy {
    public static final String Function_Access_Privacy_Info_Accepted = "accepte_access_privacy_information";
    public static final String Function_Access_Privacy_Info_Defined = "define_access_privacy_information";
    public static final String Function_Access_Privacy_Info_Failed = "fail_access_privacy_information";
    public static final String Function_User_IsNot_European_User = "user_not_is_european_union";
    public static final String Function_User_Is_European_User = "user_is_european_union";
    public static final String TAG = "MsPolyProxy ===>";
    /**
     * A weak reference keeps the proxy from holding a destroyed activity alive, which is why
     * getActivity can return null even after a bind.
     */
    public static WeakReference<Activity> sActivity;
    /**
     * Stays at -1 until bindSDKWithPolyProxyCallback stores the Configuration orientation of the
     * bound activity.
     */
    public static int sActivityOrentation = -1;
    private static int sGameEngineType;

    /**
     * A null activity returns immediately, so nothing is initialized and no callback is ever sent.
     */
    public static void bindSDKWithPolyProxyCallback(Activity activity, BannerCallback bannerCallback) {
        if (activity == null) {
            return;
        }
        setActivity(activity);
        // Both outcomes report under the same name, MS_Init_Complete: success sends the literal
        // "success" and failure sends the error text in that slot, so the receiver tells them
        // apart by the second argument. The callback is null-checked inside each branch.
        AdSdk.init(activity, new AdStateListener() {
            @Override
            public void onSuccess() {
                if (bannerCallback != null) {
                    bannerCallback.onMessage("MS_Init_Complete", "success", "");
                }
            }

            @Override
            public void onFail(String error) {
                if (bannerCallback != null) {
                    bannerCallback.onMessage("MS_Init_Complete", error, "");
                }
            }
        });
        com.ms.sdk.wrapper.banner.BannerManager.getInstance().setActivity(activity);
        com.ms.sdk.wrapper.banner.BannerManager.getInstance().setCallback(bannerCallback);
        InterstitialAdManager.getInstance().setActivity(activity);
        InterstitialAdManager.getInstance().setCallback(bannerCallback);
        UnityAdBridge.getInstance().setActivity(activity);
        UnityAdBridge.getInstance().setReporter(bannerCallback);
        // The banner manager is marked resumed at bind time, before any focus event has arrived.
        setApplicationDefaultFoucus(true);
        // Orientation is read once here, and nothing in this class updates it after a rotation.
        sActivityOrentation = activity.getResources().getConfiguration().orientation;
    }

    // Looks up the first non-paused activity through ActivityThread via reflection.
    public static Activity getCurrentActivity() {
        Activity activity;
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread", new Class[0]).invoke(null, new Object[0]);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            // Records are scanned in the iteration order of the mActivities map, so when several
            // records are unpaused, the first one that map returns is chosen.
            Iterator records = ((Map) activitiesField.get(activityThread)).values().iterator();
            while (true) {
                if (!records.hasNext()) {
                    activity = null;
                    break;
                }
                Object record = records.next();
                Class<?> recordClass = record.getClass();
                Field pausedField = recordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(record)) {
                    Field activityField = recordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    activity = (Activity) activityField.get(record);
                    break;
                }
            }
            return activity;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * On gaining focus, configs are refreshed before the interstitial and reward queues are
     * re-enabled. On losing focus, both queues are disabled, and AdConfigManager is told last in
     * either case.
     */
    public static void onApplicationFocus(boolean hasFocus) {
        com.ms.sdk.wrapper.banner.BannerManager.getInstance().onForegroundChanged(hasFocus);
        if (hasFocus) {
            AdConfigManager.getInstance().refreshConfigs();
        }
        UnityAdBridge.getInstance().setQueueEnabled(hasFocus);
        InterstitialAdManager.getInstance().setQueueEnabled(hasFocus);
        AdConfigManager.getInstance().onFocusChanged(hasFocus);
    }

    /**
     * Example: binding A and then B while A is still reachable clears the old reference and stores
     * a new one for B. Setting A again keeps the existing reference. If the referenced activity
     * was already collected, the new one replaces it.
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
     * Killing the process ends it at once, so no activity lifecycle callbacks run afterwards.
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

    public static void hideBottomBanner() {
        // Position constants resolve to the BannerManager in this package, while the call itself
        // goes to the wrapper banner manager.
        com.ms.sdk.wrapper.banner.BannerManager.getInstance().hideBanner(BannerManager.BOTTOM_POSITION);
    }

    public static void hideTopBanner() {
        com.ms.sdk.wrapper.banner.BannerManager.getInstance().hideBanner(BannerManager.TOP_POSITION);
    }

    public static boolean isInterstitialReady(String placeId) {
        return InterstitialAdManager.getInstance().isReady(placeId);
    }

    public static boolean isLogOpened() {
        return AdSdk.isLogOpened();
    }

    public static boolean isRewardReady() {
        return UnityAdBridge.getInstance().isReady();
    }

    public static void printToken() {
    }

    public static void removeBanner(String placeId) {
        com.ms.sdk.wrapper.banner.BannerManager.getInstance().removeBanner(placeId);
    }

    /**
     * The click report forwards its placement and extra to peekAd, and it has no other effect
     * here.
     */
    public static void reportILClick(String placeId, String extra) {
        InterstitialAdManager.getInstance().peekAd(placeId, extra);
    }

    public static void reportILClose(String placeId, String extra) {
        InterstitialAdManager.getInstance().peekAdState(placeId, extra);
    }

    public static void reportILShowDid(String placeId, String extra) {
        InterstitialAdManager.getInstance().peekAdVisibility(placeId, extra);
    }

    /**
     * The getInstance result is discarded; resumed is a static field and is assigned directly.
     */
    public static void setApplicationDefaultFoucus(boolean hasFocus) {
        com.ms.sdk.wrapper.banner.BannerManager.getInstance();
        com.ms.sdk.wrapper.banner.BannerManager.resumed = hasFocus;
    }

    public static void setDebuggable(boolean debuggable) {
        AdSdk.setLogEnabled(debuggable);
    }

    public static void setGameEngineType(int type) {
        sGameEngineType = type;
    }

    /**
     * Starts a load for the placement on InterstitialAdManager, and no callback is registered by
     * this call.
     */
    public static void setInterstitialCallbackAt(String placeId) {
        InterstitialAdManager.getInstance().loadAd(placeId);
    }

    /**
     * Only asks UnityAdBridge to register its video listener, and takes no placement.
     */
    public static void setRewardVideoLoadCallback() {
        UnityAdBridge.getInstance().registerVideoListener();
    }

    public static void setTopBannerTopPadding(int padding) {
        com.ms.sdk.wrapper.banner.BannerManager.getInstance().setTopPadding(padding);
    }

    public static void showBottomBanner(String placeId) {
        com.ms.sdk.wrapper.banner.BannerManager.getInstance().showBanner(placeId, BannerManager.BOTTOM_POSITION);
    }

    public static void showInterstitial(String placeId) {
        InterstitialAdManager.getInstance().showAd(placeId);
    }

    public static void showRewardVideo(String placement) {
        UnityAdBridge.getInstance().showRewardVideo(placement);
    }

    public static void showTopBanner(String placeId) {
        com.ms.sdk.wrapper.banner.BannerManager.getInstance().showBanner(placeId, BannerManager.TOP_POSITION);
    }

    /**
     * Tag and message are joined with no separator, so tag "Ad" and message "ready" log as
     * "Adready".
     */
    public static void unityLogi(String tag, String message) {
        LogHelper.i(tag + message);
    }
}
