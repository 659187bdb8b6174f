/*
 * Routes JSON messages from the script layer to a handler chosen by their "cmd" value. Both entry
 * points parse the text with KeyMap and log and stop on an empty map, a missing cmd or an unknown
 * command. They then call either execute, which gives no result, or respond, whose string is
 * returned to the caller. The registry is filled once in the static initializer, so a new command
 * needs an entry there.
 */
package com.games.apphelper.NativeHelper;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class NativeHelper {
    /**
     * Keys are the exact cmd strings. The lookup uses the parsed value as an Object, so a numeric
     * cmd, which Gson turns into a Double, matches no entry.
     */
    static Map<String,NativeHandler> mapNativeInProtocol = new  HashMap<String,NativeHandler>();
    static {
        mapNativeInProtocol.put("facebook",new FacebookHandler());
        mapNativeInProtocol.put("systeminfo",new SystemInfoHandler());
        mapNativeInProtocol.put("purchase",new PurchaseHandler());
        mapNativeInProtocol.put("notification", new NotificationHandler());
        mapNativeInProtocol.put("statistics",new StatisticsHandler());
    }

    static Context sContext = null;
    static final String TAG = NativeHelper.class.getSimpleName();
    static Gson gson = new Gson();

    /**
     * Parses a JSON object into a Map, with numbers as Double and nested objects as maps.
     * Malformed input or a non-object gives an empty map instead of an exception, and the callers
     * treat that as missing data.
     */
    static public Map<String, Object> KeyMap(String dataStr) {
        Map<String, Object> resultMap = new HashMap<String, Object>();
        try {
            Map<String, Object> parsed = gson.fromJson(dataStr, new TypeToken<Map<String, Object>>() {
            }.getType());
            // Gson yields null for empty or "null" input; keep the empty map then
            if (parsed != null) {
                resultMap = parsed;
            }
        } catch (Exception e) {

        }
        return resultMap;
    }

    public static NativeHelper helper = null;
    public static NativeHelper getHelper() {
        if (helper == null) {
            helper = new NativeHelper();
        }
        return helper;
    }

    public static void onCallJavaFunction(String dataStr){
        Map<String,Object> paramMap = KeyMap(dataStr);
        if (paramMap.isEmpty()) {
            Log.e(TAG, "callJavaFunction-dataStr:NULL");
            return;
        }
        if(!paramMap.containsKey("cmd")) {
            Log.e(TAG,"callJavaFunction-dataStr:have not cmd key");
            return;
        }
        // For example, {"cmd":"purchase","action":"buy2",...} reaches PurchaseHandler.execute with
        // the whole parsed map.
        NativeHandler handler = mapNativeInProtocol.get(paramMap.get("cmd"));
        if (handler == null) {
            Log.e(TAG,"mapNativeInProtocol:have not the cmd key:" + paramMap.get("cmd"));
            return;
        }
        handler.execute(paramMap);
    }

    public static String onCallJavaFunctionReturn(String dataStr){
        Map<String,Object> paramMap = KeyMap(dataStr);
        if (paramMap.isEmpty()) {
            Log.e(TAG, "callJavaFunctionReturn-dataStr:NULL");
            return null;
        }
        if(!paramMap.containsKey("cmd")) {
            Log.e(TAG,"callJavaFunctionReturn-dataStr:have not cmd key");
            return null;
        }
        NativeHandler handler = mapNativeInProtocol.get(paramMap.get("cmd"));
        if (handler == null) {
            Log.e(TAG,"mapNativeInProtocol:have not the cmd key:" + paramMap.get("cmd"));
            return null;
        }
        return handler.respond(paramMap);
    }

    public static void init(Context context) {
        sContext = context;
    }
}
