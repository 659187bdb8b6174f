package com.ms.sdk.request;

import com.peldetro.common.base.utils.BaseHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.tracking.UrlConfig;
import callback.RequestCallback;

/**
 * Fetches the ad config on the HTTP threads; the server setting (UrlConfig.route) may point it
 * elsewhere.
 */
public class RequestManager {
    public static final String CONFIG_URL = "https://config.ads.example/adconfig";

    /** The callback gets the response body, or the failure (an HTTP status other than 200 too). */
    public static void execute(final RequestCallback callback) {
        // The request runs on the HTTP pool, so both callbacks are called on that thread, never on
        // the caller's.
        BaseHelper.runInHttpThreadPool(new Runnable() {
            @Override
            public void run() {
                String body;
                try {
                    // UrlConfig.route may send the request somewhere other than CONFIG_URL.
                    body = get(UrlConfig.route(CONFIG_URL));
                } catch (Exception e) {
                    // Every failure ends here, including a bad URL, a timeout or a status other
                    // than 200, and then onSuccess is not called.
                    callback.onError(e);
                    return;
                }
                // onSuccess is called outside the try, so an exception it throws is never reported
                // through onError.
                callback.onSuccess(body);
            }
        });
    }

    private static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // 15000 ms each, one limit for connecting and one for every read.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("ad config: HTTP " + status);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                // read returns -1 at the end of the stream, and the loop stops there.
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                // The body is decoded as UTF-8 whatever charset the server declares.
                return out.toString("UTF-8");
            }
        } finally {
            // Runs on every path, including the exception for a status other than 200.
            connection.disconnect();
        }
    }
}
