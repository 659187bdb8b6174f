/*
 * Starts and tracks server requests for the user id, campaign and conversion data, pay and ad user
 * layers, A/B test data, DL params, the Firebase id and the afid. Each request is kept in its own
 * field. Most listeners are wrapped in CallbackWrapper, which checks the HTTP status and then
 * returns either the whole data object or one keyed value from the JSON reply. The user id and
 * campaign requests also register this object with NetworkMonitor. That lets onConnectivityChanged
 * restart them when the network returns, unless they already succeeded and were cleared.
 */
package app.http;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.analytics.controller.AnalysisController;
import app.afid.AfidRequest;
import app.firebaseid.FirebaseIdRequest;
import app.network.receiver.NetworkListener;
import app.network.receiver.NetworkMonitor;
import app.strings.ConfigLoader;

import aduser.AdUserLayerRequest;
import campaign.CampaignDataRequest;
import com.zaltavik.analysis.basicdata.abtest.AbTestGetter;
import com.zaltavik.analysis.basicdata.abtest.BaseDataListener;
import com.zaltavik.analysis.basicdata.payuserlayer.PayUserLayerDataListener;
import com.zaltavik.analysis.basicdata.useradlayer.UserAdLayerDataListener;
import com.zaltavik.analysis.basicdata.userdllayer.UserDlLayerDataListener;
import com.zaltavik.analysis.sdk.api.ALYSDKConstant;
import com.zaltavik.analysis.sdk.api.AnalysisSdk;
import com.zaltavik.analysis.sdk.api.GetUerIdListener;
import com.zaltavik.analysis.utils.ErrorMessages;
import com.zaltavik.analysis.utils.LogUtils;

import conversion.ConversionDataRequest;
import com.zaltavik.analysis.utils.codec.PayloadEncoder;
import device.DeviceInfoCollector;
import dlparams.DlParamsRequest;
import payuser.PayUserLayerRequest;
import prefs.PrefsReader;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.HttpURLConnection;

public class UserDataManager implements NetworkListener {
    /**
     * Keys naming the entry inside the reply's data object whose val is returned. DATA_KEY instead
     * selects the whole data object for the A/B test reply.
     */
    private static final String CAMPAIGN_OUT_KEY = "SCTYPE_CAMPAIGN_OUT";
    private static final String PAY_USER_LAYER_OUT_KEY = "PAY_USER_LAYER_OUT_V1";
    private static final String AD_USER_LAYER_OUT_KEY = "AD_USER_LAYER_OUT_V1";
    private static final String DATA_KEY = "data";
    private static final String DL_PARAMS_KEY = "DL_PARAMS";


    /**
     * Each field holds the latest request of its kind. The user id and campaign fields are nulled
     * on success, and onConnectivityChanged relies on this to skip finished work.
     */
    DeviceInfoCollector userIdTask;
    CampaignDataRequest campaignTask;

    ConversionDataRequest conversionTask;

    PayUserLayerRequest payUserLayerTask;
    AdUserLayerRequest adUserLayerTask;


    FirebaseIdRequest firebaseIdTask;
    AfidRequest afidTask;

    DlParamsRequest dlParamsTask;

    AbTestGetter abTestTask;
    /**
     * Set only through setUserIdListener, which ignores null, and cleared by clearUserIdListener.
     */
    private GetUerIdListener userIdListener;


    /**
     * Adapts the transport's ResponseCallback to a ResultCallback, using key to choose how the
     * body is parsed. Failures become onFail messages built from ErrorMessages.
     */
    private class CallbackWrapper implements ResponseCallback {
        private String key;
        private ResultCallback callback;

        public CallbackWrapper(ResultCallback callback, String key) {
            this.callback = callback;
            this.key = key;
        }

        @Override
        public void onSuccess(String response, int responseCode) {
            try {
                // Non-200 HTTP codes fail before any parsing; for example, 500 gives the message
                // for 500 followed by " : 500".
                if (responseCode != HttpURLConnection.HTTP_OK) {
                    callback.onFail(ErrorMessages.getMessage(responseCode) + " : " + responseCode);
                    return;
                }
                // "data" 键返回整个数据对象，其余键只取其中的 "val"
                if (key.equals(DATA_KEY)) {
                    parseUserData(response, callback);
                } else {
                    parseKeyedValue(response, key, callback);
                }

            } catch (Exception e) {
                // Any exception is reported with the message for code 99999 plus the exception
                // text, including a JSONException from either parser.
                callback.onFail(ErrorMessages.getMessage(99999) +
                        " : " + e.getMessage());
            }
        }

