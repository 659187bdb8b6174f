/*
 * Static entry points that pass most calls to the AnalysisController singleton: init variants,
 * data-listener requests, id getters and setters, and event logging. The logEvent,
 * logEventWithValue, logEventMapList and count paths share one order of steps. First, if the
 * controller reports needsRefresh, a session event carrying the current time is queued and the
 * refresh time is updated. Next, a key the controller does not enable is dropped. Last, the value
 * is encoded by EventFactory, wrapped with an event type from ALYSDKConstant at high priority and
 * passed to sendOrCacheEvent. Default event fields live in the controller config's extraMap, which
 * is created lazily.
 */
package com.zaltavik.analysis.sdk.api;

import android.content.Context;
import android.text.TextUtils;

import com.zaltavik.analysis.basicdata.abtest.BaseDataListener;
import com.zaltavik.analysis.basicdata.conversion.AFConversionDataResultListener;
import com.zaltavik.analysis.basicdata.payuserlayer.PayUserLayerDataListener;
import com.zaltavik.analysis.basicdata.useradlayer.UserAdLayerDataListener;
import com.zaltavik.analysis.basicdata.userdllayer.UserDlLayerDataListener;
import com.zaltavik.analysis.utils.DeviceInfoUtil;
import com.zaltavik.analysis.utils.LogUtils;

import events.AnalysisEvent;
import events.EventFactory;
import events.EventLevel;

import prefs.PrefsReader;

import app.analytics.controller.AnalysisController;
import app.strings.ConfigLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds no fields; every setting it touches lives on the controller, in its config, or in
 * ALYSDKConstant.
 */
public class AnalysisSdk {
    /**
     * sdk 初始化
     *
     * @param context     context
     * @param appKey      appKey
     * @param channelCode 渠道号
     */
    public static void initSdk(Context context, String appKey, String channelCode) {
        // autoTrack defaults to true and no init callback is passed; initSdkWithFlag and
        // initSdkWithCallback differ from this only in those two arguments.
        AnalysisController.getInstance().initSdk(context, appKey, channelCode, true, null);
    }

    /**
     * sdk 初始化
     *
     * @param context     context
     * @param appKey      appKey
     * @param channelCode 渠道号
     * @param autoTrack   标记
     */
    public static void initSdkWithFlag(Context context, String appKey, String channelCode, boolean autoTrack) {
        AnalysisController.getInstance().initSdk(context, appKey, channelCode, autoTrack, null);
    }

    /**
     * sdk 初始化并设置回调
     *
     * @param context     context
     * @param appKey      appKey
     * @param channelCode 渠道号
     * @param callback    初始化结果回调
     */
    public static void initSdkWithCallback(Context context, String appKey, String channelCode, InitCallback callback) {
        AnalysisController.getInstance().initSdk(context, appKey, channelCode, true, callback);
    }

    /**
     * 设置 A/B 测试数据监听器
     *
     * @param listener 数据监听器
     */
    public static void setAbTestListener(BaseDataListener listener) {
        // Same request as setAbTestListenerForKey with the key fixed to the empty string.
        AnalysisController.getInstance().requestAbTest("", listener);
    }

    /**
     * 设置 A/B 测试数据监听器
     *
     * @param key      key
     * @param listener 数据监听器
     */
    public static void setAbTestListenerForKey(String key, BaseDataListener listener) {
        AnalysisController.getInstance().requestAbTest(key, listener);
    }

    /**
     * 设置广告转化信息监听器
     *
     * @param conversionJson conversion data as JSON text
     * @param listener       监听器
     */
    public static void getConversionData(String conversionJson, AFConversionDataResultListener listener) {
        // JSON-text overload; the Map overload below goes to requestConversionData instead.
        AnalysisController.getInstance().requestConversionDataForJson(conversionJson, listener);
    }

    /**
     * 设置广告转化信息监听器
     *
     * @param userInfo 用户数据
     * @param listener 转化监听器
     */
    public static void getConversionData(Map<String, Object> userInfo, AFConversionDataResultListener listener) {
        AnalysisController.getInstance().requestConversionData(userInfo, listener);
    }

