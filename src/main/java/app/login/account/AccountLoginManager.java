/*
 * Sends account login records to a trace endpoint and keeps one LoginTask per login method. Each
 * public entry point posts its work to the controller's work handler. The do* methods first try to
 * rerun the existing task for that method. Failing that, they build fresh params, replace the map
 * entry and run the new task. runLoginTask waits for a user id, then starts the task if retries
 * remain, or drops it and logs a failure. LoginTask parses the response, tells the ALYLogin
 * listener and retries on failure. Reconnects and user-id arrival rerun it, and reportLoginState
 * logs a state event for each retry, give-up and success.
 */
package app.login.account;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.zaltavik.account.ALYLogin;
import com.zaltavik.analysis.sdk.api.ALYSDKConstant;
import com.zaltavik.analysis.sdk.api.AnalysisSdk;
import com.zaltavik.analysis.sdk.api.GetUerIdListener;
import com.zaltavik.analysis.utils.CommonParams;
import com.zaltavik.analysis.utils.DeviceInfoUtil;
import com.zaltavik.analysis.utils.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import app.analytics.controller.AnalysisController;
import app.http.BaseGetRequest;
import app.http.ResponseCallback;
import app.network.receiver.NetworkListener;
import app.network.receiver.NetworkMonitor;
import static app.strings.ConfigLoader.*;

public class AccountLoginManager {

    private static AccountLoginManager instance;

    /**
     * Maps each login method to its current task. It stays null until the first task is created,
     * which is why every reader checks for null; it then becomes a ConcurrentHashMap.
     */
    private Map<String, LoginTask> loginTasks;

    public static AccountLoginManager getInstance() {
        if (instance == null) {
            synchronized (AccountLoginManager.class) {
                if (instance == null) {
                    instance = new AccountLoginManager();
                }
            }
        }
        return instance;
    }

    private HashMap<String, String> buildCommonParams(String loginMethod, String userId, String accessToken,
            Context context) {
        // The login fields are added on top of the common request params. The app version and
        // target channel are fixed literals. ACCOUNT_USER_ID comes from the config and may be
        // empty, which makes runLoginTask wait for it.
        HashMap<String, String> params = CommonParams.getCommonParams(context);
        params.put(PKG_NAME,   context.getPackageName());
        params.put(LOGIN_TOKEN,   accessToken);
        params.put(LOGIN_METHOD,   loginMethod);
        params.put(UID,   userId);
        params.put(PLACE_FORM,   PLACE_FORM_ACCOUNT_ALY);
        params.put(ACCOUNT_USER_ID,   AnalysisController.getInstance().getConfig().userId);
        params.put(APP_VER,   "4.1.1.4");
        params.put(VERSION_CODE,   "" + DeviceInfoUtil.getVersionCode(context));
        params.put(TARGET_CHANNEL,   "0.0");
        return params;
    }

    /**
     * 调用账号登录接口
     *
     * @param loginMethod 登录类型
     * @param userId      用户uid
     * @param accessToken 登录token
     */
    private void doLogin(final String loginMethod, final String userId, final String accessToken) {
        final Context context = AnalysisController.getInstance().getContext();

        if (context == null) {
            LogUtils.error("The  TASDK is not inited, the context can't be null,please init again.");
            return;
        }
        // If a task for this method exists and runLoginTask accepts it (started or waiting for a
        // user id), the call ends here. The new userId and accessToken are then not used, and the
        // existing task keeps its old params.
        if (loginTasks != null) {
            final LoginTask loginTask = loginTasks.get(loginMethod);
            if (loginTask != null) {
                if (runLoginTask(loginTask)) {
                    //task提交成功，或异常出现，等待，或重试
                    return;
                }
            }
        }

        // Reached when there is no task for the method, or the existing one is running, or it
        // cannot run (context unavailable or retries spent).
        Map<String, String> params = buildCommonParams(loginMethod, userId, accessToken, context);

        LoginTask loginTask = new LoginTask(params, loginMethod);
        if (loginTasks == null) {
            loginTasks = new ConcurrentHashMap<>();
        }
        // put returns any task it displaces. That task is unregistered from the network monitor so
        // that a reconnect no longer restarts it.
        LoginTask replaced = loginTasks.put(loginMethod, loginTask);
        if (replaced != null) {
            NetworkMonitor.getInstance().removeListener(replaced);
        }
        runLoginTask(loginTask);
    }