        @Override
        public void onError(String error, int statusCode) {
            // Transport errors carry both the status code and the error text into the failure
            // description.
            callback.onFail(ErrorMessages.getMessage(statusCode) + " code :" + statusCode + " : " + error);
        }
    }

    /**
     * Walks response, then data, then key, then val, and fails at the first missing level. A body
     * code other than 200 gives 30001, a missing data or key entry gives 90004, and a missing val
     * gives 99999.
     */
    private void parseKeyedValue(String response, String key, ResultCallback callback) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        // optInt yields 0 when the code is absent, so a body with no code is treated as a failure.
        int responseCode = jsonObject.optInt(ConfigLoader.responseCodeKey);
        if (responseCode != 200) {
            callback.onFail(ErrorMessages.getMessage(30001) +
                    " : " + responseCode);
            return;
        }

        if (!jsonObject.has(DATA_KEY)) {
            callback.onFail(ErrorMessages.getMessage(90004));
            return;
        }

        // getString returns the entry's text whether data holds a nested object or a JSON string,
        // so re-parsing works for both.
        JSONObject dataObject = new JSONObject(jsonObject.getString(DATA_KEY));

        if (!dataObject.has(key)) {
            callback.onFail(ErrorMessages.getMessage(90004));
            return;
        }

        JSONObject subObject = new JSONObject(dataObject.getString(key));

        if (!subObject.has("val")) {
            callback.onFail(ErrorMessages.getMessage(99999));
            return;
        }

