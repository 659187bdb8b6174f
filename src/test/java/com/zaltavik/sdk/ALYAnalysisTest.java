package com.zaltavik.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.zaltavik.analysis.basicdata.abtest.BaseDataListener;
import com.zaltavik.analysis.basicdata.userdllayer.UserDlLayerDataListener;
import com.zaltavik.analysis.sdk.api.AnalysisSdk;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.net.ServerSocket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.analytics.controller.AnalysisController;
import app.database.queue.CursorReader;
import app.network.receiver.NetworkMonitor;
import app.tracking.UrlConfig;
import event.batch.BatchSendQueue;
import server.LocalServer;

/** The analytics jobs, each run from ALYAnalysis against the local server. */
@RunWith(RobolectricTestRunner.class)
public class ALYAnalysisTest extends AnalysisTestSupport {

    /** Key and record of each stored event row matching where. */
    private List<String[]> rows(String where) {
        List<String[]> rows = new ArrayList<>();
        // Opened read-write on each call, so a test sees the SDK's latest writes. The where text
        // goes into the SQL as it stands, so callers pass only fixed conditions.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("analysismain.db").getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
             Cursor c = db.rawQuery("SELECT key, value FROM events WHERE " + where, null)) {
            while (c.moveToNext()) {
                rows.add(new String[]{c.getString(0), c.getString(1)});
            }
        } catch (RuntimeException e) {
            return rows; // the database isn't made yet
        }
        return rows;
    }

    /**
     * Unlike rows, no exception is caught here, so a missing database fails the test.
     */
    private void sql(String statement) {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("analysismain.db").getPath(), null,
                SQLiteDatabase.OPEN_READWRITE)) {
            db.execSQL(statement);
        }
    }

    /**
     * Binds a free port and then closes the socket, so nothing listens there and requests to this
     * URL are refused.
     */
    private static String deadUrl() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return "http://127.0.0.1:" + s.getLocalPort();
        }
    }

    @Test
    public void initReachesTheServerAndKeepsTheUserIdItAssigns() throws Exception {
        String userId = initAndWaitForUserId();

        // The server handed out exactly one user id, and it is the one the listener got.
        assertEquals(Collections.singletonList(userId), new ArrayList<>(server.userIds.values()));
        assertEquals(userId, ALYAnalysis.getUserId());
        Map<String, String> register = server.registrations.get(0);
        assertEquals("key1", register.get("appKey"));
        assertEquals(ALYAnalysis.getOpenId(app), register.get("openId"));
        assertTrue(new JSONObject(register.get("deviceInfo")).has("model"));

        // the next start keeps the id and doesn't register again
        resetSdk();
        ALYAnalysis.init(app, "key1", "ch1");
        waitFor(() -> userId.equals(ALYAnalysis.getUserId()));
        // Leaves a second register time to arrive before the count is checked.
        Thread.sleep(300);
        assertEquals(1, server.registrations.size());
    }

    @Test
    public void logAndCountWriteEventsToTheDatabase() throws Exception {
        System.setProperty(UrlConfig.SERVER_SETTING, deadUrl()); // no user id: the rows stay
        ALYAnalysis.init(app, "key1", "ch1");
        ALYAnalysis.log("k1");
        ALYAnalysis.log("k2", "v 2");
        ALYAnalysis.log("k3", Collections.singletonMap("a", "1"));
        ALYAnalysis.log("k4", Arrays.asList(Collections.singletonMap("b", "2"), Collections.singletonMap("c", "3")));
        ALYAnalysis.count("k5");
        // 'k_' matches "k" plus one character, so this counts k1 to k5 only.
        waitFor(() -> rows("key LIKE 'k_'").size() == 5);

        List<String[]> rows = rows("key LIKE 'k_' ORDER BY ID");
        String[] values = new String[5];
        for (int i = 0; i < 5; i++) {
            JSONObject record = new JSONObject(rows.get(i)[1]);
            assertEquals(rows.get(i)[0], record.getString("key"));
            // Values are stored URL-encoded, so "v 2" is only readable after decoding.
            values[i] = URLDecoder.decode(record.getString("value"), "UTF-8");
        }
        // A log without a value stores "", maps are stored as a JSON array, and count stores "1".
        assertEquals(Arrays.asList("", "v 2", "[{\"a\":\"1\"}]", "[{\"b\":\"2\"},{\"c\":\"3\"}]", "1"), Arrays.asList(values));
        assertTrue(new JSONObject(rows.get(4)[1]).getLong("day") > 0);
        // With no user id nothing is uploaded.
        assertTrue(server.events.isEmpty());
    }

    @Test
    public void eventsBeforeInitAreKeptAndInvalidKeysDropped() throws Exception {
        System.setProperty(UrlConfig.SERVER_SETTING, deadUrl());
        ALYAnalysis.log("early");
        // A key with a tab is dropped. The LIKE below catches it whatever follows "bad".
        ALYAnalysis.log("bad\tkey");
        ALYAnalysis.init(app, "key1", "ch1");
        ALYAnalysis.log("late");
        waitFor(() -> rows("key IN ('early','late')").size() == 2);
        assertTrue(rows("key LIKE 'bad%'").isEmpty());
    }

    @Test
    public void aRefusedRegisterFailsTheInitListener() throws Exception {
        String[] error = new String[1];
        // An empty app key makes the register fail: onFail is called and no user id is kept.
        ALYAnalysis.init(app, "", "ch1", new ALYAnalysis.TasdkinitializdListener() {
            @Override
            public void onSuccess(String id) {
            }

            @Override
            public void onFail(String e) {
                error[0] = e;
            }
        });
        waitFor(() -> error[0] != null);
        assertNull(ALYAnalysis.getUserId());
    }

    @Test
    public void uploadPostsTheEventsAndFailedOnesGoLater() throws Exception {
        String userId = initAndWaitForUserId();
        ALYAnalysis.log("k1", "v1");
        // WHERE 1 matches every row, so an empty result means each sent row was deleted.
        waitFor(() -> uploaded("k1") != null && rows("1").isEmpty());
        assertEquals(userId, uploaded("k1").params.get("token"));

        System.setProperty(UrlConfig.SERVER_SETTING, deadUrl());
        ALYAnalysis.log("k2");
        // A failed send leaves the row in place, marked with sendState 1 and a failtime.
        waitFor(() -> rows("key='k2' AND sendState='1' AND extra_int=1 AND failtime>0").size() == 1);
        assertNull(uploaded("k2"));

        // twenty seconds on, with the server back
        System.setProperty(UrlConfig.SERVER_SETTING, server.url());
        // Moves each failtime 21000 ms (21 s) into the past, more than the twenty seconds the row
        // must wait.
        sql("UPDATE events SET failtime=failtime-21000");
        ALYAnalysis.log("k3");
        waitFor(() -> uploaded("k2") != null && uploaded("k3") != null && rows("1").isEmpty());
    }

    @Test
    public void theKeyConfigTurnsAKeyOff() throws Exception {
        server.disabledKeys.add("off");
        initAndWaitForUserId();
        // Waits for the key config to arrive first; a log before that would still find "off"
        // enabled.
        waitFor(() -> !AnalysisController.getInstance().isEnabledForKey("off"));
        ALYAnalysis.log("off");
        ALYAnalysis.log("on");
        waitFor(() -> uploaded("on") != null && rows("1").isEmpty());
        assertNull(uploaded("off"));
    }

    @Test
    public void idsCustomerIdExtrasAndPrivacyOptOut() throws Exception {
        // Opting out before init leaves only sdkVersion in the registered deviceInfo.
        ALYAnalysis.disableAccessPrivacyInformation();
        ALYAnalysis.setCustomerId("c1");
        ALYAnalysis.setExtra(Collections.singletonMap("level", "3"));
        String userId = initAndWaitForUserId();

        assertTrue(ALYAnalysis.getAccessPrivacyInformation());
        JSONObject deviceInfo = new JSONObject(server.registrations.get(0).get("deviceInfo"));
        assertEquals("[\"sdkVersion\"]", deviceInfo.names().toString());
        assertEquals("key1", ALYAnalysis.getProductId());
        assertEquals(server.registrations.get(0).get("openId"), ALYAnalysis.getOpenId(app));

        ALYAnalysis.log("k1");
        waitFor(() -> uploaded("k1") != null);
        assertEquals("c1", uploaded("k1").params.get("customerId"));
        assertEquals(userId, uploaded("k1").params.get("token"));
        assertEquals("3", new JSONObject(uploaded("k1").record).getJSONObject("extra").getString("level"));

        // a new customer id registers again; later events carry it, without the cleared extras
        ALYAnalysis.setCustomerId("c2");
        ALYAnalysis.clearExtra();
        // Setting a new customer id is followed by a second register.
        waitFor(() -> server.registrations.size() == 2);
        ALYAnalysis.log("k2");
        waitFor(() -> uploaded("k2") != null);
        assertEquals("c2", uploaded("k2").params.get("customerId"));
        assertFalse(new JSONObject(uploaded("k2").record).has("extra"));
    }

    @Test
    public void regainedConnectivityRerunsPendingWork() throws Exception {
        // Kept so that the normal register can be put back later.
        LocalServer.Endpoint register = server.endpoints.get("/a-sta.analytics.example/userRegister");
        int[] refused = new int[1];
        server.endpoints.put("/a-sta.analytics.example/userRegister", r -> {
            refused[0]++;
            return new LocalServer.Reply(503, "text/plain", new byte[0]);
        });
        // Offline before init, so the one refused register is not retried until the network
        // returns.
        setNetwork(false);
        ALYAnalysis.init(app, "key1", "ch1");
        ALYAnalysis.log("k1");
        waitFor(() -> refused[0] == 1);
        Thread.sleep(300);
        assertEquals(1, refused[0]); // no retry without a network
        server.endpoints.put("/a-sta.analytics.example/userRegister", register);

        // The connectivity broadcast is what reruns the register and the upload.
        setNetwork(true);
        waitFor(() -> ALYAnalysis.getUserId() != null && uploaded("k1") != null);
    }

    @Test
    public void aReaderWithoutACursorHasNoMoreRows() {
        assertFalse(new CursorReader().hasMore()); // a read loop on it ends
    }

    @Test
    public void theNetworkMonitorRegistersAgainAfterUnregister() {
        NetworkMonitor monitor = NetworkMonitor.getInstance();
        List<Boolean> told = new ArrayList<>();
        monitor.addListener((connected, wifi) -> told.add(connected));
        monitor.register(app);
        monitor.unregister(app); // a stop, then a start
        monitor.register(app);
        setNetwork(true);
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one notice: after unregister and register the listener is told once, not twice
        // or never.
        assertEquals(Collections.singletonList(true), told);
    }

    @Test
    public void goingToTheBackgroundIsReportedAfterAPauseAndResume() throws Exception {
        initAndWaitForUserId();
        app.registerActivityLifecycleCallbacks(new ALYAppLifecyleListener());
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        activity.pause().resume(); // covered for a moment by a dialog-style activity
        // Three seconds, so the final pause is past the one-second window in which a pause is not
        // logged.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        activity.pause().stop();
        // the duration report's pause: a TA02 event with status 1
        waitFor(() -> server.events.stream().anyMatch(e -> e.record.startsWith("{\"key\":\"TA02\"")
                && e.record.contains(URLEncoder.encode("\"status\":\"1\"", StandardCharsets.UTF_8))));
    }

    @Test
    public void aBatchQueueWithoutAListenerDropsABatchItCannotSend() throws Exception {
        BatchSendQueue queue = new BatchSendQueue();
        Map<String, Object> row = new HashMap<>();
        row.put("ID", 1);
        row.put("value", "{\"key\":\"k1\"}");
        queue.enqueue(new ArrayList<>(Collections.singletonList(row))); // no app key yet: each post fails
        // A count of 0 means the failed batch was dropped, not kept for later.
        waitFor(() -> queue.getPendingCount() == 0);
    }

    /** Keeps what a data request's listener is told. */
    private static class Answer implements UserDlLayerDataListener, BaseDataListener {
        /**
         * Volatile because an SDK thread writes it while the test thread polls it in waitFor.
         */
        volatile String value;

        @Override
        public void onSuccess(String value) {
            this.value = value;
        }

        @Override
        public void onFail(String error) {
            // A failure also sets value, so a wait for non-null ends either way and the assertion
            // shows the error.
            value = "fail: " + error;
        }
    }

    @Test
    public void aDlRequestBeforeInitIsAnsweredOnceTheUserIdComes() throws Exception {
        Answer dl = new Answer();
        // Asked before init, so the answer has to wait for the user id.
        ALYAnalysis.getDLData("{\"af_status\":\"Organic\",\"deep_link_value\":\"d1\"}", dl);
        initAndWaitForUserId(); // the request waits for the user id
        waitFor(() -> dl.value != null);
        assertEquals("d1", dl.value);
    }

    @Test
    public void anAbTestRequestBeforeInitIsAnsweredOnceTheUserIdComes() throws Exception {
        Answer ab = new Answer();
        AnalysisSdk.setAbTestListenerForKey("p1", ab);
        initAndWaitForUserId();
        waitFor(() -> ab.value != null);
        assertEquals("p1", new JSONObject(ab.value).getString("uid"));
    }
}
