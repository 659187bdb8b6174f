/*
 * Static bridge that the game calls to reach an analytics SDK. It finds an Activity and a host
 * callback target by reflection, starts the SDK, and sends SDK results back as JSON strings.
 * initTrace should run first: it stores the game object and callback function names that each
 * forwarded event carries, and triggers the lookup of the receiver and method. The query methods
 * call ensureActivity and then register listeners whose success and fail results all go through
 * traceCallback. The remaining methods forward directly to the login, duration and log-report
 * classes, turning JSON of the form {"array":[{"k":..,"v":..}]} into maps where needed.
 */
package com.zaltavik.unity;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.zaltavik.account.ALYLogin;
import com.zaltavik.analysis.basicdata.abtest.BaseDataListener;
import com.zaltavik.analysis.basicdata.conversion.AFConversionDataResultListener;
import com.zaltavik.analysis.basicdata.payuserlayer.PayUserLayerDataListener;
import com.zaltavik.analysis.basicdata.useradlayer.UserAdLayerDataListener;
import com.zaltavik.analysis.basicdata.userdllayer.UserDlLayerDataListener;
import com.zaltavik.analysis.sdk.api.GetUerIdListener;
import com.zaltavik.duration.DurationReport;
import com.zaltavik.sdk.ALYAnalysis;
import com.zaltavik.sdk.ext.TaSdkHelper;
import com.zaltavik.zflog.ZFLogReport;

