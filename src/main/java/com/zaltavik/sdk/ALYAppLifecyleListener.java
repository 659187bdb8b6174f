package com.zaltavik.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.zaltavik.analysis.utils.LogUtils;
import com.zaltavik.duration.DurationReport;

public class ALYAppLifecyleListener implements Application.ActivityLifecycleCallbacks {


    /**
     * Static, so the count and state are shared by every registered instance of this listener.
     */
    private static int countActivity;
    private static boolean isBackground = true;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Counted on start and uncounted on stop, so a pause and resume without a stop leaves the
        // count unchanged.
        countActivity++;
        // Only the first started activity while in the background starts a duration session.
        if (countActivity == 1 && isBackground) {
            LogUtils.debug("onActivityStarted: 应用进入前台" + activity.getClass().getName());
            isBackground = false;
            DurationReport.onAppResume();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        countActivity--;
        // At or below zero and not already in background: pause is reported once per switch to the
        // background.
        if (countActivity <= 0 && !isBackground) {
            LogUtils.debug("onActivityStopped: 应用进入后台" + activity.getClass().getName());
            isBackground = true;
            DurationReport.onAppPause();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