    /**
     * 调用账号登录接口，扩展信息以JSON编码后提交
     *
     * @param loginMethod 登录类型
     * @param userId      用户uid
     * @param accessToken 登录token
     * @param extInfo     扩展信息
     */
    @Deprecated
    private void doLoginWithExtInfo(final String loginMethod, final String userId, final String accessToken,
            final Map<String, String> extInfo) {
        final Context context = AnalysisController.getInstance().getContext();

        if (context == null) {
            LogUtils.error("The  TASDK is not inited, the context can't be null,please init again.");
            return;
        }
        if (loginTasks != null) {
            final LoginTask loginTask = loginTasks.get(loginMethod);
            if (loginTask != null) {
                if (runLoginTask(loginTask)) {
                    //task提交成功，或异常出现，等待，或重试
                    return;
                }
            }
        }

        HashMap<String, String> params = buildCommonParams(loginMethod, userId, accessToken, context);

        // extInfo is sent as JSON and then URL-encoded in UTF-8. If encoding fails, the stack
        // trace is printed and the key is left out.
        if (extInfo != null && extInfo.size() > 0) {
            JSONObject jsonObject = new JSONObject(extInfo);
            try {
                params.put("extInfo", URLEncoder.encode(jsonObject.toString(), "UTF-8"));
            } catch (UnsupportedEncodingException exc) {
                exc.printStackTrace();
            }
        }

        LoginTask loginTask = new LoginTask(params, loginMethod);
        if (loginTasks == null) {
            loginTasks = new ConcurrentHashMap<>();
        }
        LoginTask replaced = loginTasks.put(loginMethod, loginTask);
        if (replaced != null) {
            NetworkMonitor.getInstance().removeListener(replaced);
        }
        runLoginTask(loginTask);
    }

    /**
     * 调用账号登录接口，带扩展信息
     *
     * @param loginMethod   登录类型
     * @param token         登录token
     * @param channel       登录渠道
     * @param channelUserId 登录渠道相应的用户ID
     * @param extras        扩展信息
     */
    private void doLoginWithExtras(final String loginMethod, final String token, final String channel,
            final String channelUserId, final Map<String, String> extras) {
        final Context context = AnalysisController.getInstance().getContext();

        if (context == null) {
            LogUtils.error("The  TASDK is not inited, the context can't be null,please init again.");
            return;
        }
        if (loginTasks != null) {
            final LoginTask loginTask = loginTasks.get(loginMethod);
            if (loginTask != null) {
                if (runLoginTask(loginTask)) {
                    //task提交成功，或异常出现，等待，或重试
                    return;
                }
            }
        }

        // channelUserId fills the UID field and token fills LOGIN_TOKEN.
        Map<String, String> params = buildCommonParams(loginMethod, channelUserId, token, context);

        // A null or empty channel is sent as an empty string.
        if (TextUtils.isEmpty(channel)) {
            params.put(LOGIN_CHANNEL,   "");
        } else {
            params.put(LOGIN_CHANNEL,   channel);
        }

        // Extras are put last, so they overwrite any built-in param with the same key,
        // LOGIN_CHANNEL included. Entries with a null or empty key are skipped.
        if (extras != null && !extras.isEmpty()) {
            for (Map.Entry<String, String> entry : extras.entrySet()) {
                if (TextUtils.isEmpty(entry.getKey())) {
                    continue;
                }
                params.put(entry.getKey(), entry.getValue());
            }
        }

        LoginTask loginTask = new LoginTask(params, loginMethod);
        if (loginTasks == null) {
            loginTasks = new ConcurrentHashMap<>();
        }
        LoginTask replaced = loginTasks.put(loginMethod, loginTask);
        if (replaced != null) {
            NetworkMonitor.getInstance().removeListener(replaced);
        }
        runLoginTask(loginTask);
    }