import app.strings.ConfigLoader;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class UPTraceProxy extends ActivityHolder {

    /**
     * Host instance that invokeMethod is invoked on; it is set only together with invokeMethod in
     * findActivityByReflection.
     */
    private static Object receiver;
    /**
     * Host callback method. It stays null until reflection finds a method named
     * ConfigLoader.callbackMethodName, and while it is null every result event is dropped.
     */
    private static Method invokeMethod;
    /**
     * Set by initTrace and passed as the first two arguments of each host callback invocation, so
     * events sent before initTrace carry nulls there.
     */
    private static String gameObject;
    private static String callbackFunction;
    /**
     * Event names written into the payload under the ConfigLoader.event key, one success and fail
     * pair per SDK query.
     */
    public static final String AF_CONVERSION_FAIL = "AF_OnConversionDataFail";
    public static final String PAY_USER_LAYER_SUCCESS = "OnPayUserLayerSuccess";
    public static final String PAY_USER_LAYER_FAIL = "OnPayUserLayerFail";
    public static final String USER_AD_LAYER_SUCCESS = "OnUserAdLayerSuccess";
    public static final String AF_CONVERSION_SUCCESS = "AF_OnConversionDataSuccess";
    public static final String AB_TEST_FAIL = "OnABTestDataFail";
    public static final String TASDK_INIT_SUCCESS = "OnTasdkInitSuccess";
    public static final String TASDK_INIT_FAIL = "OnTasdkInitFail";
    public static final String AB_TEST_SUCCESS = "OnABTestDataSuccess";
    public static final String USER_DL_FAIL = "OnUserDLDataFail";
    public static final String USER_AD_LAYER_FAIL = "OnUserAdLayerFail";
    public static final String USER_DL_SUCCESS = "OnUserDLDataSuccess";

    /**
     * Shared sink for every listener result. It builds a JSON object with the event and params
     * under the ConfigLoader key names and invokes the host method with the resulting string. Any
     * failure is printed rather than rethrown, so listener callbacks never get an exception from
     * here.
     */
    private static TraceCallback traceCallback = new TraceCallback() {

        @Override
        public void sendEvent(String event, String params, String graphic) {
            Method method = UPTraceProxy.getInvokeMethod();
            // With no callback target found, the event is discarded; nothing is queued for a later
            // delivery.
            if(method == null){
                return;
            }
            try {
                JSONObject logData = new JSONObject();
                logData.put(ConfigLoader.event, event);
                logData.put(ConfigLoader.params, params);
                String payload = logData.toString();
                // Arguments are passed as (game object, callback function, JSON payload); initTrace
                // fills the first two.
                method.invoke(UPTraceProxy.getReceiver(), UPTraceProxy.getGameObject(), UPTraceProxy.callbackFunction, payload);
                logTrace(payload, ConfigLoader.traceLabel);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Works like traceCallback.sendEvent, but also puts graphic into the payload under
     * ConfigLoader.graphic.
     */
    private void sendTraceEvent(String event, String params, String graphic) {
        Method method = getInvokeMethod();
        if (method != null) {
            try {
                JSONObject logData = new JSONObject();
                logData.put(ConfigLoader.event, event);
                logData.put(ConfigLoader.params, params);
                logData.put(ConfigLoader.graphic, graphic);
                String payload = logData.toString();
                method.invoke(getReceiver(), gameObject, callbackFunction, payload);
                logTrace(payload, ConfigLoader.traceLabel);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    private static Object getReceiver() {
        return receiver;
    }

    private static void setReceiver(Object receiver) {
        UPTraceProxy.receiver = receiver;
    }

    private static Method getInvokeMethod() {
        return invokeMethod;
    }

    private static void setInvokeMethod(Method invokeMethod) {
        UPTraceProxy.invokeMethod = invokeMethod;
    }

    private static String getGameObject() {
        return gameObject;
    }

    private static void setGameObject(String gameObject) {
        UPTraceProxy.gameObject = gameObject;
    }

    private static void setCallbackFunction(String callbackFunction) {
        UPTraceProxy.callbackFunction = callbackFunction;
    }

    /**
     * First tries the host-class lookup, which can also set the callback target, and then the
     * activity-record scan, which sets only the activity. Neither runs once an activity is held,
     * so the callback target is looked up only while no activity is held.
     */
    private static void ensureActivity() {
        if (getActivity() == null) {
            findActivityByReflection();
        }
        if (getActivity() == null) {
            setActivity(getCurrentActivity());
        }
    }

    // Finds the activity and the callback target (instance and method) through reflection on the host class.
    private static void findActivityByReflection() {
        try {
            Class<?> hostClass = Class.forName(ConfigLoader.hostClassName);
            Field staticField = hostClass.getDeclaredField(ConfigLoader.hostActivityFieldName);
            staticField.setAccessible(true);
            Object hostInstance = null;
            // The configured field is read as a static. If it holds an Activity, that activity is
            // used; otherwise the first declared field whose type name equals
            // ConfigLoader.activityTypeName is read instead.
            Object staticValue = staticField.get(null);
            if (staticValue != null && staticValue instanceof Activity) {
                setActivity((Activity) staticValue);
            } else {
                Field[] hostFields = hostClass.getDeclaredFields();
                if (hostFields != null) {
                    for (Field field : hostFields) {
                        if (field.getType().getName().equals(ConfigLoader.activityTypeName)) {
                            field.setAccessible(true);
                            // Reading a non-static field with a null target throws; the outer
                            // catch then ends the whole lookup, leaving the activity unset.
                            setActivity((Activity) field.get(null));
                            break;
                        }
                    }
                }
            }
            Activity activity = getActivity();
            if (activity != null) {
                // Walks the activity's class and then each superclass. The break only leaves the
                // current class's field loop and the walk goes on, so a matching field found in a
                // higher superclass replaces one found earlier.
                for (Class<?> type = activity.getClass(); type != null; type = type.getSuperclass()) {
                    try {
                        Field[] typeFields = type.getDeclaredFields();
                        if (typeFields != null) {
                            for (Field field : typeFields) {
                                String name = field.getType().getName();
                                if (ConfigLoader.hostClassName.equals(name)) {
                                    field.setAccessible(true);
                                    hostInstance = field.get(activity);
                                    break;
                                }
                            }
                        }
                    } catch (Throwable e) {
                        // A failure in one class is printed and the walk goes on to the next
                        // superclass.
                        e.printStackTrace();
                    }
                }
                if (hostInstance != null) {
                    // The first declared method with the configured name is taken, whatever its
                    // parameters; with overloads, the choice depends on getDeclaredMethods order.
                    // The receiver and the method are stored together, so they always refer to the
                    // same host instance.
                    Method[] methods = hostInstance.getClass().getDeclaredMethods();
                    if (methods != null) {
                        for (Method method : methods) {
                            if (method.getName().equals(ConfigLoader.callbackMethodName)) {
                                method.setAccessible(true);
                                setInvokeMethod(method);
                                setReceiver(hostInstance);
                                return;
                            }
                        }
                        return;
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // Intentionally does nothing.
    private static void logTrace(String key, String value) {
    }

    /**
     * Forwarded unchanged to the SDK, without any activity check.
     */
    public static void enalbeDebugMode(boolean isDebug) {
        ALYAnalysis.enalbeDebugMode(isDebug);
    }

    /**
     * gameObject and callbackFunction name where results go back through the host's callback
     * method. The SDK is then started with appkey, channel and region.
     */
    public static void initTrace(String gameObject, String callbackFunction, String appkey, String channel, int region) {
        // The names are stored before the activity lookup, so they are in place for events that
        // the listener delivers later.
        setGameObject(gameObject);
        setCallbackFunction(callbackFunction);
        ensureActivity();
        if (getActivity() != null) {
            ALYAnalysis.initWithZone(getActivity(), appkey, channel, region);
            Log.i(LOG_TAG, "---- unity iniAndroidSDK(" + appkey + "," + channel + "," + region + ") Susscess-----");
        } else {
            Log.i(LOG_TAG, "---- unity iniAndroidSDK(" + appkey + "," + channel + "," + region + ") Fail-----");
        }
        // Without an activity, the SDK is neither initialised nor given a listener, so the game
        // receives no init event at all.
        if (getActivity() == null) {
            return;
        }
        // The SDK's id result comes back as TASDK_INIT_SUCCESS with the guid as params, or as
        // TASDK_INIT_FAIL with the message, with an empty graphic in both cases.
        ALYAnalysis.registGetUserIdListener(new GetUerIdListener() {

            @Override
            public void onFail(String msg) {
                logTrace(" Tasdk init  fail ", msg);
                traceCallback.sendEvent(TASDK_INIT_FAIL, msg, "");
            }

            @Override
            public void onSuccess(String guid) {
                logTrace(" Tasdk init  onSuccess ", guid);
                traceCallback.sendEvent(TASDK_INIT_SUCCESS, guid, "");
            }
        });
    }

    /**
     * Without an activity it returns before registering, so the game gets neither result event.
     */
    public static void getConversionData(String conversionJson) {
        ensureActivity();
        if (getActivity() == null) {
            return;
        }
        // The jsonToMap result is not kept and its exceptions are swallowed; the SDK receives the
        // raw string either way, including an empty or null one.
        if (!TextUtils.isEmpty(conversionJson)) {
            try {
                jsonToMap(conversionJson);
            } catch (Exception e) {
            }
        }
        // Results reach the game as AF_CONVERSION_SUCCESS or AF_CONVERSION_FAIL with the SDK's
        // string as params.
        ALYAnalysis.getConversionData(conversionJson, new AFConversionDataResultListener() {
            @Override
            public void onSuccess(String map) {
                traceCallback.sendEvent(AF_CONVERSION_SUCCESS, map, "");
            }

            @Override
            public void onFail(String fail) {
                traceCallback.sendEvent(AF_CONVERSION_FAIL, fail, "");
            }
        });
    }

    /**
     * Needs an activity to be found or already held; otherwise no listener is registered and no AB
     * test event is ever sent.
     */
    public static void getABTestData() {
        ensureActivity();
        if (getActivity() == null) {
            return;
        }
        ALYAnalysis.getUserABTestData(new BaseDataListener() {
            @Override
            public void onSuccess(String map) {
                traceCallback.sendEvent(AB_TEST_SUCCESS, map, "");
            }

            @Override
            public void onFail(String fail) {
                traceCallback.sendEvent(AB_TEST_FAIL, fail, "");
            }
        });
    }

    /**
     * Same pattern as getABTestData: both results are passed to logTrace, which does nothing, and
     * then forwarded as the pay-layer events.
     */
    public static void getPayUserLayer() {
        ensureActivity();
        if (getActivity() == null) {
            return;
        }
        ALYAnalysis.getPayUserLayerData(new PayUserLayerDataListener() {
            @Override
            public void onSuccess(String map) {
                logTrace(" getPayUserLayer onSuccess ", map);
                traceCallback.sendEvent(PAY_USER_LAYER_SUCCESS, map, "");
            }

            @Override
            public void onFail(String fail) {
                logTrace(" getPayUserLayer onFail ", fail);
                traceCallback.sendEvent(PAY_USER_LAYER_FAIL, fail, "");
            }
        });
    }

    /**
     * Same pattern, forwarding USER_AD_LAYER_SUCCESS or USER_AD_LAYER_FAIL.
     */
    public static void getUserAdLayer() {
        ensureActivity();
        if (getActivity() == null) {
            return;
        }
        ALYAnalysis.getUserAdLayerData(new UserAdLayerDataListener() {
            @Override
            public void onSuccess(String map) {
                logTrace(" getUserAdLayer onSuccess ", map);
                traceCallback.sendEvent(USER_AD_LAYER_SUCCESS, map, "");
            }

            @Override
            public void onFail(String fail) {
                logTrace(" getUserAdLayer onFail ", fail);
                traceCallback.sendEvent(USER_AD_LAYER_FAIL, fail, "");
            }
        });
    }

    /**
     * Mirrors getConversionData: the JSON is parsed only as a side check, and the SDK gets the raw
     * userDlJson.
     */
    public static void getDLData(String userDlJson) {
        ensureActivity();
        if (getActivity() == null) {
            return;
        }
        if (!TextUtils.isEmpty(userDlJson)) {
            try {
                jsonToMap(userDlJson);
            } catch (Exception e) {
            }
        }
        ALYAnalysis.getDLData(userDlJson, new UserDlLayerDataListener() {
            @Override
            public void onSuccess(String map) {
                traceCallback.sendEvent(USER_DL_SUCCESS, map, "");
            }

            @Override
            public void onFail(String fail) {
                traceCallback.sendEvent(USER_DL_FAIL, fail, "");
            }
        });
    }

    /**
     * These logging calls skip the activity check and go straight to the SDK.
     */
    public static void countKey(String evt) {
        ALYAnalysis.count(evt);
    }

    public static void logKey(String evt) {
        ALYAnalysis.log(evt);
    }

    public static void logString(String evt, String map) {
        ALYAnalysis.log(evt, map);
    }

    /**
     * Uses the held activity when there is one; otherwise it makes a single ensureActivity attempt
     * and returns "" if that still finds nothing. The SDK receives the application context, not
     * the activity.
     */
    public static String getOpenId() {
        Activity theActivity = getActivity();
        if (theActivity == null) {
            ensureActivity();
            theActivity = getActivity();
            if (theActivity == null) {
                Log.i(LOG_TAG, "Fail to Call getOpenId(), because of the activity object is not got.");
                return "";
            }
        }
        return ALYAnalysis.getOpenId(theActivity.getApplicationContext());
    }

    /**
     * The activity is only checked here and never passed on; "" is returned when none can be
     * found.
     */
    public static String getUserId() {
        if (getActivity() == null) {
            ensureActivity();
            if (getActivity() == null) {
                Log.i(LOG_TAG, "Fail to Call getUserId(), because of the activity object is not got.");
                return "";
            }
        }
        return ALYAnalysis.getUserId();
    }

    /**
     * The duration calls pass through to DurationReport without any activity check.
     */
    public static void onAppPause() {
        DurationReport.onAppPause();
    }

    public static void onAppResume() {
        DurationReport.onAppResume();
    }

    public static void initReport(String serverName, String serverZone, String userId, String ggId) {
        DurationReport.initReport(serverName, serverZone, userId, ggId);
    }

    /**
     * Nothing is logged for empty JSON, for a parse error, or when the array is missing or empty
     * (the map is then null). For example, {"array":[{"k":"lvl","v":"3"}]} logs action with
     * {lvl=3}.
     */
    public static void logMap(String action, String actionJson) {
        if(TextUtils.isEmpty(actionJson)){
            return;
        }
        try {
            HashMap<String, String> actionMap = convertJsonToMap(actionJson);
            if (actionMap != null) {
                ALYAnalysis.log(action, actionMap);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Entries whose k or v is empty or missing are skipped, because optString returns "" for a
     * missing key. A duplicate k keeps the later value. The result is null for empty input, a
     * missing or empty array, or any parse error such as a non-object element, but an empty map
     * when every entry is skipped. Example: {"array":[{"k":"a","v":"1"},{"k":"b"}]} gives {a=1}.
     */
    public static HashMap<String, String> convertJsonToMap(String actionJson) {
        HashMap<String, String> ret = null;
        if (!TextUtils.isEmpty(actionJson)) {
            try {
                JSONObject jsonObject = new JSONObject(actionJson);
                JSONArray array = jsonObject.optJSONArray("array");
                if (array != null && array.length() > 0) {
                    ret = new HashMap<String, String>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject entry = array.getJSONObject(i);
                        String key = entry.optString("k");
                        String value = entry.optString("v");
                        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                            ret.put(key, value);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                ret = null;
            }
        }
        return ret;
    }

    /**
     * Follows the same rules as convertJsonToMap; every stored value is a String even though the
     * map is typed to Object.
     */
    public static HashMap<String, Object> jsonToMap(String actionJson) {
        HashMap<String, Object> ret = null;
        if (!TextUtils.isEmpty(actionJson)) {
            try {
                JSONObject jsonObject = new JSONObject(actionJson);
                JSONArray array = jsonObject.optJSONArray("array");
                if (array != null && array.length() > 0) {
                    ret = new HashMap<String, Object>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject entry = array.getJSONObject(i);
                        String key = entry.optString("k");
                        String value = entry.optString("v");
                        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                            ret.put(key, value);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                ret = null;
            }
        }
        return ret;
    }

    public static void setCustomerId(String customerId) {
        ALYAnalysis.setCustomerId(customerId);
    }

    public static String getCustomerId() {
        return ALYAnalysis.getCustomerId();
    }

    public static void setAFId(String afid) {
        ALYAnalysis.setAFId(afid);
    }

    public static void setFirebaseId(String firebaseid) {
        ALYAnalysis.setFirebaseId(firebaseid);
    }

    /**
     * userId must parse as a long. Empty, non-numeric or out-of-range input leaves guid at 0, so
     * "12a" is sent as 0.
     */
    public static void twitterLogin(String clientKey, String userId, String token, String secret) {
        long guid = 0;
        if (!TextUtils.isEmpty(userId)) {
            try {
                guid = Long.parseLong(userId);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        ALYLogin.twitterLogin(clientKey, guid, token, secret);
    }

    /**
     * Both variants forward their arguments unchanged to ALYLogin.
     */
    public static void huaWeiLogin(String clientId, String clientSecret, String openId, String access_token, String union_id,
            String nickName, String avatarUrl, String ageRange) {
        ALYLogin.huaWeiLogin(clientId, clientSecret, openId, access_token, union_id, nickName, avatarUrl, ageRange);
    }

    public static void huaWeiLoginNonAuth(String clientId, String clientSecret, String openId, String access_token) {
        ALYLogin.huaWeiLoginNonAuth(clientId, clientSecret, openId, access_token);
    }

    /**
     * The map is null when actionJson is empty, invalid or holds no array entries, and it is
     * passed on as null in that case.
     */
    public static void loginWithAASDK(String developId, String gameId, String platformId, String channelId, String actionJson) {
        HashMap<String, String> actionMap = convertJsonToMap(actionJson);
        ALYLogin.loginWithAASDK(developId, gameId, platformId, channelId, actionMap);
    }

    public static void portalLogin(String token, String userId) {
        ALYLogin.portalLogin(token, userId);
    }

    public static void guestLogin(String uid) {
        ALYLogin.guestLogin(uid);
    }

    public static void facebookLogin(String clientKey, String accessToken, String userId) {
        ALYLogin.facebookLogin(clientKey, accessToken, userId);
    }

    /**
     * This overload converts actionJson, which may give null; the three-argument overload below
     * sends no map.
     */
    public static void commonLogin(String loginMethod, String userId, String token, String actionJson) {
        HashMap<String, String> actionMap = convertJsonToMap(actionJson);
        ALYLogin.commonLogin(loginMethod, userId, token, actionMap);
    }

    public static void commonLogin(String loginMethod, String accessToken, String userId) {
        ALYLogin.commonLogin(loginMethod, accessToken, userId);
    }

    public static void disableAccessPrivacyInformation() {
        ALYAnalysis.disableAccessPrivacyInformation();
    }

    /**
     * Uses the same AB_TEST event names as the no-argument version, so the game cannot tell the
     * two apart by event name.
     */
    public static void getABTestData(String abtestname) {
        ensureActivity();
        if (getActivity() == null) {
            return;
        }
        ALYAnalysis.getUserABTestData(abtestname, new BaseDataListener() {
            @Override
            public void onSuccess(String map) {
                traceCallback.sendEvent(AB_TEST_SUCCESS, map, "");
            }

            @Override
            public void onFail(String fail) {
                traceCallback.sendEvent(AB_TEST_FAIL, fail, "");
            }
        });
    }

    /**
     * In the ExtraJson variants below, empty or invalid JSON reaches ZFLogReport as a null map.
     */
    public static void logReport(String urlStr, String logParams, String gameId) {
        ZFLogReport.logReport(urlStr, logParams, gameId);
    }

    public static void logReportWithExtraJson(String urlStr, String logParams, String gameId, String actionJson) {
        HashMap<String, String> actionMap = convertJsonToMap(actionJson);
        ZFLogReport.logReportWithExtraMap(urlStr, logParams, gameId, actionMap);
    }

    public static void logReportWithServer(String urlStr, String logParams, String gameId, String serverId) {
        ZFLogReport.logReportWithServer(urlStr, logParams, gameId, serverId);
    }

    public static void logReportWithServerAndExtraJson(String urlStr, String logParams, String gameId, String serverId,
            String actionJson) {
        HashMap<String, String> actionMap = convertJsonToMap(actionJson);
        ZFLogReport.logReportWithServerAndExtraMap(urlStr, logParams, gameId, serverId, actionMap);
    }

    /**
     * Class.forName also initialises the class; catching Throwable makes initialisation and
     * linkage errors return false as well as a missing class.
     */
    public static boolean hasClass(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * The checks run in this order: activity, product id, channel id, helper class. A missing
     * activity returns silently, and each later failure logs an error before returning.
     */
    public static void showHelper(String product_id,String channel_id) {
        ensureActivity();
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (TextUtils.isEmpty(product_id)) {
            logError(LOG_TAG, " productId incorrect");
            return;
        }
        if (TextUtils.isEmpty(channel_id)) {
            logError(LOG_TAG, " channelId incorrect");
            return;
        }
        // The presence check means that when the helper class is absent, the method returns with a
        // log instead of reaching the direct TaSdkHelper call.
        boolean hasHelper = hasClass("com.zaltavik.sdk.ext.TaSdkHelper");
        if (!hasHelper) {
            logError(LOG_TAG, "no tasdkhelper");
            return;
        }
        TaSdkHelper.showHepler(activity, product_id,channel_id);
    }
}
