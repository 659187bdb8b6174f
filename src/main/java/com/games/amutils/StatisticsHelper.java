package com.games.amutils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.facebook.AccessToken;
import com.games.apphelper.GameHelper;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zaltavik.account.ALYLogin;
import com.zaltavik.analysis.basicdata.payuserlayer.PayUserLayerDataListener;
import com.zaltavik.duration.DurationReport;
import com.zaltavik.sdk.ALYAnalysis;
import com.zaltavik.zflog.ZFLogReport;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game's side of the analytics SDK (ALYAnalysis and its login, log-report and duration
 * facades), plus the AppsFlyer and Firebase events the game logs. init must run first.
 */
public class StatisticsHelper {
    public enum Platform { NONE, FACEBOOK }

    private static StatisticsHelper helper = null;
    private Context context = null;
    private String appId = null;

    public static StatisticsHelper getHelper() {
        if (helper == null) {
            helper = new StatisticsHelper();
        }
        return helper;
    }

    /**
     * Starts the analytics SDK, then asks it for the pay-user label, which goes to JS through
     * GameHelper.
     */
    public void init(Context context, Activity activity, String appId, String channelId) {
        this.context = context;
        this.appId = appId;
        ALYAnalysis.init(context, appId, channelId);
        ALYAnalysis.getPayUserLayerData(new PayUserLayerDataListener() {
            @Override
            public void onSuccess(String data) {
                GameHelper.getHelper().setPayUserLayerData(data);
            }

            @Override
            public void onFail(String msg) {
                SystemHelper.getHelper().logErrorInfo("pay user layer failed: " + msg);
            }
        });
    }

    public void onAppPause() {
        DurationReport.onAppPause();
    }

    public void onAppResume() {
        DurationReport.onAppResume();
    }

    /**
     * The login trace: a guest login, or a Facebook login with the current Facebook token. The
     * game info, when given, goes with later events as extra params.
     */
    public void logLogin(String userId, Platform platform, JSONObject gameInfo) {
        ALYAnalysis.setCustomerId(userId);
        if (platform == Platform.FACEBOOK) {
            AccessToken token = AccessToken.getCurrentAccessToken();
            ALYLogin.facebookLogin(appId, token != null ? token.getToken() : null, userId);
        } else {
            ALYLogin.guestLogin(appId);
        }
        if (gameInfo != null) {
            ALYAnalysis.setExtra(toMap(gameInfo.toString(), null));
        }
    }

    /**
     * An event named key. Its params are the map (JSON object text) plus the value under
     * "value"; with neither it is a bare event. The meaning of type is not known here.
     */
    public void log(int type, String key, String value, String map) {
        HashMap<String, String> params = toMap(map, value);
        if (params.isEmpty()) {
            ALYAnalysis.log(key);
        } else {
            ALYAnalysis.log(key, params);
        }
    }

    public void logAppsFlyer(int type, String key, String value, String map) {
        AppsFlyerLib.getInstance().logEvent(context, key, new HashMap<String, Object>(toMap(map, value)));
    }

    public void logFireBase(int type, String key, String value, String map) {
        Bundle bundle = new Bundle();
        for (java.util.Map.Entry<String, String> entry : toMap(map, value).entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        FirebaseAnalytics.getInstance(context).logEvent(key, bundle);
    }

    /** A verified purchase goes to the log report: its data, with the player and signature. */
    public void logReport(String playerId, String purchaseData, String signature) {
        HashMap<String, String> extra = new HashMap<>();
        extra.put("player_id", playerId);
        extra.put("signature", signature);
        ZFLogReport.logReportWithExtraMap(null, purchaseData, appId, extra);
    }

    /** The string values of a JSON object's text (none when it is blank or not JSON), plus value. */
    private static HashMap<String, String> toMap(String json, String value) {
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject obj = new JSONObject(json);
                for (Iterator<String> keys = obj.keys(); keys.hasNext(); ) {
                    String k = keys.next();
                    map.put(k, obj.optString(k));
                }
            } catch (JSONException e) {
                SystemHelper.getHelper().logException(e);
            }
        }
        if (!TextUtils.isEmpty(value)) {
            map.put("value", value);
        }
        return map;
    }
}
