/*
 * Stand-in for Play services' advertising-id client (play-services-ads-identifier), which is not
 * served here. It keeps one random advertising id for the device in its own preferences, as the
 * Play services app does, and reports ad tracking as not limited.
 */
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class AdvertisingIdClient {

    private static final String TAG = "GmsAdIdStandIn";

    /**
     * Unlike Play services, which throws on the main thread, this stub allows calls there.
     */
    public static synchronized Info getAdvertisingIdInfo(Context context) {
        Log.i(TAG, "getAdvertisingIdInfo(" + context + ")");
        SharedPreferences prefs = context.getSharedPreferences("gms_ad_id", Context.MODE_PRIVATE);
        String id = prefs.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("id", id).apply();
        }
        return new Info(id);
    }

    public static final class Info {
        private final String id;

        Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