    /**
     * 设置用户归因数据监听器
     *
     * @param listener 数据监听器
     */
    public static void getPayUserLayerData(PayUserLayerDataListener listener) {
        AnalysisController.getInstance().requestPayUserLayerData(listener);
    }

    /**
     * 设置用户归因数据监听器
     *
     * @param listener 数据监听器
     */
    public static void getUserAdLayerData(UserAdLayerDataListener listener) {
        AnalysisController.getInstance().requestUserAdLayerData(listener);
    }

    /**
     * 请求用户分层数据。
     *
     * @param userInfo 用户数据
     * @param listener 数据监听器
     */
    public static void requestUserDlLayerData(Map<String, Object> userInfo, UserDlLayerDataListener listener) {
        AnalysisController.getInstance().requestUserDlLayerData(userInfo, listener);
    }

    /**
     * 请求用户分层数据。
     *
     * @param json     DL data as JSON text
     * @param listener 数据监听器
     */
    public static void registerUserDlLayerListener(String json, UserDlLayerDataListener listener) {
        // Despite the register name, this issues the same kind of request as
        // requestUserDlLayerData, but from JSON text.
        AnalysisController.getInstance().requestUserDlLayerDataForJson(json, listener);
    }

    /**
     * 记录事件
     *
     * @param key 事件代码
     */
    public static void logEvent(String key) {
        // Checked before the key filter, so a session event can be queued even when the key itself
        // is then dropped.
        if (AnalysisController.getInstance().needsRefresh()) {
            sendSessionEvent();
        }

        // Keys the controller does not enable are dropped silently, with no log and no event.
        if (!AnalysisController.getInstance().isEnabledForKey(key)) {
            return;
        }

        if (ALYSDKConstant.sDebugMode) {
            LogUtils.debug("logEvent key: " + key);
        }
        // Plain events carry a null value and EVENT_TYPE_LOG.
        AnalysisEvent event = EventFactory.createEvent(key, ALYSDKConstant.EVENT_TYPE_LOG, EventLevel.ALYEventLevel_High_Prority, null);
        AnalysisController.getInstance().sendOrCacheEvent(event);
    }

    /**
     * 记录事件
     *
     * @param key   事件代码
     * @param value 事件内容(自定义)
     */
    public static void logEventWithValue(String key, String value) {
        if (AnalysisController.getInstance().needsRefresh()) {
            sendSessionEvent();
        }

        if (!AnalysisController.getInstance().isEnabledForKey(key)) {
            return;
        }

        // A null or empty value is sent as the empty string. A non-empty value whose encoding
        // comes back empty drops the whole event: if "a" encoded to "", nothing would be queued.
        String encodedValue = "";
        if (!TextUtils.isEmpty(value)) {
            encodedValue = EventFactory.encodeString(value);
            if (TextUtils.isEmpty(encodedValue)) {
                return;
            }
        }

        if (ALYSDKConstant.sDebugMode) {
            // The raw value is logged here, not the encoded one.
            LogUtils.debug("logEvent key: " + key + ", value: " + value);
        }
        AnalysisEvent event = EventFactory.createEvent(key, ALYSDKConstant.EVENT_TYPE_KEY_VALUE, EventLevel.ALYEventLevel_High_Prority, encodedValue);
        AnalysisController.getInstance().sendOrCacheEvent(event);
    }

    /**
     * 记录事件
     *
     * @param key   事件代码
     * @param value Map 类型的事件内容
     */
    public static void logEventMap(String key, Map<String, String> value) {
        // Wraps the single map in a one-element list so it takes the map-list path and event type;
        // a null map becomes a list holding one null element.
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        list.add(value);
        logEventMapList(key, list);
    }

