/*
 * Sets up an ad SDK on request, builds one interstitial ad per placement id plus a single reward
 * video ad, and shows them when the game asks. loadAdStart starts SDK init. Its success callback
 * runs initAds, which creates the login interstitial at once, queues the other interstitials on
 * the main thread and then creates the reward video. The ads live in msInterstitialAdMap and
 * msRewardVideoAd. The show and ready methods read them, and each does nothing or answers false
 * while an ad is missing or not ready. Opens, rewards, closes and loads are reported to the JS
 * layer as "statistics" commands through Js.onCallJSFunction.
 */
package com.games.amutils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.games.apphelper.NativeHelper.Js;
import com.games.apphelper.NativeHelper.MapTool;
import com.ms.sdk.AdSdk;
import com.ms.sdk.InterstitialAd;
import com.ms.sdk.RewardVideoAd;
import com.ms.sdk.wrapper.interstitial.InterstitialCallback;
import com.ms.sdk.wrapper.interstitial.InterstitialStateListener;
import com.ms.sdk.wrapper.video.RewardVideoCallback;
import com.ms.sdk.wrapper.video.VideoLoadListener;
import listener.AdStateListener;

import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;

public class AdsMSSDKHelper {
    /**
     * Created lazily on the first getHelper call. The SDK init callback also goes through
     * getHelper, so it reaches this same instance.
     */
    private static AdsMSSDKHelper helper = null;

    /**
     * Placement ids passed to the SDK. The INTERSTITIAL_ ones become keys of msInterstitialAdMap.
     * The VIDEO_ ones are meant for showRewardVideoAd, which hands them to the one reward ad.
     */
    public static final String INTERSTITIAL_LOGIN = "Loginads";
    public static final String INTERSTITIAL_MAIL = "mailads2";
    public static final String INTERSTITIAL_THEME = "themeads";
    public static final String INTERSTITIAL_FREE_OVER = "FreeSpinAds";
    public static final String INTERSTITIAL_BIGWIN = "BigWinAds";
    public static final String INTERSTITIAL_MAIL_BONUS = "MailBonusAds";
    public static final String INTERSTITIAL_LEVEL_CHARGE = "LevelChargeAds";
    public static final String INTERSTITIAL_GOLDEN_WHEEL = "GoldenWheelAds";
    public static final String INTERSTITIAL_CLOSEIAP = "closeIAP2";
    public static final String VIDEO_HALL = "hallads";
    public static final String VIDEO_MAIL = "mailads1";
    public static final String VIDEO_CLOSEIAP = "closeIAP";
    public static final String VIDEO_LEVELUP = "levelupads";

    /**
     * Passed to every InterstitialAd and to RewardVideoAd.create, so init must have run before the
     * SDK init succeeds and initAds builds the ads.
     */
    private Activity activity = null;
    private Context context = null;

    /**
     * Becomes true only at the end of initAds, after SDK init has succeeded. Until then each
     * loadAdStart call starts another SDK init.
     */
    private boolean initialize = false;

    /**
     * One reward video ad serves every video placement. It is null until initRewardVideoAd runs,
     * and the show and ready methods check for that.
     */
    RewardVideoAd msRewardVideoAd;
    /**
     * Keyed by placement id. initInterstitialAd() puts into it, so calling it twice for the same
     * id replaces the earlier ad, and only the newest one can still be looked up for show or
     * reset. JS reads it from the GL thread while the main thread puts into it.
     */
    Map<String, InterstitialAd> msInterstitialAdMap = new ConcurrentHashMap<>();

    public static AdsMSSDKHelper getHelper() {
        if (helper == null) {
            helper = new AdsMSSDKHelper();
        }
        return helper;
    }

    /**
     * Clears initialize, so the next loadAdStart runs SDK init again even if ads were already
     * built.
     */
    public void init(Context con, Activity act) {
        context = con;
        activity = act;
        initialize = false;
    }

