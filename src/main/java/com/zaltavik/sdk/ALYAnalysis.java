/*
 * Static facade over AnalysisSdk: most methods forward their arguments unchanged, and several
 * overloads ignore their Context parameter. Initialization goes through initWithZone(context,
 * appKey, channel, zone), which hands AnalysisSdk an InitCallback that decides APK-promotion mode
 * and sends install-referrer and install reports. The listener overloads also register a user-id
 * listener, kept in one static field so it can later be unregistered. AB-test queries check that
 * AnalysisController has a context before registering their listener.
 */
package com.zaltavik.sdk;

import android.content.Context;
import android.text.TextUtils;

import app.install.InstallManager;
import app.strings.ConfigLoader;
import app.analytics.controller.AnalysisController;
import app.tracking.UrlConfig;

import com.zaltavik.analysis.basicdata.abtest.BaseDataListener;
import com.zaltavik.analysis.basicdata.conversion.AFConversionDataResultListener;
import com.zaltavik.analysis.basicdata.payuserlayer.PayUserLayerDataListener;
import com.zaltavik.analysis.basicdata.useradlayer.UserAdLayerDataListener;
import com.zaltavik.analysis.basicdata.userdllayer.UserDlLayerDataListener;
import com.zaltavik.analysis.sdk.api.ALYSDKConstant;
import com.zaltavik.analysis.sdk.api.AnalysisSdk;
import com.zaltavik.analysis.sdk.api.GetUerIdListener;
import com.zaltavik.analysis.sdk.api.InitCallback;
import com.zaltavik.analysis.utils.DeviceInfoUtil;
import com.zaltavik.analysis.utils.LogUtils;

import com.statistics.channel.InstallReferrerChannel;

import java.util.List;
import java.util.Map;

import prefs.PrefsReader;

/**
 * Analysis main class
 */
public class ALYAnalysis {

    /**
     * Holds the listener given to the five-argument initWithZone so releaseInitListener can
     * unregister that same object; it stays null until a non-null listener is passed and returns
     * to null after release.
     */
    private static TasdkinitializdListener mInitListener;


    /**
     * 使用当前Application的 context 进行初始化
     *
     * @param context
     * @param appkey
     * @param channelId
     */
    public static void init(Context context, String appkey, String channelId) {
        // Uses zone 0 and no init listener, so mInitListener is left unchanged.
        initWithZone(context, appkey, channelId, 0);
    }


    /**
     * 使用Application的 context 进行初始化,增加服务器地区
     *
     * @param context
     * @param appKey
     * @param channel
     * @param zone     服务器地区
     * @param listener
     */
    public static void initWithZone(Context context, String appKey, String channel, int zone
            , final TasdkinitializdListener listener) {
        // Initialization starts before the listener is registered; a null listener skips
        // registration and leaves any earlier mInitListener in place.
        initWithZone(context, appKey, channel, zone);
        if (null != listener) {
            mInitListener = listener;
            AnalysisSdk.registGetUserIdListener(mInitListener);
        }
    }


    /**
     * Setting the extra info
     *
     * @param extraMap extra info
     * @deprecated use setExtra(Map extraMap)
     */
    @Deprecated
    public static void setExtra(Context context, Map<String, String> extraMap) {
        // The context argument is ignored; this is the same call as setExtra(Map).
        AnalysisSdk.setExtra(extraMap);
    }

    @Deprecated
    public static String getUserId(Context context) {
        return getUserId();
    }

    @Deprecated
    public static String getOpenId() {
        return AnalysisSdk.getOpenId();
    }

    @Deprecated
    public static void log(Context context, String eventName) {
        // Like the other deprecated log overloads, the context is dropped and the call goes to the
        // same AnalysisSdk method as the matching context-free log.
        AnalysisSdk.logEvent(eventName);
    }

    @Deprecated
    public static void log(Context context, String key, String value) {
        AnalysisSdk.logEventWithValue(key, value);
    }

    @Deprecated
    public static void log(Context context, String eventName, Map<String, String> extraInfo) {
        AnalysisSdk.logEventMap(eventName, extraInfo);
    }

    @Deprecated
    public static void log(Context context, String eventName, List<Map<String, String>> list) {
        AnalysisSdk.logEventMapList(eventName, list);
    }


    /**
     * SDK的初始化接口，需要在使用TA SDK提供的其它接口之前调用
     * <p>
     * 使用Application的 context 进行初始化
     *
     * @param context application context
     * @param appKey  app key
     * @param channel your channel id
     */
    public static void init(Context context, String appKey, String channel, TasdkinitializdListener listener) {
        // Same as the five-argument initWithZone with zone 0.
        initWithZone(context, appKey, channel, 0, listener);
    }

    public static void unRegistInitListener() {
        // Unregisters only the listener kept in mInitListener; listeners added through
        // registGetUserIdListener stay registered.
        releaseInitListener();
    }


