// Stand-in for Tencent's MMKV (its package needs Android native libraries): a key-value store that
// keeps what is written, in the app's private files, under the obfuscated names the game calls:
// A() defaultMMKV, Q() encode, w()/v() decodeString, remove(). initialize(Context) must run first.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class MMKV {
    private static final String TAG = "MMKV";
    private static Context appContext = null;
    private static MMKV defaultInstance = null;
    private final SharedPreferences store;

    private MMKV(SharedPreferences store) {
        this.store = store;
    }

    public static String initialize(Context context) {
        appContext = context.getApplicationContext();
        defaultInstance = null;
        // MMKV keeps its files under this root, but this stub writes to shared preferences
        // instead.
        String root = appContext.getFilesDir().getAbsolutePath() + "/mmkv";
        Log.i(TAG, "initialize " + root);
        return root;
    }

    public static synchronized MMKV A() {
        if (appContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        if (defaultInstance == null) {
            defaultInstance = new MMKV(appContext.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE));
        }
        return defaultInstance;
    }

    public boolean Q(String key, String value) {
        Log.i(TAG, "encode " + key);
        return store.edit().putString(key, value).commit();
    }

    public String w(String key, String defaultValue) {
        return store.getString(key, defaultValue);
    }

    public String v(String key) {
        return store.getString(key, null);
    }

    public void remove(String key) {
        Log.i(TAG, "remove " + key);
        store.edit().remove(key).commit();
    }
}
