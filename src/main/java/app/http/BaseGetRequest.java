/*
 * Runs one HTTP request per instance on a background pool and reports the outcome to a
 * ResponseCallback. Subclasses supply the URL, parameters, custom header value and retry policy.
 * start() marks the instance running and submits a GetTask, which puts the parameters into the
 * query string, or into a form body when isPost() is true. The task then sends the request, reads
 * a 200 body, and either calls onSuccess, retries through start(), or calls onError. The isRun
 * flag stops a second start() while a task is pending, and the task clears it when it ends, before
 * any retry is submitted.
 */
package app.http;

import android.text.TextUtils;

import com.zaltavik.analysis.sdk.api.ALYSDKConstant;
import com.zaltavik.analysis.utils.DeviceInfoUtil;
import com.zaltavik.analysis.utils.LogUtils;
import com.zaltavik.analysis.utils.format.ParamFormatter;

import app.analytics.controller.AnalysisController;
import app.strings.ConfigLoader;
import app.tracking.UrlConfig;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BaseGetRequest {

    /**
     * Set by start() and cleared by the task as it finishes; while it is true, start() returns
     * without submitting anything.
     */
    private boolean isRun;
    private ResponseCallback listener;
    /**
     * Shared by all instances of this class and created on the first start(); a cached pool runs
     * each task on an idle thread or a new one.
     */
    private static ExecutorService mExecutor;
    /**
     * Only grows, through incrementRetry(); subclasses can read it with getRetryCount(), for
     * example inside canRetry().
     */
    private int retryCount;

    /**
     * ConcurrentHashMap rejects null keys and values, which is why addParam() drops null values
     * before putting.
     */
    protected Map<String, String> params = new ConcurrentHashMap<>();

    private String buildUrl(Map<String, String> param, String urlStr) {
        if (param == null) return urlStr;
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : param.entrySet()) {
            String key = entry.getKey();
            String val = entry.getValue();
            if (sb.length() > 0) sb.append('&');
            if (val == null) val = "";
            try {
                sb.append(URLEncoder.encode(key, "UTF-8")).append('=')
                        .append(URLEncoder.encode(val, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
            }
        }
        if (urlStr.isEmpty()) return sb.toString();
        //已经包含参数?
        return urlStr.contains("?") ? (urlStr + "&" + sb.toString()) : (urlStr + "?" + sb.toString());
    }

    /**
     * Empty keys and null values are ignored rather than stored; a repeated key overwrites the
     * earlier value.
     */
    public void addParam(String key, String val) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (val == null) {
            return;
        }
        params.put(key, val);
    }

    public void addDefaultParams() {
        // Copies AbConfig.abValue at call time, so a later change to that field does not reach a
        // map that is already filled.
        params.put("ab", AbConfig.abValue);
    }

    public void start() {
        if (isRunning()) return;
        isRun = true;
        // The second check runs inside the class lock, so two threads that both see null do not
        // each build a pool.
        if (mExecutor == null) {
            synchronized (BaseGetRequest.class) {
                if (mExecutor == null) {
                    mExecutor = Executors.newCachedThreadPool();
                }
            }
        }
        mExecutor.execute(new GetTask());
        if (ALYSDKConstant.sDebugLog) {
            LogUtils.debug("startRequest...");
        }
    }

    private void clearRunning() {
        isRun = false;
    }

    public void setListener(ResponseCallback listener) {
        this.listener = listener;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public abstract boolean canRetry();

    public abstract String getUrl();

    public abstract String getHeaderValue();

    /**
     * The map may not be this.params; the version name is added to the map returned when it has
     * none.
     */
    public abstract Map getParams();

    public boolean isRunning() {
        return isRun;
    }

    /**
     * When true, a 200 response with an empty body counts as success with an empty result, instead
     * of leading to a retry or an error.
     */
    public boolean isAcceptable() {
        return false;
    }

    /**
     * When false, a null map from getParams() ends the task with no callback; when true, the
     * request goes out with the URL unchanged.
     */
    public abstract boolean allowEmptyParams();

    /**
     * Only affects non-POST requests, choosing altHeaderValue over headerValue for
     * ConfigLoader.headerKey.
     */
    public boolean usesAltHeader() {
        return false;
    }

    /**
     * When true, the encoded parameters become the request body and the URL is left without them.
     */
    public boolean isPost() {
        return false;
    }

    public void incrementRetry() {
        retryCount++;
    }

    private class GetTask implements Runnable {

        GetTask() {
        }

        @Override
        public void run() {

            URL url = null;
            String urlStr = getUrl();
            if (TextUtils.isEmpty(urlStr)) {
                clearRunning();
                if (listener != null) {
                    listener.onError("url is null", -400);
                }
                return;
            }

            Map map = null;
            try {
                map = BaseGetRequest.this.getParams();
                // The version name is added only to a non-empty map, so an empty map stays empty.
                // If getParams() throws, map stays null; if only the put throws, the map already
                // obtained is kept.
                if (map != null && map.size() > 0) {
                    if (!map.containsKey(ConfigLoader.versionParamKey)) {
                        map.put(ConfigLoader.versionParamKey, DeviceInfoUtil.getVersionName(AnalysisController.getInstance().getContext()));
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
            // This return clears the flag but calls neither listener method, and the invalid-URL
            // return below does the same.
            if ((map == null) && (!allowEmptyParams())) {
                clearRunning();
                if (ALYSDKConstant.sVerboseLog) {
                    LogUtils.debug("GetterTask fail: map is null");
                }
                return;
            }

            if (!isPost()) {
                urlStr = buildUrl(map, urlStr);
            }
            if (ALYSDKConstant.sVerboseLog) {
                LogUtils.debug("GetterTask urlStr: " + urlStr);
                LogUtils.debug("GetterTask param: " + ParamFormatter.format(map));
            }

            try {
                // A malformed routed URL leaves url null, which ends the task below.
                url = new URL(UrlConfig.route(urlStr));
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            if (url == null) {
                clearRunning();
                if (ALYSDKConstant.sVerboseLog) {
                    LogUtils.debug("GetterTask fail: url is null");
                }
                return;
            }

            int respCode = 0;
            String resp = "";

            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) url.openConnection();
                // Connecting waits up to 25 seconds and each read up to 15; a timeout lands in the
                // catch below and leaves resp empty.
                conn.setConnectTimeout(25000);
                conn.setReadTimeout(15000);
                conn.setUseCaches(false);
                String method = "GET";
                if (isPost()) {
                    method = "POST";
                }
                conn.setRequestMethod(method);
                // With redirects off, a 3xx code is handled like any other non-200 code: no body
                // is read, and the task retries or reports an error.
                conn.setInstanceFollowRedirects(false);

                // POST always sends formHeaderValue under headerKey; GET chooses between the other
                // two values through usesAltHeader().
                if (isPost()) {
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setRequestProperty(ConfigLoader.headerKey, ConfigLoader.formHeaderValue);
                } else {
                    conn.setDoOutput(false);
                    if (usesAltHeader()) {
                        conn.setRequestProperty(ConfigLoader.headerKey, ConfigLoader.altHeaderValue);
                    } else {
                        conn.setRequestProperty(ConfigLoader.headerKey, ConfigLoader.headerValue);
                    }
                }

                conn.setRequestProperty(ConfigLoader.secondHeaderKey, ConfigLoader.secondHeaderValue);

                conn.setRequestProperty(ConfigLoader.thirdHeaderKey, ConfigLoader.thirdHeaderValue);

                String headerValue = getHeaderValue();
                if (ALYSDKConstant.sVerboseLog) {
                    LogUtils.debug(ConfigLoader.customHeaderKey + ": " + headerValue);
                }
                // The custom header is added only when getHeaderValue() returns a non-empty value.
                if (!TextUtils.isEmpty(headerValue)) {
                    conn.setRequestProperty(ConfigLoader.customHeaderKey, headerValue);
                }

                if (isPost()) {
                    OutputStream os = conn.getOutputStream();
                    // A null map makes buildUrl return the empty string, so the body is then
                    // empty.
                    os.write(buildUrl(map, "").getBytes("UTF-8"));
                    os.close();
                }
                // If an exception occurs before this returns, respCode stays 0, and that is the
                // code onError receives.
                respCode = conn.getResponseCode();

                if (ALYSDKConstant.sVerboseLog) {
                    LogUtils.debug("GetterTask http code: " + respCode);
                }

                // resp is assigned only after the whole 200 stream has been read in 4096-byte
                // chunks, so a failure partway leaves it empty. It is decoded with the platform
                // default charset.
                if (respCode == HttpURLConnection.HTTP_OK) {
                    InputStream is = conn.getInputStream();
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    int readlen = 0;
                    while ((readlen = is.read(buf)) != -1) {
                        bos.write(buf, 0, readlen);
                    }
                    resp = bos.toString();
                    is.close();
                    bos.close();
                }
            } catch (Exception e) {
                LogUtils.debug("GetterTask exception: " + e);
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    try {
                        conn.disconnect();
                    } catch (Throwable thr) {
                        thr.printStackTrace();
                    }
                }
            }

            // Only a 200 response fills resp, so a non-empty resp means a 200 code. onSuccess runs
            // before the flag is cleared, so a start() made inside it is ignored.
            if (!TextUtils.isEmpty(resp)) {
                if (listener != null) {
                    listener.onSuccess(resp, respCode);
                }
                clearRunning();
            } else if ((respCode == HttpURLConnection.HTTP_OK) && (isAcceptable())) {
                if (listener != null) {
                    listener.onSuccess(resp, respCode);
                }
                clearRunning();
            } else if (canRetry()) {
                incrementRetry();
                clearRunning();
                start();
            } else {
                clearRunning();
                if (listener != null) {
                    // When the controller reports no available context, the error uses code 10004.
                    // Otherwise the message is empty and the code is the response code, or 0 after
                    // an exception.
                    if (!AnalysisController.getInstance().isContextAvailable()) {
                        listener.onError("no network", 10004);
                    } else {
                        listener.onError("", respCode);
                    }
                }
            }
        }
    }
}
