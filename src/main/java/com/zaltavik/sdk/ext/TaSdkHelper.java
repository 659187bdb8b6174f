package com.zaltavik.sdk.ext;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * The analytics SDK's helper screen: a dialog over the game naming the product and channel the
 * player asks about.
 */
public class TaSdkHelper {
    public static void showHepler(final Activity activity, final String productId, final String channelId) {
        // The dialog is built on the UI thread, because a caller may be on another thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The OK button has no listener, so pressing it only dismisses. A null id prints
                // as "null".
                new AlertDialog.Builder(activity)
                        .setTitle("Help")
                        .setMessage("Product: " + productId + "\nChannel: " + channelId)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            }
        });
    }
}
