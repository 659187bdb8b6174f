package com.zaltavik.analysis.utils;

import android.util.Log;

import com.zaltavik.analysis.sdk.api.ALYSDKConstant;

/**
 * The analytics SDK's log: debug lines only while a debug switch is on (debug mode, debug log or
 * the debug flag file), warnings and errors always.
 */
public class LogUtils {
    private static final String TAG = "ALYAnalysis";

    private static boolean debugOn() {
        // Any one of the three switches turns debug lines on. Warnings and errors below ignore all
        // of them.
        return ALYSDKConstant.sDebugMode || ALYSDKConstant.sDebugLog || ALYSDKConstant.debugLogEnabled;
    }

    public static void debug(String msg) {
        if (debugOn()) {
            // String.valueOf turns a null message into "null", so Log.d never gets null.
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
