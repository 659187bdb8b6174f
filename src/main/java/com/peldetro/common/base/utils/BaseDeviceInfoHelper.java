package com.peldetro.common.base.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.os.StatFs;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.peldetro.common.base.string.BaseStrTable;
import com.peldetro.common.tool.AccessPrivacyInfoManager;

import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Device and app facts for the tracking events and the ad SDK, read from the device on each call.
 * The advertising id is fetched by init, off the main thread, and kept in BaseSpHelper.
 */
public class BaseDeviceInfoHelper {

    private static final String FB_PACKAGE = "com.facebook.katana";

    /**
     * Fetches the advertising id in the background when the privacy state allows it.
     */
    public static void init(final Context context) {
        // With a null context, or when privacy does not allow it, nothing is fetched and any
        // stored id stays as it was.
        if (context == null || !AccessPrivacyInfoManager.isGetGaidAllowed(context)) {
            return;
        }
        // The id lookup blocks, so it runs on a worker thread and init returns at once.
        BaseHelper.runInWorkThreadPool(() -> {
            String gaid = AdvertisingIdClient.getGaidByClient(context);
            // The second route is tried only when the first gives nothing, and its failure is
            // ignored.
            if (TextUtils.isEmpty(gaid)) {
                try {
                    gaid = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
                } catch (Throwable ignored) {
                }
            }
            // An empty result never overwrites an id stored earlier.
            if (!TextUtils.isEmpty(gaid)) {
                setGaid(context, gaid);
            }
        });
    }

    public static String getAId(Context context) {
        // A null context gives null rather than throwing.
        return context == null ? null
                : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * A name-based UUID of the hardware fields, the same on every call on one device.
     */
    public static String getDId(Context context) {
        // Only build fields go in, so the id survives a reset or reinstall, and two devices of the
        // same model and build get the same id.
        String hw = Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        return UUID.nameUUIDFromBytes(hw.getBytes()).toString();
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            // Any failure, a null context included, gives null.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Throwable e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? null : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // 0 when the package info can't be read.
        return info == null ? 0 : info.versionCode;
    }

    public static String getPackageName(Context context) {
        return context == null ? null : context.getPackageName();
    }

    private static boolean isInstalled(Context context, String pkg) {
        try {
            // Any failure counts as not installed, including a package the system hides from this
            // app.
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean hasGP(Context context) {
        return isInstalled(context, BaseStrTable.GP_ANDROID_VENDING_NAME);
    }

    public static boolean hasFB(Context context) {
        return isInstalled(context, FB_PACKAGE);
    }

    /**
     * The system's HTTP user agent.
     */
    public static String getAdsText() {
        // null when the property is not set.
        return System.getProperty("http.agent");
    }

    public static String getBuildModel() {
        return Build.MODEL;
    }

    public static String getBuildVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getBuildBrand() {
        return Build.BRAND;
    }

    public static String getBuildId() {
        return Build.ID;
    }

    public static String getOsAndVersion() {
        return "Android " + Build.VERSION.RELEASE;
    }

    /**
     * "wifi", "mobile", "other", or "none" without a connected network.
     */
    public static String getNetWorkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // No active network, or one that is not connected, reports none.
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        // Every other connected type, such as ethernet, reports other.
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? "mobile" : "other";
    }

    private static NetworkInfo activeNetwork(Context context) {
        try {
            // A failure getting the service, a null context included, gives null and so reports
            // none.
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm.getActiveNetworkInfo();
        } catch (Throwable e) {
            return null;
        }
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static DisplayMetrics getDM(Context context) {
        // A null context throws here, and so do the width, height, orientation and locale getters.
        return context.getResources().getDisplayMetrics();
    }

    public static String getDmWidth(Context context) {
        return String.valueOf(getDM(context).widthPixels);
    }

    public static String getDmHeight(Context context) {
        return String.valueOf(getDM(context).heightPixels);
    }

    public static String getOrientation(Context context) {
        // Anything not landscape, undefined and square included, reports portrait.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? "landscape" : "portrait";
    }

    /**
     * The language of the app's configuration.
     */
    public static String getLocale(Context context) {
        // Only the first locale of the list counts; getLocales needs API level 24.
        return context.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    /**
     * The country of the default locale.
     */
    public static String getLocale2() {
        // May be empty when the default locale has no country.
        return Locale.getDefault().getCountry();
    }

    public static String getGaid(Context context) {
        return BaseSpHelper.getString(context, BaseStrTable.KEY_GAID);
    }

    public static void setGaid(Context context, String gaid) {
        BaseSpHelper.putString(context, BaseStrTable.KEY_GAID, gaid);
    }

    public static boolean isForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // getRunningAppProcesses can return null, and then the app counts as not in the
        // foreground.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo p : processes) {
                if (p.pid == Process.myPid()) {
                    // Only foreground importance counts; a visible process that is not in front
                    // reports false.
                    return p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        // If this process is not in the list, it counts as not in the foreground.
        return false;
    }

    /**
     * No attribution SDK hands its id to this layer, so the AppsFlyer and Adjust ids are unknown
     * (null, which leaves them out of events).
     */
    public static String getAfId() {
        return null;
    }

    public static String getAjId() {
        return null;
    }

    public static long getTotalMemory(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        // Total RAM in bytes.
        return info.totalMem;
    }

    public static long getDiskSpace() {
        // Total bytes of the data partition, not of external storage.
        return new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes();
    }

    public static long getDiskFreeSpace() {
        // Counts only the bytes this app may use, which can be fewer than the free bytes.
        return new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes();
    }

    public static String getCpuInfo() {
        // The hardware name from the build, not a CPU model or core count.
        return Build.HARDWARE;
    }
}
