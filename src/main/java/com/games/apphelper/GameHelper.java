/*
 * Connects the Android activity to the game's JavaScript layer and to the Facebook, Google
 * billing, statistics and AppsFlyer helpers, all through one lazily created shared instance. init
 * must run first: it stores the context and activity, resets the static platform flags, starts the
 * Facebook session on a background thread and lays the splash image over the screen. Native events
 * such as rotation, safe insets, attribution labels, payer layers and network changes are built
 * with MapTool's setCmd and set calls and sent to JS as its getJsonstr string. UI work is posted
 * with runOnUiThread, and the static splash view, indicator view and back-key flag are shared
 * between the show and hide methods.
 */
package com.games.apphelper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.appsflyer.AppsFlyerLib;
import com.games.CustomView.ActivityIndicatorView;
import com.games.amutils.FacebookHelper;
import com.games.amutils.GooglePayHelper;
import com.games.amutils.StatisticsHelper;
import com.games.amutils.SystemHelper;
import com.games.apphelper.NativeHelper.Js;
import com.games.apphelper.NativeHelper.MapTool;
import com.jackpot.fever.slots.android.R;

import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏辅助类
 * 这里主要处理一些调用问题
 */

public class GameHelper{
    /**
     * Every init call sets these static flags back to the defaults below, so values assigned
     * before init do not survive it.
     */
    public  static Boolean AD_OPEN=false;                        // 是否开启广告
    public  static Boolean DEBUG_MODE=false;                    // 是否是调试模式

    public  static final int PLATFORM_GOOGLE=0;                       // google平台
    public  static final int  PLATFORM_AMAZON=1;                       // 亚马逊平台
    /**
     * queryPurchases only does work while this equals PLATFORM_GOOGLE, and init resets it to that
     * value.
     */
    public  static  int PLATFORM_CURRENT=PLATFORM_GOOGLE;

    /**
     * Like the flags above, init writes these strings back to the same literals.
     */
    public static String PAYTYPE = "google";                    // 所属支付平台
    public static String PLATFORM = "Android";
    public static String CHANNEL = "Avid.ly";                  // 当前打包的渠道

    // 支付相关的渠道前缀
    public static String kPurchasePrefix = "600202";


    /**
     * Created on the first getHelper call and then shared by every caller.
     */
    protected static GameHelper  helper=null;

    // 上下文
    private Context context=null;
    /**
     * onResume replaces this with the resumed activity, and onDestroy compares against it to
     * decide whether to release the Facebook trackers.
     */
    protected Activity mainActivity=null;
    public  String iapIDs=null;
    public  String playerId=null;

    // appsflyer的归因数据
    public String conversionData="Default";

    // 付费用户层级
    public  String payUserLayerData="NOP";

    // 网络状态
    private boolean netState = true;

    // JS是否已初始化
    private boolean jsInitialized = false;


    /**
     * Kept static so hideSplash can reach the view that showSplash created.
     */
    private static ImageView sSplashBgImageView = null ;
    private static ActivityIndicatorView indicatorView=null;  // 加载转圈

    /**
     * Set to true by showIndicator and cleared by hideIndicator only when an indicator view
     * exists; callers read it through isDisableKeyCodeBack.
     */
    private static boolean disableKeyCodeBack=false; // 禁用back退出

    // 单例
    public static GameHelper getHelper(){
        if(helper==null)
        {
            helper=new GameHelper();
        }
        return  helper;
    }

    // 通知JS方向切换完成
    public static void changeOrientationFinished(){
        try{
            // Sends command "orientation" with action "finished" and no params; a JSONException is
            // logged and not rethrown.
            MapTool tool=new MapTool();
            tool.setCmd("orientation");
            tool.set("action", "finished");
            SystemHelper.getHelper().logErrorInfo("changeOrientationFinished: " + tool.getJsonstr());
            Js.onCallJSFunction(tool.getJsonstr());
        }catch (JSONException e){
            SystemHelper.getHelper().logException(e);
        }
    }



