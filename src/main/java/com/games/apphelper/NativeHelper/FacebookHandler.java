/*
 * Answers and carries out the "facebook" bridge commands from the script layer. respond builds a
 * reply of the form {"cmd":"facebook","action":"logined","params":{"status":<bool>}} from
 * FacebookHelper's login state. execute starts login, logout or a friend invite and returns
 * nothing. Both methods expect params to hold an "action" entry.
 */
package com.games.apphelper.NativeHelper;

import com.games.amutils.FacebookHelper;
import com.games.amutils.SystemHelper;
import com.games.apphelper.GameHelper;
import com.google.gson.Gson;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class FacebookHandler implements  NativeHandler {

    @Override
    public String respond(Map<String, Object> params) {
        // Only the "logined" action gets a reply; any other action, or a JSONException while the
        // reply is built, falls through to null.
        if (params.get("action").toString().equals("logined")) {
            try {
                MapTool tool = new MapTool();
                tool.setCmd("facebook");
                tool.set("action", "logined");
                JSONObject paramDic = new JSONObject();

                if(FacebookHelper.getHelper().isLogined()) {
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
        SystemHelper.getHelper().logErrorInfo("RunFacebook run action - " + action);
        if (action.equals("login")){
            //登录
            GameHelper.getHelper().facebookLogin();
        }
        else if (action.equals("logout")) {
            //登出
            FacebookHelper.getHelper().logout();

        }
        else if (action.equals("invite")) {
            Object paramsObj = params.get("params");
            Gson gson = new Gson();
            // The nested params value is already a Gson-parsed structure, so it is turned back
            // into JSON text and reparsed to get a Map; the invite text must sit under "content".
            Map<String, Object> inviteMap = NativeHelper.KeyMap(gson.toJson(paramsObj));
            String content = inviteMap.get("content").toString();
            FacebookHelper.getHelper().inviteFriends(content);

        }
    }
}
