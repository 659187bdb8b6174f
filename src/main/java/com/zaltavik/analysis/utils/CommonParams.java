package com.zaltavik.analysis.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.media.MediaDrm;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.zaltavik.analysis.sdk.api.ALYSDKConstant;

import java.io.File;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import app.analytics.controller.AnalysisConfig;
import app.analytics.controller.AnalysisController;
import app.strings.ConfigLoader;

/**
 * Parameters and headers the SDK's requests share, and the device facts of the register request.
 */
public class CommonParams {
    private static final UUID WIDEVINE = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);

    /** App key, channel, ids, versions and package: the parameters every request carries. */
    public static HashMap<String, String> getCommonParams(Context context) {
        AnalysisConfig config = AnalysisController.getInstance().getConfig();
        HashMap<String, String> params = new HashMap<>();
        // Empty or null values are left out, so their key is absent rather than empty.
        put(params, ConfigLoader.PARAM_APP_KEY, config.appKey);
        put(params, ConfigLoader.PARAM_CHANNEL_ID, config.channelId);
        put(params, ConfigLoader.PARAM_DEVICE_ID, DeviceInfoUtil.getCachedDeviceId(context));
        put(params, ConfigLoader.PARAM_UNIQUE_ID, DeviceInfoUtil.getUniqueId());
        put(params, ConfigLoader.PARAM_SDK_VERSION, ALYSDKConstant.SDK_VERSION);
        // Without a context the version name and package are left out, and the device id is only
        // sent if one is cached.
        if (context != null) {
            put(params, ConfigLoader.PARAM_VERSION_NAME, DeviceInfoUtil.getVersionName(context));
            put(params, ConfigLoader.PARAM_PACKAGE_NAME, context.getPackageName());
        }
        return params;
    }

    /** The user id (as token), the customer id and the channel, for the event upload. */
    public static Map<String, String> getAdditionalParams(Context context) {
        AnalysisConfig config = AnalysisController.getInstance().getConfig();
        Map<String, String> params = new HashMap<>();
        put(params, "token", config.userId);
        put(params, "customerId", AnalysisController.getInstance().getCustomerId());
        put(params, ConfigLoader.PARAM_CHANNEL_ID, config.channelId);
        return params;
    }

    private static void put(Map<String, String> params, String key, String value) {
        // TextUtils.isEmpty is true for both null and "", so neither is ever put.
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }

    /** The custom header's value: the app key and this SDK's version. */
    public static String getHeaderValue(Context context) {
        String appKey = AnalysisController.getInstance().getConfig().appKey;
        // Example: app key "k1" and SDK version "2.0" give "k1;2.0". Without an app key the result
        // is "", with no version.
        return TextUtils.isEmpty(appKey) ? "" : appKey + ";" + ALYSDKConstant.SDK_VERSION;
    }

    public static String getUserAgent(Context context) {
        return context.getPackageName() + "/" + DeviceInfoUtil.getVersionName(context) + " (Android "
                + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }

    /** The hashed Widevine device id; "" where there is no DRM. */
    public static String getDrmId() {
        MediaDrm drm = null;
        try {
            drm = new MediaDrm(WIDEVINE);
            // The raw id is hashed with SHA-256 and returned as 64 hex digits.
            return DeviceInfoUtil.hex(MessageDigest.getInstance("SHA-256").digest(
                    drm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID)));
        } catch (Throwable e) {
            // Any failure, including a device without this DRM scheme, gives "".
            return "";
        } finally {
            if (drm != null) {
                // close is guarded on its own, so a failing close can't replace the result.
                try {
                    drm.close();
                } catch (Throwable ignored) {
                }
            }
        }
    }

    public static String getCpuAbi() {
        // The first entry is the device's preferred ABI; "" only when the list is empty.
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    public static int getCpuCoreCount() {
        // Counts the cores available to the VM, which can change while the app runs.
        return Runtime.getRuntime().availableProcessors();
    }

    private static ActivityManager.MemoryInfo memory(Context context) {
        // Each call queries afresh, so total and available memory come from separate reads.
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info;
    }

    public static long getTotalMemory(Context context) {
        return memory(context).totalMem;
    }

    public static long getAvailableMemory(Context context) {
        return memory(context).availMem;
    }

    public static long getTotalStorage() {
        // Bytes of the data partition, not of external storage.
        return new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes();
    }

    public static long getAvailableStorage() {
        return new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes();
    }

    public static String getCarrierName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // "" when there is no telephony service or no operator name.
        return tm == null || tm.getNetworkOperatorName() == null ? "" : tm.getNetworkOperatorName();
    }

    public static int getBatteryLevel(Context context) {
        BatteryManager bm = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        // -1 when the service is missing; otherwise the charge as a percentage.
        return bm == null ? -1 : bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    public static long getBootTime() {
        // Example: a wall clock of 1,000,000 ms and 400,000 ms since boot give 600,000. Setting
        // the wall clock moves the result.
        return System.currentTimeMillis() - SystemClock.elapsedRealtime();
    }

    public static boolean isRooted() {
        // True as soon as a file named "su" exists in any of these directories.
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/su/bin/"}) {
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic") || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu") || Build.PRODUCT.contains("sdk");
    }

    public static boolean isDebuggable() {
        Context context = AnalysisController.getInstance().getContext();
        // False while the controller has no context.
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    public static float getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static long getInstallTime(Context context) {
        PackageInfo info = DeviceInfoUtil.packageInfo(context);
        return info == null ? 0 : info.firstInstallTime;
    }

    public static String getLanguage(Context context) {
        // From the process's default locale; the context is not used.
        return Locale.getDefault().getLanguage();
    }

    public static String getCountry(Context context) {
        return Locale.getDefault().getCountry();
    }
}
