// Stand-in for Play services' availability check (not served here): available when the Play
// services app is installed on the device, else missing.
package com.google.android.gms.common;

import android.content.Context;
import android.util.Log;

public class GooglePlayServicesUtil {
    public static int isGooglePlayServicesAvailable(Context context) {
        int result;
        try {
            // This checks only that Play services is installed, not the version or enabled state
            // that Play services checks.
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            result = ConnectionResult.SUCCESS;
        } catch (Exception e) {
            result = ConnectionResult.SERVICE_MISSING;
        }
        Log.i("PlayServicesStub", "isGooglePlayServicesAvailable: " + result);
        return result;
    }
}
