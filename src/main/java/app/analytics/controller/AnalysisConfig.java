/*
 * Plain holder of public, mutable SDK settings and identity values with no logic of its own;
 * callers read and write its fields directly.
 */
package app.analytics.controller;

import java.util.Map;

public class AnalysisConfig {

    public long lastRefreshTime;// 上次获取配置的时间
    /**
     * Filled by saveConversionData with two entries: the stored conversion value and a map from
     * key name to its JSON settings.
     */
    public Map<String, Object> conversionData;

    public Map<String, String> stringCache;
    public String appKey;
    /** The app key init was handed also names the product. */
    public String productId;
    public String appSecret;
    public int deviceType;
    public int platformType;
    public int isSaas;
    public String eventId;
    public long toc;
    public Map<String, String> extraMap;
    public String userId;
    public String channelId;
    public int versionCode;
    public boolean privacyInfoDisabled;
    public String customerId;


}
