/*
 * Handles the "notification" command: the "regist" action reads user_id from the nested params and
 * passes it to GameHelper.registNotification. Other actions do nothing, and respond never gives a
 * reply.
 */
package com.games.apphelper.NativeHelper;

import com.games.apphelper.GameHelper;
import com.google.gson.Gson;

import java.util.Map;

class NotificationHandler implements  NativeHandler {

    @Override
    public void execute(Map<String, Object> params) {
        String action = params.get("action").toString();
        Object paramsObj = params.get("params");

        Gson gson = new Gson();
        Map<String, Object> data = NativeHelper.KeyMap(gson.toJson(paramsObj));

        if (action.equals("regist")) {
            String userId = data.get("user_id").toString();
            GameHelper.getHelper().registNotification(userId);
        }
    }

    @Override
    public String respond(Map<String, Object> params) {
        return null;
    }
}
