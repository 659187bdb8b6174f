// Stand-in for Tencent Bugly's BuglyLog (a crash-report service, not rebuilt): writes to
// android.util.Log.
package com.tencent.bugly.crashreport;

import android.util.Log;

public class BuglyLog {
    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
