package com.ms.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ms.sdk.adapter.networkInit.MaxInitManager;
import com.ms.sdk.adapter.callback.LoadCallback;
import com.ms.sdk.adapter.common.MsAdType;
import com.ms.sdk.adapter.common.MsAffInfo;
import com.ms.sdk.adapter.interstitial.MaxInterstitalAdapter;
import com.ms.sdk.adapter.networkInit.MsAdInitManager;
import com.ms.sdk.managerad.config.AdConfigManager;
import com.ms.sdk.managerad.config.InterstitialAdConfig;
import com.ms.sdk.managerad.load.AdLoadManager;
import com.ms.sdk.managerad.load.LoadListener;
import com.ms.sdk.managerad.strategy.ParallelStrategy;
import com.ms.sdk.managerad.strategy.StrategyFactory;
import com.peldetro.common.base.utils.BaseHelper;
import com.peldetro.common.base.utils.BaseSpHelper;
import com.ms.sdk.adapter.video.MaxRewardVideoAdapter;
import com.ms.sdk.string.SdkKeyStore;
import com.ms.sdk.wrapper.interstitial.InterstitialCallback;
import com.ms.sdk.wrapper.interstitial.InterstitialStateListener;
import com.ms.sdk.wrapper.video.RewardVideoCallback;
import com.ms.sdk.wrapper.video.VideoLoadListener;
import com.zaltavik.sdk.ALYAnalysis;
import com.zaltavik.sdk.AnalysisTestSupport;

import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.time.Duration;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import listener.AdStateListener;
import server.LocalServer;

/**
 * AdSdk.init fetches the config, starts MAX and answers; units preload and a failed one is retried;
 * interstitial and reward video reach their callbacks; their events reach the analytics SDK.
 */
@RunWith(RobolectricTestRunner.class)
public class AdSdkTest extends AnalysisTestSupport {
    private static final String CONFIG_PATH = "/config.ads.example/adconfig";
    private Activity activity;
    private final List<String> seen = new CopyOnWriteArrayList<>();

