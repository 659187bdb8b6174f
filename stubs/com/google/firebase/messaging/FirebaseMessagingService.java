// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (firebase-messaging is not served here).
// The messaging service starts it with the intent it delivers: the message's fields as extras, those of its
// notification under "gcm.n." (title, body, image, color, icon). On its first creation it makes this
// install's registration token and hands it to onNewToken, as a fresh install gets one.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

import java.util.UUID;

public abstract class FirebaseMessagingService extends Service {
    private static final String TAG = "FirebaseMessaging";

    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferences prefs = getSharedPreferences("firebase_messaging", MODE_PRIVATE);
        if (prefs.getString("token", null) == null) {
            String token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).apply();
            onNewToken(token);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getExtras() != null) {
            Log.d(TAG, "message: " + intent.getExtras());
            // This runs on the main thread here, while the real service calls onMessageReceived on
            // a background thread.
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
        Log.d(TAG, "new token: " + token);
    }
}
