/*
 * Times foreground sessions on one single-thread scheduled executor. onResume stamps resumeTime
 * and starts heartbeat reports, while onPause may send a closing report and then shuts the
 * executor down and clears it, so each later resume builds a new one.
 */
package com.zaltavik.duration;

import android.os.SystemClock;

import com.zaltavik.analysis.utils.LogUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class DurationSEServiceImpl extends AbsDuration {

    private ScheduledExecutorService executor;

    @Override
    public void startSchedule(int maxTime) {
        if (executor == null) {
            executor = Executors.newSingleThreadScheduledExecutor();
        }

        Runnable heartbeat = new Runnable() {
            @Override
            public void run() {
                LogTA02(true);
            }
        };

        // With the 300 passed by onResume, heartbeats fire about 5 s, 305 s and 605 s after
        // resume, each reporting the seconds since the previous report.
        executor.scheduleAtFixedRate(heartbeat, CHECK_INTERTIME_SEC,
                maxTime, TimeUnit.SECONDS);
    }

    @Override
    public void cancelSchedule() {
        try {
            if (executor != null) {
                executor.shutdownNow();
                executor = null;
            } else {
                LogUtils.debug("inner error : sSeService  inconrrect,is null");
            }
        } catch (Throwable e) {
            LogUtils.debug("inner error :cancelSchedule has error: " + e.getMessage());
        }
    }


    @Override
    public void onPause() {
        //只上报大于1s的事件数据
        if (getIntervalTime() > MIN_INTERPAUSE_TIME_SEC) {
            // Since intervals are truncated, this needs at least 2 whole seconds.
            LogTA02(false);
        }
        cancelSchedule();
    }

    @Override
    public void onResume() {
        resumeTime = SystemClock.elapsedRealtime();
        startSchedule((int) MAX_INTERTIME_SEC);
    }
}
