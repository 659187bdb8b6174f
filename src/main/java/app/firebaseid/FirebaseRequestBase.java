/*
 * Sends an HTTP request on a background thread when startRequest is called, with subclasses
 * supplying the URL, parameters, header value and retry rule. The task asks buildParams for
 * parameters and adds the app version name if absent. It then hands the rest to a listener that
 * AnalysisController calls with a user id, which becomes the token before the request is sent. A
 * failure either restarts the whole flow through startRequest or reports an error to the callback.
 */
package app.firebaseid;

import android.text.TextUtils;

import com.zaltavik.analysis.sdk.api.ALYSDKConstant;
import com.zaltavik.analysis.sdk.api.GetUerIdListener;
import com.zaltavik.analysis.utils.DeviceInfoUtil;
import com.zaltavik.analysis.utils.LogUtils;
import com.zaltavik.analysis.utils.format.ParamFormatter;

import app.analytics.controller.AnalysisController;
import app.http.AbConfig;
import app.http.ResponseCallback;
import app.strings.ConfigLoader;
import app.tracking.UrlConfig;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class FirebaseRequestBase {

    /**
     * Created lazily by the first startRequest and shared by every instance of every subclass.
     */
    private static ExecutorService executor;

    /**
     * ConcurrentHashMap rejects null keys and values, which putParam screens out. Entries stay
     * between runs.
     */
    protected Map<String, String> params = new ConcurrentHashMap<>();

    /**
     * Never reset, so it keeps counting across every run of this instance.
     */
    private int retryCount;
    /**
     * Set by startRequest and cleared by markFinished; while it is true, startRequest does
     * nothing.
     */
    private boolean running;
    private ResponseCallback callback;

    private String buildUrl(Map map, String url) {

        if (map == null) {
            return url;
        }

        StringBuilder encodedParams = new StringBuilder();

        for (Object rawKey : map.keySet()) {
            String key = (String) rawKey;
            String value = (String) map.get(key);

            if (encodedParams.length() > 0)
                encodedParams.append('&');

            if (value == null)
                value = "";

            try {
                encodedParams.append(URLEncoder.encode(key, "UTF-8"));
                encodedParams.append('=');
                encodedParams.append(URLEncoder.encode(value, "UTF-8"));
            } catch (UnsupportedEncodingException ex) {
                continue;
            }
        }

        if (url.isEmpty()) {
            return encodedParams.toString();
        } else if (url.contains("?")) {
            return url + "&" + encodedParams.toString();
        } else {
            return url + "?" + encodedParams.toString();
        }
    }

    /**
     * FirebaseIdRequest calls this first in buildParams, so the ab entry is refreshed on every
     * run, retries included.
     */
    public void addDefaultParams() { 
        params.put("ab", AbConfig.abValue); 
    }
    public void putParam(String key, String value) {
        if (!TextUtils.isEmpty(key) && value != null)
            this.params.put(key, value);
    }

    /**
     * Returns early if a run is under way; otherwise marks this instance running and hands a new
     * GetterTask to the pool, so the caller does no network work.
     */
    public void startRequest() {
        if (isRunning())
            return;
        running = true;
        if (executor == null) {
            synchronized (FirebaseRequestBase.class) {
                if (executor == null) {
                    executor = Executors.newCachedThreadPool();
                }
            }
        }
        executor.execute(new GetterTask());
        if (ALYSDKConstant.sDebugLog)
            LogUtils.debug("startRequest...");
    }

    private void markFinished() {
        running = false;
    }

    public void setCallback(ResponseCallback callback) {
        this.callback = callback;
    }

    public int getRetryCount() {
        return retryCount;
    }
    public abstract String getUrl();

    /**
     * Must return the map to send, or null to end the run without a callback; returning the params
     * field lets the version and token added later be sent too.
     */
    public abstract Map buildParams();

    public abstract boolean allowsEmptyParams();

    public void incrementRetry() {
        retryCount++;
    }

    public boolean isRunning() {
        return running;
    }
    public abstract String getHeaderValue();

    public boolean acceptsEmptyBody() {
        return false;
    }

    /**
     * Parameters still travel in the query string, as sendRequest writes no request body.
     */
    public boolean usePost() {
        return false;
    }
    public boolean useAlternateHeader() {
        return false;
    }

    /**
     * Asked only after a failed attempt; returning true starts the whole flow again, including
     * buildParams and the user id lookup.
     */
    public abstract boolean shouldRetry();

    private class GetterTask implements Runnable {

        @Override
        public void run() {
            final String urlStr = getUrl();
            if (TextUtils.isEmpty(urlStr)) {
                markFinished();
                if (callback != null) {
                    callback.onError("url is null", -400);
                }
                return;
            }

            try {
                final Map paramsMap = buildParams();
                if (paramsMap == null) {
                    // A null map ends the task without a callback; the request may be started
                    // again.
                    markFinished();
                    return;
                }

                // putParam writes to the params field, so the version reaches paramsMap only when
                // that is the same map.
                if (!paramsMap.containsKey(ConfigLoader.versionParamKey)) {
                    putParam(ConfigLoader.versionParamKey, DeviceInfoUtil.getVersionName(AnalysisController.getInstance().getContext()));
                }

                // The request continues in this listener, on whichever thread AnalysisController
                // calls it from, and both outcomes unregister the listener once done.
                AnalysisController.getInstance().requestUserId(new GetUerIdListener() {
                    @Override
                    public void onFail(String error) {
                        markFinished();
                        if (callback != null) {
                            callback.onError("get userid has error " + error, 99999);
                        }

                        AnalysisController.getInstance().removeUserIdListener(this);
                    }

                    @Override
                    public void onSuccess(String userId) {
                       

                        // Add user ID as token and send request
                        if (!TextUtils.isEmpty(userId)) {
                            putParam("token", userId);
                            sendRequest(paramsMap, urlStr);
                        } else {
                            // An empty user id is reported with the same code 99999 as a failed
                            // lookup.
                            markFinished();
                            if (callback != null) {
                                callback.onError("get userid has error userid is empty", 99999);
                            }
                        }
                        AnalysisController.getInstance().removeUserIdListener(this);
                    }
                });

            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        private void sendRequest(final Map params, final String url) {

            try {
                // A call from run never reaches here with a null map, since run returns first; an
                // empty map goes ahead.
                if (params == null && !allowsEmptyParams()) {
                    markFinished();
                    if (ALYSDKConstant.sVerboseLog)
                        LogUtils.debug("GetterTask fail: map is null");
                    return;
                }

                String urlStr = buildUrl(params, url);

                if (ALYSDKConstant.sVerboseLog) {
                    LogUtils.debug("GetterTask urlStr: " + urlStr);
                    LogUtils.debug("GetterTask param: " + ParamFormatter.format(params));
                }

                URL requestUrl = null;
                try {
                    // The built URL passes through UrlConfig.route before parsing; a malformed
                    // result leaves requestUrl null and the run ends below with no callback.
                    requestUrl = new URL(UrlConfig.route(urlStr));
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }

                if (requestUrl == null) {
                    markFinished();
                    if (ALYSDKConstant.sVerboseLog)
                        LogUtils.debug("GetterTask fail: url is null");
                    return;
                }

                String responseStr = "";
                int responseCode = 0;

                HttpURLConnection urlConnection = null;

                try {
                    urlConnection = (HttpURLConnection) requestUrl.openConnection();
                    // Waits up to 25 seconds to connect and 15 seconds between reads; a timeout is
                    // caught below and handled as a failed attempt.
                    urlConnection.setConnectTimeout(25000);
                    urlConnection.setReadTimeout(15000);
                    urlConnection.setUseCaches(false);
                    urlConnection.setRequestMethod(usePost()? "POST" : "GET");
                    // Redirects are not followed, so a 3xx reply is not 200 and falls into the
                    // retry or error branch.
                    urlConnection.setInstanceFollowRedirects(false);
                    urlConnection.setDoOutput(false);

                    // Add first header (default or alternate value)
                    if (useAlternateHeader()) {
                        urlConnection.setRequestProperty(ConfigLoader.headerKey, ConfigLoader.altHeaderValue);
                    } else {
                        urlConnection.setRequestProperty(ConfigLoader.headerKey, ConfigLoader.headerValue);
                    }

                    urlConnection.setRequestProperty(ConfigLoader.secondHeaderKey, ConfigLoader.secondHeaderValue);
                    urlConnection.setRequestProperty(ConfigLoader.thirdHeaderKey, ConfigLoader.thirdHeaderValue);
                    String headerValue = getHeaderValue();
                    if (ALYSDKConstant.sVerboseLog) {
                        LogUtils.debug(ConfigLoader.customHeaderKey + ": " + headerValue);
                    }
                    if (!TextUtils.isEmpty(headerValue)) {
                        urlConnection.setRequestProperty(ConfigLoader.customHeaderKey, headerValue);
                    }

                    responseCode = urlConnection.getResponseCode();
                    if(ALYSDKConstant.sVerboseLog){
                        LogUtils.debug("GetterTask http code: " + responseCode);
                    }
                    // Only a 200 body is read, and bos.toString decodes it with the platform
                    // default charset; other codes leave responseStr empty.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        InputStream in = urlConnection.getInputStream();
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        byte[] buf = new byte[4096];
                        int len;
                        while ((len = in.read(buf)) != -1) {
                            bos.write(buf, 0, len);
                        }
                        responseStr = bos.toString();
                        in.close();
                        bos.close();
                    }

                } catch (Exception e) {
                    // Any exception leaves responseStr empty and responseCode at its last value, 0
                    // if no code was read, so it counts as a failed attempt.
                    LogUtils.debug("GetterTask exception: " + e);
                    e.printStackTrace();
                } finally {
                    try {
                        if (urlConnection != null)
                            urlConnection.disconnect();
                    } catch (Throwable ignored) {
                        ignored.printStackTrace();
                    }
                }

                // Handle response
                if (!TextUtils.isEmpty(responseStr)) {
                    // A non-empty body can only come from a 200, so this is the normal success
                    // path; the callback runs before running is cleared.
                    if (callback != null) {
                        callback.onSuccess(responseStr, responseCode);
                    }
                    markFinished();
                } else if (responseCode == HttpURLConnection.HTTP_OK && acceptsEmptyBody()) {
                    if (callback != null) {
                        callback.onSuccess(responseStr, responseCode);
                    }
                    markFinished();
                } else {
                    // With FirebaseIdRequest's rule, retryCount 0, 1 and 2 each lead to another
                    // attempt, so a fourth failure reaches the error branch. markFinished must
                    // precede startRequest, or its running check would skip the retry.
                    if (shouldRetry()) {
                        incrementRetry();
                        markFinished();
                        startRequest();
                    } else {
                        markFinished();
                        if (callback != null) {
                            // Code 10004 marks a missing context; otherwise the HTTP code is
                            // passed on, which is 0 when the connection threw before any reply.
                            if (!AnalysisController.getInstance().isContextAvailable()) {
                                callback.onError("no network", 10004);
                            } else {
                                callback.onError("", responseCode);
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                throw e;
            }
        }
    }
}
