package com.peldetro.common.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

/** The runners. */
@RunWith(RobolectricTestRunner.class)
public class BaseHelperTest {

    /**
     * Copy-on-write because the runners append from several threads at once.
     */
    private final List<String> ran = new CopyOnWriteArrayList<>();

    private Runnable record(String what, CountDownLatch done) {
        return () -> {
            // The thread name and the "(ui)" marker are what the assertions check, not just that
            // the work ran.
            ran.add(what + "@" + Thread.currentThread().getName() + (BaseHelper.isUIThread() ? "(ui)" : ""));
            done.countDown();
        };
    }

    @Test
    public void eachRunnerRunsWorkOnItsThread() throws Exception {
        // Five background runners plus the main-thread one.
        CountDownLatch done = new CountDownLatch(6);
        BaseHelper.runInWorkThreadPool(record("pool", done));
        BaseHelper.runInLoadThreadPool(record("load", done));
        BaseHelper.runInHttpThreadPool(record("http", done));
        BaseHelper.addToSingleThread(record("single", done));
        BaseHelper.runOnWorkThread(record("work", done));
        // Posted from another thread, main work waits for the main looper.
        Thread other = new Thread(() -> BaseHelper.runOnMainThread(record("main", done)));
        other.start();
        other.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertTrue(ran.containsAll(List.of("pool@peldetro-work-pool", "load@peldetro-load-pool",
                "http@peldetro-http-pool", "single@peldetro-single", "work@peldetro-work",
                "main@" + Thread.currentThread().getName() + "(ui)")));
    }

    @Test
    public void delayedWorkRunsLateAndRemovedWorkNever() throws Exception {
        CountDownLatch late = new CountDownLatch(2);
        CountDownLatch removed = new CountDownLatch(1);
        Runnable removedWork = record("removed-work", removed);
        Runnable removedMain = record("removed-main", removed);
        // Delays follow Robolectric's clock: at 2000 ms nothing is due, and at 3000 ms both late
        // tasks are.
        BaseHelper.runOnWorkThread(record("late-work", late), 3000);
        BaseHelper.runOnMainThread(record("late-main", late), 3000);
        BaseHelper.runOnWorkThread(removedWork, 1000);
        BaseHelper.runOnMainThread(removedMain, 1000);
        // Removed before their 1000 ms came, these two must never run even after the clock passes
        // it.
        BaseHelper.removeOnWorkThread(removedWork);
        BaseHelper.removeOnMainThread(removedMain);

        ShadowSystemClock.advanceBy(Duration.ofMillis(2000));
        shadowOf(Looper.getMainLooper()).idle();
        // The short wait shows nothing ran early on either thread.
        assertFalse(late.await(200, TimeUnit.MILLISECONDS));
        assertEquals(List.of(), ran);

        ShadowSystemClock.advanceBy(Duration.ofMillis(1000));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(late.await(5, TimeUnit.SECONDS));
        assertFalse(removed.await(200, TimeUnit.MILLISECONDS));
        // Only the two late tasks ran.
        assertEquals(2, ran.size());
    }
}