    @Before
    public void startAds() throws Exception {
        resetAds();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopAds() throws Exception {
        resetAds(); // no ad work left to run in later tests
    }

    /** A new process for the ad SDK: its singletons as they start, no work left on its thread. */
    public static void resetAds() throws Exception {
        setStatic(AdConfigManager.class, "instance", null);
        setStatic(AdLoadManager.class, "instance", null);
        setStatic(ParallelStrategy.class, "sharedLoader", AdLoadManager.getInstance());
        setStatic(StrategyFactory.class, "strategies", new ConcurrentHashMap<>());
        for (String name : new String[]{"managerInited", "managerIniting"}) {
            Field f = MsAdInitManager.class.getDeclaredField(name);
            f.setAccessible(true);
            ((AtomicBoolean) f.get(MaxInitManager.getInstance())).set(false);
        }
        AdSdk.initialized.set(false);
        BaseHelper.runOnWorkThread(() -> { });
        Field work = BaseHelper.class.getDeclaredField("workHandler");
        work.setAccessible(true);
        ((Handler) work.get(null)).removeCallbacksAndMessages(null);
    }

    private static void setStatic(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Moves the clock on a second at a time, letting the SDK's threads run between steps. */
    private static void idle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(40);
        }
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** How often MAX was asked to load the unit. */
    private static long loads(String unit) {
        return ShadowLog.getLogsForTag("AppLovinSdk").stream().filter(l -> l.msg.endsWith("loadAd INTER " + unit)
                || l.msg.endsWith("loadAd REWARDED " + unit)).count();
    }

    private void init() {
        AdSdk.init(activity, new AdStateListener() {
            @Override
            public void onSuccess() {
                seen.add("ok");
            }

            @Override
            public void onFail(String error) {
                seen.add(error);
            }
        });
    }

    @Test
    public void initStartsMaxAndPreloadsUnitsRetryingAFailedOneByTheConfigsFrequencyAndTimeouts() throws Exception {
        // 2 retries, 15 s (5 s is raised to the 15 s floor) and 20 s after the failures
        server.adConfig = "{\"pool21Key6\":{\"pool21Key7\":2,\"pool21Key8\":[5,20]},\"pool21Key1\":{"
                + "\"pool21Key0\":{\"pool15Key7\":[{\"pool15Key8\":\"max\",\"pool15Key9\":\"rv-1\"}]},"
                + "\"pool14Key6\":{\"pool15Key7\":[{\"pool15Key8\":\"max\",\"pool15Key9\":\"il-1\"},"
                + "{\"pool15Key8\":\"max\",\"pool15Key9\":\"il-nofill\"}]}}}";
        init();
        waitFor(() -> !seen.isEmpty() && loads("il-nofill") == 1 && loads("rv-1") == 1 && loads("il-1") == 1
                && AdSdk.initialized.get());
        assertEquals("[ok]", seen.toString());
        assertTrue(MaxInitManager.getInstance().isMgrInited());
        assertEquals(activity, MsAdInitManager.mActRef.get());
        assertEquals(1, loads("rv-1"));
        assertEquals(1, loads("il-1"));

        Thread.sleep(300);
        idle(14);
        assertEquals(1, loads("il-nofill"));
        idle(2);
        assertEquals(2, loads("il-nofill"));
        idle(17);
        assertEquals(2, loads("il-nofill"));
        idle(4);
        assertEquals(3, loads("il-nofill"));
        idle(60);
        assertEquals(3, loads("il-nofill"));
        assertEquals(1, loads("il-1"));
        assertEquals(1, loads("rv-1"));
    }

    @Test
    public void initAnswersFailureForAnUnusableConfigAndAFailedFetchThenRetriesTheFetch() throws Exception {
        String good = server.adConfig;
        server.adConfig = good.replace("pool21Key0", "noRewardVideo"); // no reward-video block
        init();
        waitFor(() -> seen.size() == 1);
        assertFalse(MaxInitManager.getInstance().isMgrInited());

        LocalServer.Endpoint config = server.endpoints.get(CONFIG_PATH);
        server.endpoints.put(CONFIG_PATH, request -> new LocalServer.Reply(503, "text/plain", new byte[0]));
        server.adConfig = good;
        init();
        waitFor(() -> seen.size() == 2);
        assertEquals("ad config: HTTP 503", seen.get(1));

        server.endpoints.put(CONFIG_PATH, config);
        Thread.sleep(300);
        idle(1); // the first retry comes 1 s after the failure
        waitFor(() -> seen.size() == 3);
        assertEquals("ok", seen.get(2));
        assertTrue(MaxInitManager.getInstance().isMgrInited());
    }

    private JSONObject fields(String key) throws Exception {
        String value = new JSONObject(uploaded(key).record).getString("value");
        return new JSONArray(URLDecoder.decode(value, "UTF-8")).getJSONObject(0);
    }

    /** An interstitial for the placement, its callbacks and readiness noted in seen. */
    private InterstitialAd interstitial(final String placement) {
        InterstitialAd ad = new InterstitialAd(activity, placement);
        ad.setCallback(new InterstitialCallback() {
            @Override
            public void onOpenFailed(String reason) {
                seen.add(placement + " failed " + reason);
            }

            @Override
            public void onClicked() {
            }

            @Override
            public void onClosed() {
                seen.add(placement + " closed");
            }

            @Override
            public void onOpened() {
                seen.add(placement + " opened");
            }
        });
        ad.attachListener(new InterstitialStateListener() {
            @Override
            public void onLoading(String p) {
            }

            @Override
            public void onReady(String p) {
                seen.add(p + " ready");
            }
        });
        return ad;
    }

    /** A reward video whose callbacks record into seen. */
    private RewardVideoAd video() {
        RewardVideoAd video = RewardVideoAd.create(activity);
        video.setCallback(new RewardVideoCallback() {
            @Override
            public void onRewarded() {
                seen.add("rv rewarded");
            }

            @Override
            public void onShowFailed(String reason) {
            }

            @Override
            public void onOpenFailed(String reason) {
                seen.add("rv failed");
            }

            @Override
            public void onClosed() {
                seen.add("rv closed");
            }

            @Override
            public void onClicked() {
            }

            @Override
            public void onOpened() {
                seen.add("rv opened");
            }
        });
        video.attachListener(new VideoLoadListener() {
            @Override
            public void onLoadStart() {
            }

            @Override
            public void onReady() {
                seen.add("rv ready");
            }
        });
        return video;
    }

    @Test
    public void adsShowCloseRewardAndFailToTheirCallbacksAndEachEventReachesAnalytics() throws Exception {
        ALYAnalysis.init(app, "key1", "ch1");
        waitFor(() -> ALYAnalysis.getUserId() != null);
        init();
        InterstitialAd interstitial = interstitial("Loginads");
        RewardVideoAd video = video();
        waitFor(() -> seen.containsAll(Arrays.asList("ok", "Loginads ready", "rv ready")));
        assertTrue(interstitial.isReady());
        assertTrue(video.isReady());

        video.showPlacement("hallads");
        waitFor(() -> seen.contains("rv opened"));
        assertFalse(video.isReady());
        interstitial.handleClick(); // while the video is on screen: MAX refuses
        waitFor(() -> seen.contains("Loginads closed"));
        assertTrue(seen.contains("Loginads failed show failed with code: -23"));
        idle(5);
        waitFor(() -> seen.contains("rv closed"));
        assertTrue(seen.indexOf("rv rewarded") < seen.indexOf("rv closed"));

        InterstitialAd another = interstitial("mailads2");
        waitFor(() -> seen.contains("mailads2 ready"));
        another.handleClick();
        waitFor(() -> seen.contains("mailads2 opened"));
        assertFalse(another.isReady());
        idle(5);
        waitFor(() -> seen.contains("mailads2 closed"));
        assertFalse(seen.contains("rv failed"));

        String[] keys = {SdkKeyStore.pool24Key7, SdkKeyStore.pool24Key9, "NEW_INIT_INNER_MEDIATION_DONE",
                "_NEW_IL_" + SdkKeyStore.pool11Key9, "_NEW_IL_" + SdkKeyStore.pool12Key0,
                "_NEW_RDA_" + SdkKeyStore.pool11Key9, "_NEW_RDA_" + SdkKeyStore.pool12Key0,
                SdkKeyStore.pool12Key6, SdkKeyStore.pool12Key4, SdkKeyStore.pool12Key7, SdkKeyStore.pool12Key8,
                SdkKeyStore.pool13Key0, SdkKeyStore.pool13Key5, SdkKeyStore.pool13Key7, SdkKeyStore.pool13Key6};
        waitFor(() -> Arrays.stream(keys).allMatch(k -> uploaded(k) != null));
        assertEquals("1", fields(SdkKeyStore.pool13Key6).getString("aff_rewarded"));
        JSONObject impression = new JSONObject(URLDecoder.decode(fields(SdkKeyStore.pool13Key5).getString("__s_aff_info"), "UTF-8"));
        assertEquals("rv-unit-1", impression.getString("AdUnitId"));
    }

    /** A MAX unit of the type, as the config lists it. */
    private static MsAffInfo maxUnit(MsAdType type, String unit) {
        MsAffInfo aff = new MsAffInfo(type);
        aff.mAffName = "max";
        aff.mAffKey = unit;
        aff.mAffJson = "{}";
        return aff;
    }

    @Test
    public void aConfigRequestMadeWithoutNetworkIsMadeWhenTheNetworkReturns() throws Exception {
        setNetwork(false);
        init();
        Thread.sleep(300);
        idle(2);
        assertTrue(seen.isEmpty());
        setNetwork(true);
        waitFor(() -> seen.contains("ok"));
    }

    @Test
    @Config(instrumentedPackages = "com.ms.sdk.managerad.load") // its clock is the looper's
    public void aLoadUnansweredForTwoMinutesTimesOutOnce() throws Exception {
        init();
        waitFor(() -> AdSdk.initialized.get());
        MsAffInfo aff = maxUnit(MsAdType.INTERSTITIAL, "il-slow");
        InterstitialAdConfig config = new InterstitialAdConfig();
        config.setUpPlacement("slow");
        config.setAffInfos(new ArrayList<>(Arrays.asList(aff)));
        AdLoadManager.getInstance().loadAd(config, aff, new LoadListener<MsAffInfo>() {
            @Override
            public void onLoaded(MsAffInfo info) {
                seen.add("loaded");
            }

            @Override
            public void onError(MsAffInfo info, String msg) {
                seen.add(msg);
            }

            @Override
            public void onBidded(MsAffInfo info, double price, String currency, String bidToken) {
            }
        });
        AdConfigManager.getInstance().updateState(true);
        for (int i = 0; i < 150; i++) { // MAX's answer waits on the main thread, which does not run
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            Thread.sleep(20);
        }
        assertEquals("[ok, AD_LOAD_TIME_OUT]", seen.toString());
    }

    @Test
    public void adaptersAskedToLoadBeforeMaxIsReadyFailTheLoad() {
        LoadCallback<String> callback = new LoadCallback<String>() {
            @Override
            public void onLoaded(String key) {
                seen.add("loaded " + key);
            }

            @Override
            public void onError(String key, String msg) {
                seen.add("failed " + key);
            }

            @Override
            public void onBidded(String key, double price, String currency, String bidToken) {
            }
        };
        MaxInterstitalAdapter interstitial = new MaxInterstitalAdapter();
        interstitial.setAffInfo(maxUnit(MsAdType.INTERSTITIAL, "il-1"));
        interstitial.load(callback);
        MaxRewardVideoAdapter video = new MaxRewardVideoAdapter();
        video.setAffInfo(maxUnit(MsAdType.REWARDVIDEO, "rv-1"));
        video.load(callback);
        video.load(null);
        assertEquals("[failed max_il-1, failed max_rv-1]", seen.toString());
        assertFalse(interstitial.isReady() || video.isReady());
    }

    @Test
    public void anUnusableConfigWithoutAListenerLeavesTheRequestThreadAlive() throws Exception {
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            server.adConfig = server.adConfig.replace("pool21Key0", "noRewardVideo"); // no reward-video block
            AdSdk.init(activity, null);
            waitFor(() -> BaseSpHelper.getLong(app, SdkKeyStore.pool37Key0) > 0);
            Thread.sleep(300);
            assertEquals("[]", crashes.toString());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }

    @Test
    public void aStrategyWithoutAConfigHasNoValidAds() {
        AdSdk.context = activity;
        assertTrue(new ParallelStrategy(null).getValidAdNames().isEmpty());
    }

    @Test
    public void aShowThatThrowsReachesTheGameAsAnOpenFailureAndAClose() throws Exception {
        init();
        InterstitialAd interstitial = interstitial("Loginads");
        RewardVideoAd video = video();
        waitFor(() -> seen.containsAll(Arrays.asList("ok", "Loginads ready", "rv ready")));
        AdLoadManager.getInstance().getLoadedAdapters().values().forEach(a -> a.setAffInfo(null)); // ad info gone: the show throws
        video.showPlacement("hallads");
        interstitial.handleClick();
        waitFor(() -> seen.containsAll(Arrays.asList("rv failed", "rv closed", "Loginads closed")));
        assertTrue(seen.stream().anyMatch(s -> s.startsWith("Loginads failed ")));
    }
}
