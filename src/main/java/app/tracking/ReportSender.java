/*
 * Sends one batch of log data to the analytics log endpoint in a single blocking HTTP POST.
 * postData reads the app key and context from the AnalysisController singleton and builds common
 * query parameters through buildCommonParams and putIfNotEmpty. It appends those parameters,
 * URL-encoded, to the log URL and passes the result through UrlConfig.route before connecting. The
 * body goes out as gzip-compressed UTF-8. Success needs HTTP 200 and a JSON reply whose content
 * field is "ok"; every other outcome returns false.
 */
package app.tracking;

import android.content.Context;
import android.text.TextUtils;

import app.analytics.controller.AnalysisController;
import app.strings.ConfigLoader;

import com.zaltavik.analysis.sdk.api.ALYSDKConstant;
import com.zaltavik.analysis.utils.CommonParams;
import com.zaltavik.analysis.utils.DeviceInfoUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

/**
 * 向服务器发送数据
 */
public class ReportSender {

    private static List<String> urlList;
    private static List<String> ignoreList;
    private final static boolean DEBUG = false;

    /**
     * Stores the pair only when the map is non-null, the key non-empty and the value non-null; an
     * empty value string is still stored. ConcurrentHashMap rejects null keys and values, so these
     * checks stop buildCommonParams from throwing.
     */
    private static void putIfNotEmpty(Map<String, String> params, String key,
            String value) {
        if (params == null) {
            return;
        }
        if (TextUtils.isEmpty(key) || value == null) {
            return;
        }
        params.put(key, value);
    }