    public void init(Context context,  Activity mainActivity,final Bundle savedInstanceState) {
        this.context=context;
        this.mainActivity=mainActivity;
        // Stays false until initJs(true), so setNetState records changes but sends nothing to JS
        // before then.
        jsInitialized = false;

        AD_OPEN = false;
        DEBUG_MODE = false;
        PLATFORM_CURRENT = PLATFORM_GOOGLE;
        PAYTYPE = "google";
        PLATFORM = "Android";
        CHANNEL = "Avid.ly";


        // SystemHelper is given the activity before the session thread and splash, so later calls
        // such as getUUID and logErrorInfo find it set up.
        SystemHelper.getHelper().init(this.mainActivity);
        // The loop body runs once, because the flag is set right after the first startSession
        // call; init returns without waiting for the session to start.
        class SessionThread extends Thread {
            public volatile boolean sessionStarted = false;
            @Override
            public void run() {
                while(!sessionStarted)
                {
                    // facebook启动session
                    FacebookHelper.getHelper().startSession(GameHelper.this.mainActivity,savedInstanceState);
                    sessionStarted = true;
                }
            }
        }

        SessionThread sessionThread=new SessionThread();
        sessionThread.start();

        // showSplash adds its view directly rather than through runOnUiThread, so init is expected
        // to be called on the activity's UI thread.
        showSplash();
    }


