/*
 * Sends exception reports, each made of a stacktrace plus device, app, install-referrer and user
 * parameters, to a log endpoint and retries them. report() fills the parameter map, adds a
 * ReportTask to pendingReports, writes a summary to the optional debug listener and calls
 * sendReport. sendReport holds a task until it has a user id, then starts it while retries remain,
 * or drops it from the queue. Each ReportTask is its own response, network and user-id listener,
 * so a reconnect or a newly arrived user id resends it. A server answer tells the outer listener,
 * removes the task from the queue and unregisters it from the network monitor.
 */
package app.device;

import android.content.Context;
import android.text.TextUtils;

import com.zaltavik.analysis.sdk.api.ALYSDKConstant;
import com.zaltavik.analysis.sdk.api.AnalysisSdk;
import com.zaltavik.analysis.sdk.api.GetUerIdListener;
import com.zaltavik.analysis.utils.CommonParams;
import com.zaltavik.analysis.utils.DeviceInfoUtil;
import com.zaltavik.analysis.utils.LogUtils;
import com.zaltavik.ext.ZFReporterOuterListener;
import com.zaltavik.zflog.ZFReportListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.analytics.controller.AnalysisController;
import app.http.BaseGetRequest;
import app.http.ResponseCallback;
import app.install.InstallManager;
import app.network.receiver.NetworkListener;
import app.network.receiver.NetworkMonitor;
import static app.strings.ConfigLoader.*;
import prefs.PrefsReader;

public class LogReporter {

    /**
     * volatile is needed for the double-checked locking in getInstance, so a thread that skips the
     * lock never sees a partly built instance.
     */
    private static volatile LogReporter instance;

    /**
     * Only ReportTask.onSuccess reads this, to tell the caller whether the server answered with an
     * "ok" message.
     */
    private ZFReporterOuterListener outerListener;

    /**
     * Optional debug sink; while it is null, notifyReport and notifyReportListener do nothing.
     */
    private ZFReportListener reportListener;
    /**
     * report and removePendingReport synchronize on this list when they add or remove, but the
     * debug summary reads its size without the lock.
     */
    private ArrayList<ReportTask> pendingReports = new ArrayList<>();

    public static LogReporter getInstance() {
        if (instance == null) {
            synchronized (LogReporter.class) {
                if (instance == null) {
                    instance = new LogReporter();
                }
            }
        }
        return instance;
    }

    /**
     * Builds one "key :value;" line per field; the "" + concatenation turns a missing value into
     * the text "null" rather than failing. The queue count already includes the new task, because
     * report adds it before calling here.
     */
    private void notifyReportListener(Map<String, String> params) {

        if (reportListener != null) {
            StringBuffer sb = new StringBuffer();
            sb.append(REPORT_QUEUE + pendingReports.size()).append(";");
            sb.append(APP_NAME).append(" :").append("" + params.get(APP_NAME)).append(";");
            sb.append(LOCAL_UID).append(" :").append("" + params.get(LOCAL_UID)).append(";");
            sb.append(EID).append(" :").append("" + params.get(EID)).append(";");
            sb.append(EPID).append(" :").append("" + params.get(EPID)).append(";");
            sb.append(SEID).append(" :").append("" + params.get(SEID)).append(";");
            sb.append(REFERRER).append(" :").append("" + params.get(REFERRER)).append(";");
            sb.append(REFERRER_ID).append(" :").append("" + params.get(REFERRER_ID)).append(";");
            sb.append(PID).append(" :").append("" + params.get(PID)).append(";");
            sb.append(SDK_VER).append(" :").append(ALYSDKConstant.SDK_VERSION).append(";");
            reportListener.onReport(REPORT_LIB_QUEUE, sb.toString());
        }
    }

    private void notifyReport(String queue, String msg) {
        if (reportListener != null) {
            reportListener.onReport(queue, msg);
        }
    }

