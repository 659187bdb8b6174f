// Stand-in for the Facebook SDK's Profile (a sign-in service, not rebuilt): the signed-in user's
// profile, whose changes reach every live ProfileTracker.
package com.facebook;

public class Profile {
    /**
     * Memory only; the SDK also stores the current profile.
     */
    private static Profile current = null;
    private final String id;
    private final String name;

    public Profile(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public static synchronized Profile getCurrentProfile() {
        return current;
    }

    public static void setCurrentProfile(Profile profile) {
        Profile old;
        synchronized (Profile.class) {
            old = current;
            current = profile;
        }
        ProfileTracker.changed(old, profile);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
