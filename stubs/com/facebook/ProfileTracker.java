// Stand-in for the Facebook SDK's ProfileTracker (a sign-in service, not rebuilt): tracks from its
// construction until stopTracking().
package com.facebook;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ProfileTracker {
    private static final List<ProfileTracker> tracking = new CopyOnWriteArrayList<>();

    public ProfileTracker() {
        tracking.add(this);
    }

    protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);

    public void stopTracking() {
        tracking.remove(this);
    }

    static void changed(Profile oldProfile, Profile currentProfile) {
        for (ProfileTracker tracker : tracking) {
            tracker.onCurrentProfileChanged(oldProfile, currentProfile);
        }
    }
}
