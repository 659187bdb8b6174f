package com.zaltavik.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.zaltavik.account.ALYLogin;
import com.zaltavik.analysis.basicdata.abtest.AbTestGetter;
import com.zaltavik.analysis.basicdata.abtest.BaseDataListener;
import com.zaltavik.analysis.basicdata.conversion.AFConversionDataResultListener;
import com.zaltavik.analysis.basicdata.payuserlayer.PayUserLayerDataListener;
import com.zaltavik.analysis.basicdata.useradlayer.UserAdLayerDataListener;
import com.zaltavik.analysis.basicdata.userdllayer.UserDlLayerDataListener;
import com.zaltavik.duration.DurationReport;
import com.zaltavik.ext.ZFReporterOuterListener;
import com.zaltavik.zflog.ZFLogReport;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.net.URLDecoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.analytics.controller.AnalysisController;
import app.http.BasePostRequest;
import app.http.ResponseCallback;
import app.login.account.AccountLoginManager;
import server.LocalServer;

/** The analytics SDK's requests and facades, each run against the local server. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsFeaturesTest extends AnalysisTestSupport {
    /** What each listener was told, by the name it was made with. */
    private final Map<String, String> got = new ConcurrentHashMap<>();

    /**
     * One class serves every data listener, since each has onSuccess and onFail taking a String.
     */
    private class Into implements BaseDataListener, AFConversionDataResultListener, UserDlLayerDataListener,
            PayUserLayerDataListener, UserAdLayerDataListener {
        private final String name;

        Into(String name) {
            this.name = name;
        }

        @Override
        public void onSuccess(String value) {
            // got is a ConcurrentHashMap because SDK threads write it. Like any ConcurrentHashMap,
            // it throws on a null value.
            got.put(name, value);
        }

        @Override
        public void onFail(String error) {
            got.put(name, "fail: " + error);
        }
    }

    /** Holds the register's answer until the latch is released, so that the SDK has no user id till then. */
    private CountDownLatch holdRegister() {
        CountDownLatch release = new CountDownLatch(1);
        LocalServer.Endpoint register = server.endpoints.get("/a-sta.analytics.example/userRegister");
        server.endpoints.put("/a-sta.analytics.example/userRegister", r -> {
            // Blocks this reply for at most 10 s, then answers as the normal endpoint would.
            release.await(10, TimeUnit.SECONDS);
            return register.answer(r);
        });
        return release;
    }

    @Test
    public void abTestAttributionAndUserLayersReachTheirListeners() throws Exception {
        String userId = initAndWaitForUserId();
        // Set before the request, so the pay layer answer is "2".
        server.userLayers.put(userId + "/PAY_USER_LAYER_OUT_V1", "2");
        ALYAnalysis.getUserABTestData(new Into("ab"));
        ALYAnalysis.getUserABTestData("p1", new Into("abPlayer"));
        ALYAnalysis.getConversionData("{\"af_status\":\"Non-organic\",\"campaign\":\"c1\"}", new Into("conversion"));
        ALYAnalysis.getConversionData("{\"campaign\":\"c1\"}", new Into("noAfStatus"));
        ALYAnalysis.getDLData("{\"af_status\":\"Organic\",\"deep_link_value\":\"d1\"}", new Into("dl"));
        ALYAnalysis.getPayUserLayerData(new Into("pay"));
        ALYAnalysis.getUserAdLayerData(new Into("ad"));
        // Each of the seven listeners adds one entry, so seven means all were answered.
        waitFor(() -> got.size() == 7);

        assertTrue(new JSONObject(got.get("ab")).getString("ab").matches("[AB]"));
        assertEquals("p1", new JSONObject(got.get("abPlayer")).getString("uid"));
        assertEquals("c1", got.get("conversion"));
        // Conversion data without af_status fails, and the message names that field.
        assertTrue(got.get("noAfStatus"), got.get("noAfStatus").startsWith("fail") && got.get("noAfStatus").contains("af_status"));
        assertEquals("d1", got.get("dl"));
        assertEquals("2", got.get("pay"));
        assertEquals("0", got.get("ad"));
    }

    @Test
    public void theAfIdIsSentOnceAndEachFirebaseId() throws Exception {
        String userId = initAndWaitForUserId();
        ALYAnalysis.setAFId("af1");
        ALYAnalysis.setFirebaseId("fb1");
        waitFor(() -> server.reports("afId").size() == 1 && server.reports("firebaseId").size() == 1);
        Thread.sleep(300); // the requests end after the server answers; a call before that is dropped
        ALYAnalysis.setAFId("af1");
        ALYAnalysis.setFirebaseId("fb2");
        waitFor(() -> server.reports("afId").size() == 2 && server.reports("firebaseId").size() == 2);
        Thread.sleep(300);
        ALYAnalysis.setAFId("af2");
        waitFor(() -> server.reports("afId").size() == 3);

        List<String> afIds = new ArrayList<>();
        for (Map<String, String> r : server.reports("afId")) {
            afIds.add(r.get("afid"));
            assertEquals(userId, r.get("token"));
        }
        // Repeating the same AF id still posts, but without afid. Each firebase id is posted.
        assertEquals(Arrays.asList("af1", null, "af2"), afIds);
        assertEquals("fb2", server.reports("firebaseId").get(1).get("firebaseId"));
    }

    @Test
    public void installAndReferrerAreReportedOnce() throws Exception {
        // With the Play Store package installed, the install report carries utm_source
        // google-play.
        PackageInfo playStore = new PackageInfo();
        playStore.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(playStore);
        String userId = initAndWaitForUserId();
        waitFor(() -> server.reports("install").size() == 1);
        Map<String, String> install = server.reports("install").get(0);
        assertEquals(userId, install.get("userId"));
        assertEquals("google-play", install.get("utm_source"));
        assertEquals(ALYAnalysis.getOpenId(app), install.get("adid"));

        // the next start sends neither again
        resetSdk();
        ALYAnalysis.init(app, "key1", "ch1");
        boolean[] initialized = new boolean[1];
        // This marker runs only after the work handler has handled what init queued before it.
        AnalysisController.getInstance().getWorkHandler().post(() -> initialized[0] = true);
        waitFor(() -> initialized[0]);
        assertEquals(1, server.reports("install").size());
    }

    @Test
    public void eachLoginKindReachesTheLoginListenerOnceThereIsAUserId() throws Exception {
        ALYLogin.setLoginListener(new ALYLogin.LoginListener() {
            @Override
            public void onSuccess(String loginMethod) {
                got.put(loginMethod, "ok");
            }

            @Override
            public void onFail(String loginMethod, String msg) {
                got.put(loginMethod, msg);
            }
        });
        // The held register leaves the SDK without a user id, so the logins below have to wait.
        CountDownLatch register = holdRegister();
        ALYAnalysis.init(app, "key1", "ch1");
        ALYLogin.commonLogin("m1", "tok1", "uid1");
        ALYLogin.commonLogin("m2", "uid2", "tok2", new HashMap<>(Collections.singletonMap("x", "1")));
        ALYLogin.guestLogin("g1");
        ALYLogin.portalLogin("tok3", "uid3");
        ALYLogin.huaWeiLoginNonAuth("client", "secret", "uid4", "tok4");
        ALYLogin.loginWithAASDK("dev", "game", "platform", "ch5", null);
        // During these 200 ms nothing may be reported or answered.
        Thread.sleep(200);
        assertTrue(got.isEmpty() && server.reports("login").isEmpty());
        register.countDown();
        waitFor(() -> got.size() == 6);
        // got is keyed by loginMethod, so six entries means six distinct methods, each answered
        // once.
        assertEquals(Collections.nCopies(6, "ok"), new ArrayList<>(got.values()));

        Map<String, Map<String, String>> byMethod = new HashMap<>();
        for (Map<String, String> r : server.reports("login")) {
            byMethod.put(r.get("loginMethod"), r);
            assertEquals(ALYAnalysis.getUserId(), r.get("accountUserId"));
            assertTrue(r.containsKey("appVersion"));
        }
        assertEquals("uid1/tok1", byMethod.get("m1").get("uid") + "/" + byMethod.get("m1").get("loginToken"));
        assertEquals("1", byMethod.get("m2").get("x"));
        // guestLogin reports as "anonymous", portalLogin as "token", the Huawei call as "uidToken"
        // and the AASDK call as "channel".
        assertEquals("g1", byMethod.get("anonymous").get("loginToken"));
        assertEquals("uid3/tok3", byMethod.get("token").get("uid") + "/" + byMethod.get("token").get("loginToken"));
        assertEquals("uid4/tok4", byMethod.get("uidToken").get("uid") + "/" + byMethod.get("uidToken").get("loginToken"));
        assertEquals("ch5", byMethod.get("channel").get("loginChannel"));
        assertEquals("game", byMethod.get("channel").get("gameId"));

        AccountLoginManager.getInstance().loginByChannel("uid6", "ch6", "sdk6");
        waitFor(() -> server.reports("login").size() == 7);
        assertEquals("ch6", server.reports("login").get(6).get("loginChannel"));
    }

    @Test
    public void aLogReportReachesItsListenersOnceThereIsAUserId() throws Exception {
        List<String> queues = Collections.synchronizedList(new ArrayList<>());
        ZFLogReport.setReportListener((queue, msg) -> queues.add(queue));
        ZFLogReport.setOuterListener(new ZFReporterOuterListener() {
            @Override
            public void onSuccess() {
                got.put("log", "ok");
            }

            @Override
            public void onFail(String msg) {
                got.put("log", msg);
            }
        });
        CountDownLatch register = holdRegister();
        ALYAnalysis.init(app, "key1", "ch1");
        assertTrue(ZFLogReport.logReportWithServerAndExtraMap("page1", "trace1", "game1", "server1",
                new HashMap<>(Collections.singletonMap("k", "v"))));
        register.countDown();
        waitFor(() -> got.containsKey("log"));

        assertEquals("ok", got.get("log"));
        // The report listener is told queue, then start twice, then result.
        assertEquals(Arrays.asList("queue", "start", "start", "result"), queues);
        Map<String, String> report = server.reports("log").get(0);
        // The trace goes in "log", the game in "pid", the server in "seid" and the page in "epid".
        assertEquals("trace1|game1|server1|page1|" + ALYAnalysis.getUserId(), report.get("log") + "|" + report.get("pid")
                + "|" + report.get("seid") + "|" + report.get("epid") + "|" + report.get("userId"));
        assertEquals("{\"k\":\"v\"}", report.get("userProps"));
        assertTrue(report.containsKey("appVersion"));
    }

    @Test
    public void theDurationHeartbeatLogsAfterResumeAndOnPause() throws Exception {
        initAndWaitForUserId();
        DurationReport.setParam("server1", "zone1", "u1", "gg1");
        DurationReport.onAppResume();
        DurationReport.onAppPause(); // within a second: not logged
        DurationReport.onAppResume();
        waitFor(() -> heartbeats().size() == 1); // 5 s after resume
        // Three seconds pass, so the pause record's T is at least 3.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        DurationReport.onAppPause();
        waitFor(() -> heartbeats().size() == 2);

        JSONObject beat = heartbeats().get(0);
        JSONObject pause = heartbeats().get(1);
        assertEquals("0|server1|zone1|u1|gg1", beat.getString("status") + "|" + beat.getString("H") + "|"
                + beat.getString("Z") + "|" + beat.getString("U") + "|" + beat.getString("GGID"));
        assertEquals("1", pause.getString("status"));
        assertTrue(pause.getInt("T") >= 3);
    }

    /** The TA02 events uploaded, in order. */
    private List<JSONObject> heartbeats() {
        List<JSONObject> beats = new ArrayList<>();
        for (LocalServer.Event e : server.events) {
            try {
                JSONObject record = new JSONObject(e.record);
                if (record.getString("key").equals("TA02")) {
                    // The value is a URL-encoded JSON array, and its first element holds the
                    // fields.
                    beats.add(new JSONArray(URLDecoder.decode(record.getString("value"), "UTF-8")).getJSONObject(0));
                }
            } catch (Exception ex) {
                // Rethrown unchecked because heartbeats() runs inside BooleanSupplier lambdas,
                // which cannot throw checked exceptions.
                throw new AssertionError(ex);
            }
        }
        return beats;
    }

    @Test
    public void requestsWhoseUserIdLookupFailedRunWhenStartedAgain() throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        LocalServer.Endpoint register = server.endpoints.get("/a-sta.analytics.example/userRegister");
        // The first register blocks until released, puts the normal endpoint back, then fails.
        // Only the next register succeeds.
        server.endpoints.put("/a-sta.analytics.example/userRegister", r -> {
            release.await(10, TimeUnit.SECONDS);
            server.endpoints.put("/a-sta.analytics.example/userRegister", register);
            return LocalServer.Reply.json("{\"success\":false,\"statusCode\":400}");
        });
        ALYAnalysis.init(app, "key1", "ch1");
        // Waits for the controller to be initialised, so the requests below queue behind the
        // missing user id.
        waitFor(() -> AnalysisController.getInstance().isInitialized());
        AbTestGetter abTest = new AbTestGetter("p1");
        abTest.setListener(into("ab"));
        ALYAnalysis.setAFId("af1");
        ALYAnalysis.setFirebaseId("fb1");
        abTest.startRequest();
        Thread.sleep(300); // each waits for the user id
        release.countDown();
        waitFor(() -> got.containsKey("ab"));
        // The failed lookup fails the queued AB request.
        assertTrue(got.get("ab"), got.get("ab").startsWith("fail"));

        ALYAnalysis.setCustomerId("c1"); // registers again
        waitFor(() -> ALYAnalysis.getUserId() != null);
        ALYAnalysis.setAFId("af2");
        ALYAnalysis.setFirebaseId("fb2");
        abTest.startRequest();
        waitFor(() -> server.reports("afId").size() == 1 && server.reports("firebaseId").size() == 1
                && !got.get("ab").startsWith("fail"));
        // Only the second AF and firebase ids reach the server, one report each.
        assertEquals("af2", server.reports("afId").get(0).get("afid"));
        assertEquals("fb2", server.reports("firebaseId").get(0).get("firebaseId"));
    }

    @Test
    public void anAfIdNeverDeliveredIsSentByTheNextCall() throws Exception {
        initAndWaitForUserId();
        LocalServer.Endpoint afId = server.endpoints.get("/a-sta.analytics.example/user/afId");
        int[] failed = new int[1];
        server.endpoints.put("/a-sta.analytics.example/user/afId", r -> {
            failed[0]++;
            return new LocalServer.Reply(500, "text/plain", new byte[0]);
        });
        ALYAnalysis.setAFId("af1");
        waitFor(() -> failed[0] == 4); // the first attempt and three retries
        // Lets the last failed attempt end; a call made before that would be dropped.
        Thread.sleep(300);
        server.endpoints.put("/a-sta.analytics.example/user/afId", afId);
        // The same id as before is sent with afid this time, since it was never delivered.
        ALYAnalysis.setAFId("af1");
        waitFor(() -> server.reports("afId").size() == 1);
        assertEquals("af1", server.reports("afId").get(0).get("afid"));
    }

    @Test
    public void aPostRequestThatFailsAfterASuccessReportsTheFailure() throws Exception {
        initAndWaitForUserId();
        int[] calls = new int[1];
        // The first call succeeds, and every later one gets a 500.
        server.endpoints.put("/post.example/p", r -> ++calls[0] == 1 ? LocalServer.Reply.json("{\"n\":1}")
                : new LocalServer.Reply(500, "text/plain", new byte[0]));
        BasePostRequest post = new BasePostRequest() {
            @Override
            public Map getParams() {
                return new HashMap<>(Collections.singletonMap("a", "1"));
            }

            @Override
            public boolean allowEmptyParams() {
                return false;
            }

            @Override
            public boolean canRetry() {
                return false;
            }

            @Override
            public String getUrl() {
                return "https://post.example/p";
            }

            @Override
            public String getHeaderValue() {
                return "";
            }

            @Override
            public String getBody() {
                return "b=2";
            }
        };
        post.setListener(into("post"));
        post.start();
        waitFor(() -> got.containsKey("post"));
        // Removed so that the next wait needs a new answer.
        assertEquals("{\"n\":1}", got.remove("post"));
        post.start();
        waitFor(() -> got.containsKey("post"));
        // "fail 500" is the format into's onError writes.
        assertEquals("fail 500", got.get("post"));
    }

    @Test
    public void aLoginMadeAgainOfflineIsSentOnceOnReconnect() throws Exception {
        initAndWaitForUserId();
        setNetwork(false);
        ALYLogin.commonLogin("m1", "tok1", "uid1");
        // A second login with the same method while offline; only this one, tok2, is sent.
        ALYLogin.commonLogin("m1", "tok2", "uid1");
        boolean[] posted = new boolean[1];
        // The marker makes sure both logins were handled before the network comes back.
        AnalysisController.getInstance().getWorkHandler().post(() -> posted[0] = true);
        waitFor(() -> posted[0]);
        setNetwork(true);
        waitFor(() -> server.reports("login").size() == 1);
        // Time for a second post to show up if one were sent.
        Thread.sleep(500);
        assertEquals(1, server.reports("login").size());
        assertEquals("tok2", server.reports("login").get(0).get("loginToken"));
    }

    /** A ResponseCallback that puts its answer into got under this name. */
    private ResponseCallback into(String name) {
        // Errors are stored as "fail " plus the HTTP code.
        return new ResponseCallback() {
            @Override
            public void onSuccess(String result, int code) {
                got.put(name, result);
            }

            @Override
            public void onError(String msg, int code) {
                got.put(name, "fail " + code);
            }
        };
    }
}