    private static void releaseInitListener() {
        // The null check makes repeated calls harmless: after the first one clears mInitListener,
        // later calls do nothing.
        if (null != mInitListener) {
            AnalysisSdk.unregistGetUserIdListener(mInitListener);
            mInitListener = null;
        }
    }


    /**
     * 解除初始化监听
     *
     * @param listener 初始化监听
     */
    public static void unregistGetUserIdListener(GetUerIdListener listener) {
        // Unlike releaseInitListener, this does not clear mInitListener even when passed that same
        // object.
        AnalysisSdk.unregistGetUserIdListener(listener);
    }

    public static void registGetUserIdListener(GetUerIdListener listener) {
        AnalysisSdk.registGetUserIdListener(listener);
    }

    /**
     * 拿到当前sdk版本名称
     *
     * @return
     */
    public static String getVersion() {
        return ALYSDKConstant.SDK_VERSION;
    }

    /**
     * 设置客户id
     *
     * @param customerId
     */
    public static void setCustomerId(String customerId) {
        AnalysisSdk.setCustomerId(customerId);
    }

    /**
     * 获取客户id
     *
     * @return
     */
    public static String getCustomerId() {
        return AnalysisSdk.getCustomerId();
    }

    public static void setExtra(Map<String, String> map) {
        AnalysisSdk.setExtra(map);
    }

    public static Map<String, String> getExtraMap() {
        return AnalysisSdk.getExtraMap();
    }

    public static void clearExtra() {
        AnalysisSdk.clearExtra();
    }

    public static String getUserId() {
        return AnalysisSdk.getUserId();
    }

    /**
     * 获取设备id
     *
     * @return
     */
    public static String getDid(Context context) {
        // Unlike getUserId and getProductId, the context is passed through to AnalysisSdk.
        return AnalysisSdk.getDid(context);
    }

    /**
     * 获取唯一识别号
     *
     * @return
     */
    public static String getAid(Context context) {
        return AnalysisSdk.getAid(context);
    }

    /**
     * 使用Application的 context 进行初始化,增加服务器地区
     *
     * @param zone 地区
     */
    public static void initWithZone(Context context, String appKey, String channel, int zone) {
        // Zone is not passed to initSdkWithCallback here, so every zone value takes the same path.
        AnalysisSdk.initSdkWithCallback(context, appKey, channel, new InitCallback() {
            // Reads InstallManager.isInstallEnabled afresh on every call and logs the value before
            // returning it.
            @Override
            public boolean isApkPromotion() {
                boolean installEnabled = InstallManager.isInstallEnabled();
                LogUtils.debug("===> isApkPromotion() : " + installEnabled);
                return installEnabled;
            }

            @Override
            public void doBackgroundOnInting(String status, String userId) {
                // Applied before the referrer check and before isInstallEnabled is read again
                // below.
                InstallManager.applyInstallConfig();
                // The referrer report is attempted only while the stored INSTALL_REPORT_KEY flag
                // reads false; once it reads true, only a debug line is written.
                if (!PrefsReader.getBoolean(UrlConfig.INSTALL_REPORT_KEY)) {
                    //渠道上报
                    if (DeviceInfoUtil.isClassAvailable(ConfigLoader.referrerClientClass)) {
                        //第三方渠道上报开始
                        InstallReferrerChannel.sendReferrer();
                    } else {
                        // Reached when the referrer client class can't be found through
                        // DeviceInfoUtil.isClassAvailable, so nothing is sent.
                        LogUtils.debug("===> install referrer miss REFERRER_CLIENT_CLASS or not gaid ");
                    }
                } else {
                    LogUtils.debug("===> install referrer has be sent. ");
                }

                // Install report when installs are enabled or the server status is exactly "1",
                // and only with a non-empty user id.
                if (InstallManager.isInstallEnabled() || (!TextUtils.isEmpty(status) && status.equals("1"))) {
                    // For example, status "1" with an empty userId sends nothing, and status "0"
                    // with installs disabled sends nothing even with a user id; a null status
                    // counts like any value other than "1".
                    if (!TextUtils.isEmpty(userId)) {
                        //渠道安装上报
                        InstallManager.sendInstall();
                    }
                }
            }

            @Override
            public void doSomethingAfterInit() {
                // Unlike doBackgroundOnInting, this sends the install report with no check on
                // status or user id.
                LogUtils.debug("===> doSomethingAfterInit()");
                //渠道安装上报
                InstallManager.sendInstall();
            }
        });
    }

    /**
     * 获取ABTest数据
     *
     * @param listener 数据获取后的监听对象
     */
    public static void getUserABTestData(BaseDataListener listener) {
        // A null context in AnalysisController is taken as the SDK not being initialized; the
        // listener is then never handed to AnalysisSdk, and only a debug line records it.
        if (AnalysisController.getInstance().getContext() == null) {
            LogUtils.debug("TASDK is not initialized");
        } else {
            AnalysisSdk.setAbTestListener(listener);
        }
    }

