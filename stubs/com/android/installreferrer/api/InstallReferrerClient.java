// Stand-in for the Play Install Referrer library's client (not served here). It answers from the
// device: without the Play Store app the service is unavailable; with it, the install counts as an
// organic Play install.
package com.android.installreferrer.api;

import android.content.Context;
import android.util.Log;

public class InstallReferrerClient {
    private static final String TAG = "InstallReferrerStub";
    private final Context context;
    private boolean ready;

    public static final class InstallReferrerResponse {
        public static final int OK = 0;
        public static final int SERVICE_UNAVAILABLE = 1;
    }

    public static final class Builder {
        private final Context context;

        Builder(Context context) {
            this.context = context;
        }

        public InstallReferrerClient build() {
            return new InstallReferrerClient(context);
        }
    }

    private InstallReferrerClient(Context context) {
        this.context = context;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public void startConnection(InstallReferrerStateListener listener) {
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            ready = true;
        } catch (Exception e) {
            ready = false;
        }
        Log.i(TAG, "startConnection: " + (ready ? "OK" : "SERVICE_UNAVAILABLE"));
        // The listener is called at once on the caller's thread, where the library answers
        // asynchronously.
        listener.onInstallReferrerSetupFinished(ready ? InstallReferrerResponse.OK : InstallReferrerResponse.SERVICE_UNAVAILABLE);
    }

    public ReferrerDetails getInstallReferrer() {
        if (!ready) {
            throw new IllegalStateException("not connected");
        }
        return new ReferrerDetails("utm_source=google-play&utm_medium=organic");
    }

    public void endConnection() {
        Log.i(TAG, "endConnection");
        ready = false;
    }
}
