package com.zaltavik.analysis.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.zaltavik.analysis.sdk.api.ALYSDKConstant;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Calendar;
import java.util.HashMap;
import java.util.UUID;

import app.strings.ConfigLoader;
import prefs.PrefsReader;

/**
 * Device, app and network facts, and the ids the SDK sends: the device id (aid), a build-derived id
 * (did), their composite, and the open id kept in the SDK's preferences.
 */
public class DeviceInfoUtil {
    private static final String OPEN_ID_PREF_KEY = "openId";
    /**
     * Cached for the life of the process; only getCachedDeviceId fills it.
     */
    private static String deviceId;

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    private static NetworkInfo activeNetwork(Context context) {
        try {
            return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    /** A ConnectivityManager TYPE_ value, -1 without a network. */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info == null ? -1 : info.getType();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /** The device id and the build-derived id joined by "__"; just "__" while neither is known. */
    public static String getCompositeId(Context context) {
        // Example: an Android id "a1b2" gives "a1b2__" followed by the 36-character UUID of the
        // build properties.
        return getCachedDeviceId(context) + "__" + getSecondaryId(context);
    }

    /** The Android id, read once. */
    public static String getCachedDeviceId(Context context) {
        // Read again while the cached value is empty. A null context returns whatever is cached,
        // or "".
        if (TextUtils.isEmpty(deviceId) && context != null) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return deviceId == null ? "" : deviceId;
    }

    /** An id derived from the build's fixed properties. */
    public static String getSecondaryId(Context context) {
        // The same build properties always give the same UUID, so devices of one model and build
        // share it.
        return UUID.nameUUIDFromBytes((Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.MANUFACTURER
                + Build.MODEL + Build.PRODUCT).getBytes(StandardCharsets.UTF_8)).toString();
    }

    /** The open id: made once and kept in the preferences; "" while they aren't loaded. */
    public static synchronized String getUniqueId() {
        // Before the preferences are ready no id is made, so none is created that couldn't be
        // kept.
        if (!PrefsReader.isInitialized()) {
            return "";
        }
        String id = PrefsReader.getString(OPEN_ID_PREF_KEY);
        // The method is synchronized, so two first callers can't each create and store a different
        // id.
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            PrefsReader.putString(OPEN_ID_PREF_KEY, id);
        }
        return id;
    }

    /** The local uid: the first 16 hex digits of the hashed package name and device id. */
    public static String buildTruncatedKey(Context context) {
        if (context == null) {
            return "";
        }
        // The 32 hex digits of MD5, cut to the first 16.
        return md5(context.getPackageName() + getCachedDeviceId(context)).substring(0, 16);
    }

    public static String buildKeyString(String appKey, String appSecret) {
        // Null parts count as "", and nothing separates them, so ("ab", "c") and ("a", "bc") give
        // the same hash.
        return md5((appKey == null ? "" : appKey) + (appSecret == null ? "" : appSecret));
    }

    private static String md5(String text) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return "";
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // A negative byte prints unsigned in two digits, e.g. -1 as "ff".
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /** Blocks; "" without Play services or when the id can't be had. */
    public static String getGoogleAdId(Context context) {
        try {
            // Called only for its throw: a missing services package ends in the catch and gives
            // "".
            context.getPackageManager().getPackageInfo(ConfigLoader.servicePackageName, 0);
            String id = AdvertisingIdFetcher.fetchAdvertisingInfo(context).getAdvertisingId();
            return id == null ? "" : id;
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /** This SDK's build code. */
    public static int getSdkVersion() {
        return ALYSDKConstant.SDK_BUILD_CODE;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static long getTodayStartMillis() {
        // Midnight at the start of today, in the default time zone.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    public static boolean isClassAvailable(String className) {
        try {
            // Class.forName also initializes the class; missing or failing classes give false.
            Class.forName(className);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public static String encodeParamsAsJson(HashMap<String, String> params) {
        // A null map gives "{}".
        return params == null ? "{}" : new JSONObject(params).toString();
    }
}
