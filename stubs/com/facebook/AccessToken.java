// Stand-in for the Facebook SDK's AccessToken (a sign-in service, not rebuilt): the current token,
// whose changes reach every live AccessTokenTracker.
package com.facebook;

import java.util.Date;

public class AccessToken {
    /**
     * Kept in memory only; the SDK also stores the current token across launches.
     */
    private static AccessToken current = null;
    private final String token;
    private final String applicationId;
    private final String userId;
    private final Date expires;

    public AccessToken(String token, String applicationId, String userId, Date expires) {
        this.token = token;
        this.applicationId = applicationId;
        this.userId = userId;
        this.expires = expires;
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        AccessToken old;
        synchronized (AccessToken.class) {
            old = current;
            current = accessToken;
        }
        AccessTokenTracker.changed(old, accessToken);
    }

    public boolean isExpired() {
        return new Date().after(expires);
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getApplicationId() {
        return applicationId;
    }
}
