package com.games.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import org.cocos2dx.lib.Cocos2dxActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The host's part around the game under Robolectric: the main looper, activities opened for a result, the network. */
public class GameHost {
    private long lastPump = System.currentTimeMillis();

    /** Runs what is due on the main looper, with the clock moved on by the real time since the last call. */
    public void pump(Activity game) {
        long now = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, now - lastPump)));
        lastPump = now;
        runOpenedActivities(game);
    }

    /** JS calls into Java arrive on the engine's GL thread; this waits until the call has returned. */
    public static void onGLThread(Cocos2dxActivity engine, Runnable call) {
        CountDownLatch done = new CountDownLatch(1);
        engine.runOnGLThread(() -> {
            try {
                call.run();
            } finally {
                done.countDown();
            }
        });
        try {
            done.await();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Each activity the game opened for a result runs, and its result goes back to the game. */
    public static void runOpenedActivities(Activity game) {
        ShadowActivity shadow = shadowOf(game);
        ShadowActivity.IntentForResult opened;
        while ((opened = shadow.getNextStartedActivityForResult()) != null) {
            try {
                Class<? extends Activity> type =
                        Class.forName(opened.intent.getComponent().getClassName()).asSubclass(Activity.class);
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, opened.intent).setup();
                ShadowActivity result = shadowOf(controller.get());
                controller.pause().stop().destroy();
                shadow.receiveResult(opened.intent, result.getResultCode(), result.getResultIntent());
            } catch (ClassNotFoundException e) {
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
        shadow.setNetworkCapabilities(network, on ? caps : null);
        for (ConnectivityManager.NetworkCallback callback : shadow.getNetworkCallbacks()) {
            if (on) {
                callback.onAvailable(network);
                callback.onCapabilitiesChanged(network, caps);
            } else {
                callback.onLost(network);
            }
        }
    }
}
