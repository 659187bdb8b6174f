// Stand-in for the Facebook SDK's AccessTokenTracker (a sign-in service, not rebuilt): tracks from
// its construction until stopTracking().
package com.facebook;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AccessTokenTracker {
    private static final List<AccessTokenTracker> tracking = new CopyOnWriteArrayList<>();

    public AccessTokenTracker() {
        tracking.add(this);
    }

    protected abstract void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken);

    public void stopTracking() {
        tracking.remove(this);
    }

    static void changed(AccessToken oldAccessToken, AccessToken currentAccessToken) {
        for (AccessTokenTracker tracker : tracking) {
            tracker.onCurrentAccessTokenChanged(oldAccessToken, currentAccessToken);
        }
    }
}
