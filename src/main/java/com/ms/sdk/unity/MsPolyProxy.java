/*
 * Bridges the ad SDK to the game engine through reflection. It finds the engine's current activity
 * and its message-sending method, then forwards every SDK event as one JSON string to a game
 * object and function named by the game. initSDK must run first, since it records those names,
 * locates the activity and binds the SDK to polyProxyCallback. The other entry points, for the
 * test suite and privacy consent, each try to locate the activity again before acting, and give up
 * or fall back when none is found. The lookups share the static player, method and name fields
 * below.
 */
package com.ms.sdk.unity;

import android.app.Activity;
import android.widget.Toast;

import com.applovin.sdk.AppLovinSdk;
import com.ms.sdk.AdSdk;
import com.ms.sdk.privacy.PrivacyManager;
import com.ms.sdk.string.SdkKeyStore;
import com.peldetro.common.tool.LogHelper;
import sdk.util.AdNetworkDetector;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class MsPolyProxy extends MsBaseProxy {
    /**
     * Messages are dropped silently until findUnityActivity has cached the send method. Each
     * event is packed into one JSON string so the game side receives a single argument.
     */
    private static BannerCallback polyProxyCallback = new BannerCallback() {

        @Override
        public void onMessage(String callbackMessageKeyFunctionName, String callbackMessageKeyStatus,
                              String callbackMessageKeyParameter) {
            if (sUnitySendMessageMethod != null) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("callbackMessageKeyFunctionName", callbackMessageKeyFunctionName);
                    jsonObject.put(SdkKeyStore.pool04Key6, callbackMessageKeyStatus);
                    jsonObject.put("callbackMessageKeyParameter", callbackMessageKeyParameter);
                    String jsonStr = jsonObject.toString();

                    // Arguments go to the cached player object in the order object name, function
                    // name, JSON string.
                    sUnitySendMessageMethod.invoke(sUnityPlayerObject, sGameObjectName, sGameFunctionName,
                            jsonStr);
                    unityLogi("MsPolyProxy ===>", SdkKeyStore.pool04Key8 + jsonStr);
                } catch (Throwable error) {
                    error.printStackTrace();
                }
            }
        }
    };

    /**
     * Player instance the send method is invoked on; findUnityActivity sets it together with
     * sUnitySendMessageMethod.
     */
    private static Object sUnityPlayerObject;
    /**
     * Target object for every message; initSDKNative sets it before the activity lookup.
     */
    private static String sGameObjectName;
    private static String sGameFunctionName;

    private static Method sUnitySendMessageMethod;

    /**
     * Provider  Interface  For  Uinty C#
     */
    public static String initSDK(String gameObjectName, String gameFunctionName) {
        // Only delegates, so both names follow the same path.
        return initSDKNative(gameObjectName, gameFunctionName);
    }

    public static void showTestSuite() {
        // The activity lookup runs first. The branches are tried in order, so the debugger wins
        // when both networks are detected, and a missing activity always ends in the log line.
        tryToGetGameActivity();
        Activity activity = getActivity();
        if (activity != null && AdNetworkDetector.isApplovinGoogleAdapterPresent()) {
            AppLovinSdk.getInstance(activity).showMediationDebugger();
        } else if (activity != null && AdNetworkDetector.isAdmobMediationPresent()) {
            Toast.makeText(activity, "please use admob ad inspector!", Toast.LENGTH_SHORT).show();
            //Admob ad inspector no need call other api
        } else {
            unityLogi("MsPolyProxy ===>", "can't get activity or testSuite missing");
        }
    }

    public static boolean isUnityGame() {
        // Reads only the cached activity and starts no lookup, so it stays false until initSDK or
        // another entry point has found one.
        return getActivity() != null;
    }

    private static void setAccessPrivacyInfoStatus(int nameOrdinal, int statusOrdinal) {
        tryToGetGameActivity();
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        PrivacyManager.AccessPrivacyNameEnum privacyName = PrivacyManager.getAccessPrivacyNameEnum(nameOrdinal);
        PrivacyManager.AccessPrivacyInfoStatusEnum privacyStatus = PrivacyManager.getAccessPrivacyInfoStatusEnum(statusOrdinal);
        // A null name is only logged; execution goes on to the SDK call with that null value.
        if (privacyName == null) {
            unityLogi("MsPolyProxy ===>", "Fail to Call setAccessPrivacyInfoStatus, because unkonwn privacy");
        }
        AdSdk.setAccessPrivacyInfoStatus(activity.getApplicationContext(), privacyName, privacyStatus);
    }

    public static int getAccessPrivacyInfoStatus(int nameOrdinal) {
        tryToGetGameActivity();
        Activity activity = getActivity();
        if (activity == null) {
            // Without an activity the unknown-status ordinal is returned instead of calling the
            // SDK.
            return PrivacyManager.AccessPrivacyInfoStatusEnum.AccessPrivacyInfoStatusUnkown.ordinal();
        }

        PrivacyManager.AccessPrivacyNameEnum privacyName = PrivacyManager.getAccessPrivacyNameEnum(nameOrdinal);
        if (privacyName == null) {
            unityLogi("MsPolyProxy ===>", "Fail to Call setAccessPrivacyInfoStatus, because unkonwn privacy");
        }
        // The enum is returned as its ordinal, the same integer form the setter accepts.
        return AdSdk.getAccessPrivacyInfoStatus(activity.getApplicationContext(), privacyName).ordinal();
    }

    /**
     * Provider  Interface  For  Uinty C#
     */
    public static void grantConsent() {
        // Passes GDPR and the accepted status as ordinals, which the setter converts back to
        // enums.
        setAccessPrivacyInfoStatus(PrivacyManager.AccessPrivacyNameEnum.GDPR.ordinal(), PrivacyManager.AccessPrivacyInfoStatusEnum.AccessPrivacyInfoStatusAccepted.ordinal());
    }

    /**
     * Provider  Interface  For  Uinty C#
     */
    public static void revokeConsent() {
        setAccessPrivacyInfoStatus(PrivacyManager.AccessPrivacyNameEnum.GDPR.ordinal(), PrivacyManager.AccessPrivacyInfoStatusEnum.AccessPrivacyInfoStatusDenied.ordinal());
    }

    /**
     * Provider  Interface  For  Uinty C#
     */
    public static String initSDKNative(String gameObjectName, String gameFunctionName) {
        unityLogi("MsPolyProxy ===>", "iniSDK, sGameObjectName :" + gameObjectName);
        unityLogi("MsPolyProxy ===>", "iniSDK, sGameFunctionName :" + gameFunctionName);

        // The names are stored before the lookup, so polyProxyCallback has its target as soon as
        // the send method is found.
        sGameObjectName = gameObjectName;
        sGameFunctionName = gameFunctionName;

        tryToGetGameActivity();

        Activity activity = getActivity();
        if (activity != null) {
            // Binding happens only when an activity was found; the two returned strings tell the
            // game which case occurred.
            MsBaseProxy.bindSDKWithPolyProxyCallback(activity, polyProxyCallback);
            return "---- unity ini MsSDK Susscess-----";
        }

        return "---- unity init MsSDK Fail-----";
    }

    /**
     * Looks for the activity in a fixed order: keep a cached one, else search the engine by
     * reflection, else fall back to MsBaseProxy's current activity. The reflection search, and
     * with it the send method, runs only while no activity is cached.
     */
    private static void tryToGetGameActivity() {
        if (getActivity() != null) {
            return;
        }

        findUnityActivity();

        if (getActivity() == null) {
            setActivity(MsBaseProxy.getCurrentActivity());

        }
    }

    /**
     * First takes the activity from a static field of the engine player class, or from the first
     * static field of a given type name. It then walks the activity's class hierarchy for a field
     * that holds the player instance, and caches that instance with its send method.
     */
    private static void findUnityActivity() {
        try {
            Class unityPlayerClass = Class.forName(SdkKeyStore.pool04Key1);
            Field currentActivityField = unityPlayerClass.getDeclaredField(SdkKeyStore.pool04Key4);
            currentActivityField.setAccessible(true);
            Object currentActivityObject = currentActivityField.get(null);
            // When the named field holds no Activity, the declared fields are scanned by type name
            // instead, and only the first match is used.
            if (currentActivityObject instanceof Activity) {
                setActivity((Activity) currentActivityObject);
            } else {
                Field[] fields = unityPlayerClass.getDeclaredFields();
                if (fields != null) {
                    for (Field field : fields) {
                        String fieldTypeName = field.getType().getName();

                        if (fieldTypeName.equals(SdkKeyStore.pool04Key2)) {
                            field.setAccessible(true);
                            currentActivityField = field;
                            setActivity((Activity) currentActivityField.get(null));
                            break;
                        }
                    }
                }
            }

            Activity unityActivity = getActivity();

            if (unityActivity != null) {
                Class rootActivityClass = unityActivity.getClass();
                Object unityPlayer = null;
                // The break below ends the field scan of one class only. The walk still climbs to
                // the root, so a matching field in a superclass replaces one found lower down.
                while (rootActivityClass != null) {
                    try {
                        Field[] fields = rootActivityClass.getDeclaredFields();

                        if (fields != null) {
                            for (Field field : fields) {
                                String fieldTypeName = field.getType().getName();

                                if (SdkKeyStore.pool04Key1.equals(fieldTypeName)) {
                                    field.setAccessible(true);
                                    unityPlayer = field.get(unityActivity);
                                    break;
                                }
                            }
                        }
                    } catch (Throwable error) {
                        // A failure in one class is printed and the climb continues with its
                        // superclass.
                        error.printStackTrace();
                    }
                    rootActivityClass = rootActivityClass.getSuperclass();
                }

                if (unityPlayer != null) {
                    // Only methods declared on the player's own runtime class are searched; the
                    // first one with the matching name is cached, whatever its parameters.
                    Method[] methods = unityPlayer.getClass().getDeclaredMethods();
                    if (methods != null) {
                        for (Method method : methods) {
                            String sendMessageMethodName = method.getName();
                            if (sendMessageMethodName.equals(SdkKeyStore.pool04Key3)) {
                                sUnitySendMessageMethod = method;
                                sUnitySendMessageMethod.setAccessible(true);

                                sUnityPlayerObject = unityPlayer;
                                break;
                            }
                        }
                    }
                }
            }

            // The engine type is recorded only once a send method is known.
            if (sUnitySendMessageMethod != null) {
                MsBaseProxy.setGameEngineType(11);
            }

        } catch (Throwable error) {
            // Any reflection failure ends the search and leaves whatever fields were already set.
            error.printStackTrace();
        }
    }

    public static void unityLogi(String tag, String message) {
        // Tag and message are joined with no separator.
        LogHelper.i(tag + message);
    }
}