    /**
     * 填充上报的公共参数
     *
     * @param context
     * @param params
     * @param seid
     * @param epid
     */
    private void fillCommonParams(Context context, Map<String, String> params, String seid, String epid) {
        // A missing stored value becomes an empty string, so the map never holds null for the app
        // name or the local uid.
        String appName = PrefsReader.getString(PREF_APPNAME);
        if (appName == null) {
            appName = "";
        }
        params.put(APP_NAME, appName);
        String localUid = PrefsReader.getString(PREF_UID);
        if (localUid == null) {
            localUid = "";
        }
        params.put(SDID, DeviceInfoUtil.getCachedDeviceId(context));
        params.put(EID, AnalysisController.getInstance().getConfig().eventId);
        params.put(TOC, String.valueOf(AnalysisController.getInstance().getConfig().toc));

        DeviceInfo deviceInfo = new DeviceInfo(context);
        params.put(DEVICE_INFO, deviceInfo.toJson());
        params.put(PACKAGE_NAME, context.getPackageName());
        // The user id from the controller config may still be empty here; sendReport then holds
        // the task until ReportTask.onSuccess(String) fills it in.
        params.put(USER_ID, AnalysisController.getInstance().getConfig().userId);

        //安装referrer参数
        params.put(REFERRER, InstallManager.getReferrerParam());
        params.put(REFERRER_ID, InstallManager.getReferrerId());
        //扩展自定义信息
        params.put(EXT_STAT, AnalysisSdk.getExtraMap().containsKey(EXT_TARGET_CHANNEL) ? AnalysisSdk.getExtraMap().get(EXT_TARGET_CHANNEL) : "");

        //用于登录设置userid
        params.put(LOCAL_UID, localUid);
        params.put(EPID, epid);
        params.put(SEID, seid);
        params.put(SDK_VER, ALYSDKConstant.SDK_VERSION);
        params.put("drmid", CommonParams.getDrmId());
    }

    private void fillAllParams(Map<String, String> params, Context context, String seid, String epid) {
        // The common params go in first, so for any key that fillCommonParams also sets, its value
        // wins.
        params.putAll(CommonParams.getCommonParams(context));
        fillCommonParams(context, params, seid, epid);
    }

    /**
     * A task that is already running is left alone. If the context is unavailable the call does
     * nothing and the task stays queued, so a later connectivity change can resend it.
     */
    protected void sendReport(ReportTask task) {

        if (!task.isRunning()) {
            if (!task.hasUserId()) {
                task.registerUserIdListener();
                LogUtils.debug("logReportRequest() The userId is not exist, wait to send after got it");
                notifyReport(REPORT_LIB_START, "logReportRequest() The userId is not exist, wait to send after got it.");
                return;
            }

            if (AnalysisController.getInstance().isContextAvailable()) {
                if (task.canRetry()) {
                    notifyReport(REPORT_LIB_START, "logReportRequest() start, left retry times: " + task.getRetryCount());
                    task.start();
                } else {
                    notifyReport(REPORT_LIB_GIVEUP, "logReportRequest() give up after max retry times.");
                    removePendingReport(task);
                }
            }
        }
    }

    /**
     * 异常检测上报
     *
     * @param stacktrace
     * @param pid
     * @param seid
     * @param epid
     * @param paramsMap
     */
    public boolean report(final String stacktrace, String pid, String seid, String epid, HashMap<String, String> paramsMap) {

        final Context context = AnalysisController.getInstance().getContext();

        if (context == null) {
            LogUtils.error("The  TASDK is not inited, the context can't be null.");
            if (!TextUtils.isEmpty(AnalysisSdk.getUserId())) {
                AnalysisSdk.logEventWithValue("NPE_ZF_LOG", stacktrace);
            }
            return false;
        }
        // 14 is only an initial capacity; the map grows as fillAllParams adds its keys.
        Map<String, String> params = new HashMap<>(14);
        fillAllParams(params, context, seid, epid);

        // The stacktrace goes under NEW_EID. pid is added only when it is non-empty, and
        // USER_PROPS only for a non-empty map, encoded as JSON.
        params.put(NEW_EID, stacktrace);
        if (!TextUtils.isEmpty(pid)) {
            params.put(PID, pid);
        }
        if (paramsMap != null && paramsMap.size() > 0) {
            params.put(USER_PROPS, DeviceInfoUtil.encodeParamsAsJson(paramsMap));
        }
        // The id is the hash of the parameter map, so two reports with equal maps get the same id.
        int requestId = params.hashCode();
        ReportTask task = new ReportTask(requestId, params, 0);
        // The task is added before notifying and sending, so the summary counts it and a quick
        // server answer can find it to remove.
        synchronized (pendingReports) {
            pendingReports.add(task);
        }
        notifyReportListener(params);
        sendReport(task);
        return true;
    }

    protected void removePendingReport(ReportTask task) {
        synchronized (pendingReports) {
            if (pendingReports.contains(task)) {
                pendingReports.remove(task);
            }
        }
    }

    /**
     * 打印当前log上报数据
     *
     * @param reportListener
     */
    public void setReportListener(ZFReportListener reportListener) {
        this.reportListener = reportListener;
    }

