/*
 * Bridges reward-video events from one lazily created player to a reporter that receives key,
 * message and payload triples. The singleton needs setActivity before any player can exist and
 * setReporter before any event is reported, because events raised with no reporter are dropped
 * rather than stored. Six of the eight player events are queued and delivered one per main-thread
 * pass after a short worker-thread delay, while started and left-app events go straight to the
 * reporter. The payload given to showRewardVideo is kept on the player and sent back with each
 * later event of that show.
 */
package com.ms.sdk.unity;

import android.app.Activity;

import com.ms.sdk.string.SdkKeyStore;
import com.ms.sdk.wrapper.video.RewardVideoCallback;
import com.ms.sdk.wrapper.video.RewardVideoWrapper;
import com.ms.sdk.wrapper.video.VideoLoadListener;
import com.peldetro.common.base.utils.BaseHelper;
import com.peldetro.common.tool.Helper;

import java.util.Vector;
import debug.DebugConfig;

public class UnityAdBridge {

    private Activity activity;
    private BannerCallback reporter;
    /**
     * Events waiting for delivery, oldest first; while queueEnabled is false they stay here and
     * are delivered once it is turned back on.
     */
    private Vector<PendingCallback> pendingCallbacks;
    private Runnable dispatchTask;
    /**
     * Starts true in the constructor; turning it off pauses delivery without dropping events.
     */
    private boolean queueEnabled;
    private RewardVideoPlayer player;
    VideoLoadListener videoListener;
    private RewardVideoPlayer.PlayerListener playerListener;

    private void createPlayer() {
        // Creates at most one player; with no activity set it leaves player null.
        if (this.activity != null && this.player == null) {
            this.player = new RewardVideoPlayer(this.activity);
            // The player is its own RewardVideoCallback, so wrapper callbacks such as onOpened and
            // onRewarded land on its own methods, which forward them to playerListener.
            this.player.setCallback(this.player);
            this.player.listener = this.playerListener;
        }
    }

    private static volatile UnityAdBridge instance = null;

    /**
     * Double-checked locking: the volatile field keeps a half-built instance from being seen, and
     * the lock lets only the first caller construct it.
     */
    public static UnityAdBridge getInstance() {
        if (instance == null) {
            synchronized (UnityAdBridge.class) {
                if (instance == null) {
                    instance = new UnityAdBridge();
                }
            }
        }
        return instance;
    }

    public UnityAdBridge() {
        this.queueEnabled = true;
        // 12 is only the starting capacity; the queue grows as needed.
        this.pendingCallbacks = new Vector<>(12);
        this.playerListener = new RewardVideoPlayer.PlayerListener() {
            @Override
            public void onAdCompleted(RewardVideoPlayer player) {
                // Each callback checks reporter at the time of the event, so an event that arrives
                // before setReporter is lost instead of queued.
                if (UnityAdBridge.this.reporter != null) {
                    UnityAdBridge.this.enqueueCallback(SdkKeyStore.unityCompletedKey, SdkKeyStore.unityCompletedMessage, player.payload);
                }
            }

            @Override
            public void onAdClosed(RewardVideoPlayer player) {
                if (UnityAdBridge.this.reporter != null) {
                    UnityAdBridge.this.enqueueCallback(SdkKeyStore.unityClosedKey, SdkKeyStore.unityClosedMessage, player.payload);
                }
            }

            @Override
            public void onAdShowError(RewardVideoPlayer player, String error) {
                if (UnityAdBridge.this.reporter != null) {
                    // The error text follows a colon: message "M" with error "timeout" becomes "M:
                    // timeout".
                    UnityAdBridge.this.enqueueCallback(SdkKeyStore.unityShowErrorKey, SdkKeyStore.unityShowErrorMessage + ": " + error, player.payload);
                }
            }

            @Override
            public void onAdRewardLeftApp(RewardVideoPlayer player) {
                if (UnityAdBridge.this.reporter != null) {
                    // Left-app and started events skip the queue and reach the reporter at once,
                    // on whatever thread raised them, even while queueEnabled is false.
                    UnityAdBridge.this.reporter.onMessage(SdkKeyStore.unityRewardLeftAppKey, SdkKeyStore.unityRewardLeftAppMessage, player.payload);
                }
            }

            @Override
            public void onAdOpened(RewardVideoPlayer player) {
                if (UnityAdBridge.this.reporter != null) {
                    UnityAdBridge.this.enqueueCallback(SdkKeyStore.unityOpenedKey, SdkKeyStore.unityOpenedMessage, player.payload);
                }
            }

            @Override
            public void onAdLoaded(RewardVideoPlayer player) {
                if (UnityAdBridge.this.reporter != null) {
                    UnityAdBridge.this.enqueueCallback(SdkKeyStore.unityLoadedKey, SdkKeyStore.unityLoadedMessage, player.payload);
                }
            }

            @Override
            public void onAdLoadError(RewardVideoPlayer player, String error) {
                if (UnityAdBridge.this.reporter != null) {
                    // Only the fixed load-error message is reported; the error string is not
                    // passed on.
                    UnityAdBridge.this.enqueueCallback(SdkKeyStore.unityLoadErrorKey, SdkKeyStore.unityLoadErrorMessage, player.payload);
                }
            }

            @Override
            public void onAdStarted(RewardVideoPlayer player) {
                if (UnityAdBridge.this.reporter != null) {
                    UnityAdBridge.this.reporter.onMessage(SdkKeyStore.unityStartedKey, SdkKeyStore.unityStartedMessage, player.payload);
                }
            }
        };
        this.dispatchTask = new Runnable() {
            @Override
            public void run() {
                // Delivers exactly one queued event per run, then reposts itself through
                // Helper.runOnMainThread while items remain, so a burst of events is spread over
                // several main-thread passes. If queueing is off or there is no reporter, the
                // items stay queued for a later scheduleDispatch.
                if (UnityAdBridge.this.queueEnabled && 0 < UnityAdBridge.this.pendingCallbacks.size() && UnityAdBridge.this.reporter != null) {
                    PendingCallback pending = UnityAdBridge.this.pendingCallbacks.remove(0);
                    UnityAdBridge.this.reporter.onMessage(pending.key, pending.message, pending.extra);
                    if (0 < UnityAdBridge.this.pendingCallbacks.size()) {
                        Helper.runOnMainThread(this);
                    }
                }
            }
        };
    }

