package com.zaltavik.account;

import java.util.HashMap;

import app.login.account.AccountLoginManager;
import static app.strings.ConfigLoader.PLACE_FORM_CHANNEL;

/**
 * The login-trace facade: tells the account server how the player logged in. Each kind goes to
 * the AccountLoginManager entry point that takes what it has; the trace is sent once the SDK has a
 * user id, and its outcome reaches the login listener. The app's own client keys and secrets, which
 * identify the app at a login service and not the player, are not sent.
 */
public class ALYLogin {

    /** Told the outcome of each login trace, by login method. */
    public interface LoginListener {
        void onSuccess(String loginMethod);

        void onFail(String loginMethod, String msg);
    }

    /**
     * Static: the last listener set wins, and null clears it.
     */
    private static LoginListener loginListener;

    public static void setLoginListener(LoginListener listener) {
        loginListener = listener;
    }

    public static LoginListener getLoginListener() {
        return loginListener;
    }

    /** A login through loginMethod (such as "facebook"), with that service's token and the player's id there. */
    public static void commonLogin(String loginMethod, String accessToken, String userId) {
        AccountLoginManager.getInstance().commonLogin(loginMethod, accessToken, userId);
    }

    /** As commonLogin, with extra values sent beside it. */
    public static void commonLogin(String loginMethod, String userId, String token, HashMap<String, String> extras) {
        // This overload takes userId before token, the reverse of the three-argument one. The
        // third argument, which loginWithAASDK uses for the channel, is null here.
        AccountLoginManager.getInstance().postLoginWithExtras(loginMethod, token, null, userId, extras);
    }

    public static void facebookLogin(String clientKey, String accessToken, String userId) {
        // clientKey is not sent.
        commonLogin("facebook", accessToken, userId);
    }

    public static void twitterLogin(String clientKey, long guid, String token, String secret) {
        // clientKey and secret are not sent. guid goes as its decimal string, e.g. 42 as "42".
        commonLogin("twitter", token, String.valueOf(guid));
    }

    public static void huaWeiLogin(String clientId, String clientSecret, String openId, String accessToken,
            String unionId, String nickName, String avatarUrl, String ageRange) {
        HashMap<String, String> profile = new HashMap<>();
        profile.put("unionId", unionId);
        profile.put("nickName", nickName);
        profile.put("avatarUrl", avatarUrl);
        profile.put("ageRange", ageRange);
        // openId goes as the user id and accessToken as the token. Null profile values stay in the
        // map as null entries.
        commonLogin("huawei", openId, accessToken, profile);
    }

    /** A login by the player's account id and token, which the account server checks. */
    public static void huaWeiLoginNonAuth(String clientId, String clientSecret, String openId, String accessToken) {
        // clientId and clientSecret are not sent.
        AccountLoginManager.getInstance().loginWithAccountId(openId, accessToken);
    }

    /** A channel login through the aggregating login SDK: its ids go beside the channel. */
    public static void loginWithAASDK(String developId, String gameId, String platformId, String channelId,
            HashMap<String, String> extras) {
        // Copied, so the caller's map is not changed.
        HashMap<String, String> all = extras == null ? new HashMap<String, String>() : new HashMap<>(extras);
        // These three overwrite any keys of the same name in extras.
        all.put("developId", developId);
        all.put("gameId", gameId);
        all.put("platformId", platformId);
        // No token or user id: both go as empty strings.
        AccountLoginManager.getInstance().postLoginWithExtras(PLACE_FORM_CHANNEL, "", channelId, "", all);
    }

    /** A login with the portal's token for the player's id. */
    public static void portalLogin(String token, String userId) {
        AccountLoginManager.getInstance().loginWithToken(token, userId);
    }

    /** A guest login; uid is the game's id for the guest. */
    public static void guestLogin(String uid) {
        AccountLoginManager.getInstance().anonymousLogin(uid);
    }
}
