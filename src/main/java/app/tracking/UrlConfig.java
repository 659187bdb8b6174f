package app.tracking;

public class UrlConfig {
    /**
     * The setting (a system property) that points every server URL the app opens at one base URL,
     * such as the local server in stubs/: "http://127.0.0.1:8080". Unset, the URLs stay as they are.
     */
    public static final String SERVER_SETTING = "app.server";

    /**
     * The URL to open for url: itself while the setting is unset; else the setting's base followed
     * by url's host and the rest, so "https://c-sta.analytics.example/log?a=1" becomes
     * "http://127.0.0.1:8080/c-sta.analytics.example/log?a=1".
     */
    public static String route(String url) {
        String base = System.getProperty(SERVER_SETTING);
        int hostStart = url == null ? -1 : url.indexOf("://");
        if (base == null || base.isEmpty() || hostStart < 0) {
            return url;
        }
        return base + "/" + url.substring(hostStart + 3);
    }

    // log 服务器地址
    public static final String TEST_LOG_URL = "https://sta-test.analytics.example/log";
    public static final String LOG_URL = "https://c-sta.analytics.example/log";
    /**
     * Always returns LOG_URL. This getter never returns TEST_LOG_URL.
     */
    public static String getLogUrl() {
        return LOG_URL;
    }

    public static final String CONF_URL_HK = "http://ecs-hk-01.analytics.example:99/tracking_sdk_conf.lua";
    public static final String CONF_URL = "https://i.analytics.example/tracking_sdk_conf.lua";
    /**
     * Always returns CONF_URL. CONF_URL_HK is plain HTTP on a custom port and is never returned
     * here.
     */
    public static String getConfUrl() {
        return CONF_URL;
    }

    /**
     * These getters build nothing; each one returns a fixed string.
     */
    public static String getRegisterUrl() {
        return "https://a-sta.analytics.example/userRegister";
    }

    public static String getAbTestUrl() {
        return "https://ab-test.analytics.example";
    }
    public static String getFeatureSecureUrl() {
        return "https://feature-data.analytics.example/pub/secureFetchFeatures";
    }
    public static String getAfIdUrl() {
        return "https://a-sta.analytics.example/user/afId";
    }
    public static String getFeatureFetchUrl() {
        return "https://feature-data.analytics.example/pub/fetchUbtFeatures";
    }
    public static String getFirebaseIdUrl() {
        return "https://a-sta.analytics.example/user/firebaseId";
    }
    public static final String TRACE_URL = "https://accountkit.analytics.example/v1.0/account/trace";
    public static final String GOOGLE_PLAY_URL = "https://ssl08.analytics.example/p/ggdirect";
    public static final String INSTALL_URL = "https://stat.analytics.example/install";
    /**
     * This is a key name, not a URL, even though it sits with them.
     */
    public static final String INSTALL_REPORT_KEY = "SHARE_HANCE_KEY_INSTALL_REPORT";
}
