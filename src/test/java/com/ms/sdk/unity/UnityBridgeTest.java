package com.ms.sdk.unity;

import static com.ms.sdk.AdSdkTest.resetAds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.applovin.mediation.ads.MaxAdView;
import com.ms.sdk.AdSdk;
import com.ms.sdk.string.SdkKeyStore;
import com.ms.sdk.wrapper.banner.BannerAd;
import com.ms.sdk.wrapper.banner.BannerListener;
import com.ms.sdk.wrapper.banner.BannerManager;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.zaltavik.sdk.ALYAnalysis;
import com.zaltavik.sdk.AnalysisTestSupport;
import com.zaltavik.unity.UPTraceProxy;

import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import listener.AdStateListener;
import server.LocalServer;

/** The Java banner API, the Unity ad facade, the Unity trace facade. */
@RunWith(RobolectricTestRunner.class)
public class UnityBridgeTest extends AnalysisTestSupport {
    private final List<String> seen = new CopyOnWriteArrayList<>();

    @Before
    public void resetBridges() throws Exception {
        resetAds();
        MsBaseProxy.sActivity = null;
        for (Class<?> c : new Class<?>[]{BannerManager.class, InterstitialAdManager.class, UnityAdBridge.class}) {
            setStatic(c, "instance", null);
        }
    }

    @After
    public void stopAds() throws Exception {
        resetAds(); // no ad work left to run in later tests
    }