    public void initAds() {
        initInterstitialAd(INTERSTITIAL_LOGIN);
        TimerTask loadMail;
        // TimerTask serves only as a Runnable here. No Timer runs these tasks; the Handler below
        // does.
        loadMail = new TimerTask() {
            @Override
            public void run() {
                initInterstitialAd(INTERSTITIAL_MAIL);
            }
        };
        TimerTask loadTheme = new TimerTask() {
            @Override
            public void run() {
                initInterstitialAd(INTERSTITIAL_THEME);
            }
        };
        TimerTask loadFreeOver = new TimerTask() {
            @Override
            public void run() {
                initInterstitialAd(INTERSTITIAL_FREE_OVER);
            }
        };
        TimerTask loadBigWin = new TimerTask() {
            @Override
            public void run() {
                initInterstitialAd(INTERSTITIAL_BIGWIN);
            }
        };

        TimerTask loadMailBonus = new TimerTask() {
            @Override
            public void run() {
                initInterstitialAd(INTERSTITIAL_MAIL_BONUS);
            }
        };

        TimerTask loadLevelCharge = new TimerTask() {
            @Override
            public void run() {
                initInterstitialAd(INTERSTITIAL_LEVEL_CHARGE);
            }
        };

        TimerTask loadGoldenWheel = new TimerTask() {
            @Override
            public void run() {
                initInterstitialAd(INTERSTITIAL_GOLDEN_WHEEL);
            }
        };

        TimerTask loadCloseIap = new TimerTask() {
            @Override
            public void run() {
                initInterstitialAd(INTERSTITIAL_CLOSEIAP);
            }
        };

        // The tasks run on the main thread, as the login interstitial is built. No reference to
        // the Handler is kept, so the pending loads cannot be cancelled.
        Handler handler = new Handler(Looper.getMainLooper());
        // Loads are spaced 3 s apart, from mail at 3000 ms to close-IAP at 24000 ms. With the
        // login ad built at once, all nine interstitials exist about 24 s after initAds.
        handler.postDelayed(loadMail, 3000);
        handler.postDelayed(loadTheme, 6000);
        handler.postDelayed(loadFreeOver, 9000);
        handler.postDelayed(loadBigWin, 12000);
        handler.postDelayed(loadMailBonus, 15000);
        handler.postDelayed(loadLevelCharge, 18000);
        handler.postDelayed(loadGoldenWheel, 21000);
        handler.postDelayed(loadCloseIap, 24000);

        // initialize becomes true before the delayed loads have run. Until each one runs,
        // isInterstitialReady returns false for that id and showInterstitial ignores it.
        initRewardVideoAd();
        initialize = true;
    }

    /**
     * Builds an interstitial for adId with a load listener and a callback, then stores it in the
     * map. A second call for the same id replaces the earlier entry.
     */
    public void initInterstitialAd(final String adId) {

        InterstitialAd msInterstitialAd = new InterstitialAd(activity, adId);
        msInterstitialAd.attachListener(new InterstitialLoadListener());
        msInterstitialAd.setCallback(new InterstitialCallback() {
            @Override
            public void onOpenFailed(String errorMsg) {
                SystemHelper.getHelper().logErrorInfo("AdsMSSDKHelper_initInterstitialAd_onShowFailed: " + errorMsg);
            }

            @Override
            public void onOpened() {

            }

            @Override
            public void onClicked() {

            }

            @Override
            public void onClosed() {
                // The ad is looked up by id rather than taken from the enclosing variable. If the
                // id was built again, the fresh listener goes on the newer ad.
                InterstitialAd msInterstitialAd = msInterstitialAdMap.get(adId);
                if ( msInterstitialAd != null ) {
                    msInterstitialAd.attachListener(new InterstitialLoadListener());
                }

                try {
                    MapTool mapTool = new MapTool();
                    mapTool.setCmd("statistics");
                    mapTool.set("action", "advertising_push_close");
                    SystemHelper.getHelper().logErrorInfo("statistics advertising_push_close: " + mapTool.getJsonstr());
                    // Every close sends advertising_push_close to JS. A JSONException while
                    // building the message is only logged.
                    Js.onCallJSFunction(mapTool.getJsonstr());
                } catch (JSONException e) {
                    SystemHelper.getHelper().logException(e);
                }

            }
        });

        Log.i("TAG", "InterstitialAd "+adId+" initInterstitialAd:");
        // The put comes last, so the ad can be found only after its listener and callback are set.
        msInterstitialAdMap.put(adId, msInterstitialAd);
    }

