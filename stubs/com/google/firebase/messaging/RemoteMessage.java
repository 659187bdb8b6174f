// Stand-in for Firebase Cloud Messaging's RemoteMessage: a delivered message read from its extras. Keys
// "from", "gcm.*" and "google.*" are the envelope, "gcm.n.*" the notification; the rest is the data payload.
package com.google.firebase.messaging;

import android.net.Uri;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Bundle extras;

    public RemoteMessage(Bundle extras) {
        this.extras = extras;
    }

    public String getFrom() {
        return extras.getString("from");
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : extras.keySet()) {
            // Unlike FCM, which drops them, "collapse_key" and "message_type" stay in the data
            // here.
            if (!key.equals("from") && !key.startsWith("gcm.") && !key.startsWith("google.")) {
                data.put(key, String.valueOf(extras.get(key)));
            }
        }
        return data;
    }

    public Notification getNotification() {
        for (String key : extras.keySet()) {
            if (key.startsWith("gcm.n.")) {
                return new Notification(extras);
            }
        }
        return null;
    }

    public static class Notification {
        private final Bundle extras;

        Notification(Bundle extras) {
            this.extras = extras;
        }

        /** The body. */
        public String getBody() {
            return extras.getString("gcm.n.body");
        }

        /** The colour, as #RRGGBB. */
        public String getColor() {
            return extras.getString("gcm.n.color");
        }

        /** The icon's name. */
        public String getIcon() {
            return extras.getString("gcm.n.icon");
        }

        /** The image's URL. */
        public Uri getImageUrl() {
            String image = extras.getString("gcm.n.image");
            return image == null ? null : Uri.parse(image);
        }

        /** The title. */
        public String getTitle() {
            return extras.getString("gcm.n.title");
        }
    }
}
