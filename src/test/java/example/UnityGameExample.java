package example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ms.sdk.unity.MsPolyProxy;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.zaltavik.unity.UPTraceProxy;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import app.tracking.UrlConfig;
import server.LocalServer;

/**
 * Plays a Unity game's C# part: calls the ad and trace proxies as the game would, and prints what
 * comes back through the player's send-message method. Run: mvn -B -o test -Dtest=UnityGameExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityGameExample {
    /**
     * Count of UnityPlayer log lines already printed, so each step prints only the messages that
     * arrived since the last one.
     */
    private int printed;

    /** Moves the clock on, letting the SDKs' threads run, then prints the new messages to Unity. */
    private void step(String call, Runnable r, int seconds) throws InterruptedException {
        System.out.println("C# > " + call);
        r.run();
        // Four 250 ms slices per second move the main looper on by the given time, and the 25 ms
        // sleeps let the SDKs' own threads post between slices. For example, 6 gives 24 slices: 6
        // s of looper time and about 0.6 s of real time.
        for (int i = 0; i < seconds * 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(25);
        }
        List<ShadowLog.LogItem> got = ShadowLog.getLogsForTag(UnityPlayer.TAG);
        for (; printed < got.size(); printed++) {
            System.out.println("   < " + got.get(printed).msg);
        }
    }

    @Test
    public void play() throws Exception {
        LocalServer server = new LocalServer(0);
        // The server URL goes into the property before the activity is built, so it is in place
        // before any SDK starts.
        System.setProperty(UrlConfig.SERVER_SETTING, server.url());
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();

        step("MsPolyProxy.initSDK(\"AdManager\", \"OnAdEvent\")", () -> MsPolyProxy.initSDK("AdManager", "OnAdEvent"), 6);
        step("showTopBanner(\"top\"), showBottomBanner(\"bottom\")", () -> {
            MsPolyProxy.showTopBanner("top");
            MsPolyProxy.showBottomBanner("bottom");
        }, 8);
        step("hideTopBanner(), hideBottomBanner()", () -> {
            MsPolyProxy.hideTopBanner();
            MsPolyProxy.hideBottomBanner();
        }, 1);
        step("setInterstitialCallbackAt(\"level_end\")", () -> MsPolyProxy.setInterstitialCallbackAt("level_end"), 1);
        System.out.println("C# > isInterstitialReady(\"level_end\") = " + MsPolyProxy.isInterstitialReady("level_end"));
        step("showInterstitial(\"level_end\")", () -> MsPolyProxy.showInterstitial("level_end"), 7);
        step("setRewardVideoLoadCallback()", MsPolyProxy::setRewardVideoLoadCallback, 1);
        System.out.println("C# > isRewardReady() = " + MsPolyProxy.isRewardReady());
        step("showRewardVideo(\"extra_coins\")", () -> MsPolyProxy.showRewardVideo("extra_coins"), 7);

        step("UPTraceProxy.initTrace(\"TraceManager\", \"OnTraceEvent\", \"appkey1\", \"channel1\", 0)",
                () -> UPTraceProxy.initTrace("TraceManager", "OnTraceEvent", "appkey1", "channel1", 0), 5);
        step("logKey(\"level_start\"), logMap(\"level_end\", {\"array\":[{\"k\":\"level\",\"v\":\"3\"}]})", () -> {
            UPTraceProxy.logKey("level_start");
            UPTraceProxy.logMap("level_end", "{\"array\":[{\"k\":\"level\",\"v\":\"3\"}]}");
        }, 1);
        step("getABTestData(), getConversionData(..), getPayUserLayer()", () -> {
            UPTraceProxy.getABTestData();
            UPTraceProxy.getConversionData("{\"af_status\":\"Non-organic\",\"campaign\":\"spring\"}");
            UPTraceProxy.getPayUserLayer();
        }, 3);
        System.out.println("C# > UPTraceProxy.getUserId() = " + UPTraceProxy.getUserId());
    }
}
