package com.games.apphelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.android.billingclient.api.d_2;
import com.games.CustomView.ActivityIndicatorView;
import com.games.apphelper.NativeHelper.Js;
import com.games.apphelper.NativeHelper.NativeHelper;
import com.games.start.GameHost;
import com.games.start.GameStart;
import com.ms.sdk.AdSdkTest;
import com.games.amutils.AdsMSSDKHelper;
import com.zaltavik.sdk.AnalysisTestSupport;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** The game shell's jobs, driven as the JS side and the host drive them. */
@RunWith(RobolectricTestRunner.class)
public class GameShellTest extends AnalysisTestSupport {
    /**
     * The product id buy() sends. The verify request's iapID must echo it unchanged.
     */
    private static final String GEM = "600202.com.jackpot.fever.slots.android.gem1";
    /**
     * Copy-on-write, since the JS side may add scripts from another thread while the test reads
     * and clears them.
     */
    private final List<String> scripts = new CopyOnWriteArrayList<>();
    private ActivityController<GameActivity> controller;
    private GameActivity game;

    @Before
    public void start() throws Exception {
        // Every script sent to JS lands in scripts, where toJs reads it.
        Cocos2dxJavascriptJavaBridge.setJsSide(scripts::add);
        // Sentinel values: start() waits until the shell has replaced both, so each test begins
        // after the conversion and pay-layer answers arrived.
        GameHelper.getHelper().conversionData = "Default";
        GameHelper.getHelper().payUserLayerData = "NOP";
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        game = controller.get();
        waitFor(() -> !GameHelper.getHelper().getConversionData().equals("Default")
                && !GameHelper.getHelper().getPayUserLayerData().equals("NOP"));
        // Drains what start-up sent, so each test sees only its own messages.
        toJs();
    }

    @After
    public void stop() throws Exception {
        // Reset so the next test starts with an unpaid purchase.
        d_2.setPaidForTest(false);
        controller.pause().stop().destroy();
        // Cleared so the next test loads its ads from scratch.
        AdSdkTest.resetAds();
    }

    private void settle() {
        // Several rounds, because GL work can post to the main thread and that work can post back
        // or open activities. Four rounds cover the chains these tests make.
        for (int i = 0; i < 4; i++) {
            GameHost.onGLThread(game, () -> { });
            shadowOf(Looper.getMainLooper()).idle();
            GameHost.runOpenedActivities(game);
        }
    }

    private void send(String json) {
        GameHost.onGLThread(game, () -> NativeHelper.onCallJavaFunction(json));
        settle();
    }

    private String ask(String json) {
        AtomicReference<String> reply = new AtomicReference<>();
        // reply is read straight after, so onGLThread must have run the task by the time it
        // returns.
        GameHost.onGLThread(game, () -> reply.set(NativeHelper.onCallJavaFunctionReturn(json)));
        return reply.get();
    }

    /** The messages JS got since the last call, decoded. */
    private List<String> toJs() {
        settle();
        List<String> got = new ArrayList<>();
        for (String script : scripts) {
            // The sent text is decoded and its prefix stripped, so asserts compare bare JSON.
            got.add(GameStart.script(script).replace("js> callJSFunction ", ""));
        }
        scripts.clear();
        return got;
    }

    private void jsReady() {
        // JS sends init first. Nothing is delivered to JS before it, as the connectivity test
        // shows.
        send("{\"cmd\":\"systeminfo\",\"action\":\"init\"}");
        toJs();
    }

