/*
 * Thin static wrappers over a single private SharedPreferences file, whose name comes from
 * BaseStrTable.SP_FILE_NAME. Each getter reopens that file, reads one typed key, and falls back to
 * a default when the key is absent or the Context is null. Each putter edits one key and calls
 * apply, so the in-memory value changes right away and the disk write happens asynchronously. A
 * null Context turns each getter into a default-returner and each writer into a no-op.
 * millsOverOneDay builds on getLong to compare a stored timestamp with the current time.
 */
package com.peldetro.common.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

import com.peldetro.common.base.string.BaseStrTable;

/**
 * Every method opens the same file, so all keys share one namespace. Storing the same key with two
 * different types makes the typed getter throw ClassCastException.
 */
public class BaseSpHelper {

    /**
     * Returns false for a null Context, the same answer as for a key that is absent.
     */
    public static boolean contains(Context context, String key) {
        if (context == null) {
            return false;
        }
        SharedPreferences preferences = context.getSharedPreferences(BaseStrTable.SP_FILE_NAME, Context.MODE_PRIVATE);
        return preferences.contains(key);
    }

    /**
     * Delegates with a default of false.
     */
    public static boolean getBoolean(Context context, String key) {
        return getBooleanWithDefault(context, key, false);
    }

    public static boolean getBooleanWithDefault(Context context, String key, boolean defValue) {
        if (context == null) {
            return defValue;
        }
        SharedPreferences preferences = context.getSharedPreferences(BaseStrTable.SP_FILE_NAME, Context.MODE_PRIVATE);
        return preferences.getBoolean(key, defValue);
    }

    /**
     * Delegates with a default of 0.
     */
    public static int getInt(Context context, String key) {
        return getIntWithDefault(context, key, 0);
    }

    public static int getIntWithDefault(Context context, String key, int defValue) {
        if (context == null) {
            return defValue;
        }
        SharedPreferences preferences = context.getSharedPreferences(BaseStrTable.SP_FILE_NAME, Context.MODE_PRIVATE);
        return preferences.getInt(key, defValue);
    }

    /**
     * Delegates with a default of 0, which millsOverOneDay relies on for unset keys.
     */
    public static long getLong(Context context, String key) {
        return getLongWithDefault(context, key, 0);
    }

    public static long getLongWithDefault(Context context, String key, long defValue) {
        if (context == null) {
            return defValue;
        }
        SharedPreferences preferences = context.getSharedPreferences(BaseStrTable.SP_FILE_NAME,
                Context.MODE_PRIVATE);
        return preferences.getLong(key, defValue);
    }

    /**
     * Returns an empty string only for a null Context. A missing key returns null, so callers must
     * handle both.
     */
    public static String getString(Context context, String key) {
        if (context == null) {
            return "";
        }
        SharedPreferences preferences = context.getSharedPreferences(BaseStrTable.SP_FILE_NAME,
                Context.MODE_PRIVATE);
        return preferences.getString(key, null);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(BaseStrTable.SP_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        // apply updates memory at once and persists in the background. A later read in this
        // process sees the new value even before the write reaches disk.
        editor.apply();
    }

    public static void putInt(Context context, String key, int value) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(BaseStrTable.SP_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void putLong(Context context, String key, long value) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(BaseStrTable.SP_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static void putString(Context context, String key, String value) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(BaseStrTable.SP_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static void remove(Context context, String key) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(BaseStrTable.SP_FILE_NAME, Context.MODE_PRIVATE);
        // Removing a key that is absent changes nothing. Afterwards the getters return their
        // defaults for it.
        preferences.edit().remove(key).apply();
    }

    /**
     * 判断 key 中保存的时间戳距今是否已超过一天
     *
     * @param context ctx
     * @param key     key
     * @return boolean
     */
    public static boolean millsOverOneDay(Context context, String key) {
        // A missing key reads as 0, so an unset timestamp always counts as over a day old.
        return System.currentTimeMillis() - getLong(context, key) > DateUtils.DAY_IN_MILLIS;
    }

}
