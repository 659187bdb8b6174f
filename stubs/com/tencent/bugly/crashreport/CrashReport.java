// Stand-in for Tencent Bugly's CrashReport (a crash-report service, not rebuilt): logs the start,
// the user data and each exception it is handed.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class CrashReport {
    private static final String TAG = "CrashReport";

    public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy strategy) {
        Log.i(TAG, "initCrashReport appId=" + appId + " debug=" + debug + " version=" + strategy.appVersion
                + " package=" + strategy.appPackageName + " uploadProcess=" + strategy.uploadProcess);
    }

    public static void setUserId(String userId) {
        Log.i(TAG, "setUserId " + userId);
    }

    public static void setDeviceModel(Context context, String deviceModel) {
        Log.i(TAG, "setDeviceModel " + deviceModel);
    }

    public static void postException(int category, String errorType, String errorMsg, String stack,
                                     Map<String, String> extraInfo) {
        Log.e(TAG, "postException category=" + category + " " + errorType + ": " + errorMsg + "\n" + stack);
    }

    public static class UserStrategy {
        boolean uploadProcess = true;
        String appVersion;
        String appPackageName;

        public UserStrategy(Context context) {
        }

        public void setUploadProcess(boolean value) {
            uploadProcess = value;
        }

        public void setAppVersion(String version) {
            appVersion = version;
        }

        public void setAppPackageName(String packageName) {
            appPackageName = packageName;
        }
    }
}
