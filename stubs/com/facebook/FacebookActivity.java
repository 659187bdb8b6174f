// Stand-in for the Facebook SDK's FacebookActivity (a sign-in service, not rebuilt): the screen the
// login and the game-request dialog open for a result. Login completes with a local test account
// and issues it a token; a game request needs a signed-in user and a message, and answers with a
// request id (the local account has no friends to pick, so no recipients).
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class FacebookActivity extends Activity {
    public static final String ACTION_LOGIN = "com.facebook.LOGIN";
    public static final String ACTION_GAME_REQUEST = "com.facebook.GAME_REQUEST";
    static final String TEST_ACCOUNT_ID = "100000000000001";
    static final String TEST_ACCOUNT_NAME = "Local Test User";
    private static final Map<String, String[]> tokens = new ConcurrentHashMap<>();
    private static long requests = 0;

    /** The account {id, name} a token was issued to, or null. */
    static String[] accountOf(String token) {
        return token == null ? null : tokens.get(token);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        String action = getIntent().getAction();
        if (ACTION_LOGIN.equals(action)) {
            String token = "EAA" + UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, new String[] {TEST_ACCOUNT_ID, TEST_ACCOUNT_NAME});
            data.putExtra("token", token).putExtra("user_id", TEST_ACCOUNT_ID)
                    .putExtra("name", TEST_ACCOUNT_NAME).putExtra("app_id", appId());
        } else if (ACTION_GAME_REQUEST.equals(action)) {
            AccessToken token = AccessToken.getCurrentAccessToken();
            String message = getIntent().getStringExtra("message");
            if (token == null || token.isExpired()) {
                data.putExtra("error", "Game requests need a signed-in user");
            } else if (message == null || message.isEmpty()) {
                data.putExtra("error", "Game requests need a message");
            } else {
                data.putExtra("request_id", String.valueOf(System.currentTimeMillis() * 10 + (++requests % 10)));
            }
        } else {
            data.putExtra("error", "Unknown action " + action);
        }
        Log.i("FacebookActivity", action + " -> " + data.getExtras());
        setResult(RESULT_OK, data);
        finish();
    }

    private String appId() {
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString("com.facebook.sdk.ApplicationId");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
