/*
 * Keeps one interstitial wrapper per placement id, created on first use, and turns each wrapper's
 * SDK callbacks into three-string messages for a single BannerCallback. Ready and loading events
 * go straight to the callback. Click, open, display-failure and close events are queued, then
 * drained one at a time on the main thread after a hop through the work thread. setActivity and
 * setCallback must be called first: without an activity, load, show and readiness calls stop
 * early, and without a callback events are dropped. A closed ad is removed from the map, so the
 * next request for that placement builds a fresh wrapper.
 */
package com.ms.sdk.unity;

import android.app.Activity;
import android.text.TextUtils;

import com.ms.sdk.string.SdkKeyStore;
import com.ms.sdk.wrapper.interstitial.InterstitialCallback;
import com.ms.sdk.wrapper.interstitial.InterstitialStateListener;
import com.ms.sdk.wrapper.interstitial.InterstitialWrapper;
import com.peldetro.common.base.utils.BaseHelper;

import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Manages interstitial ads by placement id and queues their callbacks to Unity.
 */
public class InterstitialAdManager {
    /**
     * Published through double-checked locking in getInstance; volatile keeps other threads from
     * seeing a half-built instance.
     */
    private static volatile InterstitialAdManager instance;
    private Activity activity;
    /**
     * Maps a placement id to its live wrapper; getOrCreateAd fills it and onClosed removes one
     * entry at a time.
     */
    private final Map<String, InterstitialAdWrapper> ads = new ConcurrentHashMap<String, InterstitialAdWrapper>(2);
    private BannerCallback callback;
    /**
     * Gates delivery only; messages are still added to the queue while this is false.
     */
    private boolean enabled = true;
    private class PendingMessage {
        String functionName;
        String message;
        String parameter;
    }
    /**
     * FIFO of deferred messages; Vector synchronizes add and remove, since listener events and the
     * drain task may run on different threads.
     */
    private Vector<PendingMessage> pendingMessages = new Vector<PendingMessage>(6 * 2);

    /**
     * Clicked, opened, display-failed and closed events use this queue, while ready and loading
     * are sent directly. While disabled, messages accumulate until setQueueEnabled(true).
     */
    private void enqueueMessage(String functionName, String message, String parameter) {
        PendingMessage pendingMessage = new PendingMessage();
        pendingMessage.functionName = functionName;
        pendingMessage.message = message;
        pendingMessage.parameter = parameter;
        pendingMessages.add(pendingMessage);

        if (enabled) {
            //break the callback loop
            scheduleQueueDrain(50);
        }
    }
    /**
     * Delivers one message per run, oldest first, then reposts itself to the main thread while
     * more remain, so a burst of three events takes three main-thread turns. With no callback set
     * it returns and leaves the queue untouched.
     */
    private Runnable drainQueueTask = new Runnable() {
        @Override
        public void run() {
            if (!enabled || pendingMessages.size() <= 0) {
                return;
            }
            if (callback != null) {
                PendingMessage pendingMessage = pendingMessages.remove(0);
                callback.onMessage(pendingMessage.functionName, pendingMessage.message, pendingMessage.parameter);
                if (pendingMessages.size() > 0) {
                    BaseHelper.runOnMainThread(this);
                }
            }
        }
    };

