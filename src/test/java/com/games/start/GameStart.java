package com.games.start;

import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.Surface;

import androidx.startup.InitializationProvider;

import com.games.apphelper.GameActivity;
import com.games.apphelper.NativeHelper.NativeHelper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import app.tracking.UrlConfig;
import server.LocalServer;

/**
 * The start: GameActivity through its real lifecycle under Robolectric, with the local server standing in for
 * the app's servers (the app.server setting points at it) and this class playing the JS side and the host. Reads standard input, one line at a time:
 * a JSON line goes to NativeHelper.onCallJavaFunction; "?" and JSON to onCallJavaFunctionReturn (the reply is
 * printed); "jsb Class.method [args]" calls a public static method as jsb.reflection does; the words pause,
 * resume, back, rotate, net off, net on and quit are the host's events, "wait N" lets N seconds pass, "push <json>"
 * delivers a push message (a word is one branch in handle()). Each script the engine is handed is printed, a callJSFunction payload decoded. Logs
 * go to standard error.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
    private static final String EOF = "\u0000eof";
    private ActivityController<GameActivity> controller;
    private final GameHost host = new GameHost();
    private LocalServer server;

    public static void main(String[] args) {
        Result result = new JUnitCore().run(GameStart.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private static synchronized void out(String line) {
        System.out.println(line);
        System.out.flush();
    }

    /** What the engine hands the JS side, as the start prints it. */
    public static String script(String script) {
        String prefix = "callJSFunction('";
        if (script.startsWith(prefix) && script.endsWith("')")) {
            try {
                return "js> callJSFunction " + URLDecoder.decode(script.substring(prefix.length(), script.length() - 2), "UTF-8");
            } catch (Exception e) {
                return "js> " + script;
            }
        }
        return "js> " + script;
    }

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.err;
        Cocos2dxJavascriptJavaBridge.setJsSide(s -> out(script(s)));
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"))) {
                for (String line; (line = in.readLine()) != null; ) {
                    lines.put(line);
                }
            } catch (Exception ignored) {
            }
            lines.add(EOF);
        }, "stdin");
        reader.setDaemon(true);
        reader.start();

        server = new LocalServer(0);
        byte[] picture = GameHost.picture(64, 32);
        server.endpoints.put("/picture.png", request -> new LocalServer.Reply(200, "image/png", picture));
        System.setProperty(UrlConfig.SERVER_SETTING, server.url());
        // As Android does at process start: the manifest's start-up provider initializes WorkManager.
        Robolectric.setupContentProvider(InitializationProvider.class,
                RuntimeEnvironment.getApplication().getPackageName() + ".androidx-startup");
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        out("started: " + controller.get().getClass().getName() + ", servers at " + server.url());
        while (true) {
            String line = lines.poll(20, TimeUnit.MILLISECONDS);
            host.pump(controller.get());
            if (line == null || line.trim().isEmpty()) {
                continue;
            }
            if (line.equals(EOF) || line.trim().equals("quit")) {
                settle(1000);
                controller.pause().stop().destroy();
                server.stop();
                out("quit");
                return;
            }
            out("> " + line);
            try {
                handle(line.trim());
            } catch (RuntimeException e) {
                out("error: " + e);
            }
            settle(300);
        }
    }

    /** Lets the game's queued and async work finish for a while (the host keeps running). */
    private void settle(long ms) throws InterruptedException {
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            onGLThread(() -> { });
            host.pump(controller.get());
            Thread.sleep(10);
        }
    }

    private void onGLThread(Runnable call) {
        GameHost.onGLThread(controller.get(), () -> {
            try {
                call.run();
            } catch (RuntimeException e) {
                out("error: " + e);
                e.printStackTrace();
            }
        });
    }

    private void handle(String line) throws Exception {
        String word = line.split("\\s+")[0];
        String rest = line.substring(word.length()).trim();
        if (line.startsWith("?")) {
            String json = line.substring(1).trim();
            onGLThread(() -> out("reply> " + NativeHelper.onCallJavaFunctionReturn(json)));
        } else if (line.startsWith("{")) {
            onGLThread(() -> NativeHelper.onCallJavaFunction(line));
        } else if (word.equals("jsb")) {
            onGLThread(() -> out("jsb> " + callStatic(rest)));
        } else if (word.equals("pause")) {
            controller.pause().stop();
        } else if (word.equals("resume")) {
            controller.restart().resume();
        } else if (word.equals("back")) {
            controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            out("back: " + (controller.get().isFinishing() ? "the activity is finishing" : "the game keeps running"));
        } else if (word.equals("rotate")) {
            boolean land = controller.get().getResources().getConfiguration().orientation
                    != Configuration.ORIENTATION_LANDSCAPE;
            RuntimeEnvironment.setQualifiers(land ? "+land" : "+port");
            shadowOf(controller.get().getWindowManager().getDefaultDisplay())
                    .setRotation(land ? Surface.ROTATION_90 : Surface.ROTATION_0);
            controller.configurationChange();
        } else if (word.equals("wait")) {
            settle((long) (Double.parseDouble(rest) * 1000));
        } else if (word.equals("push")) {
            out(host.push(controller.get(), rest, server.url()));
        } else if (line.equals("net off") || line.equals("net on")) {
            GameHost.setNet(line.endsWith("on"));
        } else {
            out("unknown word: " + word);
        }
    }

    /** "a.b.C.method [json args]": a public static method called by name and argument count, as jsb.reflection. */
    private static Object callStatic(String call) {
        String target = call.split("\\s+")[0];
        try {
            JSONArray args = new JSONArray(call.length() > target.length() ? call.substring(target.length()).trim() : "[]");
            int dot = target.lastIndexOf('.');
            for (Method method : Class.forName(target.substring(0, dot)).getMethods()) {
                if (method.getName().equals(target.substring(dot + 1)) && method.getParameterCount() == args.length()) {
                    Object[] values = new Object[args.length()];
                    Class<?>[] types = method.getParameterTypes();
                    for (int i = 0; i < values.length; i++) {
                        values[i] = types[i] == int.class ? args.getInt(i) : types[i] == boolean.class
                                ? args.getBoolean(i) : types[i] == float.class ? (float) args.getDouble(i) : args.get(i);
                    }
                    Object value = method.invoke(null, values);
                    return method.getReturnType() == void.class ? "done" : value;
                }
            }
            return "no public static " + target + " with " + args.length() + " argument(s)";
        } catch (Exception e) {
            return "failed: " + e;
        }
    }
}
