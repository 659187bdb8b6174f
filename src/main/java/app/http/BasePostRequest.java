/*
 * Runs an HTTP request on a background pool that all instances of this class share. Parameters
 * always go in the query string, and by default a separate body from getBody() is sent by POST.
 * start() marks the instance running and submits a PostTask, which builds the URL, sends the
 * headers and body, and reads a 200 response into mResponse. The task then calls onSuccess, starts
 * a retry, or calls onError on the ResponseCallback. Subclasses decide the URL, parameters, body,
 * custom header value, retry policy, and whether empty parameters or empty 200 bodies are
 * acceptable.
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
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BasePostRequest {

    /**
     * Set by start() and cleared by the task as it finishes; while it is true, start() returns
     * without submitting anything.
     */
    private boolean isRun;
    private ResponseCallback listener;
    /**
     * A pool separate from the one in BaseGetRequest, created on the first start() of any instance
     * of this class.
     */
    private static ExecutorService mExecutor;
    private int retryCount;
    /**
     * Holds the body read by the latest attempt; it is package-private, so other classes in
     * app.http can read it.
     */
    String mResponse = "";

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
     * Writes into the map it is given, not into a field; a null map, empty key or null value is
     * skipped without error.
     */
    public void putParam(Map<String, String> params, String key, String val) {
        if (params == null) {
            return;
        }
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (val == null) {
            return;
        }
        params.put(key, val);
    }

    public void start() {
        // A retry depends on the flag being cleared before start() is called again, or this return
        // would drop it.
        if (isRunning()) return;
        isRun = true;
        if (mExecutor == null) {
            // The second check runs inside the class lock, so two threads that both see null do
            // not each build a pool.
            synchronized (BasePostRequest.class) {
                if (mExecutor == null) {
                    mExecutor = Executors.newCachedThreadPool();
                }
            }
        }
        mExecutor.execute(new PostTask());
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

    /**
     * The returned map supplies the query string. If it is non-empty and lacks the version key,
     * the version name is put into it. If that put throws, the attempt ends with no callback.
     */
    public abstract Map getParams();

    public boolean isRunning() {
        return isRun;
    }

    /**
     * When false, a null map ends the task with no callback; when true, the URL is used without
     * parameters.
     */
    public abstract boolean allowEmptyParams();

    /**
     * When true, a 200 response with an empty body is passed to onSuccess with an empty result.
     */
    public boolean isAcceptable() {
        return false;
    }

    public abstract boolean canRetry();

    public abstract String getUrl();

    public abstract String getHeaderValue();

    /**
     * When false, the request is a GET with no body and getBody() is not called; the parameters
     * are in the URL either way.
     */
    public boolean usesPostBody() {
        return true;
    }

    /**
     * Written as UTF-8 and called only when usesPostBody() is true. A null return throws inside
     * the request try, leaving respCode 0.
     */
    public abstract String getBody();

    public void incrementRetry() {
        retryCount++;
    }

    private class PostTask implements Runnable {

        PostTask() {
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
                map = BasePostRequest.this.getParams();
                // This check sits inside the try and runs before any URL is built; it clears the
                // flag but makes no callback.
                if (map == null && !allowEmptyParams()) {
                    clearRunning();
                    if (ALYSDKConstant.sVerboseLog) {
                        LogUtils.debug("PosterTask fail: map is null");
                    }
                    return;
                }
                // Only a non-empty map gets the version name, so an empty map adds nothing to the
                // URL.
                if (map != null && map.size() > 0) {
                    if (!map.containsKey(ConfigLoader.versionParamKey)) {
                        putParam(map, ConfigLoader.versionParamKey, DeviceInfoUtil.getVersionName(AnalysisController.getInstance().getContext()));
                    }
                }
                // The parameters go into the URL even for a POST; the body comes only from
                // getBody().
                urlStr = buildUrl(map, urlStr);
                if (ALYSDKConstant.sVerboseLog) {
                    LogUtils.debug("PosterTask urlStr: " + urlStr);
                    LogUtils.debug("PosterTask param: " + ParamFormatter.format(map));
                }
                // Any exception in this block, from the builder, route() or the URL parser, leaves
                // url null and ends the task with no callback.
                url = new URL(UrlConfig.route(urlStr));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (url == null) {
                clearRunning();
                if (ALYSDKConstant.sVerboseLog) {
                    LogUtils.debug("PosterTask fail: url is null");
                }
                return;
            }
            int respCode = 0;
            mResponse = "";

            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) url.openConnection();
                // Connecting waits up to 25 seconds and each read up to 15; a timeout lands in the
                // catch below and leaves mResponse empty.
                conn.setConnectTimeout(25000);
                conn.setReadTimeout(15000);
                conn.setUseCaches(false);
                String method = "GET";
                if (usesPostBody()) {
                    method = "POST";
                }
                conn.setRequestMethod(method);
                // With redirects off, a 3xx code is handled like any other non-200 code and leads
                // to a retry or an error.
                conn.setInstanceFollowRedirects(false);
                // Both branches send headerValue under headerKey; there is no alternative header
                // value here.
                if (usesPostBody()) {
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setRequestProperty(ConfigLoader.headerKey, ConfigLoader.headerValue);
                } else {
                    conn.setDoOutput(false);
                    conn.setRequestProperty(ConfigLoader.headerKey, ConfigLoader.headerValue);
                }

                conn.setRequestProperty(ConfigLoader.secondHeaderKey, ConfigLoader.secondHeaderValue);

                conn.setRequestProperty(ConfigLoader.thirdHeaderKey, ConfigLoader.thirdHeaderValue);

                String headerValue = BasePostRequest.this.getHeaderValue();
                if (ALYSDKConstant.sVerboseLog) {
                    LogUtils.debug(ConfigLoader.customHeaderKey + ": " + headerValue);
                }
                // The custom header is added only when getHeaderValue() returns a non-empty value.
                if (!TextUtils.isEmpty(headerValue)) {
                    conn.setRequestProperty(ConfigLoader.customHeaderKey, headerValue);
                }
                if (usesPostBody()) {
                    final String body = BasePostRequest.this.getBody();
                    OutputStream os = conn.getOutputStream();
                    os.write(body.getBytes("UTF-8"));
                    os.close();
                }
                // If an exception occurs before this returns, respCode stays 0, and that is the
                // code onError receives.
                respCode = conn.getResponseCode();

                if (ALYSDKConstant.sVerboseLog) {
                    LogUtils.debug("PosterTask http url: " + url);
                    LogUtils.debug("PosterTask http method: " + (usesPostBody() ? "POST" : "GET"));

                    // This query is rebuilt only for the log, after the version name was added, so
                    // it matches the parameters that were sent.
                    String query = buildUrl(map, "");
                    LogUtils.debug("PosterTask http param: " + query);
                }

                if (ALYSDKConstant.sVerboseLog) {
                    LogUtils.debug("PosterTask http code: " + respCode);
                }

                // Only a 200 response body is read; other codes leave mResponse empty.
                if (respCode == HttpURLConnection.HTTP_OK) {
                    InputStream is = conn.getInputStream();
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    // The body is read in 1024-byte chunks and decoded with the platform default
                    // charset.
                    byte[] buf = new byte[1024];
                    int readlen = 0;
                    while ((readlen = is.read(buf)) != -1) {
                        bos.write(buf, 0, readlen);
                    }
                    // mResponse is reset on every attempt, so a failed attempt never reports an
                    // earlier body.
                    mResponse = bos.toString();
                    is.close();
                    bos.close();
                }
            } catch (Exception e) {
                if (ALYSDKConstant.sVerboseLog) {
                    LogUtils.debug("PosterTask exception: " + e);
                }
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

            // Only a 200 response fills mResponse, so a non-empty value means a 200 code.
            // onSuccess runs before the flag is cleared, so a start() made inside it is ignored.
            if (!TextUtils.isEmpty(mResponse)) {
                if (listener != null) {
                    listener.onSuccess(mResponse, respCode);
                }
                clearRunning();
            } else if ((respCode == (HttpURLConnection.HTTP_OK)) && isAcceptable()) {
                if (listener != null) {
                    listener.onSuccess(mResponse, respCode);
                }
                clearRunning();
            } else if (canRetry()) {
                incrementRetry();
                clearRunning();
                start();
            } else {
                clearRunning();
                if (listener != null) {
                    // When the controller reports no available context, the error uses code 10004;
                    // otherwise the message is empty and the HTTP code, or 0, is passed.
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