    /**
     * Routes every wrapper event to the game; each handler does nothing while no callback is set,
     * so events that arrive before setCallback are not kept.
     */
    private InterstitialAdWrapper.InterstitialEventListener adListener = new InterstitialAdWrapper.InterstitialEventListener() {
        @Override
        public void onClicked(InterstitialAdWrapper ad) {
            if (callback != null) {
                enqueueMessage(SdkKeyStore.pool06Key5, SdkKeyStore.pool07Key1, ad.placeId);
            }
        }

        @Override
        public void onDisplayFailed(InterstitialAdWrapper ad, String error) {
            if (callback != null) {
                enqueueMessage(SdkKeyStore.pool06Key8, "Interstitial Ad onDisplayedFail() ：" + error, ad.placeId);
            }
        }

        @Override
        public void onOpened(InterstitialAdWrapper ad) {
            if (callback != null) {
                enqueueMessage(SdkKeyStore.pool06Key3, SdkKeyStore.pool07Key2, ad.placeId);
            }
        }

        @Override
        public void onReady(InterstitialAdWrapper ad) {
            if (callback != null) {
                // Sent at once on the calling thread, bypassing both the queue and the enabled
                // flag.
                callback.onMessage(SdkKeyStore.pool06Key7, SdkKeyStore.pool07Key0, ad.placeId);
            }
        }

        @Override
        public void onLoading(InterstitialAdWrapper ad) {
            if (callback != null) {
                callback.onMessage(SdkKeyStore.pool06Key6, SdkKeyStore.pool06Key9, ad.placeId);
            }
        }

        @Override
        public void onClosed(InterstitialAdWrapper ad) {
            if (callback != null) {
                enqueueMessage(SdkKeyStore.pool06Key4, SdkKeyStore.pool07Key4, ad.placeId);
            }
            // Runs even without a callback, so a wrapper that has been shown and closed is never
            // reused for the same placement.
            synchronized (ads) {
                ads.remove(ad.placeId);
            }
        }
    };

    /**
     * Returns the mapped wrapper, or builds one with the current activity, wires it to adListener
     * and stores it under the id. Every entry point that touches an ad goes through here, so even
     * a readiness check creates a wrapper.
     */
    private InterstitialAdWrapper getOrCreateAd(String cpPlaceId) {
        InterstitialAdWrapper ad = null;
        synchronized (ads) {
            if (ads.containsKey(cpPlaceId)) {
                ad = ads.get(cpPlaceId);
            }
        }
        if (ad == null) {
            ad = new InterstitialAdWrapper(activity, cpPlaceId);
            //the wrapper is registered as its own InterstitialCallback
            ad.setCallback(ad);
            // placeId is what every listener event later reports back to the game as its
            // parameter.
            ad.placeId = cpPlaceId;
            ad.listener = adListener;
            synchronized (ads) {
                ads.put(cpPlaceId, ad);
            }
        }
        return ad;
    }

