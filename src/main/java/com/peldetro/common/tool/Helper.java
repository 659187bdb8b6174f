/*
 * Forwards threading and resource helpers to BaseHelper one to one, so which executor or thread
 * runs a task, and how delays and removals behave, is decided there. Callers choose among the
 * single-thread, load, work and HTTP pools, or the main and work threads, by picking the matching
 * method.
 */
package com.peldetro.common.tool;

import android.content.Context;

import com.peldetro.common.base.utils.BaseHelper;

public class Helper {

    public static boolean isUIThread() {
        return BaseHelper.isUIThread();
    }

    public static void addToSingleThread(Runnable runnable) {
        BaseHelper.addToSingleThread(runnable);
    }

    public static void runInLoadThreadPool(Runnable runnable) {
        BaseHelper.runInLoadThreadPool(runnable);
    }

    public static void runInWorkThreadPool(final Runnable r) {
        BaseHelper.runInWorkThreadPool(r);
    }

    public static void runInHttpThreadPool(Runnable runnable) {
        BaseHelper.runInHttpThreadPool(runnable);
    }

    public static void runOnMainThread(Runnable r) {
        BaseHelper.runOnMainThread(r);
    }

    /**
     * The delay is passed unchanged to BaseHelper's delayed overload, as in the work-thread
     * variant below.
     */
    public static void runOnMainThread(Runnable r, long delay) {
        BaseHelper.runOnMainThread(r, delay);
    }

    public static void runOnWorkThread(Runnable task) {
        BaseHelper.runOnWorkThread(task);
    }

    public static void runOnWorkThread(final Runnable r, long delay) {
        BaseHelper.runOnWorkThread(r, delay);
    }

    public static void removeOnMainThread(Runnable r) {
        BaseHelper.removeOnMainThread(r);
    }

    public static void removeOnWorkThread(final Runnable r) {
        BaseHelper.removeOnWorkThread(r);
    }

    public static int getResId(Context context, String name, String type) {
        return BaseHelper.getResId(context, name, type);
    }

    public static String getAppKey(Context context) {
        return BaseHelper.getAppKey(context);
    }

    /**
     * The class name is forwarded as given; the lookup itself happens in BaseHelper.
     */
    public static boolean hasClass(String className) {
        return BaseHelper.hasClass(className);
    }
}
