// Stand-in for the Facebook SDK's GraphRequest (a sign-in service, not rebuilt): the /me request,
// answered from its token by the local test accounts (FacebookActivity) with the fields asked for.
// executeAsync answers on the main thread.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        final GraphResponse response = execute();
        Log.i("GraphRequest", "/me " + parameters.getString("fields") + " -> "
                + (response.getError() != null ? response.getError().getMessage() : response.getJSONObject()));
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(response.getJSONObject(), response));
    }

    private GraphResponse execute() {
        if (accessToken == null || accessToken.isExpired()) {
            return new GraphResponse(null, new FacebookException("An active access token must be used"));
        }
        String[] account = FacebookActivity.accountOf(accessToken.getToken());
        if (account == null) {
            return new GraphResponse(null, new FacebookException("Invalid OAuth access token"));
        }
        String fields = parameters.getString("fields", "id,name");
        JSONObject me = new JSONObject();
        try {
            // Only id and name are answered; the Graph API also answers other fields it knows,
            // such as email.
            for (String field : fields.split(",")) {
                if (field.trim().equals("id")) {
                    me.put("id", account[0]);
                } else if (field.trim().equals("name")) {
                    me.put("name", account[1]);
                }
            }
        } catch (JSONException e) {
            return new GraphResponse(null, new FacebookException(e.getMessage()));
        }
        return new GraphResponse(me, null);
    }
}