    public void setOuterListener(ZFReporterOuterListener outerListener) {
        this.outerListener = outerListener;
    }

    /**
     * There is one task per report. Because it is its own response callback, network listener and
     * user-id listener, all three kinds of event reach the same task and the same params.
     */
    private class ReportTask extends BaseGetRequest implements ResponseCallback, NetworkListener, GetUerIdListener {

        public int requestId;
        public Map<String, String> reportParams;
        public int retryTimes;

        public ReportTask(int requestId, Map<String, String> reportParams, int retryTimes) {
            this.requestId = requestId;
            this.reportParams = reportParams;
            this.retryTimes = retryTimes;
            // Registering here means the task hears connectivity changes from creation until
            // onSuccess unregisters it.
            NetworkMonitor.getInstance().addListener(this);
            this.setListener(this);
        }

        @Override
        public boolean canRetry() {
            // With <= 3, a retry count of 3 still allows another send and 4 does not. It is also
            // false whenever the context is unavailable.
            return getRetryCount() <= 3 && AnalysisController.getInstance().isContextAvailable();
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
            return "https://log.example/p/ggdirect";
        }

        @Override
        public void onSuccess(String result, int code) {

            // The raw result is logged only in verbose mode.
            if (ALYSDKConstant.sVerboseLog) {
                LogUtils.debug("ZFLogReport complete: " + result);
            }

            // The outer listener is told success only for a message of "ok" (any case); an empty
            // message or a result that is not JSON is a failure.
            if (outerListener != null) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String message = jsonObject.optString("message", "");
                    if (TextUtils.isEmpty(message)) {
                        outerListener.onFail("inner error");
                    } else {
                        if (message.toLowerCase().equals("ok")) {
                            outerListener.onSuccess();
                        } else {
                            outerListener.onFail(result);
                        }
                    }
                } catch (Throwable throwable) {
                    if (ALYSDKConstant.sVerboseLog) {
                        throwable.printStackTrace();
                    }
                    outerListener.onFail(result);
                }
            }
            //notify here
            LogReporter.this.notifyReport(REPORT_LIB_RESULT, "result: " + result);
            //remove from pendingQueue
            LogReporter.this.removePendingReport(this);
            // After this the task stops reacting to reconnects, so it cannot be sent again.
            NetworkMonitor.getInstance().removeListener(this);
        }

        @Override
        public void onError(String msg, int code) {
            //不处理
        }

        @Override
        public void onConnectivityChanged(boolean connected, boolean wifi) {

            // Only an idle task reacts; a running request is not duplicated.
            if (connected && !this.isRunning()) {
                if (ALYSDKConstant.sDebugLog) {
                    LogUtils.debug("ZFLogReport after network ok, request again!");
                }
                if (this.canRetry()) {
                    LogReporter.this.sendReport(this);
                } else {
                    // Once retries are spent, the give-up goes through the normal success path
                    // with the HAS_REPORTED_TOO_MANY text. The outer listener then sees it through
                    // the same message check, and the task leaves the queue and the network
                    // monitor.
                    onSuccess(HAS_REPORTED_TOO_MANY, 0);
                }
            }
        }

        @Override
        public void onSuccess(String userid) {
            // The id overwrites USER_ID, so hasUserId holds for a non-empty id, and the resend
            // below goes on to the retry check instead of waiting again.
            reportParams.put(USER_ID, userid);
            if (ALYSDKConstant.sDebugLog) {
                LogUtils.debug("ZFLogReport getUserid: " + userid);
            }
            //unregist here
            AnalysisSdk.unregistGetUserIdListener(this);
            if (!this.isRunning()) {
                if (ALYSDKConstant.sDebugLog) {
                    LogUtils.debug("ZFLogReport after getuser, request again!");
                }
                LogReporter.this.sendReport(this);
            }
        }

        @Override
        public void onFail(String reason) {
            LogUtils.error("getuserId fail:" + reason);
        }

        @Override
        public Map getParams() {
            return reportParams;
        }

        @Override
        public boolean allowEmptyParams() {
            return false;
        }

        void registerUserIdListener() {
            AnalysisSdk.registGetUserIdListener(this);
        }

        /**
         * True only when the key is present with a non-empty value; an empty string counts as
         * missing.
         */
        boolean hasUserId() {
            if (reportParams != null && reportParams.containsKey(USER_ID)) {
                return !TextUtils.isEmpty(reportParams.get(USER_ID));
            }
            return false;
        }
    }
}
