package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The analytics SDK's one preferences file, loaded once per process. Before loading, reads give
 * their defaults and writes are dropped.
 */
public class PrefsReader {
    private static final String FILE_NAME = "analysis_prefs";
    private static SharedPreferences prefs;

    public static boolean isInitialized() {
        return prefs != null;
    }

    public static void init(Context context) {
        if (context != null) {
            // The application context is used so no activity is held. A null context leaves the
            // file unloaded.
            prefs = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        }
    }

    /** Null when absent. */
    public static String getString(String key) {
        return prefs == null ? null : prefs.getString(key, null);
    }

    public static void putString(String key, String value) {
        if (prefs != null) {
            // apply writes to disk in the background, but a read right after already sees the new
            // value.
            prefs.edit().putString(key, value).apply();
        }
    }

    public static int getInt(String key) {
        // 0, false and null double as "absent", so a stored 0 can't be told apart from a missing
        // key.
        return prefs == null ? 0 : prefs.getInt(key, 0);
    }

    public static void putInt(String key, int value) {
        if (prefs != null) {
            prefs.edit().putInt(key, value).apply();
        }
    }

    public static long getLong(String key) {
        return prefs == null ? 0 : prefs.getLong(key, 0);
    }

    public static void putLong(String key, long value) {
        if (prefs != null) {
            prefs.edit().putLong(key, value).apply();
        }
    }

    public static boolean getBoolean(String key) {
        return prefs != null && prefs.getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        if (prefs != null) {
            prefs.edit().putBoolean(key, value).apply();
        }
    }
}