    /**
     * Provider  getInstance
     */
    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            synchronized (InterstitialAdManager.class) {
                if (instance == null) {
                    instance = new InterstitialAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Provider  whether the ad is ready
     */
    protected boolean isReady(String cpPlaceId) {
        // Returns false without building a wrapper when no activity has been set.
        if (activity == null) {
            return false;
        }

        return getOrCreateAd(cpPlaceId).isReady();
    }

    /**
     * Provider is enable queue
     */
    protected void setQueueEnabled(boolean enable) {
        this.enabled = enable;
        // Re-enabling restarts delivery after 100 ms. Disabling needs no extra step, because both
        // the delayed check and the drain task read the flag first.
        if (enable && callback != null && pendingMessages.size() > 0) {
            scheduleQueueDrain(100);
        }
    }

    protected void peekAd(String cpPlaceId, String extra) {
        if (ads.containsKey(cpPlaceId)) {
            InterstitialAdWrapper peekAd = ads.get(cpPlaceId);
        }
    }

    protected void peekAdState(String cpPlaceId, String extra) {
        if (ads.containsKey(cpPlaceId)) {
            InterstitialAdWrapper peekAdState = ads.get(cpPlaceId);
        }
    }

    protected void peekAdVisibility(String cpPlaceId, String extra) {
        if (ads.containsKey(cpPlaceId)) {
            InterstitialAdWrapper peekVisibilityAd = ads.get(cpPlaceId);
        }
    }

    /**
     * Provider  CallInitializeOfLoadAd  Interface  For  Uinty C#
     *
     */
    protected void loadAd(String cpPlaceId) {
        // These errors are reported under the loading function name with a text status, and the
        // method returns before any wrapper is created.
        if (null == activity) {
            if (null != callback) {
                callback.onMessage(SdkKeyStore.pool06Key6, "activity is null", cpPlaceId);
            }
            return;
        }

        if (TextUtils.isEmpty(cpPlaceId)) {
            if (null != callback) {
                callback.onMessage(SdkKeyStore.pool06Key6, "the cpPlaceId is empty", cpPlaceId);
            }
            return;
        }

        // load attaches the wrapper's state listener, whose loading and ready events then reach
        // adListener.
        getOrCreateAd(cpPlaceId).load();
    }

    /**
     * Provider  Interface  For  Uinty C#
     */
    protected void showAd(String cpPlaceId) {
        // Unlike loadAd, a missing activity sends no message to the game.
        if (activity == null) {
            return;
        }

        final InterstitialAdWrapper ad = getOrCreateAd(cpPlaceId);
        // The show notice goes out with an empty status before the ad itself is handled.
        if (callback != null) {
            callback.onMessage(SdkKeyStore.pool06Key2, "", cpPlaceId);
        }

        // handleClick runs on the main thread 50 ms later, after the notice above has been sent.
        BaseHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ad.handleClick();
            }
        }, 50);
    }

    /**
     * Waits on the work thread for the given delay, rechecks the flag and the queue, then hands
     * drainQueueTask to the main thread. The recheck skips the post when the queue emptied or
     * delivery was disabled during the wait.
     */
    private void scheduleQueueDrain(int millis) {
        BaseHelper.runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                if (!enabled || pendingMessages.size() <= 0) {
                    return;
                }
                BaseHelper.runOnMainThread(drainQueueTask);
            }
        }, millis);
    }

    protected void setActivity(Activity activity) {
        this.activity = activity;
    }

    protected void setCallback(BannerCallback callback) {
        this.callback = callback;
    }

    /**
     * Turns InterstitialWrapper callbacks into InterstitialEventListener events.
     */
    private static class InterstitialAdWrapper extends InterstitialWrapper implements InterstitialCallback {
        /**
         * Events the manager receives; each carries the wrapper so the handler can read its
         * placeId.
         */
        protected interface InterstitialEventListener {
            void onDisplayFailed(InterstitialAdWrapper ad, String errMsg);

            void onClicked(InterstitialAdWrapper ad);

            void onOpened(InterstitialAdWrapper ad);

            void onReady(InterstitialAdWrapper ad);

            void onLoading(InterstitialAdWrapper ad);

            void onClosed(InterstitialAdWrapper ad);
        }

        String placeId;
        InterstitialEventListener listener;
        boolean opened;

        @Override
        public void onOpened() {
            opened = true;
            if (listener != null) {
                listener.onOpened(this);
            }
        }

        @Override
        public void onOpenFailed(String message) {
            if (listener != null) {
                listener.onDisplayFailed(this, message);
            }
        }

        InterstitialStateListener stateListener;

        /**
         * The state listener is created once and reused, so repeated load calls attach the same
         * instance. It ignores its placement argument and reports this wrapper instead.
         */
        public void load() {
            if (stateListener == null) {
                stateListener = new InterstitialStateListener() {
                    @Override
                    public void onLoading(String placement) {
                        if (listener != null) {
                            listener.onLoading(InterstitialAdWrapper.this);
                        }
                    }

                    @Override
                    public void onReady(String placement) {
                        if (listener != null) {
                            listener.onReady(InterstitialAdWrapper.this);
                        }
                    }
                };
            }
            attachListener(stateListener);
        }

        @Override
        public void onClicked() {
            if (listener != null) {
                listener.onClicked(this);
            }
        }

        @Override
        public void onClosed() {
            if (listener != null) {
                listener.onClosed(this);
            }
        }

        /**
         * The manager sets placeId, listener and the callback right after construction; none of
         * them is set here.
         */
        public InterstitialAdWrapper(Activity activity, String placeId) {
            super(activity, placeId);
        }
    }
}