    /**
     * 记录事件
     *
     * @param key   事件代码
     * @param value 事件内容(List<Map> 类型)
     */
    public static void logEventMapList(String key, List<Map<String, String>> value) {
        if (AnalysisController.getInstance().needsRefresh()) {
            sendSessionEvent();
        }

        if (!AnalysisController.getInstance().isEnabledForKey(key)) {
            return;
        }

        // Encoding runs even for a null list. Only a non-null list whose encoding is empty drops
        // the event, so a null list is sent with whatever encodeList returned.
        String encodedValue = EventFactory.encodeList(value);
        if (null != value) {
            if (TextUtils.isEmpty(encodedValue)) {
                return;
            }
        }

        if (ALYSDKConstant.sDebugMode) {
            LogUtils.debug("logEvent key: " + key + ", value: " + value);
        }

        AnalysisEvent event = EventFactory.createEvent(key, ALYSDKConstant.EVENT_TYPE_MAP_LIST, EventLevel.ALYEventLevel_High_Prority, encodedValue);
        AnalysisController.getInstance().sendOrCacheEvent(event);
    }

    /**
     * 发送 session 数据
     */
    public static void sendSessionEvent() {
        // The session value is the current time in milliseconds as decimal text; for example,
        // 1700000000000 becomes "1700000000000".
        String timestamp = "" + System.currentTimeMillis();
        String encodedValue = EventFactory.encodeString(timestamp);
        // The key comes from ConfigLoader and is not checked with isEnabledForKey, so a session
        // event is queued whenever this method is called.
        AnalysisEvent event = EventFactory.createEvent(ConfigLoader.sessionEventKey, ALYSDKConstant.EVENT_TYPE_KEY_VALUE, EventLevel.ALYEventLevel_High_Prority, encodedValue);
        AnalysisController.getInstance().sendOrCacheEvent(event);
        // Runs after the event is handed over, so the stored refresh time is that of the session
        // event just queued.
        AnalysisController.getInstance().updateLastRefreshTime();
    }

    /**
     * 统计事件
     *
     * @param key 事件代码
     */
    public static void count(String key) {
        if (AnalysisController.getInstance().needsRefresh()) {
            sendSessionEvent();
        }

        if (!AnalysisController.getInstance().isEnabledForKey(key)) {
            return;
        }

        // Each count event carries the encoded text "1"; only a null encoding stops it, not an
        // empty one.
        String encodedValue = EventFactory.encodeString("1");
        if (null == encodedValue) {
            return;
        }

        AnalysisEvent event = EventFactory.createEvent(key, ALYSDKConstant.EVENT_TYPE_COUNT, EventLevel.ALYEventLevel_High_Prority, encodedValue);
        // Stamps the count with the day start from DeviceInfoUtil; the other logging methods here
        // do not set dayStart.
        event.dayStart = DeviceInfoUtil.getTodayStartMillis();
        AnalysisController.getInstance().sendOrCacheEvent(event);
    }

    /**
     * 获取 openId
     *
     * @param context Context
     * @return 获取用户的唯一 ID
     */
    public static String getOpenId(Context context) {
        // Initialises PrefsReader on demand before reading the id; with no context and no prior
        // init, it returns the empty string instead of touching prefs.
        if (PrefsReader.isInitialized()) {
            return DeviceInfoUtil.getUniqueId();
        } else {
            if (null == context) {
                return "";
            }
            PrefsReader.init(context);
            return DeviceInfoUtil.getUniqueId();
        }
    }

    /**
     * 设置 Firebase Id
     *
     * @param id id
     */
    public static void setFirebaseId(String id) {
        // Empty or null ids are logged as a warning and never reach the controller; setAFId
        // follows the same rule.
        if (TextUtils.isEmpty(id)) {
            LogUtils.warn("firebaseId is empty ");
            return;
        }
        AnalysisController.getInstance().setFirebaseId(id);
    }

    /**
     * 设置 AF Id
     *
     * @param id id
     */
    public static void setAFId(String id) {
        if (TextUtils.isEmpty(id)) {
            LogUtils.warn("invalidated afid ");
            return;
        }
        AnalysisController.getInstance().setAfId(id);
    }

    /**
     * 获取 OpenId
     *
     * @return OpenId
     */
    public static String getOpenId() {
        // Unlike getOpenId(Context), this reads the id without making sure PrefsReader is
        // initialised.
        return DeviceInfoUtil.getUniqueId();
    }

    /**
     * 获取 AId
     *
     * @param context Context
     * @return AId
     */
    public static String getAid(Context context) {
        // Any Throwable, errors included, is turned into the empty string, so callers never see an
        // exception.
        try {
            return DeviceInfoUtil.getCachedDeviceId(context);
        } catch (Throwable ignore) {
            return "";
        }
    }

