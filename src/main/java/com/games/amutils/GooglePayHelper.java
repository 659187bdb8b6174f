/*
 * Runs in-app purchases through the billing client and passes each purchase to the JavaScript side
 * for verification, one at a time. init stores the activity, player id and product ids and builds
 * the client; when setup reports code 0, product details are requested and put into
 * skusWithSkuDetails, and buyProductByPid reads that map to start a purchase after storing its
 * payload under the order number. Purchase callbacks turn each new purchase into a JSON model and
 * append it to the player's array under kStorePurchaseInfo. startNextTask then reloads
 * operationTaskQueue from that array and sends the head task for verification. The
 * googleBillingVerify callbacks consume, drop or requeue the matching task and start the next one,
 * and currentVerifingTask stops a second request from going out while one is still pending.
 */
package com.games.amutils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.d_2;
import com.android.billingclient.api.f_2;
import com.android.billingclient.api.g_2;
import com.android.billingclient.api.h_2;
import com.android.billingclient.api.i_2;
import com.android.billingclient.api.j_2;
import com.android.billingclient.api.p_2;
import com.android.billingclient.api.q_2;
import com.android.billingclient.api.s_2;
import com.android.billingclient.api.t_2;
import com.android.billingclient.api.u_2;
import com.android.billingclient.api.w_2;
import com.appsflyer.AppsFlyerLib;
import com.games.apphelper.GameHelper;
import com.games.apphelper.NativeHelper.Js;
import com.games.apphelper.NativeHelper.MapTool;
import com.google.common.collect.ImmutableList;
import com.ms.sdk.R;
import com.tencent.mmkv.MMKV;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * des: 谷歌支付Api
 */

public class GooglePayHelper implements t_2,f_2, q_2,s_2,j_2 {
    private static final String TAG = "GoogleBillingHelper";
    private static GooglePayHelper helper;
    private Activity activity = null;
    private MMKV mmkv = null;
    /**
     * Key for the player's stored model array; while it is null or blank,
     * fetchAllPurchaseModelsForUser returns null, so no stored models are found.
     */
    private String playerId = null;
    private List<String> skusList = null;

    /**
     * In-memory mirror of the stored model array: index 0 is the next task to verify,
     * resetOperationTaskQueueIfNeed rebuilds it from storage, and updateModelsInMMKV writes it
     * back.
     */
    private ArrayList<JSONObject> operationTaskQueue = new ArrayList<>();
    /**
     * Non-null while a verify request waits for a JS reply; startNextTask returns early while it
     * is set, and each googleBillingVerify callback clears it before starting the next task.
     */
    private JSONObject currentVerifingTask = null;

    /**
     * The value under this key is a JSON object that maps a player id to an array of purchase
     * models.
     */
    private static final String kStorePurchaseInfo = "com.store.purchase.info.models.www";
    private static final String kStoreOrderInfo = "com.store.order.paymentinfo.order.www";

    /**
     * Product details keyed by the d() value of each entry; the LiveData holds null until the
     * first successful details response is posted.
     */
    public MutableLiveData<Map<String, p_2>> skusWithSkuDetails = new MutableLiveData<>();

    public MutableLiveData<Map<String,String>> orderDetail = new MutableLiveData<>();

    private d_2 billingClient;


    /**
     * Created lazily on first call and shared afterwards; init must run before the other methods,
     * because mmkv, playerId and activity stay null until then.
     */
    public static GooglePayHelper getHelper() {
        if (helper == null) {
            helper = new GooglePayHelper();
        }
        return helper;
    }

    @Override
    public void onBillingServiceDisconnected() {

    }

