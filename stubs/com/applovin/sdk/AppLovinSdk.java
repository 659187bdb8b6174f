// Stand-in for the AppLovin MAX SDK (an ad service, not rebuilt): one instance per process; init
// answers on the main thread with a configuration, and the mediation debugger only logs.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AppLovinSdk {
    public static final String VERSION = "11.11.3";
    static final String TAG = "AppLovinSdk";

    private static AppLovinSdk instance;
    private AppLovinSdkConfiguration configuration;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    /** Null until the SDK is initialised. */
    public AppLovinSdkConfiguration getConfiguration() {
        return configuration;
    }

    public void setMediationProvider(String provider) {
        Log.i(TAG, "setMediationProvider " + provider);
    }

    public void initializeSdk(final SdkInitializationListener listener) {
        Log.i(TAG, "initializeSdk");
        new Handler(Looper.getMainLooper()).post(() -> {
            configuration = new AppLovinSdkConfiguration();
            listener.onSdkInitialized(configuration);
        });
    }

    public void showMediationDebugger() {
        Log.i(TAG, "showMediationDebugger");
    }
}
