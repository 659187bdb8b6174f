package com.ms.sdk;

import android.app.Activity;

import com.ms.sdk.adapter.networkInit.MsAdInitManager;
import com.ms.sdk.managerad.config.AdConfigManager;

import java.lang.ref.WeakReference;

/**
 * The host activity's lifecycle. A recreated activity replaces the old one wherever the SDK keeps
 * it (its context, and the activity the network's ads are made with); focus goes to the config.
 */
public class SdkLifecycle {

    public static void onCreate(Activity activity) {
        // Only an activity already kept by init is replaced, so an activity created before init
        // does not set it.
        if (AdSdk.context != null) {
            AdSdk.context = activity;
        }
        // Same rule for the network's activity: an existing reference is swapped, and none is
        // created here.
        if (MsAdInitManager.mActRef != null) {
            MsAdInitManager.mActRef = new WeakReference<>(activity);
        }
    }

    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
        AdConfigManager.getInstance().onFocusChanged(true);
    }

    public static void onPause(Activity activity) {
        // Focus loss is passed to the config before its pause step runs.
        AdConfigManager.getInstance().onFocusChanged(false);
        AdConfigManager.getInstance().onPause();
    }

    public static void onRestart(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static void onBackPressed(Activity activity) {
    }
}
