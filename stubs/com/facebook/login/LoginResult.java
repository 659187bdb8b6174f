// Stand-in for the Facebook SDK's LoginResult (a sign-in service, not rebuilt); g() is the access
// token, under the obfuscated name the game calls.
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {
    private final AccessToken accessToken;

    LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken g() {
        return accessToken;
    }
}