    /**
     * 同步方法
     */
    public static boolean postData(String data) {
        // A null or empty app key returns false before any parameters are built or a connection is
        // opened.
        String appKey = AnalysisController.getInstance().getConfig().appKey;
        // 如果key为空，则不发送数据
        if (TextUtils.isEmpty(appKey)) {
            return false;
        }

        // 通用参数应该放到发送的url的后面
        String urlStr = UrlConfig.getLogUrl();
        Map<String, String> params = buildCommonParams();
        if (params != null) {
            // Joins the parameters as key=value pairs split by '&', with each side URL-encoded as
            // UTF-8. ConcurrentHashMap fixes no order, so pairs may come out in any order: a→"x y"
            // and b→"1" give "a=x+y&b=1" or "b=1&a=x+y".
            StringBuilder sBuilder = new StringBuilder();
            Set<String> keySet = params.keySet();
            for (String key : keySet) {
                String value = params.get(key);
                if (sBuilder.length() > 0) {
                    sBuilder.append('&');
                }
                if (value == null){
                    value = "";
                }
                // UTF-8 is a charset every Java platform must support, so this catch does not fire
                // in practice.
                try {
                    sBuilder.append(URLEncoder.encode(key, "UTF-8"));
                    sBuilder.append('=');
                    sBuilder.append(URLEncoder.encode(value, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                }
            }
            // Adds '&' when the URL already has a query and '?' otherwise; LOG_URL has no '?', so
            // it becomes LOG_URL + "?" + the pairs.
            if (urlStr.contains("?")) {
                urlStr += "&" + sBuilder.toString();
            } else {
                urlStr = urlStr + "?" + sBuilder.toString();
            }
        }

        URL url = null;
        try {
            // route moves the URL onto the base in the app.server system property when that is
            // set; a malformed result is logged and the method returns false.
            url = new URL(UrlConfig.route(urlStr));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        if (null == url) {
            return false;
        }
        HttpURLConnection urlConnection = null;
        try {
            urlConnection = (HttpURLConnection) url.openConnection();
            // Allows up to 25 s to connect and 12 s per read. Redirects are not followed, so a 3xx
            // reply counts as failure.
            urlConnection.setConnectTimeout(25000);
            urlConnection.setReadTimeout(12000);
            urlConnection.setUseCaches(false);
            urlConnection.setRequestMethod("POST");
            urlConnection.setInstanceFollowRedirects(false);
            urlConnection.setDoOutput(true);
            urlConnection.setRequestProperty("Content-type", "text/plain;charset=UTF-8");
            urlConnection.setRequestProperty("Accept", "*/*");
            // This header matches the GZIPOutputStream wrapping below, so the server knows to
            // decompress the body.
            urlConnection.setRequestProperty("Content-Encoding", "gzip");
            Context context = AnalysisController.getInstance().getContext();
            if (context != null) {
                urlConnection.setRequestProperty("User-Agent",
                        CommonParams.getUserAgent(context));
            }
            // The body is written as gzip-compressed UTF-8 bytes. If data is null, this throws, the
            // exception is caught below, and the method returns false.
            OutputStream out = new GZIPOutputStream(urlConnection.getOutputStream());
            byte[] bytes = data.getBytes("UTF-8");
            out.write(bytes);
            // Closing the gzip stream writes its trailer and completes the body before
            // getResponseCode sends the request and waits for the reply.
            out.close();

            // Only HTTP 200 reads the reply; any other code falls through to return false.
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                String responseBody = null;

                InputStream in = null;
                ByteArrayOutputStream byteArrayOutputStream = null;

                try {
                    in = urlConnection.getInputStream();
                    byteArrayOutputStream = new ByteArrayOutputStream();

                    byte[] buf = new byte[1024];
                    int len = -1;
                    while ((len = in.read(buf)) != -1) {
                        byteArrayOutputStream.write(buf, 0, len);
                    }

                    // Decodes the reply bytes with the platform default charset.
                    responseBody = byteArrayOutputStream.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (in != null) {
                        in.close();
                    }
                    if (byteArrayOutputStream != null) {
                        byteArrayOutputStream.close();
                    }
                }
                // A reply that is not JSON or has no content field throws JSONException, which the
                // outer catch logs as failure.
                if (!TextUtils.isEmpty(responseBody)
                        && "ok".equals(new JSONObject(responseBody)
                        .getString("content"))) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every exit after the connection attempt, including the true return;
            // exceptions from disconnect are only logged.
            try {
                urlConnection.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 通用的参数
     */
    private static Map<String, String> buildCommonParams() {
        // A null value, such as a missing cached device id, drops that one parameter. Numeric
        // fields go through String.valueOf or + "", so they are never null.
        Map<String, String> params = new ConcurrentHashMap<>();
        putIfNotEmpty(params, ConfigLoader.PARAM_APP_KEY, AnalysisController.getInstance().getConfig().appKey);
        Context context = AnalysisController.getInstance().getContext();
        putIfNotEmpty(params, ConfigLoader.PARAM_DEVICE_ID, DeviceInfoUtil.getCachedDeviceId(context));
        putIfNotEmpty(params, ConfigLoader.PARAM_UNIQUE_ID, DeviceInfoUtil.getUniqueId());
        putIfNotEmpty(params, ConfigLoader.PARAM_PLATFORM_TYPE, String.valueOf(AnalysisController.getInstance().getConfig().platformType));
        putIfNotEmpty(params, ConfigLoader.PARAM_APP_VERSION, AnalysisController.getInstance().getConfig().versionCode + "");
        putIfNotEmpty(params, ConfigLoader.PARAM_SDK_VERSION, String.valueOf(ALYSDKConstant.SDK_BUILD_CODE));
        putIfNotEmpty(params, ConfigLoader.PARAM_NETWORK_TYPE,
                String.valueOf(DeviceInfoUtil.getNetworkType(AnalysisController.getInstance().getContext())));
        putIfNotEmpty(params, ConfigLoader.PARAM_FLAG, String.valueOf(ALYSDKConstant.DEFAULT_FLAG));
        putIfNotEmpty(params, ConfigLoader.PARAM_VERSION_NAME,
                DeviceInfoUtil.getVersionName(AnalysisController.getInstance()
                        .getContext()));
        // Added last, so an additional parameter whose key is already present replaces the earlier
        // value.
        params.putAll(CommonParams.getAdditionalParams(context));
        return params;

    }


    /**
     * Returns the static list itself, not a copy.
     */
    public static List<String> getUrlList() {
        return urlList;
    }


    /**
     * Returns the static list itself, not a copy, so callers share one object.
     */
    public static List<String> getIgnoreList() {
        return ignoreList;
    }
}