    /**
     * 带扩展信息的登录
     *
     * @param loginMethod
     * @param token
     * @param channel       登录渠道
     * @param channelUserId 登录渠道相应的用户ID
     * @param extras        扩展信息
     */
    public void postLoginWithExtras(final String loginMethod,
            final String token, final String channel, final String channelUserId,
            final Map<String, String> extras) {
        // If there is no work handler, the login is dropped without a log message; otherwise all
        // the work runs on the handler's thread.
        final Handler handler = AnalysisController.getInstance().getWorkHandler();
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {

            @Override
            public void run() {
                doLoginWithExtras(loginMethod, token, channel, channelUserId, extras);
            }
        });
    }

    /**
     * 调用账号登录接口，提交登录数据
     *
     * @param loginMethod 登录类型
     * @param accessToken 登录token，从facebook、twitter、qq等获取的
     * @param userId      用户uid
     */
    public void commonLogin(final String loginMethod, final String accessToken, final String userId) {
        // commonLogin is the only entry point that rejects an empty login method.
        if (TextUtils.isEmpty(loginMethod)) {
            LogUtils.debug("commonLogin(), type can't be null and empty.");
            return;
        }
        final Handler handler = AnalysisController.getInstance().getWorkHandler();
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {

            @Override
            public void run() {
                doLogin(loginMethod, userId, accessToken);
            }
        });
    }

    /**
     * 接入渠道登录
     *
     * @param userId 渠道提供的登录用户ID
     * @param sdkId  登录渠道的id 如 FaceBook、 Google 、
     */
    public void loginByChannel(final String userId, final String channel, final String sdkId) {
        final Handler handler = AnalysisController.getInstance().getWorkHandler();
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {

            @Override
            public void run() {
                // The channel user id is passed as the token and sdkId as channelUserId, so sdkId
                // ends up in UID; there are no extras.
                doLoginWithExtras(PLACE_FORM_CHANNEL, userId, channel, sdkId, null);
            }
        });
    }

    /**
     * 游客登录
     *
     * @param uid 用户uid
     */
    public void anonymousLogin(final String uid) {
        final Handler handler = AnalysisController.getInstance().getWorkHandler();
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {

            @Override
            public void run() {
                // The userId is empty and uid is passed as the access token.
                doLogin(PLACE_FORM_ANONYMOUS, "", uid);
            }
        });
    }

    /**
     * 用口令登录
     *
     * @param token 口令
     */
    public void loginWithToken(final String token, final String uid) {
        final Handler handler = AnalysisController.getInstance().getWorkHandler();
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {

            @Override
            public void run() {
                doLogin(PLACE_FORM_TOKEN, uid, token);
            }
        });

    }

    /**
     * 用账号登录
     *
     * @param uid 账号
     */
    public void loginWithAccountId(final String uid, final String token) {
        final Handler handler = AnalysisController.getInstance().getWorkHandler();
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {

            @Override
            public void run() {
                doLogin(PLACE_FORM_UIDTOKEN, uid, token);
            }
        });
    }

    /**
     * 每种登录类型对应一个task
     */
    private class LoginTask extends BaseGetRequest implements NetworkListener, GetUerIdListener, ResponseCallback {

        Map<String, String> loginParams;
        String loginMethod;

        LoginTask(Map params, String loginMethod) {
            this.loginParams = params;
            this.loginMethod = loginMethod;
            // Each task listens for connectivity from creation until it finishes, gives up or is
            // replaced.
            NetworkMonitor.getInstance().addListener(this);
            this.setListener(this);
        }

        @Override
        public boolean canRetry() {
            // With < 5, retry counts 0 through 4 allow another attempt. Every call that returns
            // true also logs a "0" login-state event, so each call site, including the first start
            // in runLoginTask, records one.
            boolean canRetry = getRetryCount() < 5 && AnalysisController.getInstance().isContextAvailable();
            if (canRetry) {

                AccountLoginManager.this.reportLoginState(loginMethod, false);
            }
            return canRetry;
        }

        @Override
        public String getHeaderValue() {
            return CommonParams.getHeaderValue(AnalysisController.getInstance().getContext());
        }

        @Override
        public boolean isPost() {
            return true;
        }

        @Override
        public String getUrl() {
            return "https://account.example/v1.0/account/trace";
        }

        @Override
        public void onSuccess(String result, int responseCode) {
            if (ALYSDKConstant.sVerboseLog) {
                LogUtils.debug("LoginAccount onHttpRequestCompleted: " + result);
            }
            // The task leaves the map on any answer, before the retry decision. A task that
            // retries below keeps running outside the map, so the next login call for this method
            // builds a new task.
            loginTasks.remove(loginMethod);
            // An empty result, one starting with CODE_500 or CODE_404, or the literal "null"
            // counts as a server failure. If canRetry refuses, control falls through to the
            // parsing below.
            if (TextUtils.isEmpty(result)
                    || result.startsWith(CODE_500)
                    || result.startsWith(CODE_404)
                    || "null".equals(result)) {
                //后台500错误，等待重试
                if (canRetry()) {
                    this.start();
                    return;
                }
            }
            boolean loginSucceeded = false;
            try {
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.optInt(RESPONSE_CODE);
                // Success needs both code 200 and a message equal to MESSAGE_OK. A 200 with any
                // other message notifies no one, but it is still a failure and is retried.
                if (code == 200) {
                    String message = jsonObject.optString("message");
                    if (message != null && message.equals(MESSAGE_OK)) {
                        loginSucceeded = true;
                        if (ALYLogin.getLoginListener() != null) {
                            ALYLogin.getLoginListener().onSuccess(loginMethod);
                        }
                    }
                } else {
                    if (ALYLogin.getLoginListener() != null) {
                        ALYLogin.getLoginListener().onFail(loginMethod, code + ":" + result);
                    }
                }
            } catch (Exception exc) {
                exc.printStackTrace();
                if (ALYLogin.getLoginListener() != null) {
                    ALYLogin.getLoginListener().onFail(loginMethod, exc.getMessage());
                }
            }
            // Each failure restarts the task while canRetry allows it. After that the network
            // listener is removed and a final state is logged: "1" on success, "0" otherwise.
            if (loginSucceeded == false) {
                if (canRetry()) {
                    this.start();
                    return;
                }
            }
            NetworkMonitor.getInstance().removeListener(this);
            AccountLoginManager.this.reportLoginState(loginMethod, loginSucceeded);
        }

        @Override
        public void onError(String message, int responseCode) {
            if (ALYLogin.getLoginListener() != null) {
                ALYLogin.getLoginListener().onFail(loginMethod, message);
            }
        }

        @Override
        public void onConnectivityChanged(boolean connected, boolean wifi) {

            // The task reruns on every reconnect; runLoginTask ignores it if it is already
            // running.
            if (connected) {
                if (ALYSDKConstant.sDebugLog) {
                    LogUtils.debug("LoginAccount after network ok, try do again!");
                }
                AccountLoginManager.this.runLoginTask(this);
            }
        }

        @Override
        public void onSuccess(String userId) {

            if (loginParams != null) {
                // The id goes under ACCOUNT_USER_ID, the key hasUserId checks, so the rerun gets
                // past the wait.
                loginParams.put(ACCOUNT_USER_ID, userId);
                //unregist
                AnalysisSdk.unregistGetUserIdListener(this);
                if (ALYSDKConstant.sVerboseLog) {
                    LogUtils.debug("LoginAccount after userid ok, try do again!");
                }
                //do again
                AccountLoginManager.this.runLoginTask(this);
            }
        }

        @Override
        public void onFail(String reason) {
            LogUtils.debug(" getuser fail :" + reason);
        }

        @Override
        public Map getParams() {
            return loginParams;
        }

        @Override
        public boolean allowEmptyParams() {
            return false;
        }

        void registerUserIdListener() {
            AnalysisSdk.registGetUserIdListener(this);
        }

        boolean hasUserId() {
            // True only when the key is present with a non-empty value; an empty string counts as
            // missing.
            if (loginParams != null && loginParams.containsKey(ACCOUNT_USER_ID)) {
                return !TextUtils.isEmpty(loginParams.get(ACCOUNT_USER_ID));
            }
            return false;
        }
    }

    //没有用户ID时先等待获取，否则发起请求；返回true表示已提交或在等待
    private boolean runLoginTask(LoginTask task) {

        // A null task returns false, so callers build a new one.
        if (task == null) {
            return false;
        }
        // A running task also returns false, which makes doLogin build and register a replacement
        // rather than wait.
        if (!task.isRunning()) {
            if (!task.hasUserId()) {
                task.registerUserIdListener();
                return true;
            }
            // If the context is unavailable, the method returns false without dropping the task.
            if (AnalysisController.getInstance().isContextAvailable()) {
                if (task.canRetry()) {
                    task.start();
                    return true;
                }
                // Out of retries: the task is dropped from the map, stops listening for the
                // network and is reported as failed.
                loginTasks.remove(task.loginMethod);
                NetworkMonitor.getInstance().removeListener(task);
                reportLoginState(task.loginMethod, false);
            }
        }
        return false;
    }

    /**
     * Result is "1" for a successful login and "0" for each retry or give-up.
     */
    private void reportLoginState(String loginMethod, boolean result) {
        Map<String, String> params = new HashMap<>(2);
        params.put(STAT_LOGIN_METHOD,   loginMethod);
        params.put(RESULT,   result ? "1" : "0");
        // Logs one LOGIN_STATE_EVENT per call, carrying the login method and the result flag.
        AnalysisSdk.logEventMap(LOGIN_STATE_EVENT, params);

    }
}
