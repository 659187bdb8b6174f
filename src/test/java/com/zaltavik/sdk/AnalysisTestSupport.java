package com.zaltavik.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.HandlerThread;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.analytics.controller.AnalysisController;
import app.device.LogReporter;
import app.install.InstallManager;
import app.login.account.AccountLoginManager;
import app.network.receiver.NetworkMonitor;
import app.tracking.UrlConfig;
import prefs.PrefsReader;
import server.LocalServer;

/** What the analytics tests share: a fresh SDK and local server per test, waiting on its threads, starting it. */
public abstract class AnalysisTestSupport {
    protected Application app;
    protected LocalServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Reset before each test, so each one starts as a new process would, with the files of
        // earlier tests kept.
        resetSdk();
        // Port 0 makes the server pick any free port.
        server = new LocalServer(0);
        System.setProperty(UrlConfig.SERVER_SETTING, server.url());
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared so one test's server URL does not leak into the next.
        System.clearProperty(UrlConfig.SERVER_SETTING);
    }

    /** The device goes on or off line (a Wi-Fi network) and the change is broadcast, as the system does. */
    protected void setNetwork(boolean connected) {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // A null active network is the offline state.
        shadowOf(cm).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        // Setting the shadow alone notifies nobody. Receivers hear of the change only through this
        // broadcast.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** A new process: the SDK's singletons as they start, its old threads stopped; the app's files stay. */
    public static void resetSdk() throws Exception {
        // Quitting these loopers keeps work queued by an earlier test from running against the
        // reset state.
        List<String> sdkThreads = Arrays.asList("analysis_controller", "channelSDK", "alydbsession");
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof HandlerThread && sdkThreads.contains(t.getName())) {
                ((HandlerThread) t).quit();
            }
        }
        // Cleared so the next use starts from null.
        setStatic(NetworkMonitor.class, "instance", null);
        setStatic(PrefsReader.class, "prefs", null);
        setStatic(AccountLoginManager.class, "instance", null);
        setStatic(LogReporter.class, "instance", null);
        setStatic(InstallManager.class, "installTask", null);
        // The controller object itself is kept, so anything holding getInstance() stays valid. Its
        // instance fields are overwritten with those of a freshly built one, and static fields are
        // left alone.
        Constructor<AnalysisController> constructor = AnalysisController.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        AnalysisController fresh = constructor.newInstance();
        for (Field f : AnalysisController.class.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers())) {
                f.setAccessible(true);
                f.set(AnalysisController.getInstance(), f.get(fresh));
            }
        }
    }

    static void setStatic(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 400 rounds: 400 × 50 ms = 20 s of main-looper time and 400 × 15 ms = 6 s of real
        // sleep for the SDK threads.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(15);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * onFail is ignored, so a failed init shows up as waitFor's failed assertion.
     */
    String initAndWaitForUserId() throws InterruptedException {
        String[] userId = new String[1];
        ALYAnalysis.init(app, "key1", "ch1", new ALYAnalysis.TasdkinitializdListener() {
            @Override
            public void onSuccess(String id) {
                userId[0] = id;
            }

            @Override
            public void onFail(String error) {
            }
        });
        waitFor(() -> userId[0] != null);
        return userId[0];
    }

    /** The first uploaded event with this key, or null. */
    protected LocalServer.Event uploaded(String key) {
        for (LocalServer.Event e : server.events) {
            // Matches on the raw record text and returns the first hit.
            if (e.record.contains("\"key\":\"" + key + "\"")) {
                return e;
            }
        }
        return null;
    }
}
