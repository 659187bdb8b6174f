package com.peldetro.outer;

import android.content.Context;

import com.zaltavik.sdk.ALYAnalysis;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands the tracking events of the common tools to the outer (analytics) SDK, and gives back that
 * SDK's ids: its user id as the statistics token, and its open id.
 */
public class OuterSdkBridge {

    /**
     * The params are copied, so later changes by the caller don't reach the event.
     */
    public static void reportOuterEvent(Context context, String eventName, Map<String, String> params) {
        // A null params map is passed on as null.
        ALYAnalysis.log(eventName, params == null ? null : new HashMap<>(params));
    }

    public static String getOuterSdkInfo(Context context) {
        // The context argument is not used here.
        return ALYAnalysis.getUserId();
    }

    public static String getOuterInfo(Context context) {
        return ALYAnalysis.getOpenId(context);
    }
}