    /**
     * Appends to the tail and, when queueing is on, asks for a dispatch 50 ms later; with queueing
     * off the event just waits in the queue.
     */
    private void enqueueCallback(String key, String message, String extra) {
        PendingCallback pending = new PendingCallback();
        pending.key = key;
        pending.message = message;
        pending.extra = extra;
        pending.functionName = "callbackMessageKeyFunctionName";
        this.pendingCallbacks.add(pending);
        if (this.queueEnabled) {
            scheduleDispatch(50);
        }
    }

    /**
     * Sends at once with an empty extra, bypassing the queue; does nothing when no reporter is
     * set.
     */
    public void sendMessage(String key, String message) {
        if (this.reporter != null) {
            this.reporter.onMessage(key, message, "");
        }
    }

    /**
     * Creates the player on first call if an activity is set, so readiness can be polled before
     * registerVideoListener or showRewardVideo.
     */
    protected boolean isReady() {
        if (this.activity == null) {
            return false;
        }
        if (this.player == null) {
            createPlayer();
        }
        return this.player != null && this.player.isReady();
    }

    /**
     * Re-enabling with a reporter present and events pending schedules a drain after 100 ms;
     * disabling leaves queued events in place.
     */
    protected void setQueueEnabled(boolean enabled) {
        this.queueEnabled = enabled;
        if (enabled && this.reporter != null && 0 < this.pendingCallbacks.size()) {
            scheduleDispatch(100);
        }
    }

    /**
     * This and the following setters only store values on an existing player; called before the
     * player is created they have no effect.
     */
    protected void setPlayerOption(String option) {
        if (this.player != null) {
            this.player.setOption(option);
        }
    }

    protected void setPlayerTag(String tag) {
        if (this.player != null) {
            this.player.setTag(tag);
        }
    }

    protected void setPlayerUnit(String unit) {
        if (this.player != null) {
            this.player.setUnit(unit);
        }
    }

    protected void setPlayerLabel(String label) {
        if (this.player != null) {
            this.player.setLabel(label);
        }
    }

    protected void setPlayerScene(String scene) {
        if (this.player != null) {
            this.player.setScene(scene);
        }
    }

    /**
     * Builds the load listener once and reuses it afterwards, but attaches it to the player on
     * every call. Its results become onVideoLoaded or onVideoLoadFailed on the player, reach
     * playerListener, and are queued as loaded or load-error events.
     */
    protected void registerVideoListener() {
        if (this.activity == null) {
            return;
        }
        if (this.videoListener == null) {
            if (this.player == null) {
                createPlayer();
            }
            this.videoListener = new VideoLoadListener() {
                // onLoadStart means the load polling gave up: a load error; onReady, a loaded video.
                @Override
                public void onLoadStart() {
                    if (UnityAdBridge.this.player != null) {
                        UnityAdBridge.this.player.onVideoLoadFailed("not loaded");
                    }
                }

                @Override
                public void onReady() {
                    if (UnityAdBridge.this.player != null) {
                        UnityAdBridge.this.player.onVideoLoaded();
                    }
                }
            };
        }
        this.player.attachListener(this.videoListener);
    }

