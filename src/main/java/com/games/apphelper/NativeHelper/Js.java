/*
 * Sends calls from Java into the cocos2d-x JavaScript engine. Every script string, whether built
 * by call or by onCallJSFunction, goes through eval, which posts it to the GL thread and runs it
 * with Cocos2dxJavascriptJavaBridge. onCallJSFunction passes content on only after init has set
 * the static initialize flag; earlier calls are logged and dropped. tip shows a long toast on the
 * UI thread.
 */
package com.games.apphelper.NativeHelper;

import android.util.Log;
import android.widget.Toast;

import com.games.apphelper.GameHelper;

import java.net.URLEncoder;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

public class Js {
    private static boolean initialize;

    public static void call(final String name, final Object... args) {
        if (name != null && !name.isEmpty()){
            String[] arr = new String[args.length];
            // For call("done", "ok", 3) this builds js_native_cb("done", "ok", 3, undefined).
            // String arguments are quoted and escaped, other arguments use toString, and the
            // closing undefined takes up the comma left after the last argument.
            String cmd = "js_native_cb(" + JSONObject.quote(name) + ", ";
            for (final Object arg : args) {
                if (arg instanceof String) {
                    cmd += JSONObject.quote(arg.toString()) + ", ";
                }else {
                    cmd += arg.toString() + ", ";
                }
            }
            cmd += "undefined)";
            eval(cmd);
        }
    }

    public static void init(){
        Log.e("JSCallNative", "js初始化完成...");
        initialize = true;
    }

    public static void onCallJSFunction(final String content){
        if(initialize) {
            try {
                // URL-encoding the payload also escapes single quotes, so content cannot end the
                // quoted literal below. The + signs are then replaced with %20 because URLEncoder
                // writes spaces as +.
                String encoded = URLEncoder.encode(content, "utf-8");
                encoded = encoded.replace("+", "%20");
                String callEvalString = "callJSFunction('"+encoded+"')";
                print("JavaJS onCallJSFunction: "+callEvalString);
                eval(callEvalString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            Log.e("JSCallNative", "js还没有初始化完成");
        }
    }

    public static void print(String str) {
        if (GameHelper.DEBUG_MODE) {
            Log.e("Native Call JS @.@ : ", str);
        }
    }

    public static void eval(final String script) {
        getCtx().runOnGLThread(new Runnable() {
            @Override
            public void run() {
                print(script);
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }

    public static Cocos2dxActivity getCtx() {
        return (Cocos2dxActivity) Cocos2dxActivity.getContext();
    }

    public static void tip(final String message) {
        getCtx().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getCtx(), message, Toast.LENGTH_LONG).show();
            }
        });
    }

    public enum protocol {
        facebook_is_login,
        facebook_login,
        facebook_get_invite_friends,
        facebook_get_game_friends,
        verify_purchase,
    }
}
