package com.games.apphelper.NativeHelper;

import com.games.amutils.SystemHelper;
import com.games.apphelper.GameHelper;
import com.google.gson.Gson;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "systeminfo" cmd: JS reports that it is ready and drives the splash, the spinner and the
 * test-device dialog (execute), and asks for the device's id, privacy flag, net state, conversion
 * and pay-user labels (respond, with the reply {"cmd":"systeminfo","action":A,"params":{..}}).
 */
class SystemInfoHandler implements NativeHandler {

    @Override
    public void execute(Map<String, Object> params) {
        // params must hold "action"; if it is missing, toString throws NullPointerException.
        String action = params.get("action").toString();
        // The inner params are re-read through Gson into a map, whatever type they arrived as.
        Map<String, Object> data = NativeHelper.KeyMap(new Gson().toJson(params.get("params")));
        SystemHelper.getHelper().logErrorInfo("systeminfo run action - " + action);
        GameHelper helper = GameHelper.getHelper();
        if (action.equals("init")) {
            // JS is ready: native-to-JS messages, net_state included, may flow from now on.
            Js.init();
            helper.initJs(true);
        } else if (action.equals("hide_splash")) {
            helper.hideSplash();
        } else if (action.equals("show_indicator")) {
            helper.showIndicator();
        } else if (action.equals("hide_indicator")) {
            helper.hideIndicator();
        } else if (action.equals("save_privacy")) {
            // A save_privacy call without pkg_timestamp fails on toString; privacy below does the
            // same.
            helper.savePrivacyState(data.get("pkg_timestamp").toString());
        } else if (action.equals("show_test_device")) {
            helper.showTestDeviceTip();
        }
    }

    @Override
    public String respond(Map<String, Object> params) {
        String action = params.get("action").toString();
        Map<String, Object> data = NativeHelper.KeyMap(new Gson().toJson(params.get("params")));
        GameHelper helper = GameHelper.getHelper();
        try {
            JSONObject paramDic = new JSONObject();
            if (action.equals("uuid")) {
                paramDic.put("uuid", helper.getUUID());
            } else if (action.equals("privacy")) {
                paramDic.put("status", helper.getPrivacyState(data.get("pkg_timestamp").toString()));
            } else if (action.equals("net_state")) {
                paramDic.put("status", helper.isNetConnect());
            } else if (action.equals("conversion")) {
                paramDic.put("label", helper.getConversionData());
            } else if (action.equals("pay_user_layer")) {
                paramDic.put("label", helper.getPayUserLayerData());
            } else {
                // An unknown action builds no reply and returns null.
                return null;
            }
            MapTool tool = new MapTool();
            tool.setCmd("systeminfo");
            tool.set("action", action);
            tool.set("params", paramDic);
            return tool.getJsonstr();
        } catch (JSONException e) {
            // A JSON failure is logged and the answer is null, as for an unknown action.
            SystemHelper.getHelper().logException(e);
        }
        return null;
    }
}
