package com.games.amutils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.facebook.AccessToken;
import com.games.apphelper.GameHelper;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zaltavik.account.ALYLogin;
import com.zaltavik.analysis.basicdata.conversion.AFConversionDataResultListener;
import com.zaltavik.analysis.basicdata.payuserlayer.PayUserLayerDataListener;
import com.zaltavik.duration.DurationReport;
import com.zaltavik.sdk.ALYAnalysis;
import com.zaltavik.zflog.ZFLogReport;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game's side of the analytics SDK (ALYAnalysis and its login, log-report and duration
 * facades), plus the AppsFlyer and Firebase events the game logs. init must run first.
 */
public class StatisticsHelper {
    public enum Platform { NONE, FACEBOOK }

    private static final String APPSFLYER_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY";

    private static StatisticsHelper helper = null;
    private Context context = null;
    private String appId = null;

    /**
     * Made lazily; context and appId stay null until init runs.
     */
    public static StatisticsHelper getHelper() {
        if (helper == null) {
            helper = new StatisticsHelper();
        }
        return helper;
    }

    /**
     * Starts the analytics SDK and AppsFlyer. The analytics SDK turns AppsFlyer's conversion data
     * into the conversion label, and gives the pay-user label; both go to JS through GameHelper.
     */
    public void init(Context context, Activity activity, String appId, String channelId) {
        this.context = context;
        this.appId = appId;
        ALYAnalysis.init(context, appId, channelId, new ALYAnalysis.TasdkinitializdListener() {
            @Override
            public void onSuccess(String userId) {
                // The layer is the user's: ask once the SDK has the user id.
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

            @Override
            public void onFail(String msg) {
                SystemHelper.getHelper().logErrorInfo("analytics init failed: " + msg);
            }
        });
        AppsFlyerLib.getInstance().init(APPSFLYER_DEV_KEY, new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                ALYAnalysis.getConversionData(conversionData, new AFConversionDataResultListener() {
                    @Override
                    public void onSuccess(String data) {
                        GameHelper.getHelper().setConversionData(data);
                    }

                    @Override
                    public void onFail(String msg) {
                        SystemHelper.getHelper().logErrorInfo("conversion data failed: " + msg);
                    }
                });
            }

            @Override
            public void onConversionDataFail(String error) {
                SystemHelper.getHelper().logErrorInfo("AppsFlyer conversion data failed: " + error);
            }
        }, context);
        // AppsFlyer needs init before start, so the conversion listener is in place before any
        // data arrives.
        AppsFlyerLib.getInstance().start(context);
    }

    public void onAppPause() {
        DurationReport.onAppPause();
    }

    public void onAppResume() {
        DurationReport.onAppResume();
    }

    /**
     * The login trace: a Facebook login with the current Facebook token and id, else a guest login
     * with the game's id. The game info, when given, goes with later events as extra params.
     */
    public void logLogin(String userId, Platform platform, JSONObject gameInfo) {
        ALYAnalysis.setCustomerId(userId);
        AccessToken token = AccessToken.getCurrentAccessToken();
        // A Facebook platform with no current token falls back to the guest login with the game's
        // id.
        if (platform == Platform.FACEBOOK && token != null) {
            ALYLogin.facebookLogin(appId, token.getToken(), token.getUserId());
        } else {
            ALYLogin.guestLogin(userId);
        }
        if (gameInfo != null) {
            // With value null, only the game info's own keys go in. Numbers and nested objects
            // arrive as their text through optString.
            ALYAnalysis.setExtra(toMap(gameInfo.toString(), null));
        }
    }

    /**
     * An event named key. Its params are the map (JSON object text) plus the value under
     * "value"; with neither it is a bare event. The meaning of type is not known here.
     */
    public void log(int type, String key, String value, String map) {
        HashMap<String, String> params = toMap(map, value);
        // A blank map and a blank value give no params, so the event goes out bare rather than
        // with an empty map.
        if (params.isEmpty()) {
            ALYAnalysis.log(key);
        } else {
            ALYAnalysis.log(key, params);
        }
    }

    public void logAppsFlyer(int type, String key, String value, String map) {
        // logEvent takes Map<String, Object>, so the map is copied; every value is still a string.
        AppsFlyerLib.getInstance().logEvent(context, key, new HashMap<String, Object>(toMap(map, value)));
    }

    public void logFireBase(int type, String key, String value, String map) {
        Bundle bundle = new Bundle();
        // Every value goes in as a string, numbers included.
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
        ZFLogReport.logReportWithExtraMap("", purchaseData, appId, extra);
    }

    /** The string values of a JSON object's text (none when it is blank or not JSON), plus value. */
    private static HashMap<String, String> toMap(String json, String value) {
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(json)) {
            try {
                // Text that isn't JSON is logged and gives no pairs, but value is still added.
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
            // value overrides a "value" key from the JSON: {"value":"a"} with value "b" gives
            // value=b.
            map.put("value", value);
        }
        return map;
    }
}