    private void processPurchases(List<Purchase> purchases) {
        if (purchases != null) {
            SystemHelper.getHelper().logErrorInfo("processPurchases: " + purchases.size() + " purchase(s)");
            for (Purchase purchase : purchases) {
                // A purchase whose tid already matches a stored model is skipped, so a purchase
                // delivered by both onPurchasesUpdated and onQueryPurchasesResponse is stored only
                // once.
                if (didStoreWithOrderId(purchase.c())) {

                } else {
                    // The model is null when no payload was stored for the purchase's order
                    // number; appendPurchaseModel ignores a null model, so that purchase is not
                    // queued.
                    JSONObject model = generatePurchaseModel(purchase);
                    appendPurchaseModel(model);
                }
            }
        }
        // Runs even for a null list, so models already in storage are still sent for verification.
        startNextTask();
    }

    // JS 验证
    private void sendUploadCertificateRequest() {
        try {
            MapTool tool = new MapTool();
            tool.setCmd("purchase");
            tool.set("action", "verify2");
            // 过滤掉purchaseToken 信息
            JSONObject jObj = new JSONObject(currentVerifingTask.toString());
            jObj.remove("purchaseToken");
            tool.set("params", jObj);
            SystemHelper.getHelper().logErrorInfo("purchase: " + tool.getJsonstr());
            // The JS side is expected to answer through googleBillingVerifyValid,
            // googleBillingVerifyInvalid or googleBillingVerifyRequestFailed with the task's
            // orderNo.
            Js.onCallJSFunction(tool.getJsonstr());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void appendPurchaseModel(JSONObject model) {
        if (model == null) {
            return;
        }
        try {
            JSONArray array = fetchAllPurchaseModelsForUser(playerId);
            if (array == null) {
                array = new JSONArray();
            }
            array.put(model);
            JSONObject modelObj = new JSONObject();
            // The object written back holds only the current playerId key, built from the fetched
            // array plus the new model.
            modelObj.put(playerId, array);
            mmkv.Q(kStorePurchaseInfo, modelObj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * @param pid     在商店内创建商品的ID
     * @param payload 是一个拼装的jsonObject 的String参数
     */
    public void buyProductByPid(@NonNull String pid, String payload) {
        try {
            // When there is no client or its f() check fails, a blocking dialog is shown on the
            // main looper, because Android dialogs must be shown on the UI thread; JS hears of the
            // failure only when OK is pressed.
            if (billingClient == null || !billingClient.f()) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    public void run() {
                        AlertDialog alertDialog = new AlertDialog.Builder(activity, R.style.f5)
                                .setTitle("IAP Purchase Disabled")
                                .setMessage("Your account can't buy IAP items now, Please try again later.")
                                .setPositiveButton(R.string.n2, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        transactionFailed();
                                    }
                                })
                                .setCancelable(false)
                                .create();
                        alertDialog.show();
                    }
                });
                return;
            }
            if (skusWithSkuDetails == null) {
                transactionFailed();
                return;
            }
            // If no details response has been posted yet, getValue() returns null, get throws, and
            // the outer catch reports transactionFailed.
            p_2 skuDetails = (p_2) skusWithSkuDetails.getValue().get(pid);
            if (skuDetails == null) {
                transactionFailed();
                return;
            }

            try {
                JSONObject obj = new JSONObject(payload);
                String transactionId = obj.optString("orderNo");
                String accountId = obj.optString("uid");
                // The payload is stored under its orderNo; generatePurchaseModel later looks it up
                // with the purchase's order number, so the same number must be passed below as
                // transactionId.
                mmkv.Q(transactionId, payload);
                // The request params are built from the looked-up details, the payload's uid as
                // accountId and its orderNo as transactionId.
                ImmutableList<g_2.b_2> image = ImmutableList.of(g_2.b_2.a()
                        .c(skuDetails)
                        .a());
                g_2 purchaseParams =
                        g_2.a()
                                .e(image)
                                .c(accountId)
                                .d(transactionId)
                                .a();
                h_2 billingResult = billingClient.g(activity, purchaseParams);
                int responseCode = billingResult.b();
                // 0 = OK
                if (responseCode != 0) {
                    transactionFailed();
                    Log.d(TAG, "launchBillingFlow: BillingResponse " + responseCode + " " + billingResult.a());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                transactionFailed();
            }
        } catch (Exception e) {
            e.printStackTrace();
            transactionFailed();
        }
    }

    /**
     * The result comes back in onConsumeResponse, which only logs success; with a null client
     * nothing is sent.
     */
    public void consumePurchase(String purchaseToken) {
        i_2 consumeParams =
                i_2.b()
                        .b(purchaseToken)
                        .a();
        if (billingClient != null) {
            billingClient.b(consumeParams, this);
        }
    }

    @Override
    public void onConsumeResponse(@NonNull h_2 billingResult, @NonNull String purchaseToken) {
        if (billingResult.b() == 0) {
            Log.i(TAG, "consume  success : " + purchaseToken);
        }
    }

    /**
     * Matches on the stored tid field; returns false when no player id or no models are stored.
     */
    public boolean didStoreWithOrderId(String transactionId) {
        JSONArray models = fetchAllPurchaseModelsForUser(playerId);
        if (models != null && models.length() > 0) {
            for (int i = 0; i < models.length(); i++) {
                JSONObject model = models.optJSONObject(i);
                String tid = model.optString("tid");
                if (tid.equals(transactionId)) {
                    return true;
                }
            }
        }
        return false;
    }

    // 这是以 (userId ,models)存储。
    public JSONArray fetchAllPurchaseModelsForUser(String uid) {
        if (uid == null || uid.trim().equals("")) {
            return null;
        }
        String modelStr = mmkv.w(kStorePurchaseInfo, null);
        if (modelStr == null) {
            return null;
        }
        try {
            JSONObject jsonModels = new JSONObject(modelStr);
            JSONArray array = jsonModels.optJSONArray(uid);
            if (array != null) {
                return array;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null when no payload is stored for the order number, when JSON fails, or when URL
     * encoding fails.
     */
    public JSONObject generatePurchaseModel(Purchase p) {

        try {
            JSONObject m = new JSONObject();
            String orderNo = p.a().b();
            String payloadStr = mmkv.v(orderNo);
            if (payloadStr == null || payloadStr == "") {
                return null;
            }
            // Only the first product id of the purchase is recorded.
            String iapID = (String) p.l().get(0);
            JSONObject payload = new JSONObject(payloadStr);
            // optInt gives 0 if the payload has no price; logReport divides this value by 100.
            int price = payload.optInt("price");
            String payKey = payload.optString("payKey");
            String signtureData = p.d();
            String sig = p.k();
            m.put("payKey", payKey);
            m.put("payType", "google");
            m.put("iapID", iapID);
            m.put("tid", p.c());
            m.put("orderNo", orderNo);
            m.put("price", price);
            m.put("channel", GameHelper.CHANNEL);
            m.put("platform", GameHelper.PLATFORM);
            m.put("country", SystemHelper.getHelper().getUserCountryCode());
            // Starts at 0 and is raised by googleBillingVerifyRequestFailed on each failed
            // request.
            int verifyCount = 0;
            m.put("verifyCount", verifyCount);
            // Kept for consumePurchase and removed from the copy sent to JS.
            m.put("purchaseToken", p.i());
            try {
                // Both values are URL-encoded here; logReport decodes them with URLDecoder before
                // use.
                m.put("signtureData", URLEncoder.encode(signtureData, "UTF-8"));
                m.put("signture", URLEncoder.encode(sig, "UTF-8"));
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return m;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getGoogleLicenseKey() {
        // each char of the license key XOR 0x64 ^ 0x7e
        int[] p = {/* encoded license key */};
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < p.length; i++) {
            // 0x64 ^ 0x7e equals 0x1a, so each entry is XORed with 0x1a once.
            sb.append((char) (p[i] ^ 0x64 ^ 0x7e));
        }
        return sb.toString();
    }

    /**
     * Verification rejected the purchase: its payload is removed, the task is consumed and dropped
     * from the queue and storage, and JS receives a failed completion.
     */
    public void googleBillingVerifyInvalid(String orderId) {
        mmkv.remove(orderId);
        if (operationTaskQueue != null) {
            int index = -1;
            JSONObject task = null;
            // If no orderNo matches, task is left holding the last element, so it is reset when
            // index stays -1.
            for (int i = 0; i < operationTaskQueue.size(); i++) {
                task = operationTaskQueue.get(i);
                String oid = task.optString("orderNo");
                if (oid.equals(orderId)) {
                    index = i;
                    break;
                }
            }
            if (index < 0) {
                task = null;
            }

            if (task != null) {
                String purchaseToken = task.optString("purchaseToken");
                consumePurchase(purchaseToken);
            }
            // With index -1 this is a no-op and nothing is consumed.
            removeFinishedModelByIndex(index);
            currentVerifingTask = null;
            transactionFailed();
            startNextTask();
        }
    }

    /**
     * The request itself failed: the task moves to the end of the queue with verifyCount raised by
     * one. For example, queue [A, B] with A failing becomes [B, A] with A's count at 1.
     */
    public void googleBillingVerifyRequestFailed(String orderId) {
        mmkv.remove(orderId);
        int index = -1;
        JSONObject task = null;
        for (int i = 0; i < operationTaskQueue.size(); i++) {
            task = operationTaskQueue.get(i);
            String oid = task.optString("orderNo");
            if (oid.equals(orderId)) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            task = null;
        }

        if (task != null) {
            int count = task.optInt("verifyCount");
            String str = task.toString();
            try {
                // A copy with the new count replaces the original, which is removed by index
                // before the copy is added at the tail.
                JSONObject copy = new JSONObject(str);
                copy.put("verifyCount", count + 1);

                operationTaskQueue.remove(index);
                operationTaskQueue.add(copy);
                // Persisting is required because startNextTask rebuilds the queue from storage;
                // without this the new order and count would be lost.
                updateModelsInMMKV();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        currentVerifingTask = null;
        transactionFailed();
        // With only one task queued, it is sent again at once if the network is up.
        startNextTask();
    }

    /**
     * Verification accepted the purchase: the task is consumed, reported to analytics, removed
     * from queue and storage, and then the next task starts.
     */
    public void googleBillingVerifyValid(String orderId) {
        mmkv.remove(orderId);
        if (operationTaskQueue != null) {
            int index = -1;
            JSONObject task = null;
            for (int i = 0; i < operationTaskQueue.size(); i++) {
                task = operationTaskQueue.get(i);
                String oid = task.optString("orderNo");
                if (oid.equals(orderId)) {
                    index = i;
                    break;
                }
            }
            if (index < 0) {
                task = null;
            }

            if (task != null) {
                String purchaseToken = task.optString("purchaseToken");
                consumePurchase(purchaseToken);
                logReport(task);
            }
            removeFinishedModelByIndex(index);
            currentVerifingTask = null;
            transactionFinished();
            startNextTask();
        }
    }

    public void init(Activity a, String pid, List<String> pIds) {
        activity = a;
        playerId = pid;
        skusList = pIds;
        // Every stored-model method uses mmkv directly, so this assignment must happen before any
        // of them runs.
        mmkv = MMKV.A();
        startGoogleBillingService();
    }

    public void logReport(JSONObject task) {
        int price = task.optInt("price");
        // Divides by 100; for example, a stored price of 499 becomes 4.99, sent with currency USD.
        Double price1 = (double) price / 100.00;
        String payKey = task.optString("payKey");
        String id = task.optString("iapID");
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("af_revenue", price1);
        parameters.put("af_content_type", payKey);
        parameters.put("af_content_id", id);
        parameters.put("af_currency", "USD");
        // The event name is the payload's payKey.
        AppsFlyerLib.getInstance().logEvent(activity.getApplicationContext(), payKey, parameters);
        try {
            // Reverses the URL encoding done in generatePurchaseModel.
            String signtureDataStr = URLDecoder.decode(task.optString("signtureData"), "UTF-8");
            String pubKey = URLDecoder.decode(task.optString("signture"), "UTF-8");
            String licenseKey = getGoogleLicenseKey();
            AppsFlyerLib.getInstance().validateAndLogInAppPurchase(activity.getApplicationContext(), licenseKey, pubKey, signtureDataStr, String.valueOf(price1), "USD", null);
            StatisticsHelper.getHelper().logReport(playerId, signtureDataStr, pubKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBillingSetupFinished(@NonNull h_2 billingResult) {
        int responseCode = billingResult.b();
        Log.d(TAG, "onBillingSetupFinished: " + responseCode + " " + billingResult.a());
        // Only code 0 triggers the details query; any other code is only logged.
        if (responseCode == 0) {
            querySkuDetails();
        }
    }

    @Override
    public void onProductDetailsResponse(@NonNull h_2 result, @NonNull List<p_2> list) {
        // Response 返回接受的数据 SkuDetails。
        if (result == null) {
            Log.wtf(TAG, "onProductDetailsResponse: null BillingResult");
            return;
        }

        int responseCode = result.b();
        String debugMessage = result.a();
        switch (responseCode) {
            case 0: // OK
                // 这将是查询到的 SKUs 的数量。
                int expectedSkuDetailsCount = skusList.size();
                if (list == null) {
                    // 我们返回一个空白列表，但是有可能是成功的 (OK)。
                    skusWithSkuDetails.postValue(Collections.<String, p_2>emptyMap());
                    Log.e(TAG, "onSkuDetailsResponse: " +
                            "Expected " + expectedSkuDetailsCount + ", " +
                            "Found null SkuDetails. " +
                            "Check to see if the SKUs you requested are correctly published " +
                            "in the Google Play Console.");
                } else {
                    Map<String, p_2> newSkusDetailList = new HashMap<String, p_2>();
                    for (p_2 skuDetails : list) {
                        // Keyed by d(); entries with equal keys collapse, so countFound can be
                        // smaller than the list size.
                        newSkusDetailList.put(skuDetails.d(), skuDetails);
                    }
                    // 更新 LiveData。
                    skusWithSkuDetails.postValue(newSkusDetailList);
                    int countFound = newSkusDetailList.size();
                    if (countFound == expectedSkuDetailsCount) {
                        Log.i(TAG, "onSkuDetailsResponse: Found " + countFound + " SkuDetails");
                    } else {
                        Log.e(TAG, "onSkuDetailsResponse: " +
                                "Expected " + expectedSkuDetailsCount + ", " +
                                "Found " + countFound + " SkuDetails. " +
                                "Check to see if the SKUs you requested are correctly " +
                                "published in the Google Play Console.");
                    }
                }
                break;
            case -1: // SERVICE_DISCONNECTED
            case 2: // SERVICE_UNAVAILABLE
            case 3: // BILLING_UNAVAILABLE
            case 4: // ITEM_UNAVAILABLE
            case 5: // DEVELOPER_ERROR
            case 6: // ERROR
                Log.e(TAG, "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                break;
            case 1: // USER_CANCELED
                Log.i(TAG, "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                break;
            default:
                Log.wtf(TAG, "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
        }
    }

    @Override
    public void onPurchasesUpdated(@NonNull h_2 result, @Nullable List<Purchase> purchases) {
        if (result == null) {
            Log.wtf(TAG, "onPurchasesUpdated: null BillingResult");
            transactionFailed();
            return;
        }
        int responseCode = result.b();

        // 0 = OK, 7 = ITEM_ALREADY_OWNED, 1 = USER_CANCELED
        if( responseCode == 0 && purchases != null) {
            processPurchases(purchases);
        } else if (responseCode == 7) {
            transactionFailed();
        } else if (responseCode == 1) {
            SystemHelper.getHelper().logErrorInfo("onPurchasesUpdated: BillingClient.BillingResponseCode.USER_CANCELED");
            transactionFailed();
        } else {
            transactionFailed();
        }
    }

    @Override
    public void onQueryPurchasesResponse(@NonNull h_2 result, @NonNull List<Purchase> purchases) {
        // The list is processed without checking the result code.
        processPurchases(purchases);
    }


    public void queryPurchase() {
        // Results arrive in onQueryPurchasesResponse; when the check fails, this only logs and
        // returns.
        if (billingClient == null || !billingClient.f()) {
            Log.e(TAG, "queryPurchases: BillingClient is not ready");
            return;
        }

        w_2 params = w_2.a()
                .b("inapp")

                .a();
        billingClient.m(params, this);

    }

    public void querySkuDetails() {
        if (billingClient != null) {
            // A failed check is logged, but the query is still sent.
            if (!billingClient.f()) {
                Log.e(TAG, "querySkuDetails: BillingClient is not ready");
            }
            Log.d(TAG, "querySkuDetails");
            List<u_2.b_2> productList = new ArrayList<>();

            // skusList must be non-null here; each id becomes one product entry of type "inapp".
            for (String skuString : skusList) {
                productList.add(
                        u_2.b_2.a()
                                .b(skuString)
                                .c("inapp")
                                .a());
            }
            final ImmutableList<u_2.b_2> immutableProductList = ImmutableList.copyOf(productList);
            u_2 queryProductDetailsParams = u_2.a()
                    .b(immutableProductList)
                    .a();
            billingClient.j(queryProductDetailsParams, this);
        }
    }

    public void removeFinishedModelByIndex(int index) {
        // Negative indexes, used for "not found", are ignored.
        if (index >= 0) {
            operationTaskQueue.remove(index);
            updateModelsInMMKV();
        }
    }

    public void resetOperationTaskQueueIfNeed() {
        // The in-memory queue is replaced by the stored array, so the stored order is what decides
        // which task goes next.
        operationTaskQueue.clear();
        JSONArray array = fetchAllPurchaseModelsForUser(playerId);
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject model = array.optJSONObject(i);
                operationTaskQueue.add(model);
            }
        }
    }

    public void startFirstTaskInOperationQueueIfNeed() {
        if (operationTaskQueue.size() <= 0) {
            return;
        }
        // Without a network connection, currentVerifingTask stays null, so a later startNextTask
        // call tries again.
        if (!GameHelper.getHelper().isNetConnect()) {
            return;
        }
        // The head stays in the queue; the verify callbacks remove it by orderNo.
        currentVerifingTask = operationTaskQueue.get(0);
        sendUploadCertificateRequest();
    }

    public void startGoogleBillingService() {
        // The client is built once with this object as listener and reused; q(this) is called only
        // when f() fails.
        if (billingClient == null) {
            billingClient = d_2.i(activity)
                    .c(this)
                    .b()
                    .a();
        }
        if (!billingClient.f()) {
            billingClient.q(this);
        }
    }

    public void startNextTask() {
        // Keeps at most one verify request in flight.
        if (currentVerifingTask != null) {
            return;
        }
        resetOperationTaskQueueIfNeed();
        startFirstTaskInOperationQueueIfNeed();
    }

    /**
     * Tells JS the purchase completed with status false.
     */
    public void transactionFailed() {
        try {
            MapTool tool = new MapTool();
            tool.setCmd("purchase");
            tool.set("action", "complete");
            JSONObject jObj = new JSONObject();
            jObj.put("status", false);
            tool.set("params", jObj);
            SystemHelper.getHelper().logErrorInfo("purchase verify failed: " + tool.getJsonstr());
            Js.onCallJSFunction(tool.getJsonstr());
        } catch (JSONException e) {
            SystemHelper.getHelper().logException(e);
        }

    }

    public void transactionFinished() {

    }

    public void updateModelsInMMKV() {
        try {
            JSONObject modelObj = new JSONObject();
            // The stored object is rebuilt with playerId as its only key and the current queue as
            // its array.
            modelObj.put(playerId, new JSONArray(operationTaskQueue));

            mmkv.Q(kStorePurchaseInfo, modelObj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
