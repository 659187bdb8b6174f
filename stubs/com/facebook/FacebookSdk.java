// Stand-in for the Facebook SDK's FacebookSdk (a sign-in service, not rebuilt): logs its setting.
package com.facebook;

import android.util.Log;

public class FacebookSdk {
    public static void setAutoLogAppEventsEnabled(boolean flag) {
        Log.i("FacebookSdk", "setAutoLogAppEventsEnabled " + flag);
    }
}