    private <T extends View> T content(Class<T> type) {
        ViewGroup content = game.findViewById(android.R.id.content);
        // Searched from the top child down, so the newest view of that type wins.
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            if (type.isInstance(content.getChildAt(i))) {
                return type.cast(content.getChildAt(i));
            }
        }
        return null;
    }

    private int networkCallbacks() {
        return shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkCallbacks().size();
    }

    /** The activity starts its helpers, shows the splash until JS hides it; a second instance goes away. */
    @Test
    public void startsThroughItsLifecycleAndForwardsIt() {
        assertEquals(View.VISIBLE, content(ImageView.class).getVisibility());
        assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // One network callback for the one live activity. The second instance must not add
        // another, and destroy removes it.
        assertEquals(1, networkCallbacks());
        assertEquals(game, GameHelper.getHelper().getMainActivity());
        jsReady();
        send("{\"cmd\":\"systeminfo\",\"action\":\"hide_splash\"}");
        assertEquals(View.GONE, content(ImageView.class).getVisibility());

        ActivityController<GameActivity> second = Robolectric.buildActivity(GameActivity.class);
        // An instance that isn't the task root must finish at once.
        shadowOf(second.get()).setIsTaskRoot(false);
        second.create();
        assertTrue(second.get().isFinishing());
        assertEquals(1, networkCallbacks());
        assertEquals(game, GameHelper.getHelper().getMainActivity());
        second.destroy();

        controller.pause().stop().destroy();
        assertEquals(0, networkCallbacks());
        // A fresh activity for stop() to tear down, since this one was destroyed above.
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        game = controller.get();
    }

    /** Connectivity changes reach JS as net_state once JS is ready, each change once. */
    @Test
    public void connectivityReachesJsAsNetState() {
        // Dropped, because JS hasn't sent init yet.
        GameHost.setNet(false);
        assertEquals(new ArrayList<String>(), toJs());
        jsReady();
        GameHost.setNet(true);
        // The repeated false below is sent only once, since only changes go to JS.
        GameHost.setNet(false);
        GameHost.setNet(false);
        assertEquals(List.of("{\"cmd\":\"systeminfo\",\"action\":\"net_state\",\"params\":{\"status\":true}}",
                "{\"cmd\":\"systeminfo\",\"action\":\"net_state\",\"params\":{\"status\":false}}"), toJs());
        // ask answers with the current state even though it was already pushed.
        assertEquals("{\"cmd\":\"systeminfo\",\"action\":\"net_state\",\"params\":{\"status\":false}}",
                ask("{\"cmd\":\"systeminfo\",\"action\":\"net_state\"}"));
    }

    /** The spinner covers the game and Back is consumed while it shows. */
    @Test
    public void backIsConsumedWhileTheSpinnerShows() {
        jsReady();
        send("{\"cmd\":\"systeminfo\",\"action\":\"show_indicator\"}");
        assertEquals(View.VISIBLE, content(ActivityIndicatorView.class).getVisibility());
        // A full Back press, down and up, while the spinner shows. The activity must stay.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(game.isFinishing());

        send("{\"cmd\":\"systeminfo\",\"action\":\"hide_indicator\"}");
        assertEquals(View.GONE, content(ActivityIndicatorView.class).getVisibility());
        // Hiding the spinner also lifts the Back lock.
        assertFalse(GameHelper.getHelper().isDisableKeyCodeBack());
    }

    /** Commands are routed by cmd; unknown cmds and bad JSON are dropped; messages to JS are URL-encoded. */
    @Test
    public void routesCommandsAndDropsUnknownOnes() {
        jsReady();
        // An unknown cmd, broken JSON, a missing cmd and a command with no answer. None of them
        // may reach JS.
        send("{\"cmd\":\"nosuch\",\"action\":\"x\"}");
        send("{\"cmd\":\"systeminfo\",\"action\":");
        send("{\"action\":\"init\"}");
        send("{\"cmd\":\"notification\",\"action\":\"regist\",\"params\":{\"user_id\":\"7\"}}");
        assertEquals(new ArrayList<String>(), toJs());
        assertNull(ask("{\"cmd\":\"nosuch\",\"action\":\"x\"}"));
        assertNull(ask("not json"));
        assertNull(ask("{\"cmd\":\"systeminfo\",\"action\":\"nosuch\"}"));

        // A space becomes %20 and '+' becomes %2B, not the '+' that URLEncoder gives for a space.
        Js.onCallJSFunction("{\"label\":\"a b+c\"}");
        settle();
        // Compared raw, before toJs decodes it.
        assertEquals(List.of("callJSFunction('%7B%22label%22%3A%22a%20b%2Bc%22%7D')"), scripts);
    }

    /** Facebook login through the login screen and /me, status, invite, logout. */
    @Test
    public void facebookLoginStatusInviteLogout() throws Exception {
        jsReady();
        String logined = "{\"cmd\":\"facebook\",\"action\":\"logined\"}";
        // Not logged in when the test starts.
        assertEquals("{\"cmd\":\"facebook\",\"action\":\"logined\",\"params\":{\"status\":false}}", ask(logined));
        send("{\"cmd\":\"facebook\",\"action\":\"login\"}");
        List<String> got = toJs();
        assertEquals(1, got.size());
        JSONObject login = new JSONObject(got.get(0)).getJSONObject("params");
        assertTrue(login.getBoolean("status"));
        assertEquals("Local Test User", login.getString("fb_name"));
        // fb_token must be the SDK's current token, so the login stored it.
        assertEquals(com.facebook.AccessToken.getCurrentAccessToken().getToken(), login.getString("fb_token"));
        assertEquals("{\"cmd\":\"facebook\",\"action\":\"logined\",\"params\":{\"status\":true}}", ask(logined));

        ShadowLog.clear();
        send("{\"cmd\":\"facebook\",\"action\":\"invite\",\"params\":{\"content\":\"Come play\"}}");
        // The invite shows up only as a SystemHelper log line.
        assertTrue(ShadowLog.getLogsForTag("SystemHelper").stream().anyMatch(l -> l.msg.startsWith("邀请好友者：")));

        send("{\"cmd\":\"facebook\",\"action\":\"logout\"}");
        assertEquals("{\"cmd\":\"facebook\",\"action\":\"logined\",\"params\":{\"status\":false}}", ask(logined));
        // Login must work again after logout.
        send("{\"cmd\":\"facebook\",\"action\":\"login\"}");
        assertTrue(new JSONObject(toJs().get(0)).getJSONObject("params").getBoolean("status"));
    }

    private void buy(String player, String orderNo) {
        // init sets the buyer and the known product ids before buy2.
        send("{\"cmd\":\"purchase\",\"action\":\"init\",\"params\":{\"userId\":\"" + player + "\",\"iapIds\":{\"gem1\":1}}}");
        send("{\"cmd\":\"purchase\",\"action\":\"buy2\",\"params\":{\"iapID\":\"" + GEM + "\",\"orderNo\":\"" + orderNo
                + "\",\"uid\":\"" + player + "\",\"price\":199,\"payKey\":\"gems\"}}");
    }

    private void verify(int status, String orderNo) {
        send("{\"cmd\":\"purchase\",\"action\":\"verify2\",\"params\":{\"status\":" + status
                + ",\"paymentInfo\":{\"transaction_id\":\"t\",\"orderNo\":\"" + orderNo + "\",\"purchaseInfo\":\"p\"}}}");
    }

    private static final String FAILED = "{\"cmd\":\"purchase\",\"action\":\"complete\",\"params\":{\"status\":false}}";

    /** An unpaid purchase ends in complete false; a paid one goes to JS to verify, valid ends in complete true. */
    @Test
    public void purchaseIsVerifiedByJsAndCompleted() throws Exception {
        jsReady();
        // Not paid: complete false comes back, and no verify request is made.
        buy("p1", "o1");
        assertEquals(List.of(FAILED), toJs());

        d_2.setPaidForTest(true);
        buy("p1", "o2");
        List<String> got = toJs();
        assertEquals(1, got.size());
        JSONObject request = new JSONObject(got.get(0));
        assertEquals("verify2", request.getString("action"));
        JSONObject model = request.getJSONObject("params");
        assertEquals("o2", model.getString("orderNo"));
        assertEquals(GEM, model.getString("iapID"));
        assertEquals(199, model.getInt("price"));
        // The verify request carries no purchaseToken.
        assertFalse(model.has("purchaseToken"));

        // Status 0 means valid, 1 ends the purchase as failed, and 2 asks JS to verify again.
        verify(0, "o2");
        assertEquals(List.of("{\"cmd\":\"purchase\",\"action\":\"complete\",\"params\":{\"status\":true,\"tid\":\"t\","
                + "\"payInfo\":\"p\",\"amount\":1}}"), toJs());
        send("{\"cmd\":\"purchase\",\"action\":\"check_transaction\"}");
        assertEquals(new ArrayList<String>(), toJs());
        waitFor(() -> server.reports("log").stream()
                .anyMatch(f -> f.getOrDefault("log", "").contains("\"obfuscatedProfileId\":\"o2\"")));

        buy("p1", "o3");
        toJs();
        verify(1, "o3");
        assertEquals(List.of(FAILED), toJs());
    }

    /** A failed verification keeps the purchase queued and asks again, counting the tries; restore finds it. */
    @Test
    public void failedVerificationIsRetried() throws Exception {
        jsReady();
        d_2.setPaidForTest(true);
        buy("p2", "o4");
        toJs();
        // Status 2 gives complete false now, then a new verify request with verifyCount 1.
        verify(2, "o4");
        List<String> got = toJs();
        assertEquals(FAILED, got.get(0));
        assertEquals(1, new JSONObject(got.get(1)).getJSONObject("params").getInt("verifyCount"));
        verify(0, "o4");
        // Once the retry is valid, exactly one message follows.
        assertEquals(1, toJs().size());
    }

    private static String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        // null when the tag never logged anything.
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    /** The statistics commands reach the analytics SDK, AppsFlyer and Firebase, params from map and value. */
    @Test
    public void statisticsCommandsReachAnalyticsAppsFlyerAndFirebase() throws Exception {
        // The map {"coins":100} plus value 5 is recorded as {"coins":"100","value":"5"},
        // URL-encoded. Numbers become strings.
        send("{\"cmd\":\"statistics\",\"action\":\"log\",\"params\":{\"type\":1,\"key\":\"level_up\","
                + "\"value\":\"5\",\"map\":\"{\\\"coins\\\":100}\"}}");
        waitFor(() -> server.events.stream().anyMatch(e -> e.record.contains("\"key\":\"level_up\"")
                && e.record.contains("%22coins%22%3A%22100%22%2C%22value%22%3A%225%22")));
        send("{\"cmd\":\"statistics\",\"action\":\"login\",\"params\":{\"user_id\":\"7\",\"platform\":\"guest\"}}");
        // The login reaches AppsFlyer as af_login with no params.
        assertEquals("logEvent af_login null", lastLog("AppsFlyerLib"));
        waitFor(() -> server.reports("login").stream().anyMatch(f -> f.containsValue("7")));
        send("{\"cmd\":\"statistics\",\"action\":\"logAppsFlyer\",\"params\":{\"type\":1,\"key\":\"af_level\","
                + "\"value\":\"5\",\"map\":\"{\\\"coins\\\":100}\"}}");
        // The value joins the map under "value".
        assertEquals("logEvent af_level {coins=100, value=5}", lastLog("AppsFlyerLib"));
        send("{\"cmd\":\"statistics\",\"action\":\"logFirebase\",\"params\":{\"type\":1,\"key\":\"level\","
                + "\"value\":\"\",\"map\":\"not json\"}}");
        // An unparseable map and an empty value give an empty Bundle, not an error.
        assertEquals("logEvent level Bundle[{}]", lastLog("FirebaseAnalytics"));
    }

    /** The ads commands start the ad SDK, ask its readiness and show its ads; its events come back to JS. */
    @Test
    public void adsCommandsReachTheAdSdkAndItsEventsComeBack() throws Exception {
        jsReady();
        // Not ready before the load starts.
        String loginReady = "{\"cmd\":\"statistics\",\"action\":\"advertising_ready\",\"params\":{\"placement\":\"Loginads\"}}";
        assertEquals("{\"cmd\":\"statistics\",\"action\":\"advertising_ready\",\"params\":{\"status\":false}}",
                ask(loginReady));
        send("{\"cmd\":\"statistics\",\"action\":\"advertising_load_start\"}");
        waitFor(() -> AdsMSSDKHelper.getHelper().isInterstitialReady("Loginads")
                && AdsMSSDKHelper.getHelper().isRewardVideoAdReady());
        assertEquals("{\"cmd\":\"statistics\",\"action\":\"advertising_ready\",\"params\":{\"status\":true}}",
                ask(loginReady));
        assertEquals("{\"cmd\":\"statistics\",\"action\":\"advertising_video_ready\",\"params\":{\"status\":true}}",
                ask("{\"cmd\":\"statistics\",\"action\":\"advertising_video_ready\"}"));
        toJs();

        send("{\"cmd\":\"statistics\",\"action\":\"advertising_video_show\",\"params\":{\"placement\":\"hallads\"}}");
        // Open, reward, then the next video loaded, in that order.
        assertEquals(List.of(statistics("advertising_video_open"), statistics("advertising_video_reward"),
                statistics("advertising_video_loaded")), toJsUntil(statistics("advertising_video_loaded")));
        send("{\"cmd\":\"statistics\",\"action\":\"advertising_show\",\"params\":{\"placement\":\"Loginads\"}}");
        assertEquals(List.of(statistics("advertising_push_close")), toJsUntil(statistics("advertising_push_close")));
    }

    /** The messages JS gets while the clock runs, until the given one. */
    private List<String> toJsUntil(String last) throws InterruptedException {
        List<String> got = new ArrayList<>();
        // Messages build up across polls, because each toJs() clears what it returned.
        waitFor(() -> {
            got.addAll(toJs());
            return got.contains(last);
        });
        return got;
    }

    private static String statistics(String action) {
        return "{\"cmd\":\"statistics\",\"action\":\"" + action + "\"}";
    }

    /** The systeminfo answers; the privacy flag and the id persist; the test-device dialog shows the id. */
    @Test
    public void systeminfoCommands() throws Exception {
        jsReady();
        String uuid = new JSONObject(ask("{\"cmd\":\"systeminfo\",\"action\":\"uuid\"}"))
                .getJSONObject("params").getString("uuid");
        // 32 chars, and the same value on a second ask.
        assertEquals(32, uuid.length());
        assertEquals(uuid, new JSONObject(ask("{\"cmd\":\"systeminfo\",\"action\":\"uuid\"}"))
                .getJSONObject("params").getString("uuid"));
        String privacy = "{\"cmd\":\"systeminfo\",\"action\":\"privacy\",\"params\":{\"pkg_timestamp\":\"9\"}}";
        // privacy stays false until save_privacy is sent with the same pkg_timestamp.
        assertEquals("{\"cmd\":\"systeminfo\",\"action\":\"privacy\",\"params\":{\"status\":false}}", ask(privacy));
        send("{\"cmd\":\"systeminfo\",\"action\":\"save_privacy\",\"params\":{\"pkg_timestamp\":\"9\"}}");
        assertEquals("{\"cmd\":\"systeminfo\",\"action\":\"privacy\",\"params\":{\"status\":true}}", ask(privacy));

        send("{\"cmd\":\"systeminfo\",\"action\":\"show_test_device\"}");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("AndroidId: "));
    }

    /** A rotation reaches JS as the new rotation, the safe-area insets and the end of the change; the
     * analytics SDK's conversion label (from AppsFlyer's organic install) and pay-user layer reach JS too. */
    @Test
    public void orientationSafeInsetConversionAndPayLayerReachJs() throws Exception {
        // Asked before jsReady, since ask answers without init. An organic install gives
        // "organic".
        assertEquals("{\"cmd\":\"systeminfo\",\"action\":\"conversion\",\"params\":{\"label\":\"organic\"}}",
                ask("{\"cmd\":\"systeminfo\",\"action\":\"conversion\"}"));
        assertEquals("{\"cmd\":\"systeminfo\",\"action\":\"pay_user_layer\",\"params\":{\"label\":\"0\"}}",
                ask("{\"cmd\":\"systeminfo\",\"action\":\"pay_user_layer\"}"));
        jsReady();
        // A change of the layer is pushed to JS without JS asking.
        GameHelper.getHelper().setPayUserLayerData("3");
        assertEquals(List.of("{\"cmd\":\"systeminfo\",\"action\":\"pay_user_layer\",\"params\":{\"label\":\"3\"}}"),
                toJs());

        // Both the qualifier and the display rotation change, so the shell reports rotation 1,
        // that is, ROTATION_90.
        RuntimeEnvironment.setQualifiers("+land");
        shadowOf(game.getWindowManager().getDefaultDisplay()).setRotation(android.view.Surface.ROTATION_90);
        controller.configurationChange();
        // The order is rotation, then all-zero insets, then finished.
        assertEquals(List.of("{\"cmd\":\"safe_inset\",\"action\":\"orientation\",\"params\":{\"rotation\":1}}",
                "{\"cmd\":\"safe_inset\",\"action\":\"cutout\",\"params\":{\"left\":0,\"top\":0,\"right\":0,\"bottom\":0}}",
                "{\"cmd\":\"orientation\",\"action\":\"finished\"}"), toJs());
    }

    /** Bugly starts with the app's version, and a JS exception is posted as a custom error. */
    @Test
    public void buglyStartsAndPostsJsExceptions() {
        // The first CrashReport line is the start, carrying the app's version.
        assertTrue(ShadowLog.getLogsForTag("CrashReport").get(0).msg.contains("version=1.0_1"));
        com.games.amutils.BuglyHelper.sendJSException("TypeError: x", "at main.js:1");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("CrashReport");
        // category 4 marks a JS exception. The message keeps the error text after "CustomError: ".
        assertTrue(logs.get(logs.size() - 1).msg.startsWith("postException category=4 CustomError: TypeError: x"));
    }

    /** The later placements are built on the main thread, on its clock, not on a timer thread. */
    @Test
    public void laterPlacementsAreBuiltOnTheMainThread() throws Exception {
        jsReady();
        send("{\"cmd\":\"statistics\",\"action\":\"advertising_load_start\"}");
        // The first placement must be built before the clock is advanced.
        waitFor(() -> built("Loginads"));
        ShadowLog.clear();
        // 24 s on the main looper's clock, so the later placements are built without real time
        // passing.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(24));
        assertTrue(built("closeIAP2"));
    }

    private static boolean built(String placement) {
        return ShadowLog.getLogsForTag("TAG").stream().anyMatch(l -> l.msg.equals("InterstitialAd " + placement + " initInterstitialAd:"));
    }

    /** An app whose manifest has no meta-data still starts Bugly. */
    @Test
    public void buglyStartsWithoutManifestMetaData() {
        // The meta-data is removed to check that the start doesn't need it.
        shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName()).applicationInfo.metaData = null;
        ShadowLog.clear();
        com.games.amutils.BuglyHelper.start(game.getApplicationContext(), "YOUR_BUGLY_APP_ID");
        assertTrue(ShadowLog.getLogsForTag("CrashReport").get(0).msg.contains("version=1.0_1"));
    }

    /** An expired token with a cached profile starts a fresh login instead of passing as logged in. */
    @Test
    public void facebookLoginWithAnExpiredTokenLogsInAgain() throws Exception {
        jsReady();
        // Expired a minute ago, with a profile already cached.
        com.facebook.AccessToken.setCurrentAccessToken(new com.facebook.AccessToken("EAAexpired", "local-facebook-app-id",
                "100000000000001", new java.util.Date(System.currentTimeMillis() - 60000)));
        com.facebook.Profile.setCurrentProfile(new com.facebook.Profile("100000000000001", "Local Test User"));
        send("{\"cmd\":\"facebook\",\"action\":\"login\"}");
        JSONObject login = new JSONObject(toJs().get(0)).getJSONObject("params");
        assertTrue(login.getBoolean("status"));
        assertTrue(login.getString("fb_token").startsWith("EAA"));
        // A new token, not the expired one.
        assertFalse(login.getString("fb_token").equals("EAAexpired"));
    }

    /** A login whose profile request fails (a token the Graph API rejects) reports a failed login. */
    @Test
    public void facebookLoginWhoseProfileRequestFailsReportsFailure() {
        jsReady();
        // Feeds the login result in directly. The Graph API rejects this token, so the profile
        // request fails.
        GameHelper.getHelper().onActivityResult(com.facebook.login.LoginManager.LOGIN_REQUEST_CODE, android.app.Activity.RESULT_OK,
                new android.content.Intent().putExtra("token", "EAArevoked").putExtra("user_id", "100000000000001")
                        .putExtra("name", "Local Test User").putExtra("app_id", "local-facebook-app-id"));
        assertEquals(List.of("{\"cmd\":\"facebook\",\"action\":\"login\",\"params\":{\"status\":false}}"), toJs());
    }
}
