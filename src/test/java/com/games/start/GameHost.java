package com.games.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.work.WorkManager;

import com.games.amutils.notification.MyFirebaseMessagingService;
import com.games.amutils.notification.NotificationWorker;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;

import javax.imageio.ImageIO;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The host's part around the game under Robolectric: the main looper, activities opened for a result, the network,
 * push messages.
 */
public class GameHost {
    private long lastPump = System.currentTimeMillis();

    /** Runs what is due on the main looper, with the clock moved on by the real time since the last call. */
    public void pump(Activity game) {
        long now = System.currentTimeMillis();
        // The looper clock follows real time, so delays the game schedules fall due as they would
        // on a device. The max keeps it from stepping back if the wall clock goes backwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, now - lastPump)));
        lastPump = now;
        // This runs after the looper, so activities started by what just ran get their results in
        // the same pump.
        runOpenedActivities(game);
    }

    /** JS calls into Java arrive on the engine's GL thread; this waits until the call has returned. */
    public static void onGLThread(Cocos2dxActivity engine, Runnable call) {
        // The caller blocks until the call has finished on the GL thread, so a JS call and its
        // output stay in input order.
        CountDownLatch done = new CountDownLatch(1);
        engine.runOnGLThread(() -> {
            try {
                call.run();
            } finally {
                // Counting down in finally releases the waiter even when the call throws;
                // otherwise the start would hang.
                done.countDown();
            }
        });
        try {
            done.await();
        } catch (InterruptedException e) {
            // Rethrown unchecked so callers need not declare the interrupt.
            throw new IllegalStateException(e);
        }
    }

    /** Each activity the game opened for a result runs, and its result goes back to the game. */
    public static void runOpenedActivities(Activity game) {
        ShadowActivity shadow = shadowOf(game);
        ShadowActivity.IntentForResult opened;
        // This loops until none are left, so an activity opened by a result handler inside
        // receiveResult is run here too.
        while ((opened = shadow.getNextStartedActivityForResult()) != null) {
            try {
                Class<? extends Activity> type =
                        Class.forName(opened.intent.getComponent().getClassName()).asSubclass(Activity.class);
                // setup takes the activity to resumed, where it can set its result. It is then
                // torn down before the result goes back, as when it finishes.
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, opened.intent).setup();
                ShadowActivity result = shadowOf(controller.get());
                controller.pause().stop().destroy();
                shadow.receiveResult(opened.intent, result.getResultCode(), result.getResultIntent());
            } catch (ClassNotFoundException e) {
                // An activity class not on the classpath counts as cancelled, as when nothing
                // handles the intent.
                shadow.receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
            }
        }
    }

    /** The device's network goes on (Wi-Fi, validated) or off, and the registered callbacks hear of it. */
    public static void setNet(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager shadow = shadowOf(cm);
        shadow.setNetworkCallbacksEnabled(false);
        // Id 1 every time, so onLost names the same network that onAvailable announced.
        Network network = ShadowNetwork.newInstance(1);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (on) {
            shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
            shadow.addNetwork(network, info);
            shadow.setActiveNetworkInfo(info);
        } else {
            shadow.clearAllNetworks();
            shadow.setActiveNetworkInfo(null);
        }
        // When the network is off, its capabilities are cleared too, so no caps remain for it.
        shadow.setNetworkCapabilities(network, on ? caps : null);
        for (ConnectivityManager.NetworkCallback callback : shadow.getNetworkCallbacks()) {
            if (on) {
                // onAvailable comes before onCapabilitiesChanged, the order callbacks expect.
                callback.onAvailable(network);
                callback.onCapabilitiesChanged(network, caps);
            } else {
                callback.onLost(network);
            }
        }
        // As the system does, the change is also broadcast to the receivers registered for it.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * A push message {"from":..,"notification":{title,body,image,color,icon},"data":{..}} delivered to the messaging
     * service as Firebase delivers it (the notification's fields as "gcm.n." extras; an image path starting with "/"
     * is on the local server at serverUrl); the work it enqueues runs, and the notification posted is described.
     */
    public String push(Activity game, String json, String serverUrl) throws Exception {
        JSONObject message = new JSONObject(json);
        Intent intent = new Intent();
        if (message.has("from")) {
            intent.putExtra("from", message.getString("from"));
        }
        putExtras(intent, "gcm.n.", message.optJSONObject("notification"), serverUrl);
        putExtras(intent, "", message.optJSONObject("data"), serverUrl);
        NotificationManager manager = game.getSystemService(NotificationManager.class);
        // Only notification id 0 is watched. A new post stores a new object, so the identity check
        // below detects it.
        Notification before = shadowOf(manager).getNotification(0);
        WorkManager work = WorkManager.getInstance(game);
        // The tag count before and after the service runs tells whether this message enqueued
        // work.
        int queued = work.getWorkInfosByTag(NotificationWorker.class.getName()).get().size();
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
        boolean enqueued = work.getWorkInfosByTag(NotificationWorker.class.getName()).get().size() > queued;
        Notification posted = before;
        // Enqueued work may fetch an image from the server, so it gets 10 s. Otherwise 1 s is
        // enough.
        for (long end = System.currentTimeMillis() + (enqueued ? 10000 : 1000);
                posted == before && System.currentTimeMillis() < end; ) {
            pump(game);
            Thread.sleep(20);
            posted = shadowOf(manager).getNotification(0);
        }
        if (posted == before) {
            return "push: no notification posted" + (enqueued ? " (work enqueued)" : "");
        }
        Bitmap picture = posted.extras.getParcelable(Notification.EXTRA_PICTURE, Bitmap.class);
        return "push: notification on channel " + posted.getChannelId() + " (channel "
                + (manager.getNotificationChannel(posted.getChannelId()) == null ? "missing" : "exists")
                + "), title \"" + posted.extras.getCharSequence(Notification.EXTRA_TITLE)
                + "\", text \"" + posted.extras.getCharSequence(Notification.EXTRA_TEXT) + "\""
                + (picture == null ? ", no picture" : ", picture " + picture.getWidth() + "x" + picture.getHeight())
                + ", opens " + shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName();
    }

    private static void putExtras(Intent intent, String prefix, JSONObject fields, String serverUrl) throws Exception {
        // An absent "notification" or "data" object adds no extras.
        for (Iterator<String> keys = fields == null ? null : fields.keys(); keys != null && keys.hasNext(); ) {
            String key = keys.next();
            String value = fields.getString(key);
            intent.putExtra(prefix + key, key.equals("image") && value.startsWith("/") ? serverUrl + value : value);
        }
    }

    /** A PNG of the given size: the picture the start's server answers at /picture.png. */
    public static byte[] picture(int width, int height) throws Exception {
        // Only the size matters; push reports it as "picture 64x32".
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }
}
