// Stand-in for the AppLovin MAX SDK's privacy settings: logs each flag it is handed.
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

/**
 * The SDK stores these flags; this stub only logs them.
 */
public class AppLovinPrivacySettings {
    public static void setHasUserConsent(boolean consent, Context context) {
        Log.i(AppLovinSdk.TAG, "setHasUserConsent " + consent);
    }

    public static void setIsAgeRestrictedUser(boolean restricted, Context context) {
        Log.i(AppLovinSdk.TAG, "setIsAgeRestrictedUser " + restricted);
    }

    public static void setDoNotSell(boolean doNotSell, Context context) {
        Log.i(AppLovinSdk.TAG, "setDoNotSell " + doNotSell);
    }
}
