package com.games.amutils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.util.Locale;

/**
 * The game's system services: debug logging, a persisted string and flag store (the
 * NSUserDefaults of the iOS build), and device facts. init(Activity) must run first.
 */
public class SystemHelper {
    private static final String TAG = "SystemHelper";
    private static SystemHelper helper = null;
    private Activity activity = null;

    public static SystemHelper getHelper() {
        if (helper == null) {
            helper = new SystemHelper();
        }
        return helper;
    }

    public void init(Activity activity) {
        this.activity = activity;
    }

    public void logErrorInfo(String info) {
        LogUtil.e(TAG, info);
    }

    public void logException(Throwable e) {
        Log.e(TAG, "exception", e);
    }

    private SharedPreferences defaults() {
        // The file name is fixed; renaming it loses every value saved so far.
        return activity.getApplicationContext().getSharedPreferences("ns_user_defaults", Context.MODE_PRIVATE);
    }

    public String getNSDefaultValue(String key) {
        // Null when the key was never set.
        return defaults().getString(key, null);
    }

    public void setNSDefaultValue(String key, String value) {
        // apply writes to disk later, but a read right after already sees the new value.
        defaults().edit().putString(key, value).apply();
    }

    public boolean getNSDefaultBool(String key) {
        // False when the key was never set.
        return defaults().getBoolean(key, false);
    }

    public void setNSDefaultBool(String key, boolean value) {
        defaults().edit().putBoolean(key, value).apply();
    }

    public String getAndroidID() {
        return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public String getPackageName() {
        return activity.getPackageName();
    }

    public String getUserCountryCode() {
        // The locale's country, not the SIM's or network's; it may be empty.
        return Locale.getDefault().getCountry();
    }
}
