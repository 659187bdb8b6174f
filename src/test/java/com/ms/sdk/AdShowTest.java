package com.ms.sdk;

import static com.ms.sdk.AdSdkTest.idle;
import static com.ms.sdk.AdSdkTest.resetAds;
import static com.zaltavik.sdk.ALYAnalysisTest.resetSdk;
import static com.zaltavik.sdk.ALYAnalysisTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ms.sdk.string.SdkKeyStore;
import com.ms.sdk.wrapper.interstitial.InterstitialCallback;
import com.ms.sdk.wrapper.interstitial.InterstitialStateListener;
import com.ms.sdk.wrapper.video.RewardVideoCallback;
import com.ms.sdk.wrapper.video.VideoLoadListener;
import com.zaltavik.sdk.ALYAnalysis;

import java.net.URLDecoder;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.tracking.UrlConfig;
import listener.AdStateListener;
import server.LocalServer;

/** A3 interstitial, A4 reward video, and A7: their events reach the analytics SDK. */
@RunWith(RobolectricTestRunner.class)
public class AdShowTest {
    private LocalServer server;
    private final List<String> seen = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        resetSdk();
        resetAds();
        server = new LocalServer(0);
        System.setProperty(UrlConfig.SERVER_SETTING, server.url());
    }

    @After
    public void tearDown() throws Exception {
        resetAds(); // no ad work left to run in later tests
        server.stop();
        System.clearProperty(UrlConfig.SERVER_SETTING);
    }

    private LocalServer.Event uploaded(String key) {
        for (LocalServer.Event e : server.events) {
            if (e.record.contains("\"key\":\"" + key + "\"")) {
                return e;
            }
        }
        return null;
    }

    private JSONObject fields(String key) throws Exception {
        String value = new JSONObject(uploaded(key).record).getString("value");
        return new JSONArray(URLDecoder.decode(value, "UTF-8")).getJSONObject(0);
    }

    /** An interstitial for the placement, its callbacks and readiness noted in seen. */
    private InterstitialAd interstitial(Activity activity, final String placement) {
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

    @Test
    public void adsShowCloseRewardAndFailToTheirCallbacksAndEachEventReachesAnalytics() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ALYAnalysis.init(activity.getApplication(), "key1", "ch1");
        waitFor(() -> ALYAnalysis.getUserId() != null);
        AdSdk.init(activity, new AdStateListener() {
            @Override
            public void onSuccess() {
                seen.add("init");
            }

            @Override
            public void onFail(String error) {
                seen.add(error);
            }
        });
        InterstitialAd interstitial = interstitial(activity, "Loginads");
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
        waitFor(() -> seen.containsAll(Arrays.asList("init", "Loginads ready", "rv ready")));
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

        InterstitialAd another = interstitial(activity, "mailads2");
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
}