    /**
     * 获取区服ABTest数据
     *
     * @param playerId 区服id
     * @param listener 数据获取后的监听对象
     */
    public static void getUserABTestData(String playerId, BaseDataListener listener) {
        // Either check failing takes the same branch, so a null or empty playerId is dropped the
        // same way as a missing init, with one combined log message.
        if (AnalysisController.getInstance().getContext() == null || TextUtils.isEmpty(playerId)) {
            LogUtils.debug("getUserABTestData fail : TASDK is not initialized or playerId is empty");
        } else {
            AnalysisSdk.setAbTestListenerForKey(playerId, listener);
        }
    }

    /**
     * 获取联盟分层
     */
    public static void getUserAdLayerData(UserAdLayerDataListener listener) {
        AnalysisSdk.getUserAdLayerData(listener);
    }


    /**
     * 获取付费分层
     */
    public static void getPayUserLayerData(PayUserLayerDataListener listener) {
        AnalysisSdk.getPayUserLayerData(listener);
    }

    /**
     * 公共配置获取
     */
    public static void getDLData(String json, UserDlLayerDataListener listener) {
        // The JSON overload registers a listener with AnalysisSdk, while the Map overload below
        // calls a request method; both hand over the caller's listener unchanged.
        AnalysisSdk.registerUserDlLayerListener(json, listener);
    }

    public static void getDLData(Map<String, Object> params, UserDlLayerDataListener listener) {
        AnalysisSdk.requestUserDlLayerData(params, listener);
    }


    /**
     * 是否是开发者模式
     */
    public static void enalbeDebugMode(boolean isEnable) {
        AnalysisSdk.enalbeDebugMode(isEnable);
    }

    /**
     * 禁用获取隐私信息
     */
    public static void disableAccessPrivacyInformation() {
        // This class exposes no call to turn access back on; getAccessPrivacyInformation below
        // only returns AnalysisSdk's value.
        AnalysisSdk.disableAccessPrivacyInformation();
    }

    /**
     * 获取隐私信息开关
     */
    public static boolean getAccessPrivacyInformation() {
        return AnalysisSdk.getAccessPrivacyInformation();
    }


    /**
     * @param key
     * @param value
     */
    public static void log(String key, String value) {
        // Same AnalysisSdk call as the deprecated log(Context, key, value), without the context.
        AnalysisSdk.logEventWithValue(key, value);
    }

    /**
     * 记录事件（Android）：仅仅用上传事情名代替上传事件名和自定义参数
     *
     * @param eventName 事件名
     */
    public static void log(String eventName) {
        AnalysisSdk.logEvent(eventName);
    }

    /**
     * 记录事件（Android）：使用上传事情名和自定义参数记录事件
     *
     * @param eventName 事件名
     * @param extraInfo extraInfo map
     */
    public static void log(String eventName, Map<String, String> extraInfo) {
        AnalysisSdk.logEventMap(eventName, extraInfo);
    }

    /**
     * 记录事件.按照list上报
     *
     * @param eventName 事件名
     * @param list      事件包含的数据 数组里面为map，可支持map 内多个key-value 对
     */
    public static void log(String eventName, List<Map<String, String>> list) {
        AnalysisSdk.logEventMapList(eventName, list);
    }

    public static void count(Context context, String key) {
        // The context is not used; both count overloads make the same AnalysisSdk.count call.
        AnalysisSdk.count(key);
    }

    public static void count(String key) {
        AnalysisSdk.count(key);
    }

    public static String getOpenId(Context applicationContext) {
        // Passes the context to AnalysisSdk, unlike the no-argument getOpenId above, which calls a
        // different AnalysisSdk overload.
        return AnalysisSdk.getOpenId(applicationContext);
    }

    public static String getProductId(Context context) {
        // The context is ignored; this returns the same as getProductId().
        return AnalysisSdk.getProductId();
    }

    public static String getProductId() {
        return AnalysisSdk.getProductId();
    }

    /**
     * 设置AF id
     */
    public static void setAFId(String id) {
        AnalysisSdk.setAFId(id);
    }

    /**
     * 设置firebaseid
     */
    public static void setFirebaseId(String id) {
        AnalysisSdk.setFirebaseId(id);
    }

    /**
     * 获取渠道参数
     */
    public static void getConversionData(String conversionJson, AFConversionDataResultListener afConversionDataResultListener) {
        // The JSON-string and Map overloads both go to AnalysisSdk.getConversionData, picked by
        // argument type.
        AnalysisSdk.getConversionData(conversionJson, afConversionDataResultListener);
    }

    public static void getConversionData(Map<String, Object> params, AFConversionDataResultListener afConversionDataResultListener) {
        AnalysisSdk.getConversionData(params, afConversionDataResultListener);
    }


    /**
     * SDK中对外开放的监听接口 的子类接口
     */
    public interface TasdkinitializdListener extends GetUerIdListener {

    }


}