    /**
     * Reports the show request at once with an empty message, stores payload on the player, then
     * starts the placement on the main thread after 50 ms. The posted run reads player.payload
     * when it fires, so a second call within those 50 ms makes both runs show with the later
     * payload.
     */
    protected void showRewardVideo(String payload) {
        if (this.activity == null) {
            return;
        }
        if (this.player == null) {
            createPlayer();
        }
        if (this.reporter != null) {
            this.reporter.onMessage(SdkKeyStore.unityShowKey, "", payload);
        }
        this.player.payload = payload;
        BaseHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                UnityAdBridge.this.player.showPlacement(UnityAdBridge.this.player.payload);
                if (DebugConfig.isDebugMode()) {
                    UnityAdBridge.this.player.reportLoadEvent("will show reward ad from plugin.");
                }
            }
        }, 50);
    }

    /**
     * The delay is spent on a worker thread and the queue state is checked again when it ends, so
     * a queue disabled or emptied meanwhile posts nothing; the reporter check is left to
     * dispatchTask.
     */
    private void scheduleDispatch(int delay) {
        Helper.runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                if (UnityAdBridge.this.queueEnabled && 0 < UnityAdBridge.this.pendingCallbacks.size()) {
                    Helper.runOnMainThread(UnityAdBridge.this.dispatchTask);
                }
            }
        }, delay);
    }

    protected void setActivity(Activity activity) {
        this.activity = activity;
    }

    protected void setReporter(BannerCallback reporter) {
        this.reporter = reporter;
    }

    /**
     * Serves as both wrapper and its own callback; the string fields hold per-show settings, and
     * completed turns true when the reward callback fires and is not reset here.
     */
    private static class RewardVideoPlayer extends RewardVideoWrapper implements RewardVideoCallback {
        PlayerListener listener;
        boolean completed;
        String payload;
        String option;
        String tag;
        String unit;
        String label;
        String scene;

        public RewardVideoPlayer(Activity activity) {
            super(activity);
        }

        @Override
        public void onOpenFailed(String errorMessage) {
            if (this.listener != null) {
                this.listener.onAdShowError(this, errorMessage);
            }
        }

        @Override
        public void onOpened() {
            if (this.listener != null) {
                this.listener.onAdOpened(this);
            }
        }

        @Override
        public void onRewarded() {
            this.completed = true;
            if (this.listener != null) {
                this.listener.onAdCompleted(this);
            }
        }

        @Override
        public void onClosed() {
            if (this.listener != null) {
                this.listener.onAdClosed(this);
            }
        }

        public void onVideoLoaded() {
            if (this.listener != null) {
                this.listener.onAdLoaded(this);
            }
        }

        public void onVideoLoadFailed(String errorMessage) {
            if (this.listener != null) {
                this.listener.onAdLoadError(this, errorMessage);
            }
        }

        /**
         * A failed show is reported exactly like a failed open, as a show-error event.
         */
        @Override
        public void onShowFailed(String reason) {
            onOpenFailed(reason);
        }

        /**
         * Clicks are not forwarded to playerListener.
         */
        @Override
        public void onClicked() {
        }

        void setOption(String option) {
            this.option = option;
        }

        void setTag(String tag) {
            this.tag = tag;
        }

        void setUnit(String unit) {
            this.unit = unit;
        }

        void setLabel(String label) {
            this.label = label;
        }

        void setScene(String scene) {
            this.scene = scene;
        }

        /**
         * Each method receives the player so the listener can read the payload of the show that
         * raised the event.
         */
        protected interface PlayerListener {
            void onAdLoaded(RewardVideoPlayer player);

            void onAdStarted(RewardVideoPlayer player);

            void onAdLoadError(RewardVideoPlayer player, String errorMessage);

            void onAdShowError(RewardVideoPlayer player, String errorMessage);

            void onAdOpened(RewardVideoPlayer player);

            void onAdCompleted(RewardVideoPlayer player);

            void onAdClosed(RewardVideoPlayer player);

            void onAdRewardLeftApp(RewardVideoPlayer player);
        }
    }

    /**
     * One deferred reporter call; key, message and extra are handed to onMessage in that order.
     */
    private class PendingCallback {
        String extra;
        String functionName;
        String key;
        String message;

        private PendingCallback() {
        }
    }
}