    /**
     * 获取 DId
     *
     * @param context Context
     * @return DId
     */
    public static String getDid(Context context) {
        // Same empty-string fallback as getAid.
        try {
            return DeviceInfoUtil.getSecondaryId(context);
        } catch (Throwable ignore) {
            return "";
        }
    }

    /**
     * 获取 ProductId
     *
     * @return ProductId
     */
    public static String getProductId() {
        // Read from the controller config on each call, with no caching here.
        return AnalysisController.getInstance().getConfig().productId;
    }

    /**
     * 获取 UserId
     *
     * @return UserId
     */
    public static String getUserId() {
        return AnalysisController.getInstance().getConfig().userId;
    }

    /**
     * 注册一个监听器监听玩家的游戏内唯一 ID。
     *
     * @param listener GetUerIdListener
     */
    public static void registGetUserIdListener(GetUerIdListener listener) {
        AnalysisController.getInstance().requestUserId(listener);
    }

    /**
     * 移除监听用户的游戏内唯一 ID 监听器
     *
     * @param listener GetUerIdListener
     */
    public static void unregistGetUserIdListener(GetUerIdListener listener) {
        AnalysisController.getInstance().removeUserIdListener(listener);
    }

    /**
     * 设置用户自定义 ID
     *
     * @param customerId String
     */
    public static void setCustomerId(String customerId) {
        AnalysisController.getInstance().setCustomerId(customerId);
    }

    /**
     * 获取用户自定义 ID
     *
     * @return String
     */
    public static String getCustomerId() {
        return AnalysisController.getInstance().getCustomerId();
    }

    /**
     * 设置组件默认事件参数。
     *
     * @param info default info map
     */
    public static void setExtra(Map<String, String> info) {
        // A null or empty map is ignored; it neither creates extraMap nor removes earlier entries.
        if (info == null || info.size() == 0) {
            return;
        }
        // extraMap is created lazily as a ConcurrentHashMap; putAll then merges, so a key already
        // present takes the new value.
        if (AnalysisController.getInstance().getConfig().extraMap == null) {
            AnalysisController.getInstance().getConfig().extraMap = new ConcurrentHashMap<>();
        }
        AnalysisController.getInstance().getConfig().extraMap.putAll(info);
    }

    /**
     * 获取组件默认事件参数。
     *
     * @return Map<String, String>
     */
    public static Map<String, String> getExtraMap() {
        // Returns the live map rather than a copy, so changes made by callers alter the defaults;
        // it is created here if absent.
        if (AnalysisController.getInstance().getConfig().extraMap == null) {
            AnalysisController.getInstance().getConfig().extraMap = new ConcurrentHashMap<>();
        }
        return AnalysisController.getInstance().getConfig().extraMap;
    }

    /**
     * 清除组件默认事件参数。
     */
    public static void clearExtra() {
        // Empties the map but keeps the instance, so a reference obtained from getExtraMap stays
        // usable.
        if (AnalysisController.getInstance().getConfig().extraMap != null) {
            AnalysisController.getInstance().getConfig().extraMap.clear();
        }
    }

    /**
     * 关闭个人信息收集功能
     */
    public static void disableAccessPrivacyInformation() {
        AnalysisController.getInstance().disablePrivacyInfo();
    }

    /**
     * 启用/禁用 debug 模式
     *
     * @param enable true 启用；false 禁用
     */
    public static void enalbeDebugMode(boolean enable) {
        // Writes the static flag that guards the debug log lines in the logging methods above.
        ALYSDKConstant.sDebugMode = enable;
    }

    /**
     * 获取个人信息功能状态
     *
     * @return 个人信息功能状态
     */
    public static boolean getAccessPrivacyInformation() {
        return AnalysisController.getInstance().isPrivacyDisabled();
    }

    /**
     * 用于获取 sdk 是否初始化
     *
     * @return true 是；false 否
     */
    public static boolean isInitialized() {
        return AnalysisController.getInstance().isInitialized();
    }
}
