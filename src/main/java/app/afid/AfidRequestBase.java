package app.afid;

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

/**
 * Base class for AF ID HTTP requests
 * Handles all the core networking logic for sending AF ID to analytics server
 * Same request flow as FirebaseRequestBase
 */
public abstract class AfidRequestBase {

    // Thread pool for handling async HTTP requests (shared across all instances)
    private static ExecutorService executor;

    // Request parameters storage (key-value pairs for HTTP params)
    protected Map<String, String> params = new ConcurrentHashMap<>();

    // Request state management
    private int retryCount;                    // Current retry attempt count
    private boolean running;                   // Whether request is currently executing
    private ResponseCallback callback;         // Callback for handling success/error responses

    /**
     * Builds complete URL by appending query parameters to base URL
     * Encodes parameters using URL encoding (UTF-8)
     *
     * @param map Parameters to encode and append
     * @param url Base URL to append parameters to
     * @return Complete URL with encoded query parameters
     */
    private String buildUrl(Map map, String url) {

        // A null map returns the URL unchanged; otherwise each pair is encoded and joined with
        // '&', and a null value becomes "key=".
        if (map == null) {
            return url;
        }

        StringBuilder encodedParams = new StringBuilder();

        for (Object rawKey : map.keySet()) {
            String key = (String) rawKey;
            String value = (String) map.get(key);

            // Add '&' separator between parameters
            if (encodedParams.length() > 0)
                encodedParams.append('&');

            if (value == null)
                value = "";

            try {
                encodedParams.append(URLEncoder.encode(key, "UTF-8"));
                encodedParams.append('=');
                encodedParams.append(URLEncoder.encode(value, "UTF-8"));
            } catch (UnsupportedEncodingException ex) {
                // UTF-8 is always supported, but if this branch ran, the '&' already appended
                // would be left without a pair.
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

    public void addDefaultParams() {
        params.put("ab", AbConfig.abValue);
    }

    /**
     * Silently drops an empty key or a null value instead of throwing, because ConcurrentHashMap
     * rejects nulls.
     */
    public void putParam(String key, String value) {
        if (!TextUtils.isEmpty(key) && value != null)
            this.params.put(key, value);
    }

    /**
     * Starts the HTTP request execution
     * Submits request to thread pool for async execution
     */
    public void startRequest() {
        // The running check and set are not atomic and the flag is not volatile, so it only lowers
        // the chance of duplicate submissions.
        if (isRunning())
            return;
        running = true;
        // Double-checked creation of the shared pool; this class has its own pool, separate from
        // the one in FirebaseRequestBase.
        if (executor == null) {
            synchronized (AfidRequestBase.class) {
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

    /**
     * Sets callback to handle success/error responses
     *
     * @param callback Response callback implementation
     */
    public void setCallback(ResponseCallback callback) {
        this.callback = callback;
    }

    /**
     * Gets current retry count
     *
     * @return Number of retry attempts made so far
     */
    public int getRetryCount() {
        return retryCount;
    }
    public abstract String getUrl();

    /**
     * Abstract method to build request parameters
     * Implemented by AfidRequest to add AF ID specific parameters
     * Subclasses define which params to include (pid, afid)
     *
     * @return Map of parameters to send in HTTP request, or null to abort
     */
    public abstract Map buildParams();

    /**
     * Abstract method to determine if empty parameters are allowed
     * Implemented by AfidRequest (returns false as AF ID requires params)
     *
     * @return true if request can be sent with no parameters
     */
    public abstract boolean allowsEmptyParams();

    /**
     * Increments retry count by 1
     */
    public void incrementRetry() {
        retryCount++;
    }

    /**
     * Checks if request is currently running
     *
     * @return true if request is executing
     */
    public boolean isRunning() {
        return running;
    }
    public abstract String getHeaderValue();

    /**
     * Whether empty response body is acceptable
     *
     * @return true to accept empty response body
     */
    public boolean acceptsEmptyBody() {
        return false;
    }

    /**
     * Whether to use POST instead of GET method
     *
     * @return true to use POST method
     */
    public boolean usePost() {
        return false;
    }
    /**
     * Whether to use the alternate value for the first request header
     *
     * @return true to use the alternate header value
     */
    public boolean useAlternateHeader() {
        return false;
    }

    /**
     * Abstract method to determine if request should be retried on failure
     * Implemented by AfidRequest (retries up to 3 times if network available)
     *
     * @return true to retry the request
     */
    public abstract boolean shouldRetry();

    /**
     * Runnable task that executes in background thread
     * Handles the actual HTTP request execution:
     * 1. Gets URL from getUrl()
     * 2. Builds parameters from buildParams()
     * 3. Adds user token (from AnalysisController)
     * 4. Sends HTTP GET/POST request
     * 5. Adds request headers (default or alternate value)
     * 6. Handles response (success, retry, or error)
     */
    private class GetterTask implements Runnable {

        /**
         * Main execution method - orchestrates the entire request flow
         * 1. Validates URL
         * 2. Builds params and adds version name
         * 3. Requests user token via AnalysisController
         * 4. On success, calls sendRequest()
         */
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
                // A null map ends the task without a callback; the request may be started again.
                if (paramsMap == null) {
                    markFinished();
                    return;
                }

                // paramsMap is the same object as params, so this putParam also reaches the map
                // that is passed to sendRequest.
                if (!paramsMap.containsKey(ConfigLoader.versionParamKey)) {
                    putParam(ConfigLoader.versionParamKey, DeviceInfoUtil.getVersionName(AnalysisController.getInstance().getContext()));
                }

                AnalysisController.getInstance().requestUserId(new GetUerIdListener() {
                    @Override
                    public void onFail(String error) {
                        markFinished();
                        if (callback != null) {
                            callback.onError("get userid has error " + error, 99999);
                        }

                        // The listener removes itself after either outcome so that it runs only
                        // once.
                        AnalysisController.getInstance().removeUserIdListener(this);
                    }

                    @Override
                    public void onSuccess(String userId) {

                        // Add user ID as token and send request
                        if (!TextUtils.isEmpty(userId)) {
                            putParam("token", userId);
                            sendRequest(paramsMap, urlStr);
                        } else {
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

        /**
         * Sends the actual HTTP request
         * 1. Validates params
         * 2. Builds URL with encoded parameters
         * 3. Creates HttpURLConnection
         * 4. Sets request headers
         * 5. Executes request and reads response
         * 6. On success: calls callback.onSuccess()
         * 7. On failure: retries (if shouldRetry() allows) or calls callback.onError()
         *
         * @param params Complete request parameters including user token
         * @param url Base URL for the request
         */
        private void sendRequest(final Map params, final String url) {

            try {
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
                    // Timeouts are in milliseconds: 25 s to connect and 15 s for each read.
                    urlConnection.setConnectTimeout(25000);
                    urlConnection.setReadTimeout(15000);
                    urlConnection.setUseCaches(false);
                    urlConnection.setRequestMethod(usePost()? "POST" : "GET");
                    // Redirects are not followed, so a 3xx response leaves the body empty and goes
                    // to the retry or error path.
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
                    // Only a 200 response body is read; any other code leaves responseStr empty.
                    // bos.toString() uses the platform default charset.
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
                    // markFinished must come before startRequest, or the running check would block
                    // the retry. The retry calls buildParams again; the afid is stored only once
                    // a request succeeds, so it is sent again.
                    if (shouldRetry()) {
                        incrementRetry();
                        markFinished();
                        startRequest();
                    } else {
                        markFinished();
                        if (callback != null) {
                            if (!AnalysisController.getInstance().isContextAvailable()) {
                                callback.onError("no network", 10004);
                            } else {
                                // An empty message together with the HTTP code, which is 0 when no
                                // response was received.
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
