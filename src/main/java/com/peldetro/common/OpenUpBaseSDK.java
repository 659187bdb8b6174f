package com.peldetro.common;

import android.content.Context;

import com.peldetro.common.tool.AccessPrivacyInfoManager;
import com.peldetro.common.tool.LogHelper;

/**
 * Starts the common tools: keeps the application context, turns on debug logs when the log file
 * is present, then reads the device info and fills the tracking config. The ad SDK calls init
 * when it starts.
 */
public class OpenUpBaseSDK {

    private static volatile Context context;
    /** Whether events are reported to the outer SDK; on unless switched off. */
    private static volatile boolean openReporting = true;

    public static void init(Context ctx) {
        // A null ctx throws here. The application context is kept instead of the activity, so it
        // outlives activity recreation.
        context = ctx.getApplicationContext();
        LogHelper.enableLogModeByFile(context);
        // Runs last, once the context and the logging mode are set.
        AccessPrivacyInfoManager.init(context);
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isOpenReporting() {
        return openReporting;
    }
}
