// Stand-in for the ironSource mediation SDK's IronLog (an ad SDK, not rebuilt): writes each
// message to android.util.Log under the logger's name.
package com.ironsource.mediationsdk.logger;

import android.util.Log;

public enum IronLog {
    INTERNAL;

    public void verbose(String message) {
        Log.v(name(), message);
    }
}
