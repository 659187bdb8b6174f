package app.analytics.controller;

import java.util.Map;

public class AnalysisConfig {

    /**
     * Epoch ms, 0 when never refreshed.
     */
    public long lastRefreshTime;// 上次获取配置的时间
    public Map<String, Object> conversionData;

    public Map<String, String> stringCache;
    public String appId;
    public String userId;
    public String channelId;
    public int versionCode;
    /**
     * Mirrors the controller flag once initialize runs.
     */
    public boolean privacyInfoDisabled;
    public String customerId;


}
