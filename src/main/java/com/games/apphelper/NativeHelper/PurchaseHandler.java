/*
 * Drives in-app billing for the "purchase" command. init turns the script's product keys into
 * store product IDs and starts billing, and buy2 starts a purchase. verify2 applies the server's
 * verification result and, on success, tells the script layer the purchase is complete, while
 * check_transaction asks for existing purchases. The nested params are reparsed into paramsMap
 * once and shared by every action; respond never replies.
 */
package com.games.apphelper.NativeHelper;

import com.games.amutils.SystemHelper;
import com.games.apphelper.GameHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class PurchaseHandler implements  NativeHandler {
    @Override
    public void execute(Map<String, Object> params) {
        String action = params.get("action").toString();
        Object paramsObj = params.get("params");

        Gson gson = new Gson();
        String dataStr = gson.toJson(paramsObj);
        Map<String, Object> paramsMap = NativeHelper.KeyMap(dataStr);

        if (action.equals("init")) {
            String userId = paramsMap.get("userId").toString();
            // Only the keys of the iapIds object are used, not its values. If iapIds is not a JSON
            // object, the constructor below throws and billing is not initialized.
            String iapIdsJson = gson.toJson(paramsMap.get("iapIds"));
            SystemHelper.getHelper().logErrorInfo("收到IAP: "+iapIdsJson);
            try {
                JSONObject iapJson = new JSONObject(iapIdsJson);
                String pkgName = SystemHelper.getHelper().getPackageName();
                ArrayList<String> iapList = new ArrayList<>();
                Iterator<String> iapIds = iapJson.keys();
                while (iapIds.hasNext()) {
                    // Each key k becomes "<kPurchasePrefix>.<package name>.k", so key gem1 in
                    // package a.b gives the prefix followed by ".a.b.gem1".
                    iapList.add(String.format("%s.%s.%s", GameHelper.kPurchasePrefix, pkgName, iapIds.next()));
                }
                SystemHelper.getHelper().logErrorInfo("支付列表: "+iapList.toString());
                GameHelper.getHelper().initGoogleBilling(userId, iapList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (action.equals("buy2")) {
            String iapId = paramsMap.get("iapID").toString();
            // The full params JSON is forwarded alongside the product ID.
            GameHelper.getHelper().buyItem2(iapId, dataStr);
        } else if (action.equals("verify2")) {
            // status is a number, which Gson gives as "0.0": 0 means valid, 1 means invalid, and any
            // other value means the verification request failed.
            int status = (int) Float.parseFloat(paramsMap.get("status").toString());
            String paymentInfoStr = gson.toJson(paramsMap.get("paymentInfo"));
            try {
                JSONObject paymentInfoMap = new JSONObject(paymentInfoStr);
                // All three fields must be present. A missing one throws JSONException, so none of
                // the outcome calls below runs, though hideIndicator still does.
                String transId = paymentInfoMap.getString("transaction_id");
                String orderId = paymentInfoMap.getString("orderNo");
                String recept = paymentInfoMap.getString("purchaseInfo");
                if (status == 0) {
                    GameHelper.getHelper().paymentVerifyValid(orderId);
                    MapTool tool = new MapTool();
                    tool.setCmd("purchase");
                    tool.set("action", "complete");
                    JSONObject purchaseDic = new JSONObject();
                    purchaseDic.put("status", true);
                    purchaseDic.put("tid", transId);
                    purchaseDic.put("payInfo", recept);
                    // The reply is
                    // {"cmd":"purchase","action":"complete","params":{"status":true,"tid":...,"payInfo":...,"amount":1}}.
                    // It is sent through Js.onCallJSFunction, so it is dropped if Js.init has not
                    // run.
                    purchaseDic.put("amount", 1);
                    tool.set("params", purchaseDic);
                    SystemHelper.getHelper().logErrorInfo("purchase verify success: " + tool.getJsonstr());
                    Js.onCallJSFunction(tool.getJsonstr());
                } else if (status == 1) {
                    GameHelper.getHelper().paymentVerifyInvalid(orderId);
                } else {
                    GameHelper.getHelper().paymentVerifyRequestFailed(orderId);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            GameHelper.getHelper().hideIndicator();
        } else if(action.equals("check_transaction")) {
            GameHelper.getHelper().queryPurchases();
        }
    }

    @Override
    public String respond(Map<String, Object> params) {
        return null;
    }
}
