// Stand-in for the Facebook SDK's GameRequestDialog (a sign-in service, not rebuilt): show() opens
// FacebookActivity for a result, which comes back through the activity's onActivityResult and the
// CallbackManager to the registered callback.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.GameRequestContent;

import java.util.ArrayList;
import java.util.List;

public class GameRequestDialog {
    public static final int REQUEST_CODE = 64207;
    private final Activity activity;

    public GameRequestDialog(Activity activity) {
        this.activity = activity;
    }

    public static class Result {
        private final String requestId;
        private final List<String> recipients;

        Result(String requestId, List<String> recipients) {
            this.requestId = requestId;
            this.recipients = recipients;
        }

        public String getRequestId() {
            return requestId;
        }

        public List<String> getRequestRecipients() {
            return recipients;
        }
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Result> callback) {
        callbackManager.registerCallback(REQUEST_CODE, (resultCode, data) -> {
            if (resultCode != Activity.RESULT_OK || data == null) {
                callback.onCancel();
            } else if (data.hasExtra("error")) {
                callback.onError(new FacebookException(data.getStringExtra("error")));
            } else {
                // Recipients always come back as an empty list here, while the Facebook SDK's
                // result lists who got the request.
                callback.onSuccess(new Result(data.getStringExtra("request_id"), new ArrayList<>()));
            }
        });
    }

    public void show(GameRequestContent content) {
        Log.i("GameRequestDialog", "show title=" + content.getTitle() + " message=" + content.getMessage()
                + " filters=" + content.getFilters());
        Intent intent = new Intent(activity, FacebookActivity.class).setAction(FacebookActivity.ACTION_GAME_REQUEST)
                .putExtra("title", content.getTitle()).putExtra("message", content.getMessage());
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
