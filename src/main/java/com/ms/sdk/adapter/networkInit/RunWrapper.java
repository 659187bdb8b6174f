/*
 * Wraps a Runnable so it can be cancelled before it runs and its progress can be checked. run()
 * marks the wrapper as doing, runs the body unless cancel() was called, discards any Exception,
 * and marks it done in finally, even when cancelled.
 */
package com.ms.sdk.adapter.networkInit;

import androidx.annotation.NonNull;

import com.peldetro.common.tool.LogHelper;

/**
 * runable 包装类 主要目的是捕获异常
 * <p>
 * - 添加取消功能
 * - 添加运行体状态，可检测运行体是否运行中，避免相同的运行体重复运行
 */
public class RunWrapper implements Runnable, Thread.UncaughtExceptionHandler {
    Runnable exeRun;

    /**
     * Three distinct byte values tell idle, running and finished apart; only resetStatus() returns
     * a wrapper to idle.
     */
    final byte RUN_IDEL = (byte) 0xFFFFFFFF;
    final byte RUN_DOING = (byte) 0x00000001;
    final byte RUN_DONE = (byte) 0x00000000;

    private volatile boolean running = true;

    byte status = RUN_IDEL;

    public void cancel() {
        running = false;
    }

    public RunWrapper() {
    }

    public boolean isDone() {
        return status == RUN_DONE;
    }

    public boolean isIDEL() {
        return status == RUN_IDEL;
    }

    public boolean isRunnig() {
        return status == RUN_DOING;
    }

    public void resetStatus() {
        status = RUN_IDEL;
    }

    public RunWrapper(Runnable run) {
        exeRun = run;
    }

    public void setExeRun(Runnable exeRun) {
        this.exeRun = exeRun;
    }

    @Override
    public void run() {
        status = RUN_DOING;
        try {
            // Throwables that are not Exceptions still propagate, after status has been set to
            // done.
            if (running) exeRun.run();
        } catch (Exception e) {
        } finally {
            status = RUN_DONE;
        }
    }

    @Override
    public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
        LogHelper.e(t.getId() + " error : " + e);
    }
}
