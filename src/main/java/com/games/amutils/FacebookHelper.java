/*
 * Bridges Facebook login and game-request invites to the JS layer through a singleton.
 * startSession must run first. It creates callbackManager, registers the login callback and
 * creates the invite dialog. onActivityResult feeds the platform's results back through
 * callbackManager, and that is what fires those callbacks. Every login outcome, immediate or
 * later, ends in loginCallback, which sends a "facebook"/"login" command to JS. The cached id,
 * name and token fields are filled on success and cleared by logout.
 */
package com.games.amutils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.widget.GameRequestDialog;
import com.games.apphelper.NativeHelper.Js;
import com.games.apphelper.NativeHelper.MapTool;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookHelper {
    private static FacebookHelper helper = null;

    private String fbUserID;
    private String fbUserName;
    private String fbToken;

    private Activity mainActivity = null;

    /**
     * Bundle key under which onSaveInstanceState stores pendingAction's name and startSession
     * reads it back.
     */
    private final String PENDING_ACTION_BUNDLE_KEY = "com.games.amutils:PendingAction";

    private enum PendingAction {
        NONE,
        POST_PHOTO,
        POST_STATUS_UPDATE
    }
    private PendingAction pendingAction = PendingAction.NONE;

    AccessTokenTracker accessTokenTracker;
    ProfileTracker profileTracker;

    public static FacebookHelper getHelper() {
        if (helper == null) {
            helper = new FacebookHelper();
        }
        return helper;
    }

    public CallbackManager callbackManager = null;
    GameRequestDialog requestDialog;

    /**
     * Builds params with "status", and on success also fb_id, fb_name and fb_token. A failure
     * sends only {"status":false}. A JSONException is logged and JS gets nothing.
     */
    private void loginCallback(boolean result,String user_id,String user_name,String user_token)
    {
        try {
            MapTool mapTool = new MapTool();
            mapTool.setCmd("facebook");
            mapTool.set("action", "login");

            JSONObject params = new JSONObject();
            params.put("status", result);
            if ( result ) {
                params.put("fb_id", user_id);
                params.put("fb_name", user_name);
                params.put("fb_token", user_token);
            }
            mapTool.set("params", params);

            // the payload carries the access token, so only the status is logged
            SystemHelper.getHelper().logErrorInfo("facebook login: status=" + result);
            Js.onCallJSFunction(mapTool.getJsonstr());
        } catch (JSONException e) {
            SystemHelper.getHelper().logException(e);
        }
    }

    public void clearFbUserInfo() {
        fbUserID = null;
        fbUserName = null;
        fbToken = null;
    }

    /**
     * Needs startSession first, since requestDialog is created there. APP_NON_USERS limits the
     * picker to friends not yet using the app. The outcome is only logged by the dialog callback,
     * and JS is not told.
     */
    public void inviteFriends(String message) {
        GameRequestContent content = new GameRequestContent.Builder()
                .setTitle("Invite")
                .setMessage(message)
                .setFilters(GameRequestContent.Filters.APP_NON_USERS)
                .build();
        requestDialog.show(content);
    }

    /**
     * Needs only an unexpired token. login also needs a cached profile before it answers without
     * UI.
     */
    public boolean isLogined() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        return accessToken != null && !accessToken.isExpired();
    }

    /**
     * If both a cached profile and an unexpired token exist, JS gets the answer at once without any UI.
     * Otherwise a login flow starts, and its result arrives later through the registered callback.
     */
    public void login() {
        Profile profile = Profile.getCurrentProfile();
        AccessToken accessToken = AccessToken.getCurrentAccessToken();

        if ( profile != null && accessToken != null && !accessToken.isExpired() ) {
            fbToken = accessToken.getToken();
            fbUserID = accessToken.getUserId();
            fbUserName = profile.getName();
            loginCallback(true,fbUserID,fbUserName, fbToken);
        }
        else {
            LoginManager.getInstance().logInWithReadPermissions(mainActivity, Arrays.asList("public_profile", "email"));
        }
    }

    public void logout() {
        LoginManager.getInstance().logOut();
        // Clearing the current token here as well makes isLogined return false at once.
        AccessToken.setCurrentAccessToken(null);
        clearFbUserInfo();
    }

    public void onDestroy() {
        if (accessTokenTracker != null) {
            accessTokenTracker.stopTracking();
        }

        if (profileTracker != null) {
            profileTracker.stopTracking();
        }
    }

    /**
     * Must run before login results arrive or onActivityResult is called, because it creates
     * callbackManager and registers the callbacks they use.
     */
    public void startSession(Activity activity, Bundle savedInstanceState) {
        mainActivity = activity;

        // Turns off automatic app event logging by the SDK.
        FacebookSdk.setAutoLogAppEventsEnabled(false);

        if (savedInstanceState != null) {
            String name = savedInstanceState.getString(PENDING_ACTION_BUNDLE_KEY);
            pendingAction = PendingAction.valueOf(name);
        }

        AccessToken accessToken = AccessToken.getCurrentAccessToken();

        // Created before either callback is registered, because both registrations bind to this
        // manager.
        callbackManager = CallbackManager.Factory.create();

        accessTokenTracker = new AccessTokenTracker() {
            @Override
            protected void onCurrentAccessTokenChanged(final AccessToken oldAccessToken, final AccessToken currentAccessToken) {
                if (currentAccessToken == null) {
                }else {
                    currentAccessToken.isExpired();
                }
            }
        };

        profileTracker = new ProfileTracker() {
            @Override
            protected void onCurrentProfileChanged(final Profile oldProfile, final Profile currentProfile) {
            }
        };

        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {

                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        AccessToken p_accessToken = loginResult.getAccessToken();

                        // The token comes from the login result. The id is replaced by the Graph
                        // answer if that request succeeds.
                        fbToken = p_accessToken.getToken();
                        fbUserID = p_accessToken.getUserId();
                        String fbAppID = p_accessToken.getApplicationId();

                        // JS receives the success only once the Graph request succeeds. If the
                        // request fails, JS receives a failed login.
                        GraphRequest request = GraphRequest.newMeRequest(
                                AccessToken.getCurrentAccessToken(),
                                new GraphRequest.GraphJSONObjectCallback() {
                                    @Override
                                    public void onCompleted(JSONObject object, GraphResponse response) {
                                        if (response.getError() == null) {
                                            // optString gives "" when a field is absent, so a
                                            // response without a name still counts as success.
                                            fbUserID = object.optString("id");
                                            fbUserName = object.optString("name");
                                            loginCallback(true, fbUserID, fbUserName, fbToken);
                                        } else {
                                            loginCallback(false, null, null, null);
                                        }
                                    }
                                });

                        Bundle params = new Bundle();
                        // Limits the Graph response to the two fields that are read in
                        // onCompleted.
                        params.putString("fields", "id,name");
                        request.setParameters(params);
                        request.executeAsync();
                    }

                    @Override
                    public void onCancel() {
                        SystemHelper.getHelper().logErrorInfo("facebook login: " + "onCancel");
                        loginCallback(false, null, null, null);
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Log.d("facebook", "onError");
                        SystemHelper.getHelper().logErrorInfo("facebook login: " + "onError: " + exception.toString());
                        exception.printStackTrace();
                        loginCallback(false, null, null, null);
                    }
                });

        requestDialog = new GameRequestDialog(mainActivity);
        requestDialog.registerCallback(callbackManager,
                new FacebookCallback<GameRequestDialog.Result>() {
                    public void onSuccess(GameRequestDialog.Result result) {
                        String id = result.getRequestId();
                        List<String> list =  result.getRequestRecipients();

                        SystemHelper.getHelper().logErrorInfo("邀请好友者：" + id);

                        // Example: recipients "a" and "b" give "[a, b]". An empty list gives "[]".
                        String listString = "[";
                        for (int i = 0; i < list.size(); i++) {
                            if ( i > 0 ) listString += ", ";
                            listString += list.get(i);
                        }
                        listString += "]";
                        SystemHelper.getHelper().logErrorInfo("被邀请好友：" + listString);
                    }

                    public void onCancel() {
                    }

                    public void onError(FacebookException error) {
                        error.printStackTrace();
                        SystemHelper.getHelper().logErrorInfo("Facebook Invite error: " + error.toString());
                    }
                });
    }

    public void onResume() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Routes login and invite dialog results to their registered callbacks. It throws if
        // startSession has not created callbackManager.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public void onSaveInstanceState(Bundle outState) {
        // Stored as the enum's name, so startSession can rebuild it with valueOf.
        outState.putString(PENDING_ACTION_BUNDLE_KEY, pendingAction.name());
    }
}
