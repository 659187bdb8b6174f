/*
 * Collects key/value pairs in one JSONObject and serializes it with getJsonstr, which the handlers
 * use to build replies to the script layer. setCmd fills the "cmd" key, and the three set
 * overloads store the value as given.
 */
package com.games.apphelper.NativeHelper;

import com.games.apphelper.GameHelper;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapTool {
    static final String TAG = GameHelper.class.getSimpleName();
    JSONObject jsonObj = new JSONObject();

    public MapTool() {

    }

    public void set(String key, JSONObject value) throws JSONException {
        jsonObj.put(key, value);
    }

    public void set(String key, Object value) throws JSONException {
        jsonObj.put(key, value);
    }

    public void set(String key, JSONArray value) throws JSONException {
        jsonObj.put(key, value);
    }

    /**
     * Returns null when the key is absent or maps to null, and otherwise the value's toString, so
     * a Gson number such as 1 comes back as "1.0".
     */
    public static String GetStringFromObjByParam(Map<String, Object> map, String param) {
        String result = null;
        if (map.get(param) != null) {
            result = map.get(param).toString();
        }
        return result;
    }

    public String getJsonstr() {
        return jsonObj.toString();
    }

    public void setCmd(String cmd) throws JSONException {
        jsonObj.put("cmd",cmd);
    }
}
