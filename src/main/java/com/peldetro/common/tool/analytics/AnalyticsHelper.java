/*
 * A static wrapper with no state of its own. Each method passes its arguments unchanged to the
 * static method of the same purpose on ALYAnalysis and returns whatever that call returns. Nothing
 * in this class makes a caller call init before the other methods.
 */
package com.peldetro.common.tool.analytics;

import android.content.Context;

import com.zaltavik.sdk.ALYAnalysis;

import java.util.List;
import java.util.Map;

public class AnalyticsHelper {

    /**
     * The Context, id and key go straight to ALYAnalysis.init, and none of them is checked for
     * null or empty here.
     */
    public static void init(Context cx, String id, String key) {
        ALYAnalysis.init(cx, id, key);
    }

    /**
     * 获取用户id
     */
    public static String getCustomerId() {
        return ALYAnalysis.getCustomerId();
    }

    /**
     * 获取产品id
     */
    public static String getProductId() {
        return ALYAnalysis.getProductId();
    }

    /**
     * 设置Debug模式
     */
    public static void enableDebugMode(boolean debug) {
        ALYAnalysis.enalbeDebugMode(debug);
    }

    /**
     * 设置用户ID
     *
     * @param customerId 自定义的用户ID
     */
    public static void setCustomerId(String customerId) {
        ALYAnalysis.setCustomerId(customerId);
    }

    /**
     * 获取OpenId
     */
    public static String getOpenId(Context cx) {
        return ALYAnalysis.getOpenId(cx);
    }

    /**
     * 取消对敏感信息的收集
     */
    public static void disableAccessPrivacyInformation() {
        ALYAnalysis.disableAccessPrivacyInformation();
    }

    public static String getDid(Context cx) {
        return ALYAnalysis.getDid(cx);
    }

    /**
     * 日志记录
     *
     * @param eventId 事件标识
     */
    public static void logEvent(String eventId) {
        ALYAnalysis.log(eventId);
    }

    /**
     * logEventWithMap, logEventWithValue and logEventWithList all call ALYAnalysis.log. Java picks
     * the overload from the static type of the second argument: a property map, a label string, or
     * a list of maps.
     */
    public static void logEventWithMap(String eventId, Map<String, String> property) {
        ALYAnalysis.log(eventId, property);
    }

    public static void logEventWithValue(String event, String labelValues) {
        ALYAnalysis.log(event, labelValues);
    }

    public static void logEventWithList(String event, List<Map<String, String>> params) {
        ALYAnalysis.log(event, params);
    }

    /**
     * 返回String类型的AID
     */
    public static String getAid(Context cx) {
        return ALYAnalysis.getAid(cx);
    }

    /**
     * 获取当前userID
     *
     * @return 用户ID
     */
    public static String getUserId() {
        return ALYAnalysis.getUserId();
    }
}
