// Stand-in for the app's servers (the analytics backend that app.tracking.UrlConfig names, the ad
// config server of com.ms.sdk.request.RequestManager, and the others): one small HTTP
// server on the loopback, answering each endpoint from the request it gets. The app reaches it
// through the setting UrlConfig.SERVER_SETTING ("app.server"), which keeps a URL's host as the first
// path segment, so each endpoint is keyed "/host/path".
// To add an endpoint: a method taking a Request and returning a Reply, and one line in the
// constructor:  endpoints.put("/host/path", this::method);
package server;

import android.util.Base64;
import android.util.Log;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;

public class LocalServer {
    private static final String TAG = "LocalServer";

    /** A request as an endpoint sees it: the query (and a form body) decoded. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final String body;

        Request(String method, String path, Map<String, String> query, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        /** The query and, for a form body (a=1&b=2), its fields. */
        public Map<String, String> fields() {
            Map<String, String> all = new HashMap<>(query);
            if (!body.isEmpty() && !body.trim().startsWith("{")) {
                all.putAll(decode(body));
            }
            return all;
        }
    }

    public static final class Reply {
        public final int status;
        public final String type;
        public final byte[] body;

        public Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public static Reply json(String json) {
            return new Reply(HttpURLConnection.HTTP_OK, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }
    }

    public interface Endpoint {
        Reply answer(Request request) throws Exception;
    }

    /** An uploaded event: its record (one JSON line) and the upload's query. */
    public static final class Event {
        public final String record;
        public final Map<String, String> params;

        Event(String record, Map<String, String> params) {
            this.record = record;
            this.params = params;
        }
    }

    public final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    /** User ids handed out, by app key and open id. */
    public final Map<String, String> userIds = new ConcurrentHashMap<>();
    /** Each register request's fields, its device info decoded. */
    public final List<Map<String, String>> registrations = new CopyOnWriteArrayList<>();
    public final List<Event> events = new CopyOnWriteArrayList<>();
    /** Event keys the tracking conf turns off. */
    public final Set<String> disabledKeys = ConcurrentHashMap.newKeySet();
    /**
     * The ad config served, read from stubs/server/ad_config.json: its keys are the names of
     * SdkKeyStore's fields, each served as that field's value.
     */
    public volatile String adConfig;
    /** The user layers the server holds, by "userId/feature" (PAY_USER_LAYER_OUT_V1, AD_USER_LAYER_OUT_V1); "0" if none. */
    public final Map<String, String> userLayers = new ConcurrentHashMap<>();
    /** The fields of each afId, firebaseId, install, login and log request, by that name. */
    public final Map<String, List<Map<String, String>>> reports = new ConcurrentHashMap<>();

    private final HttpServer http;

    /** Starts on the given loopback port; 0 takes a free one. */
    public LocalServer(int port) throws IOException {
        endpoints.put("/a-sta.analytics.example/userRegister", this::register);
        endpoints.put("/i.analytics.example/tracking_sdk_conf.lua", this::trackingConf);
        endpoints.put("/c-sta.analytics.example/log", this::eventUpload);
        endpoints.put("/config.ads.example/adconfig", this::adConfig);
        adConfig = new String(Files.readAllBytes(Paths.get("stubs/server/ad_config.json")), StandardCharsets.UTF_8);
        endpoints.put("/ab-test.analytics.example", this::abTest);
        endpoints.put("/feature-data.analytics.example/pub/secureFetchFeatures", this::attribution);
        endpoints.put("/feature-data.analytics.example/pub/fetchUbtFeatures", this::userLayer);
        endpoints.put("/a-sta.analytics.example/user/afId", r -> userReport("afId", r.fields(), "token"));
        endpoints.put("/a-sta.analytics.example/user/firebaseId", r -> userReport("firebaseId", r.fields(), "token"));
        endpoints.put("/stat.analytics.example/install", this::install);
        endpoints.put("/account.example/v1.0/account/trace", this::loginTrace);
        endpoints.put("/log.example/p/ggdirect", this::logReport);

        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value for the app's setting. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        Request request = new Request(exchange.getRequestMethod(), path,
                rawQuery == null ? new HashMap<>() : decode(rawQuery),
                read("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))
                        ? new GZIPInputStream(exchange.getRequestBody()) : exchange.getRequestBody()));
        Log.i(TAG, request.method + " " + path + " " + request.query + (request.body.isEmpty() ? "" : " body: " + request.body));
        Endpoint endpoint = endpoints.get(path);
        Reply reply;
        try {
            reply = endpoint == null ? new Reply(HttpURLConnection.HTTP_NOT_FOUND, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8))
                    : endpoint.answer(request);
        } catch (Exception e) {
            reply = new Reply(HttpURLConnection.HTTP_INTERNAL_ERROR, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    static Map<String, String> decode(String text) {
        Map<String, String> map = new HashMap<>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    /** Hands out a user id per app key and open id (the same one again on a later register). */
    private Reply register(Request request) throws JSONException {
        Map<String, String> fields = request.fields();
        String appKey = fields.get("appKey");
        if (appKey == null || appKey.isEmpty()) {
            return Reply.json(new JSONObject().put("success", false).put("statusCode", 400).toString());
        }
        String info = fields.get("deviceInfo");
        if (info != null) {
            fields.put("deviceInfo", new String(Base64.decode(info, Base64.DEFAULT), StandardCharsets.UTF_8));
        }
        registrations.add(fields);
        String install = appKey + "/" + fields.getOrDefault("openId", fields.get("deviceId"));
        String userId = userIds.computeIfAbsent(install, k -> "u" + (userIds.size() + 1));
        return Reply.json(new JSONObject().put("success", true).put("userId", userId).put("statusCode", 200).toString());
    }

    /** Turns off the keys in disabledKeys; the others stay on. */
    private Reply trackingConf(Request request) throws JSONException {
        JSONObject keys = new JSONObject();
        for (String key : disabledKeys) {
            keys.put(key, new JSONObject().put("enabled", "0"));
        }
        return Reply.json(new JSONObject().put("conversionValue", "").put("keyConfig", keys).toString());
    }

    /** Keeps each record of an upload that has an app key and a user id this server handed out. */
    private Reply eventUpload(Request request) {
        String appKey = request.query.get("appKey");
        if (appKey == null || appKey.isEmpty() || !userIds.containsValue(request.query.getOrDefault("token", ""))) {
            return Reply.json("{\"content\":\"unknown app or user\"}");
        }
        for (String record : request.body.split("\n")) {
            if (!record.isEmpty()) {
                events.add(new Event(record, request.query));
            }
        }
        return Reply.json("{\"content\":\"ok\"}");
    }

    /** The ad config, each key that names a field of the SDK's key store replaced by its value. */
    private Reply adConfig(Request request) throws Exception {
        return Reply.json(withStoreKeys(new JSONObject(adConfig)).toString());
    }

    private static Object withStoreKeys(Object value) throws Exception {
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            JSONArray out = new JSONArray();
            for (int i = 0; i < array.length(); i++) {
                out.put(withStoreKeys(array.get(i)));
            }
            return out;
        }
        if (!(value instanceof JSONObject)) {
            return value;
        }
        JSONObject object = (JSONObject) value;
        JSONObject out = new JSONObject();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            String storeKey = key;
            try {
                storeKey = (String) Class.forName("com.ms.sdk.string.SdkKeyStore").getField(key).get(null);
            } catch (NoSuchFieldException e) {
                // not a key-store name: served as it is
            }
            out.put(storeKey, withStoreKeys(object.get(key)));
        }
        return out;
    }

    public List<Map<String, String>> reports(String name) {
        return reports.computeIfAbsent(name, k -> new CopyOnWriteArrayList<>());
    }

    private boolean knownUser(String userId) {
        return userId != null && userIds.containsValue(userId);
    }

    private static String feature(String feature, String val) throws JSONException {
        return new JSONObject().put("code", 200)
                .put("data", new JSONObject().put(feature, new JSONObject().put("val", val))).toString();
    }

    /** Puts each known user (token) in group A or B by the user and the A/B id asked for. */
    private Reply abTest(Request request) throws JSONException {
        String token = request.query.get("token");
        String uid = request.query.getOrDefault("uid", "");
        if (!knownUser(token)) {
            return Reply.json("{\"code\":401}");
        }
        String group = Math.floorMod((token + "/" + uid).hashCode(), 2) == 0 ? "A" : "B";
        return Reply.json(new JSONObject().put("code", 200)
                .put("data", new JSONObject().put("ab", group).put("uid", uid)).toString());
    }

    /**
     * Reads the attribution data (Base64 of a JSON object): the campaign for the conversion data
     * ("organic" for an organic install), its deep-link value for the DL params.
     */
    private Reply attribution(Request request) throws JSONException {
        if (!knownUser(request.query.get("token"))) {
            return Reply.json("{\"code\":401}");
        }
        String name = request.query.getOrDefault("feature", "");
        JSONObject data = new JSONObject(new String(Base64.decode(request.query.getOrDefault("data", ""),
                Base64.DEFAULT), StandardCharsets.UTF_8));
        if (name.equals("SCTYPE_CAMPAIGN_OUT")) {
            return Reply.json(feature(name, "Organic".equalsIgnoreCase(data.optString("af_status"))
                    ? "organic" : data.optString("campaign")));
        } else if (name.equals("DL_PARAMS")) {
            return Reply.json(feature(name, data.optString("deep_link_value")));
        }
        return Reply.json("{\"code\":404}");
    }

    /** The user's layer for the feature asked for. */
    private Reply userLayer(Request request) throws JSONException {
        String token = request.query.get("token");
        String name = request.query.getOrDefault("feature", "");
        if (!knownUser(token) || !name.endsWith("_LAYER_OUT_V1")) {
            return Reply.json("{\"code\":401}");
        }
        return Reply.json(feature(name, userLayers.getOrDefault(token + "/" + name, "0")));
    }

    /** Keeps the report's fields; takes it from a known user only. */
    private Reply userReport(String name, Map<String, String> fields, String userKey) {
        reports(name).add(fields);
        return knownUser(fields.get(userKey)) ? Reply.json("{\"code\":200}")
                : new Reply(HttpURLConnection.HTTP_UNAUTHORIZED, "text/plain", "unknown user".getBytes(StandardCharsets.UTF_8));
    }

    private Reply install(Request request) {
        return userReport("install", request.fields(), "userId");
    }

    private Reply loginTrace(Request request) throws JSONException {
        Map<String, String> fields = request.fields();
        reports("login").add(fields);
        boolean ok = knownUser(fields.get("accountUserId")) && !fields.getOrDefault("loginMethod", "").isEmpty();
        return Reply.json(new JSONObject().put("code", ok ? 200 : 401).put("message", ok ? "ok" : "unknown user").toString());
    }

    private Reply logReport(Request request) throws JSONException {
        Map<String, String> fields = request.fields();
        reports("log").add(fields);
        boolean ok = knownUser(fields.get("userId")) && !fields.getOrDefault("log", "").isEmpty();
        return Reply.json(new JSONObject().put("message", ok ? "ok" : "no log or unknown user").toString());
    }
}