        // For example, data {"PAY_USER_LAYER_OUT_V1":{"val":"3"}} with key PAY_USER_LAYER_OUT_V1
        // delivers "3".
        String result = subObject.getString("val");
        callback.onSuccess(result);


    }

    /**
     * Runs the same code and data checks as parseKeyedValue, but hands back the whole data object
     * as JSON text after storing its ab entry.
     */
    private void parseUserData(String response, ResultCallback callback) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        int responseCode = jsonObject.optInt(ConfigLoader.responseCodeKey);
        if (responseCode != 200) {
            callback.onFail(ErrorMessages.getMessage(30001) +
                    " : " + responseCode);
            return;
        }

        if (!jsonObject.has(DATA_KEY)) {
            callback.onFail(ErrorMessages.getMessage(90004));
            return;
        }

        JSONObject subObject = new JSONObject(jsonObject.getString(DATA_KEY));
        // AbConfig.abValue is set first, so a data object without "ab" reports onFail only.
        AbConfig.abValue = subObject.getString("ab");

        callback.onSuccess(subObject.toString());
    }

    /**
     * Each call builds a new request and replaces the field without checking for one in flight.
     * The listener receives the val under PAY_USER_LAYER_OUT_V1.
     */
    public void fetchPayUserLayer(PayUserLayerDataListener listener) {
        if (listener == null) {
            LogUtils.warn("PayUserLayerDataListener should not be null");
            return;
        }

        payUserLayerTask = new PayUserLayerRequest();
        payUserLayerTask.setListener(new CallbackWrapper(listener, PAY_USER_LAYER_OUT_KEY));
        payUserLayerTask.start();
    }

    /**
     * Follows the same pattern as fetchPayUserLayer, reading the val under AD_USER_LAYER_OUT_V1.
     */
    public void fetchUserAdLayer(UserAdLayerDataListener listener) {
        if (listener == null) {
            LogUtils.warn("UserAdLayerDataListener should not be null");
            return;
        }

        adUserLayerTask = new AdUserLayerRequest();
        adUserLayerTask.setListener(new CallbackWrapper(listener, AD_USER_LAYER_OUT_KEY));
        adUserLayerTask.start();
    }


    /**
     * Acts only on connect. A task is restarted when it exists and is not running, so requests
     * that succeeded, and so nulled their field, are skipped.
     */
    @Override
    public void onConnectivityChanged(boolean isConnected, boolean wifi) {
        if (isConnected) {
            if (userIdTask != null && !userIdTask.isRunning()) {
                userIdTask.start();
            }
            if (campaignTask != null && !campaignTask.isRunning()) {
                campaignTask.start();
            }
        }
    }

    /**
     * The uid goes to the request unchecked. DATA_KEY routes the reply to parseUserData, which
     * sets AbConfig.abValue before the listener gets the whole data object.
     */
    public void fetchAbTest(String uid, BaseDataListener listener) {

        if (listener == null) {
            LogUtils.warn("UserAbTestDataListener should not be null");
            return;
        }
        abTestTask = new AbTestGetter(uid);
        abTestTask.setListener(new CallbackWrapper(listener, DATA_KEY));
        abTestTask.startRequest();
    }


    /**
     * Checks run in order. A null listener is only logged, since there is nobody to notify; empty
     * data fails with 90001; data lacking af_status fails with 90002. Anything else is encoded
     * with PayloadEncoder and sent, and the val under DL_PARAMS is delivered.
     */
    public void fetchDlParams(String conversionData, UserDlLayerDataListener listener) {
        if (listener == null) {
            LogUtils.warn("UserDlLayerDataListener should not be null");
            return;
        }

        if (TextUtils.isEmpty(conversionData)) {
            LogUtils.warn(ErrorMessages.getMessage(90001));
            listener.onFail(ErrorMessages.getMessage(90001));
            return;
        }

        // contains is a plain substring test, so af_status anywhere in the text passes.
        if (!conversionData.contains("af_status")) {
            LogUtils.warn(ErrorMessages.getMessage(90002));
            listener.onFail(ErrorMessages.getMessage(90002));
            return;
        }

        if (ALYSDKConstant.debugLog) {
            LogUtils.debug("orignal conversion data " + conversionData);
        }
        String encodedData = PayloadEncoder.encode(conversionData);
        if (ALYSDKConstant.debugLog) {
            LogUtils.debug("encode conversion data " + encodedData);
        }

        dlParamsTask = new DlParamsRequest(encodedData);
        dlParamsTask.setListener(new CallbackWrapper(listener, DL_PARAMS_KEY));
        dlParamsTask.startRequest();

    }

    /**
     * Uses the same validation and encoding as fetchDlParams, but sends a conversion request whose
     * reply is read under SCTYPE_CAMPAIGN_OUT.
     */
    public void fetchConversionData(String conversionData, ResultCallback listener) {
        if (listener == null) {
            LogUtils.warn("AFConversionDataResultListener should not be null");
            return;
        }

        if (TextUtils.isEmpty(conversionData)) {
            LogUtils.warn(ErrorMessages.getMessage(90001));
            listener.onFail(ErrorMessages.getMessage(90001));
            return;
        }

        if (!conversionData.contains("af_status")) {
            LogUtils.warn(ErrorMessages.getMessage(90002));
            listener.onFail(ErrorMessages.getMessage(90002));
            return;
        }

        if (ALYSDKConstant.debugLog) {
            LogUtils.debug("orignal conversion data " + conversionData);
        }

        String encodedData = PayloadEncoder.encode(conversionData);
        if (ALYSDKConstant.debugLog) {
            LogUtils.debug("encode conversion data " + encodedData);
        }

        conversionTask = new ConversionDataRequest(encodedData);
        conversionTask.setListener(new CallbackWrapper(listener, CAMPAIGN_OUT_KEY));
        conversionTask.startRequest();

    }

    /**
     * Returns early while a campaign request runs. Otherwise it reuses an unfinished request
     * object or creates one, sets a fresh listener and starts it.
     */
    public void fetchCampaignData() {

        if (campaignTask != null && campaignTask.isRunning()) {
            return;
        }

        if (campaignTask == null) {
            campaignTask = new CampaignDataRequest();
        }

        campaignTask.setListener(new ResponseCallback() {
            @Override
            public void onSuccess(String response, int responseCode) {
                // Clearing the field stops onConnectivityChanged from restarting a finished
                // request. The body goes to AnalysisController without any check of responseCode.
                campaignTask = null;
                AnalysisController.getInstance().saveConversionData(response);
            }

            @Override
            public void onError(String error, int statusCode) {

            }
        });

        // Registered before starting so that a later reconnect can restart the request if it
        // fails.
        NetworkMonitor.getInstance().addListener(this);
        campaignTask.start();

    }

    public void clearUserIdListener() {
        if (userIdListener != null) {
            userIdListener = null;
        }
    }

    /**
     * Each call not made while a request runs sends the id given through a new request.
     */
    public void sendFirebaseId(String firebaseId) {
        if (firebaseIdTask != null && firebaseIdTask.isRunning()) {
            return;
        }

        firebaseIdTask = new FirebaseIdRequest(firebaseId);

        // Both outcomes are ignored; unlike sendAfid, nothing is stored on success.
        firebaseIdTask.setCallback(new ResponseCallback() {
            @Override
            public void onSuccess(String response, int responseCode) {

            }

            @Override
            public void onError(String error, int statusCode) {

            }
        });

        firebaseIdTask.startRequest();
    }


    /**
     * Empty afid is rejected. As with sendFirebaseId, each call builds a new request for the afid
     * given.
     */
    public void sendAfid(String afid) {
        if (TextUtils.isEmpty(afid)) {
            LogUtils.warn("afid should not be null");
            return;
        }
        if (afidTask != null && afidTask.isRunning()) {
            return;
        }

        afidTask = new AfidRequest(afid);

        afidTask.setCallback(new ResponseCallback() {
            @Override
            public void onSuccess(String response, int responseCode) {
                // Stored only once delivered, so a failed request sends it again.
                PrefsReader.putString(ConfigLoader.lastAfidPrefKey, afid);
            }

            @Override
            public void onError(String error, int statusCode) {

            }
        });

        afidTask.startRequest();
    }


    /**
     * Uses the same reuse rule as fetchCampaignData. The whole setup sits inside a Throwable
     * catch, so any failure here reaches onGetUserIdFailed instead of the caller.
     */
    public void fetchUserId() {

        try {
            if (userIdTask != null && userIdTask.isRunning()) {
                return;
            }

            if (userIdTask == null) {
                userIdTask = new DeviceInfoCollector();
            }

            userIdTask.setListener(new ResponseCallback() {
                @Override
                public void onSuccess(String response, int responseCode) {
                    // Cleared first, so even a reply that fails to parse lets a later fetchUserId
                    // build a fresh request, and reconnects no longer restart it.
                    userIdTask = null;
                    if (ALYSDKConstant.sDebugLog) {
                        LogUtils.debug("UserId onHttpRequestCompleted: " + response);
                    }

                    // An empty body does nothing at all; no failure is reported.
                    if (!TextUtils.isEmpty(response)) {
                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            // getBoolean throws when the success key is missing, and the catch
                            // below reports that as a JSON error.
                            boolean success = jsonObj.getBoolean(ConfigLoader.successKey);
                            if (success) {
                                String userId = jsonObj.getString(ConfigLoader.userIdKey);
                                Context ctx = AnalysisController.getInstance().getContext();
                                Intent intent = new Intent(ConfigLoader.userIdAction);
                                // Limits delivery of the user id broadcast to receivers in this
                                // app's own package.
                                intent.setPackage(ctx.getPackageName());
                                intent.putExtra(ConfigLoader.userIdExtraKey, userId);
                                ctx.sendBroadcast(intent);

                                // 初始化 PrefsReader
                                if (!PrefsReader.isInitialized()) {
                                    PrefsReader.init(ctx);
                                }
                                int code = jsonObj.getInt(ConfigLoader.statusCodeKey);
                                // Stores "1" only when the body's status code is 200, else "0"; a
                                // missing code throws and goes to the catch. Stored before the user
                                // id, whose arrival reads it to send the install report.
                                PrefsReader.putString(ConfigLoader.statusPrefKey, code == 200 ? "1" : "0");
                                AnalysisController.getInstance().setUserId(userId);
                                // Success and failure are logged as the same event with different
                                // values.
                                AnalysisSdk.logEventWithValue(ConfigLoader.userIdEvent, ConfigLoader.userIdSuccessValue);
                            } else {
                                AnalysisController.getInstance().onGetUserIdFailed("json has error");
                                AnalysisSdk.logEventWithValue(ConfigLoader.userIdEvent, ConfigLoader.userIdFailValue);
                            }
                        } catch (Exception e) {
                            // An exception after the broadcast, such as a missing status code,
                            // still reports failure even though the user id has already been
                            // broadcast.
                            AnalysisController.getInstance().onGetUserIdFailed("json has error : " + e.getMessage());

                            e.printStackTrace();
                        }
                    }
                }

                // Transport failures leave userIdTask set, so onConnectivityChanged can restart
                // it.
                @Override
                public void onError(String error, int statusCode) {

                }
            });

            NetworkMonitor.getInstance().addListener(this);
            userIdTask.start();
        } catch (Throwable t) {
            AnalysisController.getInstance().onGetUserIdFailed(t.getMessage());
        }
    }


    /**
     * A null listener is ignored rather than clearing the field; clearUserIdListener does the
     * clearing.
     */
    public void setUserIdListener(GetUerIdListener listener) {
        if (listener != null) {
            this.userIdListener = listener;
        }
    }


}
