/*
 * Wraps android.util.Log behind one global switch and one global tag. v, d, i, w and e write only
 * while sDebuggable is true, while the cpLog methods always write, prefixing "cplog: ". Debug
 * output can be turned on in code through enableDebugMode, or at run time by the presence of a
 * marker file.
 */
package com.peldetro.common.tool;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.peldetro.outer.NetworkHelper;

import java.io.File;

public class LogHelper {

    /**
     * Static and public, so any code can read or flip it; it starts false.
     */
    public static boolean sDebuggable;

    /**
     * Changing it through setTAG affects every later message from every caller.
     */
    public static String TAG = "AdsSdk_Base_1214";

    /**
     * Turns on debug logging when a "log.txt" file exists in the app's external files directory.
     */
    public static void enableLogModeByFile(Context context) {
        // Skips the file check once debugging is on; nothing here ever turns it off.
        if (sDebuggable || context == null) {
            return;
        }
        try {
            // The file is looked for only while NetworkHelper.isEnabled() returns true. A null
            // result from getExternalFilesDir throws, and the catch swallows it.
            if (NetworkHelper.isEnabled()) {
                String dirPath = context.getExternalFilesDir("").getAbsolutePath();

                if (!TextUtils.isEmpty(dirPath)) {
                    File dirFile = new File(dirPath);
                    if (dirFile.exists()) {
                        File logFile = new File(dirFile, "log.txt");
                        if (logFile.exists()) {
                            enableDebugMode(true);
                        }
                    }
                }
            }
        } catch (Throwable ignore) {
        }
    }

    public static void enableDebugMode(boolean debuggable) {
        sDebuggable = debuggable;
    }

    public static void setTAG(String tag) {
        TAG = tag;
    }

    public static void v(String msg) {
        if (sDebuggable) {
            Log.v(TAG, msg);
        }
    }

    public static void d(String msg) {
        if (sDebuggable) {
            Log.d(TAG, msg);
        }
    }

    public static void i(String msg) {
        if (sDebuggable) {
            Log.i(TAG, msg);
        }
    }

    public static void w(String msg) {
        // The one-argument forms pass null for the missing message or throwable to the
        // two-argument form.
        w(msg, null);
    }

    public static void e(String msg) {
        e(msg, null);
    }

    public static void w(Throwable tr) {
        w(null, tr);
    }

    public static void e(Throwable tr) {
        e(null, tr);
    }

    public static void w(String msg, Throwable tr) {
        if (sDebuggable) {
            Log.w(TAG, msg, tr);
        }
    }

    public static void e(String msg, Throwable tr) {
        if (sDebuggable) {
            Log.e(TAG, msg, tr);
        }

    }

    public static void cpLogE(String str) {

        // Null messages are dropped; these methods write even when debugging is off.
        if (str == null) {
            return;
        }
        Log.e(TAG, "cplog: " + str, null);
    }

    public static void cpLogW(String str) {

        if (str == null) {
            return;
        }
        Log.w(TAG, "cplog: " + str, null);
    }

    public static void cpLogI(String str) {
        if (str == null) {
            return;
        }
        Log.i(TAG, "cplog: " + str, null);
    }

}
