/*
 * Handles the "statistics" command, which covers both analytics logging and ads. respond answers
 * readiness queries with {"cmd":"statistics","action":<action>,"params":{"status":<bool>}}, asking
 * AdsMSSDKHelper whether an interstitial for a placement or a reward video is ready; other
 * actions, or a JSONException, yield null. execute reparses the nested params into a map. By
 * action, it then reports a login, sends an event to one of three StatisticsHelper loggers, or
 * loads, shows or debugs ads.
 */
package com.games.apphelper.NativeHelper;

import com.games.amutils.AdsMSSDKHelper;
import com.games.amutils.StatisticsHelper;
import com.games.amutils.SystemHelper;
import com.games.apphelper.GameHelper;
import com.google.gson.Gson;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class StatisticsHandler implements  NativeHandler {

    @Override
    public String respond(Map<String, Object> params) {
        String action = params.get("action").toString();

        if (action.equals("advertising_ready")) {
            Object paramObj = params.get("params");

            Gson gson = new Gson();
            String dataStr = gson.toJson(paramObj);
            Map<String, Object> paramsMap = NativeHelper.KeyMap(dataStr);
            // advertising_ready needs a placement entry in params, while advertising_video_ready
            // below takes none.
            String placement = paramsMap.get("placement").toString();
            try {
                MapTool tool = new MapTool();
                tool.setCmd("statistics");
                tool.set("action", action);
                JSONObject paramDic = new JSONObject();

                if(AdsMSSDKHelper.getHelper().isInterstitialReady(placement)) {
                    paramDic.put("status", true);
                } else {
                    paramDic.put("status", false);
                }
                tool.set("params", paramDic);

                return tool.getJsonstr();
            } catch (JSONException e) {

            }
        } else if(action.equals("advertising_video_ready")) {
            try {
                MapTool tool = new MapTool();
                tool.setCmd("statistics");
                tool.set("action", action);
                JSONObject paramDic = new JSONObject();
                if(AdsMSSDKHelper.getHelper().isRewardVideoAdReady()) {
                    paramDic.put("status", true);
                } else {
                    paramDic.put("status", false);
                }
                tool.set("params", paramDic);
                return tool.getJsonstr();
            } catch (JSONException e) {

            }
        }
        return null;
    }

    @Override
    public void execute(Map<String, Object> params) {
        String action = params.get("action").toString();
        Object paramObj = params.get("params");

        Gson gson = new Gson();
        String dataStr = gson.toJson(paramObj);
        Map<String, Object> data = NativeHelper.KeyMap(dataStr);

        if (action.equals("login")) {
            // GetStringFromObjByParam lets any of these three be absent, giving null rather than
            // throwing.
            String logUserId = MapTool.GetStringFromObjByParam(data, "user_id");
            String platform = MapTool.GetStringFromObjByParam(data,"platform");
            String gameInfo = MapTool.GetStringFromObjByParam(data, "params");
            // Absent or blank game info still reports the login, with null details. Otherwise the
            // text must parse as a JSON object, and on a parse failure the exception is logged
            // through SystemHelper and no login is reported.
            if (gameInfo == null || gameInfo.trim().equals("")) {
                GameHelper.getHelper().logLogin(logUserId, platform, null);
            } else {
                try {
                    JSONObject gameInfoJson = new JSONObject(gameInfo);
                    SystemHelper.getHelper().logErrorInfo("login report: "+gameInfoJson.toString());
                    GameHelper.getHelper().logLogin(logUserId, platform, gameInfoJson);
                } catch (JSONException e) {
                    SystemHelper.getHelper().logException(e);
                }
            }
        } else if (action.equals("log")) {
            String typeStr = data.get("type").toString();
            // type arrives as a Gson number in text form, such as "2.0", which is parsed to a
            // float and then cut to the int 2. Text that is not a number prints a stack trace and
            // leaves type at 0.
            int type = 0;
            try {
                type = (int) Float.parseFloat(typeStr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Unlike type, key, value and map are read with toString directly, so each must be
            // present; map is passed on in its text form.
            String key = data.get("key").toString();
            String value = data.get("value").toString();
            String mapParam = data.get("map").toString();

            StatisticsHelper.getHelper().log(type, key, value, mapParam);
        } else if(action.equals("logAppsFlyer")) {
            String typeStr = data.get("type").toString();
            int type = 0;
            try {
                type = (int) Float.parseFloat(typeStr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            String key = data.get("key").toString();
            String value = data.get("value").toString();
            String mapParam = data.get("map").toString();
            
            StatisticsHelper.getHelper().logAppsFlyer(type, key, value, mapParam);
        } else if(action.equals("logFirebase")) {
            String typeStr = data.get("type").toString();
            int type = 0;
            try {
                type = (int) Float.parseFloat(typeStr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            String key = data.get("key").toString();
            String value = data.get("value").toString();
            String mapParam = data.get("map").toString();

            StatisticsHelper.getHelper().logFireBase(type, key, value, mapParam);
        } else if(action.equals("advertising_load_start")) {
            // The ad actions call AdsMSSDKHelper directly. The two show actions need a placement
            // entry, while load_start and show_debug take no parameters.
            AdsMSSDKHelper.getHelper().loadAdStart();
        } else if(action.equals("advertising_show")) {
            String placement = data.get("placement").toString();
            AdsMSSDKHelper.getHelper().showInterstitial(placement);
        } else if(action.equals("advertising_video_show")) {
            String placement = data.get("placement").toString();
            AdsMSSDKHelper.getHelper().showRewardVideoAd(placement);
        } else if(action.equals("advertising_show_debug")) {
            AdsMSSDKHelper.getHelper().showAdDebug();
        }
    }
}