    private static void setStatic(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    private static void idle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(20);
        }
    }

    private static int sentCount() {
        return ShadowLog.getLogsForTag(UnityPlayer.TAG).size();
    }

    /** What reached Unity's send-message method: the receiver and each message's JSON fields. */
    private static List<String> sent() throws Exception {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
            int json = item.msg.indexOf(' ');
            JSONObject m = new JSONObject(item.msg.substring(json + 1));
            out.add(item.msg.substring(0, json) + " " + (m.has("event") ? m.getString("event") + " " + m.getString("params")
                    : m.getString("callbackMessageKeyFunctionName") + " " + m.getString(SdkKeyStore.pool04Key6) + " "
                    + m.optString("callbackMessageKeyParameter", "-")));
        }
        return out;
    }

    /** The first uploaded event named key, its fields decoded; null before it is uploaded. */
    private String fields(String key) {
        LocalServer.Event e = uploaded(key);
        return e == null ? null : URLDecoder.decode(URLDecoder.decode(e.record, UTF_8), UTF_8);
    }

    private void initAds(Activity activity) throws InterruptedException {
        AdSdk.init(activity, new AdStateListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(String error) {
            }
        });
        waitFor(AdSdk.initialized::get);
    }

    private static MaxAdView banner(View v) {
        if (v instanceof MaxAdView) {
            return (MaxAdView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            MaxAdView found = banner(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A banner listener that records into seen. */
    private BannerListener recorder() {
        return new BannerListener() {
            @Override
            public void onShown() {
                seen.add("shown");
            }

            @Override
            public void onClicked() {
                seen.add("clicked");
            }
        };
    }

    /** The Java banner API shows the "home" banner in a new activity; returns once it is shown. */
    private Activity showHomeBanner() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        initAds(activity);
        BannerManager banners = BannerManager.getInstance();
        banners.init(activity);
        banners.setBannerListener("home", recorder());
        banners.showBanner("home");
        waitFor(() -> seen.contains("shown"));
        return activity;
    }

    @Test
    public void javaBannerApiLoadsTheFirstUnitThatFillsShowsHidesClosesAndTracksShowAndClick() throws Exception {
        server.adConfig = server.adConfig.replace("\"banner-unit-1\"}",
                "\"banner-nofill\"}, {\"pool15Key8\": \"max\", \"pool15Key9\": \"banner-unit-1\"}");
        ALYAnalysis.init(app, "key1", "ch1");
        Activity activity = showHomeBanner();
        BannerManager banners = BannerManager.getInstance();
        MaxAdView ad = null;
        for (View root : ((ShadowWindowManagerImpl) Shadow.extract(activity.getSystemService(WindowManager.class))).getViews()) {
            ad = ad != null ? ad : banner(root);
        }
        assertTrue(ad.isShown());
        ad.performClick();
        waitFor(() -> seen.contains("clicked"));
        banners.hideBanner("home");
        idle(1);
        assertFalse(ad.isShown());
        banners.showBanner("home");
        idle(1);
        assertTrue(ad.isShown());
        banners.closeBanner("home");
        idle(1);
        assertNull(ad.getParent());
        assertEquals(Arrays.asList("shown", "clicked"), seen);

        waitFor(() -> fields("banner_click") != null);
        assertTrue(fields("banner_show").contains("\"pool15Key9\":\"banner-unit-1\""));
        assertTrue(fields("banner_show_ok").contains("\"AdUnitId\":\"banner-unit-1\""));
        assertTrue(fields("banner_click").contains("\"AdUnitId\":\"banner-unit-1\""));
    }

    @Test
    public void unityAdFacadeReachesTheAdSdkAndItsCallbacksComeBackThroughUnitySendMessage() throws Exception {
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        assertEquals("---- unity ini MsSDK Susscess-----", MsPolyProxy.initSDK("Ads", "OnAd"));
        waitFor(() -> AdSdk.initialized.get() && sentCount() == 1);
        MsPolyProxy.setInterstitialCallbackAt("p1");
        waitFor(() -> sentCount() == 2);
        assertTrue(MsPolyProxy.isInterstitialReady("p1"));
        MsPolyProxy.showInterstitial("p1");
        idle(6);
        MsPolyProxy.setRewardVideoLoadCallback();
        waitFor(() -> sentCount() == 6);
        assertTrue(MsPolyProxy.isRewardReady());
        MsPolyProxy.showRewardVideo("r1");
        idle(6);
        MsPolyProxy.showTopBanner("top");
        idle(6);
        MsPolyProxy.hideTopBanner();
        MsPolyProxy.removeBanner("top");
        idle(1);
        assertEquals(Arrays.asList("Ads.OnAd MS_Init_Complete success ",
                "Ads.OnAd pool06Key7 pool07Key0 p1", // interstitial: ready, show, opened, closed
                "Ads.OnAd pool06Key2  p1", "Ads.OnAd pool06Key3 pool07Key2 p1", "Ads.OnAd pool06Key4 pool07Key4 p1",
                "Ads.OnAd rewardvideo_didload RewardVideo loaded -", "Ads.OnAd rewardvideo_show  r1",
                "Ads.OnAd rewardvideo_didopen RewardVideo opened r1", "Ads.OnAd rewardvideo_didcomplete RewardVideo completed r1",
                "Ads.OnAd rewardvideo_didclose RewardVideo closed r1",
                "Ads.OnAd banner_didshow Banner shown: top top", "Ads.OnAd topbanner_didhide TopBanner is invisible ",
                "Ads.OnAd banner_didremove Banner removed: top top"), sent());
    }

    @Test
    public void unityTraceFacadeReachesTheAnalyticsSdkAndAnswersThroughUnitySendMessage() throws Exception {
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        UPTraceProxy.initTrace("Trace", "OnTrace", "key1", "ch1", 0);
        waitFor(() -> ALYAnalysis.getUserId() != null && sentCount() == 1);
        UPTraceProxy.logMap("level_end", "{\"array\":[{\"k\":\"level\",\"v\":\"3\"}]}");
        UPTraceProxy.getABTestData();
        waitFor(() -> fields("level_end") != null && sentCount() == 2);
        assertTrue(fields("level_end").contains("\"level\":\"3\""));
        assertEquals("Trace.OnTrace OnTasdkInitSuccess " + ALYAnalysis.getUserId(), sent().get(0));
        assertTrue(sent().get(1), sent().get(1).startsWith("Trace.OnTrace OnABTestDataSuccess {\"ab\":\""));
    }

    /** The first banner view in the activity's windows. */
    private static MaxAdView banner(Activity activity) {
        MaxAdView ad = null;
        for (View root : ((ShadowWindowManagerImpl) Shadow.extract(activity.getSystemService(WindowManager.class))).getViews()) {
            ad = ad != null ? ad : banner(root);
        }
        return ad;
    }

    private void startUnityAds() throws InterruptedException {
        MsPolyProxy.initSDK("Ads", "OnAd");
        waitFor(() -> AdSdk.initialized.get() && sentCount() == 1);
    }

    @Test
    public void aHiddenTopBannerThatFillsAgainComesBackWhenShownAgain() throws Exception {
        Activity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        startUnityAds();
        MsPolyProxy.showTopBanner("top");
        idle(6);
        MaxAdView ad = banner(activity);
        assertTrue(ad.isShown());
        MsPolyProxy.hideTopBanner();
        idle(1);
        Field wrappers = com.ms.sdk.unity.BannerManager.class.getDeclaredField("bannerWrappers");
        wrappers.setAccessible(true);
        ((BannerListener) ((Map<?, ?>) wrappers.get(BannerManager.getInstance())).get("top")).onShown(); // the network fills it again
        idle(1);
        MsPolyProxy.showTopBanner("top");
        idle(1);
        assertTrue(ad.isShown());
    }

    @Test
    public void removingABannerKeepsTheBannerThatTookItsPosition() throws Exception {
        Activity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        startUnityAds();
        MsPolyProxy.showTopBanner("a");
        idle(6);
        MsPolyProxy.showTopBanner("b");
        idle(6);
        MaxAdView b = banner(activity);
        assertTrue(b.isShown());
        MsPolyProxy.removeBanner("a");
        idle(1);
        assertTrue(b.isShown());
    }

    @Test
    public void aBannerUnitThatLoadsAfterAHigherOneIsShownIsDestroyed() throws Exception {
        server.adConfig = server.adConfig.replace("\"banner-unit-1\"}",
                "\"banner-unit-1\"}, {\"pool15Key8\": \"max\", \"pool15Key9\": \"banner-unit-2\"}");
        showHomeBanner();
        assertTrue(ShadowLog.getLogsForTag("AppLovinSdk").stream().anyMatch(l -> l.msg.equals("destroy BANNER banner-unit-2")));
    }

    @Test
    public void hidingAShownBannerAdHidesItAndShowingItBringsItBack() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        initAds(activity);
        BannerAd ad = new BannerAd(activity, "home");
        ad.setListener(recorder());
        activity.setContentView(ad.getView());
        waitFor(() -> seen.contains("shown"));
        assertTrue(ad.getView().isShown());
        ad.setHidden(true);
        assertFalse(ad.getView().isShown());
        ad.setHidden(false);
        assertTrue(ad.getView().isShown());
    }
}