    /**
     * Creates the reward ad, sets its callback and attaches a load listener. Calling it again
     * replaces msRewardVideoAd, and earlier callbacks then act on the new ad.
     */
    public void initRewardVideoAd() {

        msRewardVideoAd = RewardVideoAd.create(activity);

        msRewardVideoAd.setCallback(new RewardVideoCallback() {
            // Set by onRewarded; a close without it tells JS the video gave no reward.
            private boolean rewarded = false;

            @Override
            public void onShowFailed(String errorMsg) {

            }

            @Override
            public void onOpenFailed(String errorMsg) {
                SystemHelper.getHelper().logErrorInfo("AdsMSSDKHelper_initRewardVideoAd_onOpenFailed: " + errorMsg);
            }

            @Override
            public void onClicked() {

            }

            @Override
            public void onOpened() {
                try {
                    MapTool mapTool = new MapTool();
                    mapTool.setCmd("statistics");
                    // JS gets advertising_video_open when the video opens.
                    mapTool.set("action", "advertising_video_open");
                    SystemHelper.getHelper().logErrorInfo("statistics displayed: " + mapTool.getJsonstr());
                    Js.onCallJSFunction(mapTool.getJsonstr());
                } catch (JSONException e) {
                    SystemHelper.getHelper().logException(e);
                }

            }

            @Override
            public void onRewarded() {
                // The flag is read in onClosed. Example: the player watches to the end, onRewarded
                // sets it to true, and the close then sends no dont_reward message.
                rewarded = true;
                try {
                    MapTool mapTool = new MapTool();
                    mapTool.setCmd("statistics");
                    mapTool.set("action", "advertising_video_reward");
                    SystemHelper.getHelper().logErrorInfo("statistics reward: " + mapTool.getJsonstr());
                    Js.onCallJSFunction(mapTool.getJsonstr());
                } catch (JSONException e) {
                    SystemHelper.getHelper().logException(e);
                }
            }

            public void onNotRewarded(String message) {
                try {
                    MapTool mapTool = new MapTool();
                    mapTool.setCmd("statistics");
                    mapTool.set("action", "advertising_video_dont_reward");
                    SystemHelper.getHelper().logErrorInfo("statistics reward: " + mapTool.getJsonstr());
                    Js.onCallJSFunction(mapTool.getJsonstr());
                } catch (JSONException e) {
                    SystemHelper.getHelper().logException(e);
                }
            }

            @Override
            public void onClosed() {
                // Example: the player closes early, onRewarded never ran, so rewarded is false and
                // JS gets advertising_video_dont_reward. The flag is then cleared, so the next
                // video starts unrewarded.
                if (!rewarded) {
                    onNotRewarded("closed without reward");
                }
                rewarded = false;
                // A fresh load listener goes on after each close, so readiness of the next video
                // is reported to JS again.
                msRewardVideoAd.attachListener(new RewardVideoLoadListener());
            }
        });
        msRewardVideoAd.attachListener(new RewardVideoLoadListener());
    }

    /**
     * Only writes placement events to the Android log; nothing is sent to JS.
     */
    private class InterstitialLoadListener implements InterstitialStateListener {

        @Override
        public void onReady(String placement) {
            Log.i("TAG", "InterstitialAd "+placement+" onLoadSuccessed:");
        }
        @Override
        public void onLoading(String placement) {
            Log.i("TAG", "InterstitialAd "+placement+" onLoadFailed:");
        }
    }

    /**
     * An id never built, or not built yet, gives false instead of failing.
     */
    public boolean isInterstitialReady(String adId) {
        InterstitialAd msInterstitialAd = msInterstitialAdMap.get(adId);
        if ( msInterstitialAd == null ) {
            return false;
        }
        return msInterstitialAd.isReady();
    }

    public void loadAdStart() {
        if ( initialize == false ) {
            initMsSDK();
        }
    }

    /**
     * Shows the ad only when it is ready. Unknown ids and ads not yet ready are ignored without
     * telling the caller.
     */
    public void showInterstitial(String adId) {
        InterstitialAd msInterstitialAd = msInterstitialAdMap.get(adId);
        if ( msInterstitialAd == null ) {
            return;
        }
        if ( msInterstitialAd.isReady()) {
            SystemHelper.getHelper().logErrorInfo("AdsMSSDKHelper_showInterstitial:");
            // handleClick is the SDK call used here to put the ad on screen.
            msInterstitialAd.handleClick();
        }
    }

    private class RewardVideoLoadListener implements VideoLoadListener {

        @Override
        public void onLoadStart() {
            SystemHelper.getHelper().logErrorInfo("AdsMSSDKHelper_MyVideoLoadCallback_onLoadFailed: ");
        }

        /**
         * Sends advertising_video_loaded to JS each time the reward video becomes ready.
         */
        @Override
        public void onReady() {
            try {
                MapTool mapTool = new MapTool();
                mapTool.setCmd("statistics");
                mapTool.set("action", "advertising_video_loaded");
                SystemHelper.getHelper().logErrorInfo("statistics loaded: " + mapTool.getJsonstr());
                Js.onCallJSFunction(mapTool.getJsonstr());
            } catch (JSONException e) {
                SystemHelper.getHelper().logException(e);
            }
        }

    }

    /**
     * adId is a placement passed to the single reward ad. If the ad is missing or not ready,
     * nothing happens and the caller is not told.
     */
    public void showRewardVideoAd(String adId) {
        if ( msRewardVideoAd == null ) {
            return;
        }
        if ( msRewardVideoAd.isReady()) {
            msRewardVideoAd.showPlacement(adId);
        }
    }

    public void initMsSDK() {
        // Uses the Cocos2dx context, not the context given to init. Failure is only logged, so
        // initialize stays false and a later loadAdStart tries again.
        AdSdk.init(Cocos2dxActivity.getContext(), new AdStateListener() {
            @Override
            public void onSuccess() {
                AdsMSSDKHelper.getHelper().initAds();
            }

            @Override
            public void onFail(String error) {
                SystemHelper.getHelper().logErrorInfo("onInitializationFail: " + error);
            }
        });
    }

    public boolean isRewardVideoAdReady() {
        if ( msRewardVideoAd == null ) {
            return false;
        }

        return msRewardVideoAd.isReady();
    }

    public void showAdDebug() {
    }
}
