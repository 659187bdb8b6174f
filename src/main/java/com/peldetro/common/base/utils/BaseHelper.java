package com.peldetro.common.base.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The threads of the common tools and the ad SDK: the main thread, one "work" looper thread that
 * takes delayed and removable work, pools for work, loading and HTTP, and one single thread.
 */
public class BaseHelper {

    private static final String META_APP_KEY = "app_key";

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static Handler workHandler;

    /**
     * Threads of all four pools are daemons, so none of them keeps the process alive. The cached
     * pool adds a thread whenever all its threads are busy, so a burst of tasks gets as many
     * threads.
     */
    private static final ExecutorService WORK_POOL = Executors.newCachedThreadPool(named("work-pool"));
    /**
     * At most three load tasks run at once; more wait in the queue in the order given.
     */
    private static final ExecutorService LOAD_POOL = Executors.newFixedThreadPool(3, named("load-pool"));
    /**
     * At most two HTTP tasks run at once; more wait in the queue.
     */
    private static final ExecutorService HTTP_POOL = Executors.newFixedThreadPool(2, named("http-pool"));
    /**
     * One thread, so its tasks run one at a time in the order given.
     */
    private static final ExecutorService SINGLE = Executors.newSingleThreadExecutor(named("single"));

    private static ThreadFactory named(final String name) {
        return r -> {
            // All threads of one pool share a name, e.g. "peldetro-load-pool".
            Thread t = new Thread(r, "peldetro-" + name);
            t.setDaemon(true);
            return t;
        };
    }

    /**
     * The work thread is started on first use, and again if its looper has quit.
     */
    private static synchronized Handler workHandler() {
        // A dead looper thread drops what is posted to it, so a new thread replaces it. Work still
        // pending on the old thread is not moved across.
        if (workHandler == null || !workHandler.getLooper().getThread().isAlive()) {
            HandlerThread thread = new HandlerThread("peldetro-work");
            thread.setDaemon(true);
            thread.start();
            workHandler = new Handler(thread.getLooper());
        }
        return workHandler;
    }

    public static boolean isUIThread() {
        // Threads without a looper, such as pool threads, count as not the UI thread.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void addToSingleThread(Runnable runnable) {
        SINGLE.execute(runnable);
    }

    public static void runInLoadThreadPool(Runnable runnable) {
        LOAD_POOL.execute(runnable);
    }

    public static void runInWorkThreadPool(Runnable runnable) {
        WORK_POOL.execute(runnable);
    }

    public static void runInHttpThreadPool(Runnable runnable) {
        HTTP_POOL.execute(runnable);
    }

    /**
     * Runs at once when already on the main thread.
     */
    public static void runOnMainThread(Runnable r) {
        // Run inline, r goes ahead of anything already posted to the main thread, and
        // removeOnMainThread can't cancel it.
        if (isUIThread()) {
            r.run();
        } else {
            MAIN_HANDLER.post(r);
        }
    }

    public static void runOnMainThread(Runnable r, long delay) {
        // Always posted, even from the main thread; delay is in milliseconds.
        MAIN_HANDLER.postDelayed(r, delay);
    }

    public static void runOnWorkThread(Runnable r) {
        workHandler().post(r);
    }

    public static void runOnWorkThread(Runnable r, long delay) {
        workHandler().postDelayed(r, delay);
    }

    public static void removeOnMainThread(Runnable r) {
        // Removes only pending posts of this same Runnable instance.
        MAIN_HANDLER.removeCallbacks(r);
    }

    public static void removeOnWorkThread(Runnable r) {
        // Starts the work thread if it isn't running. Only callbacks posted to the current work
        // thread can be removed.
        workHandler().removeCallbacks(r);
    }

    /**
     * 0 when the app has no resource of that name and type.
     */
    public static int getResId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /**
     * The app key from the manifest's meta-data "app_key"; an empty string when there is none.
     */
    public static String getAppKey(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            // Meta-data values keep their manifest type; a number such as 12345 comes back as
            // "12345".
            Object key = meta == null ? null : meta.get(META_APP_KEY);
            return key == null ? "" : String.valueOf(key);
        } catch (Throwable e) {
            // An unknown package or any other error also gives "".
            return "";
        }
    }

    public static boolean hasClass(String className) {
        try {
            // Class.forName also initializes the class, so its static initializers run.
            Class.forName(className);
            return true;
        } catch (Throwable e) {
            // Missing classes and failing initializers both give false.
            return false;
        }
    }
}