    // 按商品ID购买
    public void buyItem2(String productID,String itemID){
        try {
            // Any exception is printed and swallowed, so the caller gets no sign that the purchase
            // could not start.
            GooglePayHelper.getHelper().buyProductByPid(productID, itemID);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void sendDeviceRotation(int rotation) {
        try{
            // The rotation goes out under command "safe_inset" with action "orientation"; for
            // rotation 1, params is {"rotation":1}.
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("rotation", rotation);
            MapTool tool=new MapTool();
            tool.setCmd("safe_inset");
            tool.set("action", "orientation");
            tool.set("params", jsonObject);
            SystemHelper.getHelper().logErrorInfo("sendDeviceRotation"+tool.getJsonstr());
            Js.onCallJSFunction(tool.getJsonstr());
        }catch (JSONException e){
            SystemHelper.getHelper().logException(e);
        }


    }

    public void sendSafeInset(int left, int top, int right, int bottom) {
        try{
            // Uses the same "safe_inset" command as sendDeviceRotation, with action "cutout"; for
            // insets 0, 80, 0, 0, params is {"left":0,"top":80,"right":0,"bottom":0}.
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("left", left);
            jsonObject.put("top", top);
            jsonObject.put("right", right);
            jsonObject.put("bottom", bottom);
            MapTool tool=new MapTool();
            tool.setCmd("safe_inset");
            tool.set("action", "cutout");
            tool.set("params", jsonObject);
            SystemHelper.getHelper().logErrorInfo("sendSafeInset: " + tool.getJsonstr());
            Js.onCallJSFunction(tool.getJsonstr());

        }catch (JSONException e){
            SystemHelper.getHelper().logException(e);
        }
    }



    public  String getUUID()
    {
        // A missing or blank stored value leads to a new random id, which is saved so every later
        // call returns the same one.
        String uuid = SystemHelper.getHelper().getNSDefaultValue("JAVA_UTIL_UUID_GAMER");
        if(uuid == null || uuid.trim().equals("")){
            // Removing the dashes turns the 36-character UUID text into 32 hex characters.
            uuid = UUID.randomUUID().toString().replace("-", "");
            SystemHelper.getHelper().setNSDefaultValue("JAVA_UTIL_UUID_GAMER",uuid);
        }
        return uuid;
    }


    // google内购的信息注册
    public void initGoogleBilling(String key, List<String> skus)
    {
        // Uses mainActivity, so init must have run before billing is registered.
        GooglePayHelper.getHelper().init(mainActivity, key, skus );
    }


    /**
     * 查询已购商品（仅Google平台）
     */
    public void queryPurchases() {
        // On any other platform value this does nothing.
        if(PLATFORM_CURRENT == PLATFORM_GOOGLE) {
            try {
                GooglePayHelper.getHelper().queryPurchase();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void facebookLogin(){
        // The Facebook login is posted to the UI thread of the current main activity.
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FacebookHelper.getHelper().login();
            }
        });
    }


    public void logLogin(String userId,String platform,JSONObject gameInfo){
        // platform must not be null. Platforms other than guest and facebook skip the statistics
        // call but still send af_login to AppsFlyer.
        if(platform.equals("guest")){
            // For guests the gameInfo argument is dropped and null is passed instead.
            StatisticsHelper.getHelper().logLogin(userId, StatisticsHelper.Platform.NONE,null);
        }else if(platform.equals("facebook")){
            StatisticsHelper.getHelper().logLogin(userId, StatisticsHelper.Platform.FACEBOOK,gameInfo);
        }

        // The application context is used, so the event does not hold a reference to the activity.
        AppsFlyerLib.getInstance().logEvent(mainActivity.getApplicationContext(), "af_login", null);
    }


    /**
     * Does nothing with the uid.
     */
    public void registNotification(String uid) {
        // 暂时为空
    }

    public  void initJs(boolean init)
    {
        // Opens or closes the gate that setNetState checks before sending JS messages.
        this.jsInitialized = init;
    }






    protected boolean isDestroy(Activity activity) {
        // An activity counts as gone when it is null, finishing or already destroyed.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }



    /**
     * 以下是各类生命时动，转发FacebookHelper中事件
     */

    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // Forwarded to Facebook without filtering on requestCode.
        FacebookHelper.getHelper().onActivityResult(requestCode,resultCode,data);
    }

    public  void onSaveInstanceState(Bundle outState){
        FacebookHelper.getHelper().onSaveInstanceState(outState);
    }

    public void onResume(final Activity activity) {
        // A gone activity is skipped; otherwise it becomes mainActivity, so later runOnUiThread
        // calls and dialogs target the live instance.
        if (isDestroy(activity)) {
            return;
        }
        this.mainActivity=activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FacebookHelper.getHelper().onResume();
            }
        });
    }
    /**
     * onPause, onStop and onRestart have no effect.
     */
    public void onPause(){
    }
    public void onStop(){
    }

    public void onDestroy(final Activity activity) {
        // A finishing activity is the normal state here; only the game's own activity (not a
        // second instance that finished at once) releases the Facebook trackers.
        if(activity == null || activity != mainActivity){
            return;
        }
        this.mainActivity=activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Facebook's onDestroy runs on the UI thread of the matched activity.
                FacebookHelper.getHelper().onDestroy();
            }
        });

    }

    public void onRestart(){
    }






    /**
     * 显示启动画面
     */
    private void  showSplash()
    {
        // FIT_XY stretches the drawable to the full content area, covering the game view until
        // hideSplash runs.
        sSplashBgImageView = new ImageView(mainActivity);
        sSplashBgImageView.setImageResource(R.drawable.u6);
        sSplashBgImageView.setScaleType(ImageView.ScaleType.FIT_XY);

        // addContentView adds the image on top of the content already set, and does not replace
        // it.
        mainActivity.addContentView(sSplashBgImageView, new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT));
    }


    /**
     * 隐藏启动画面
     */
    public void hideSplash()
    {
        // Needs the mainActivity set by init; the view is only set to GONE and stays in the
        // layout.
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (sSplashBgImageView != null ) {
                    sSplashBgImageView.setVisibility(View.GONE);
                }
            }
        });
    }


    // 启动转圈
    @SuppressLint("ClickableViewAccessibility")
    public  void showIndicator(){
        // 禁用Android的back键
        disableKeyCodeBack=true;
        // The back-key flag is set at once on the calling thread, before the posted runnable shows
        // the view.
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A view is created only while none is held, so repeated calls do not stack
                // several overlays.
                if(indicatorView == null) {
                    indicatorView = new ActivityIndicatorView(context);
                    indicatorView.setFocusable(true);
                    // Returning true uses up every touch, so the game underneath receives no input
                    // while the indicator is shown.
                    indicatorView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            Log.e("ActivityINdicator",""+motionEvent.getAction());
                            // 阻止事件继续传递
                            return true;
                        }
                    });
                    mainActivity.addContentView(indicatorView, new WindowManager.LayoutParams(
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.MATCH_PARENT));
                }

            }
        });
    }


    /**
     * 隐藏转圈
     */
    public  void hideIndicator(){
        // The view is set to GONE and the reference cleared, so the next showIndicator adds a
        // fresh view.
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(indicatorView!=null) {
                    indicatorView.setVisibility(View.GONE);
                    indicatorView=null;
                    // The back key is re-enabled only when an indicator view was actually present.
                    disableKeyCodeBack=false;
                }
            }
        });

    }


    public boolean getPrivacyState(String pkg_timestamp){
        // The key includes the package timestamp, so for "v2" it is "HAS_UPDATE_PRIVACY_v2", and a
        // new timestamp reads a key that savePrivacyState has not yet written.
        return SystemHelper.getHelper().getNSDefaultBool("HAS_UPDATE_PRIVACY_"+pkg_timestamp);
    }

    public void savePrivacyState(String pkg_timestamp){
        // Only ever writes true; nothing here clears the flag again.
        SystemHelper.getHelper().setNSDefaultBool("HAS_UPDATE_PRIVACY_"+pkg_timestamp,true);
    }


    public void inviteFriends(final String message) {
       // The invite message is captured as final so the posted runnable can pass it to
       // FacebookHelper.
       mainActivity.runOnUiThread(new Runnable(){
            @Override
            public void run(){
                FacebookHelper.getHelper().inviteFriends(message);
            }
        });
    }


    public Activity getMainActivity() {
        return mainActivity;
    }


    public String getPlayerId() {
        return playerId;
    }

    public void setConversionData(String conversionData) {
        // A null or blank value is ignored, leaving the stored value (at first "Default") and
        // sending nothing to JS.
        if (conversionData == null || conversionData.trim().equals(""))
        {
            return;
        }
        this.conversionData = conversionData;
        // Unlike setNetState, this sends even when jsInitialized is false: command "systeminfo",
        // action "conversion", params {"label": value}.
        try{
            MapTool tool=new MapTool();
            tool.setCmd("systeminfo");
            tool.set("action", "conversion");
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("label",conversionData);
            tool.set("params", jsonObject);
            SystemHelper.getHelper().logErrorInfo("setConversionData: " + tool.getJsonstr());
            Js.onCallJSFunction(tool.getJsonstr());
        }catch (JSONException e){
            SystemHelper.getHelper().logException(e);
        }

    }

    public String getConversionData() {
        return conversionData;
    }

    public String getPayUserLayerData() {
        return payUserLayerData;
    }

    public void setPayUserLayerData(String payUserLayerData) {
        // Same rule as setConversionData: blank input keeps the current value (at first "NOP") and
        // sends nothing.
        if (payUserLayerData == null || payUserLayerData.trim().equals("")){
            return;
        }
        this.payUserLayerData = payUserLayerData;
        // Sent as command "systeminfo" with action "pay_user_layer" and the layer under params
        // "label".
        try{
            MapTool tool=new MapTool();
            tool.setCmd("systeminfo");
            tool.set("action", "pay_user_layer");
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("label",payUserLayerData);
            tool.set("params", jsonObject);
            SystemHelper.getHelper().logErrorInfo("setPayUserLayerData: " + tool.getJsonstr());
            Js.onCallJSFunction(tool.getJsonstr());
        }catch (JSONException e){
            SystemHelper.getHelper().logException(e);
        }
    }

    public boolean isDisableKeyCodeBack() {
        return disableKeyCodeBack;
    }

    public void  paymentVerifyValid(String json){
        try{
           // Forwards the verification result to billing; exceptions are printed and swallowed, as
           // in the two methods below.
           GooglePayHelper.getHelper().googleBillingVerifyValid(json);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void  paymentVerifyInvalid(String json){

        try {
            GooglePayHelper.getHelper().googleBillingVerifyInvalid(json);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void  paymentVerifyRequestFailed(String json){

        try {
            GooglePayHelper.getHelper().googleBillingVerifyRequestFailed(json);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    // 判断网络的变化
    public boolean isNetConnect() {
        // Without a context, or when no branch below returns, the last stored netState is the
        // result.
        if (context != null) {

            ConnectivityManager connectivityManager=(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                // Before Android N only a Wi-Fi or mobile active network returns true; any other
                // type falls through to netState.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
                    if(netInfo!=null) {
                        if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                            return true;
                        } else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                            return true;
                        }
                    }
                } else {
                    NetworkCapabilities networkCapabilities;
                    Network network = connectivityManager.getActiveNetwork();
                    if (network != null) {
                        networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                        if (networkCapabilities != null) {
                            // True only for Wi-Fi, Ethernet or cellular transport; a network with
                            // none of these, for example Bluetooth only, returns false.
                            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)|| networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                                return true;
                            } else {
                                return false;
                            }
                        }
                    } else {
                        // Only this branch, with no active network, updates netState, and it
                        // writes the field directly, so no JS message is sent.
                        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
                        // isConnectedOrConnecting also covers a network that is still connecting,
                        // so that case counts as connected.
                        if (netInfo != null && (netInfo.isConnected() || netInfo.isConnectedOrConnecting())) {
                            netState = true;
                        } else {
                            netState = false;
                        }
                    }
                }
            }
        }
        return netState;
    }
    public void setNetState(boolean connected) {
        // Repeated values are ignored. A change made before initJs(true) is stored but never sent:
        // going from true to false early sets netState to false, and a later setNetState(false)
        // then returns here.
        if (netState == connected)
            return;
        netState = connected;
        if (!jsInitialized)
            return;
        try{
            MapTool tool=new MapTool();
            tool.setCmd("systeminfo");
            tool.set("action", "net_state");
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("status",netState);
            tool.set("params", jsonObject);
            SystemHelper.getHelper().logErrorInfo("网络状态改变: " + tool.getJsonstr());
            Js.onCallJSFunction(tool.getJsonstr());
        }catch (JSONException e){
            SystemHelper.getHelper().logException(e);
        }
    }

    public void showTestDeviceTip()
    {
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Read once and captured so the copy button puts the same id on the clipboard.
                final String androidId = SystemHelper.getHelper().getAndroidID();
                AlertDialog.Builder dlg = new AlertDialog.Builder(mainActivity);
                dlg.setTitle("请联系Dana添加设备 !~.~");
                dlg.setMessage("AndroidId: "+androidId);
                dlg.setPositiveButton("关闭", null);
                dlg.setNegativeButton("取消", null);
                // The close and cancel buttons have no listener and only dismiss the dialog; copy
                // puts the id on the clipboard with the label "androidId".
                dlg.setNeutralButton("复制", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ActivityManager am = (ActivityManager)context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);

                        ClipboardManager clipboard = (ClipboardManager)mainActivity.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setPrimaryClip(ClipData.newPlainText("androidId", androidId));
                    }
                });
                // Cancelable, so the back key also dismisses the dialog.
                dlg.setCancelable(true);
                dlg.create().show();
            }
        });
    }
}
