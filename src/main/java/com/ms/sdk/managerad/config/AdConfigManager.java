/*
 * Fetches the remote ad configuration, parses it into per-type placement maps and starts ad
 * loading. start registers a connectivity receiver, logs a GAID tracking event and runs
 * requestConfig on a worker pool. A response passes a version check, parseConfig fills the
 * reward-video, interstitial and banner maps, and the first network entry is initialized; only
 * when that succeeds are listeners told and refreshConfigs loads ads. A failed request retries
 * with growing delays, up to three times. A request made while offline waits until the
 * connectivity receiver or onFocusChanged calls start again.
 */
package com.ms.sdk.managerad.config;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ms.sdk.AdSdk;
import com.ms.sdk.adapter.common.MsAdType;
import com.ms.sdk.adapter.common.MsAffInfo;
import com.ms.sdk.adapter.networkInit.AdsInitCallback;
import com.ms.sdk.managerad.load.AdLoadManager;
import com.ms.sdk.managerad.state.AdSdkSettings;
import com.ms.sdk.managerad.strategy.StrategyFactory;
import com.ms.sdk.request.RequestManager;
import com.ms.sdk.string.SdkKeyStore;
import com.peldetro.outer.NetworkHelper;
import com.peldetro.common.base.string.BaseStrTable;
import com.peldetro.common.base.utils.BaseDeviceInfoHelper;
import com.peldetro.common.base.utils.BaseHelper;
import com.peldetro.common.base.utils.BaseSpHelper;
import com.peldetro.common.base.utils.BaseTrackingHelper;
import com.peldetro.common.tool.LogHelper;
import adapters.AdapterFactory;
import version.VersionInfo;
import callback.RequestCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdConfigManager {

    // request
    private static volatile long lastRequestTime = 0l;
    /**
     * True from sending a request until its success or error callback; requestConfig returns early
     * while it is set, so a second call does not send another request.
     */
    private boolean requesting = false;
    /**
     * Retry state: the delay starts at 1 s and after each retried request becomes delay * 2 + 2,
     * so retries wait 1, 4 and 10 s; resetRetry restores both values after a response is handled.
     */
    private int retryCount = 0;
    private int retryDelaySeconds = 1;

    /**
     * Pending retry runnable; it is cleared when it runs and cancelled when a new request starts,
     * so a start call does not leave a second retry queued.
     */
    private Runnable retryTask;

    /**
     * Created and registered lazily by registerNetworkReceiver; the null check there keeps it to
     * one registration per instance.
     */
    private BroadcastReceiver networkReceiver = null;

    /**
     * Each map is keyed by the ad type joined with "_" and the placement constant, as the parse
     * methods write it; parseConfig swaps in new maps on each response that has an ads section.
     */
    private Map<String, BannerAdConfig> bannerConfigs = new ConcurrentHashMap<>(2);
    private Map<String, InterstitialAdConfig> interstitialConfigs = new ConcurrentHashMap<>(3); // 插屏广告配置
    private Map<String, RewardVideoAdConfig> rewardVideoConfigs = new ConcurrentHashMap<>(1); // 激励视频广告配置
    private boolean ready = false;
    /**
     * Set to SystemClock.elapsedRealtime() each time refreshConfigs runs on the main thread.
     */
    private long lastRefreshTime;
    /**
     * Set true when parseConfig throws and false once the ads section is parsed; left unchanged
     * when the response has no ads section.
     */
    public boolean configError; // 配置是否异常
    /**
     * Set when a request or retry found no connection; while set, the connectivity receiver and
     * onFocusChanged call start again.
     */
    private boolean waitingForNetwork;

    public boolean loaded = false;

    /**
     * Guarded by synchronizing on the list itself; the receiver copies it under the lock and calls
     * listeners outside it.
     */
    private final ArrayList<ConfigChangeListener> configChangeListeners = new ArrayList<>(3);
    /**
     * One-shot listeners: parseBanner clears the list when it notifies them, so each is called at
     * most once.
     */
    private final ArrayList<ConfigUpdateListener> updateListeners = new ArrayList<>(3); // Banner配置解析完成后通知
    private ConfigStateListener stateListener;
    /**
     * Bit 1 is set by updateState(true) and bit 2 by updateState(false); resetFlags clears both.
     */
    private int updateFlags;

    private static volatile AdConfigManager instance;

    /**
     * Set to 2 on any successful response before the version check, so it stays 2 even when that
     * check rejects the config.
     */
    private int initState = 0;      // 配置初始化状态 未初始化0, 正在初始化1, 初始化完成2

    /**
     * Filled in parse order, reward-video entries before interstitial ones; banner entries are not
     * added. requestConfig initializes entry 0.
     */
    private ArrayList<MsAffInfo> allAffInfos = new ArrayList<>();

    /**
     * Double-checked locking; the volatile instance field makes the object written inside the lock
     * visible to threads that skip it.
     */
    public static AdConfigManager getInstance() {
        if (instance == null) {
            synchronized (AdConfigManager.class) {
                if (instance == null) {
                    instance = new AdConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Can run more than once, from the receiver and onFocusChanged; the receiver registers only
     * the first time, but the GAID event is logged on every call.
     */
    public void start() {
        registerNetworkReceiver();
        initState = 1;
        trackGaid();
        // The request runs off the calling thread, and any exception it throws is swallowed here.
        BaseHelper.runInWorkThreadPool(new Runnable() {
            @Override
            public void run() {
                try {
                    lastRequestTime = System.currentTimeMillis();
                    requestConfig();
                } catch (Throwable e) {
                }
            }
        });
    }

    public void onPause() {
    }

    /**
     * Back in front after the config request found no network: it is made again.
     */
    public void onFocusChanged(boolean hasFocus) {
        if (hasFocus && waitingForNetwork) {
            start();
        }
    }

    /**
     * A placement was shown: the time goes into the settings.
     */
    public void recordShow() {
        AdSdkSettings.getInstance().setLastShowTime(System.currentTimeMillis());
    }

    // 网络状态变化时刷新
    private void registerNetworkReceiver() {
        if (networkReceiver == null) {
            networkReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    final String CONNECTIVITY_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
                    if (CONNECTIVITY_ACTION.equals(intent.getAction())) {
                        // Reloads cached placements on every connectivity broadcast that reports a
                        // connection, not only on the first one after going offline; a config
                        // request that found no network is made again.
                        if (NetworkHelper.isNetworkConnected(AdSdk.getContext())) {
                            if (waitingForNetwork) {
                                start();
                            }
                            refreshConfigs();
                        }
                        // Listeners are copied under the lock and called outside it, so a listener
                        // can add or remove itself in onChanged without a
                        // ConcurrentModificationException; they are called on every connectivity
                        // broadcast, connected or not.
                        List<ConfigChangeListener> list = null;
                        synchronized (configChangeListeners) {
                            if (!configChangeListeners.isEmpty()) {
                                list = new ArrayList<>(configChangeListeners);
                            }
                        }
                        if (list != null && !list.isEmpty()) {
                            boolean isConnected = NetworkHelper.isNetworkConnected(AdSdk.getContext());
                            String channelType = BaseDeviceInfoHelper.getNetWorkType(AdSdk.getContext());
                            boolean isWifi = SdkKeyStore.pool28Key8.equals(channelType);

                            for (ConfigChangeListener configChangeListener : list) {
                                configChangeListener.onChanged(isConnected, isWifi);
                            }
                        }
                    }

                }
            };

            try {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                // Registered on the application context. networkReceiver is already assigned at
                // this point, so a failed registration is not tried again on later start calls.
                AdSdk.getContext().getApplicationContext().registerReceiver(networkReceiver, intentFilter);
            } catch (Throwable e) {
                // 注册失败时忽略
            }
        }
    }

    /**
     * 发起请求
     */
    private void requestConfig() {
        // While offline, only the waiting flag is set. No retry is scheduled; the connectivity
        // receiver requests again once the network is back.
        if (!NetworkHelper.isNetworkConnected(AdSdk.getContext())) {
            waitingForNetwork = true;
            return;
        }
        waitingForNetwork = false;

        // 正在请求时不进行二次请求
        if (requesting) {
            return;
        }
        // The request event carries the current retryCount, 0 on a first attempt.
        trackConfigRequest();
        requesting = true;

        // Cancels a queued retry so that it cannot fire a second request after this one.
        if (retryTask != null) {
            BaseHelper.removeOnWorkThread(retryTask);
            retryTask = null;
        }

        RequestManager.execute(new RequestCallback() {
            public void handleResponse(String response) {
                try {
                    // Cleared first so that a start during the steps below can send a new request.
                    requesting = false;
                    initState = 2;

                    long now = System.currentTimeMillis();
                    // Stores the time the response arrived in shared preferences.
                    BaseSpHelper.putLong(AdSdk.getContext().getApplicationContext(), SdkKeyStore.pool37Key0, now);
                    String rewardVideoAffName = parseRewardVideoAffName(response);
                    // 校验聚合版本与激励视频第一家配置是否一致
                    if (!VersionInfo.getVersion().equals(rewardVideoAffName)) {
                        AdSdkSettings.getListener().onFail("请确定使用的mssdk兼容的聚合版本是否跟引入依赖一致");
                        return;
                    }

                    // parseConfig catches its own errors. If parsing added no network entries,
                    // get(0) below throws and the outer catch reports the message through onFail.
                    parseConfig(response);
                    //  配置拿到 先初始第一家聚合是否成功，如果不成功，不通知开发者初始化成功.
                    AdapterFactory.getAdapter(rewardVideoAffName).initAds(rewardVideoAffName, (Activity) AdSdk.getContext(), allAffInfos.get(0), new AdsInitCallback() {
                        @Override
                        public void onInitSuccess(String affName) {
                            //一切正常情况下 , 聚合SDK初始化会 调到这里, 通知开发者初始化成功
                            if (AdSdkSettings.getListener() != null) {
                                AdSdkSettings.getListener().onSuccess();
                            }

                            refreshConfigs();
                        }

                        @Override
                        public void onInitFail(String affName, String err) {
                            if (AdSdkSettings.getListener() != null) {
                                AdSdkSettings.getListener().onFail(err);
                            }
                        }
                    });

                    // 请求成功，重置重试次数，埋点打印
                    trackConfigSuccess();
                    // Runs once initAds has been called, whether or not initialization has
                    // finished.
                    resetRetry();
                } catch (Throwable e) {
                    LogHelper.cpLogE(e.getMessage());
                    if (AdSdkSettings.getListener() != null) {
                        AdSdkSettings.getListener().onFail(e.getMessage());
                    }
                }
            }

            @Override
            public void onSuccess(Object response) {
                // The response object is cast to String; a different type throws here, outside
                // handleResponse's catch.
                handleResponse((String) response);
            }

            @Override
            public void onError(Exception e) {
                try {
                    requesting = false;
                    // The retry event is logged only for the first failure of a sequence, while
                    // retryCount is still 0.
                    if (retryCount == 0)
                        reportRetry();
                    scheduleRetry();
                    //通知聚合请求有误
                    if (AdSdkSettings.getListener() != null) {
                        AdSdkSettings.getListener().onFail(e.getMessage());
                    }
                } catch (Throwable error) {
                    LogHelper.e(error.getMessage());
                }
            }
        });
    }

    // 刷新广告位
    // 刷新，填充本地广告
    public void refreshConfigs() {
        // Posts to the main thread, then asks StrategyFactory to load each reward-video config and
        // then each interstitial config; banner configs are not loaded here. The receiver calls it
        // on every broadcast that reports a connection.
        BaseHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    lastRefreshTime = SystemClock.elapsedRealtime();
                    if (rewardVideoConfigs != null && !rewardVideoConfigs.isEmpty()) {
                        Collection<RewardVideoAdConfig> values = rewardVideoConfigs.values();
                        Iterator<RewardVideoAdConfig> iterator = values.iterator();
                        while (iterator.hasNext()) {
                            RewardVideoAdConfig config = iterator.next();
                            StrategyFactory.loadAds(config, AdSdk.getContext());
                        }
                    }
                    if (interstitialConfigs != null && !interstitialConfigs.isEmpty()) {
                        Collection<InterstitialAdConfig> values = interstitialConfigs.values();
                        Iterator<InterstitialAdConfig> iterator = values.iterator();
                        while (iterator.hasNext()) {
                            InterstitialAdConfig config = iterator.next();
                            StrategyFactory.loadAds(config, AdSdk.getContext());
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // Outside the try, so the SDK is marked initialized even when loading throws.
                AdSdk.initialized.set(true);
            }
        });
    }

    /**
     * 调度重试任务，如果大于三次则不进行重试
     */
    private void scheduleRetry() {
        // retryCount is incremented in the task, so with this check at most three retries are
        // scheduled. Trace: the count goes 0 to 1 at a 1 s delay, 1 to 2 at 4 s and 2 to 3 at 10
        // s, then the next failure stops here.
        if (retryCount >= 3) {
            return;
        }
        retryTask = new Runnable() {
            @Override
            public void run() {
                // Cleared first because the task is already running, so requestConfig's cancel
                // step has nothing left to remove.
                retryTask = null;
                if (NetworkHelper.isNetworkConnected(AdSdk.getContext())) {
                    retryCount++;
                    if (retryCount > 3) {
                        return;
                    }

                    requestConfig();
                    // After the third retry the delay would become 22 s, but by then the count
                    // check stops further retries.
                    retryDelaySeconds = retryDelaySeconds * 2 + 2;
                } else {
                    // Offline: the count is not incremented, and the connectivity receiver
                    // restarts the request later.
                    waitingForNetwork = true;
                }
            }
        };
        // Converts seconds to milliseconds; for example, a delay of 4 waits 4000 ms.
        BaseHelper.runOnWorkThread(retryTask, retryDelaySeconds * 1000l);
    }

    /**
     * 重置重试次数和重试时间
     */
    private void resetRetry() {
        retryCount = 0;
        retryDelaySeconds = 1;
    }

    /**
     * 解析配置
     *
     * @param content
     */
    private void parseConfig(String content) {
        try {

            AdSdkSettings settings = AdSdkSettings.getInstance();
            JSONObject json = new JSONObject(content);

            // A non-zero value from the response overwrites the stored last show time; only a
            // positive value turns timeoutEnabled on.
            long lastShowTime = json.optLong(SdkKeyStore.pool24Key0);
            if (lastShowTime != 0) {
                settings.setLastShowTime(lastShowTime);
            }

            setTimeoutEnabled(lastShowTime);

            // The placement goes both to the settings and into the tracking extra-config map, so
            // later tracking events carry it.
            String placement = json.optString(SdkKeyStore.pool24Key2);
            settings.setPlacement(placement);
            BaseTrackingHelper.addToExtraConfigMap(SdkKeyStore.pool11Key6, placement);

            //解析频次配置
            parseFrequency(settings, json);


            // The maps are replaced only when the ads section exists. Each map is replaced before
            // its own section is read, so a type missing from this response leaves its map empty.
            if (json.has(SdkKeyStore.pool21Key1)) {
                JSONObject adsJson = json.optJSONObject(SdkKeyStore.pool21Key1);
                if (adsJson == null)
                    return;
                //解析激励视频配置
                rewardVideoConfigs = new ConcurrentHashMap<>();
                if (adsJson.has(SdkKeyStore.pool21Key0)) {
                    JSONObject rewardVideoJson = adsJson.optJSONObject(SdkKeyStore.pool21Key0);
                    if (rewardVideoJson != null) {
                        parseRewardVideo(rewardVideoJson, null);
                    }
                }

                //解析插屏配置
                interstitialConfigs = new ConcurrentHashMap<>();
                if (adsJson.has(SdkKeyStore.pool14Key6)) {
                    JSONObject interstitialJson = adsJson.optJSONObject(SdkKeyStore.pool14Key6);
                    if (interstitialJson != null) {
                        parseInterstitial(interstitialJson, null);
                    }
                }


                //解析banner配置
                bannerConfigs = new ConcurrentHashMap<>();
                if (adsJson.has(SdkKeyStore.pool21Key2)) {
                    JSONObject bannerJson = adsJson.optJSONObject(SdkKeyStore.pool21Key2);
                    if (bannerJson != null) {
                        parseBanner(MsAdType.BANNER, bannerJson, null);
                    }
                }


                configError = false;
            }
        } catch (Throwable e) {
            // Maps already swapped in keep whatever was parsed before the error.
            configError = true;
            LogHelper.e("配置解析时发现异常", e);
        }
    }

    /**
     * 解析频次配置
     *
     * @param adSdkSettings
     * @param jsonObject
     * @throws JSONException
     */
    private void parseFrequency(AdSdkSettings adSdkSettings, JSONObject jsonObject) throws JSONException {
        // timeouts gets one slot per frequency count, and the values are seconds with a floor of
        // 15; for example, [5, 30] becomes 15000 and 30000 ms. getInt throws when the array has
        // fewer items than the count, which parseConfig catches and marks as configError before
        // any ad section is read.
        if (jsonObject.has(SdkKeyStore.pool21Key6)) {
            JSONObject frequencyObject = jsonObject.optJSONObject(SdkKeyStore.pool21Key6);
            if (frequencyObject == null) return;
            int frequency = frequencyObject.optInt(SdkKeyStore.pool21Key7);
            adSdkSettings.setFrequency(frequency);

            if (frequencyObject.has(SdkKeyStore.pool21Key8)) {
                JSONArray timeoutsArray = frequencyObject.optJSONArray(SdkKeyStore.pool21Key8);
                if (timeoutsArray != null) {
                    long[] timeouts = new long[frequency];
                    for (int i = 0; i < frequency; i++) {
                        if (timeoutsArray.getInt(i) < 15) {
                            timeouts[i] = 15 * 1000;
                        } else {
                            timeouts[i] = timeoutsArray.getInt(i) * 1000L;
                        }
                    }
                    adSdkSettings.setTimeouts(timeouts);
                }
            }
        }
    }

    /**
     * Builds one config under a fixed placement constant, turning each array entry into an
     * MsAffInfo that holds its name, key and raw JSON. When affs is non-null, distinct names are
     * collected into it. The config is stored even when the list is empty; if an entry is not a
     * JSON object, the cast throws and nothing is stored.
     */
    private void parseRewardVideo(JSONObject jsonObject, List<String> affs) {
        try {
            RewardVideoAdConfig config;
            config = new RewardVideoAdConfig();
            JSONArray arr = jsonObject.optJSONArray(SdkKeyStore.pool15Key7);
            config.setUpPlacement(SdkKeyStore.pool04Key0);

            if (arr != null && arr.length() != 0) {
                ArrayList<MsAffInfo> list = new ArrayList<>();
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject obj = (JSONObject) arr.get(i);
                    String adAffName = obj.optString(SdkKeyStore.pool15Key8);
                    String adAffKey = obj.optString(SdkKeyStore.pool15Key9);
                    if (affs != null && !affs.contains(adAffName)) {
                        affs.add(adAffName);
                    }
                    MsAffInfo affInfo = new MsAffInfo(MsAdType.REWARDVIDEO);
                    affInfo.mAffName = adAffName;
                    affInfo.mAffKey = adAffKey;
                    affInfo.mAffJson = obj.toString();
                    list.add(affInfo);
                }
                config.setAffInfos(list);
                // Entries are appended, so they follow any entries already in allAffInfos.
                allAffInfos.addAll(list);
            }
            rewardVideoConfigs.put(MsAdType.REWARDVIDEO + "_" + SdkKeyStore.pool04Key0, config);
        } catch (Throwable e) {
            LogHelper.e("视频广告配置解析时发现异常", e);
        }
    }

    /**
     * Same shape as parseRewardVideo, using the interstitial type and its placement constant.
     */
    private void parseInterstitial(JSONObject jsonObject, List<String> affs) {
        try {
            InterstitialAdConfig config;
            config = new InterstitialAdConfig();
            config.setUpPlacement(SdkKeyStore.pool36Key9);

            JSONArray arr = jsonObject.optJSONArray(SdkKeyStore.pool15Key7);
            if (arr != null && arr.length() != 0) {
                ArrayList<MsAffInfo> list = new ArrayList<MsAffInfo>(arr.length());
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject obj = (JSONObject) arr.get(i);
                    String adAffName = obj.optString(SdkKeyStore.pool15Key8);
                    String adAffKey = obj.optString(SdkKeyStore.pool15Key9);
                    if (affs != null && !affs.contains(adAffName)) {
                        affs.add(adAffName);
                    }
                    MsAffInfo affInfo = new MsAffInfo(MsAdType.INTERSTITIAL);
                    affInfo.mAffName = adAffName;
                    affInfo.mAffKey = adAffKey;
                    affInfo.mAffJson = obj.toString();
                    list.add(affInfo);
                }
                config.setAffInfos(list);
                allAffInfos.addAll(list);
            }
            interstitialConfigs.put(MsAdType.INTERSTITIAL + "_" + SdkKeyStore.pool36Key9, config);
        } catch (Throwable e) {
            LogHelper.e("插屏广告配置解析时发现异常", e);
        }
    }

    /**
     * Same shape as the other parsers, except that the type comes from the caller and the entries
     * are not added to allAffInfos.
     */
    private void parseBanner(MsAdType msAdType, JSONObject jsonObject, List<String> affs) {
        try {
            BannerAdConfig config;
            config = new BannerAdConfig();
            JSONArray arr = jsonObject.optJSONArray(SdkKeyStore.pool15Key7);
            config.setUpPlacement(SdkKeyStore.pool36Key8);

            if (arr != null && arr.length() != 0) {
                ArrayList<MsAffInfo> list = new ArrayList<MsAffInfo>(arr.length());
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject obj = (JSONObject) arr.get(i);
                    String adAffName = obj.optString(SdkKeyStore.pool15Key8);
                    String adAffKey = obj.optString(SdkKeyStore.pool15Key9);
                    if (affs != null && !affs.contains(adAffName)) {
                        affs.add(adAffName);
                    }
                    MsAffInfo affInfo = new MsAffInfo(msAdType);
                    affInfo.mAffName = adAffName;
                    affInfo.mAffKey = adAffKey;
                    affInfo.mAffJson = obj.toString();
                    list.add(affInfo);
                }
                config.setAffInfos(list);
            }

            bannerConfigs.put(MsAdType.BANNER + "_" + SdkKeyStore.pool36Key8, config);

            // The list is copied and cleared before the callbacks run, so a listener added during
            // onUpdate waits for the next banner parse.
            if (updateListeners != null && !updateListeners.isEmpty()) {
                ArrayList<ConfigUpdateListener> updateListenersTemp = new ArrayList<>(updateListeners);
                //将banner的监听器清理掉
                updateListeners.clear();
                for (ConfigUpdateListener listener : updateListenersTemp) {
                    listener.onUpdate();
                }
            }
        } catch (Throwable e) {
            LogHelper.e("banner广告配置解析时发现异常", e);
        }
    }

    /**
     * Parses the response on its own, before parseConfig, and returns the name field of the first
     * reward-video entry; it returns "" when the ads section, the reward-video key or any entry is
     * absent.
     */
    private String parseRewardVideoAffName(String response) throws Throwable {
        JSONObject json = new JSONObject(response);
        if (json.has(SdkKeyStore.pool21Key1)) {
            JSONObject adsJson = json.optJSONObject(SdkKeyStore.pool21Key1);
            if (adsJson == null || !adsJson.has(SdkKeyStore.pool21Key0)) {
                return "";
            }
            JSONObject rewardVideoJson = adsJson.optJSONObject(SdkKeyStore.pool21Key0);
            JSONArray arr = rewardVideoJson.optJSONArray(SdkKeyStore.pool15Key7);
            if (arr == null || arr.length() == 0) {
                LogHelper.cpLogE("后台没有配置激励视频");
            } else {
                JSONObject obj = (JSONObject) arr.get(0);
                return obj.optString(SdkKeyStore.pool15Key8);
            }
        }
        return "";
    }

    private void trackConfigSuccess() {
        HashMap<String, String> map = new HashMap<>();
        map.put(SdkKeyStore.pool24Key8, "" + retryCount);
        BaseTrackingHelper.build()
                .withExtraConfigMap()
                .setKey(SdkKeyStore.pool24Key9)
                .addParams(map)
                .log();
    }

    private void trackConfigRequest() {
        HashMap<String, String> map = new HashMap<>();
        map.put(SdkKeyStore.pool24Key8, "" + retryCount);
        BaseTrackingHelper.build()
                .withExtraConfigMap()
                .setKey(SdkKeyStore.pool24Key7)
                .addParams(map)
                .log();
    }

    /**
     * Unlike the request and success events, this one is built without withExtraConfigMap.
     */
    private void reportRetry() {
        HashMap<String, String> map = new HashMap<>();
        map.put(SdkKeyStore.pool24Key8, retryCount + "");
        BaseTrackingHelper.build()
                .setKey(SdkKeyStore.pool25Key0)
                .addParams(map)
                .log();
    }


    /**
     * A listener already in the list is not added again.
     */
    public void addConfigChangeListener(ConfigChangeListener listener) {
        synchronized (configChangeListeners) {
            if (!configChangeListeners.contains(listener)) {
                configChangeListeners.add(listener);
            }
        }
    }

    public void removeConfigChangeListener(ConfigChangeListener listener) {
        synchronized (configChangeListeners) {
            configChangeListeners.remove(listener);
        }
    }

    public interface ConfigStateListener {
        void onStateChanged(boolean hasConfig);
    }

    /**
     * Passing true clears the current placement. The flag value is passed to the state listener,
     * and timeout checking is turned on for true and off for false.
     */
    public void updateState(boolean updateState) {
        if (updateState) {
            AdLoadManager.getInstance().setCurrentPlacement(null);
        }

        // true maps to bit 1 and false to bit 2; calling with both values leaves updateFlags at 3
        // until resetFlags.
        int flag = updateState ? 1 : 2;

        if ((updateFlags & flag) == 0) {
            updateFlags |= flag;
        }

        if (stateListener != null) {
            stateListener.onStateChanged(updateState);
        }
        AdLoadManager.getInstance().setTimeoutCheckEnabled(updateState);

    }

    public void resetFlags() {
        updateFlags = 0;
    }

    public void setStateListener(ConfigStateListener stateListener) {
        this.stateListener = stateListener;
    }


    /**
     * Polls every 100 ms for about 500 ms, about five polls, waiting for a GAID in the tracking
     * map. It then logs the event whether or not one arrived.
     */
    private void trackGaid() {
        BaseHelper.runInWorkThreadPool(new Runnable() {
            @Override
            public void run() {
                try {
                    long startTime = System.currentTimeMillis();
                    boolean isGaidEmpty = TextUtils.isEmpty(BaseTrackingHelper.CONFIG_MAP.get(BaseStrTable.Base_Map_Param_Key_gaid));
                    while (isGaidEmpty && System.currentTimeMillis() - startTime < 500) {
                        isGaidEmpty = TextUtils.isEmpty(BaseTrackingHelper.CONFIG_MAP.get(BaseStrTable.Base_Map_Param_Key_gaid));
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                        }
                    }
                    BaseTrackingHelper.build()
                            .withExtraConfigMap()
                            .setKey(SdkKeyStore.pool24Key6)
                            .log();
                } catch (Throwable e) {

                }
            }
        });
    }

    /**
     * Only a positive last show time from the response enables timeouts; 0, or a missing value,
     * disables them.
     */
    private void setTimeoutEnabled(long lastShowTime) {
        timeoutEnabled = lastShowTime > 0;
    }

    /**
     * Each getter expects the full "TYPE_placement" key built by the parse methods, returns null
     * when the key is absent, and reads the current map, which a later parse replaces.
     */
    public RewardVideoAdConfig getRewardVideoConfig(String placement) {
        return rewardVideoConfigs.get(placement);
    }

    public InterstitialAdConfig getInterstitialConfig(String placement) {
        return interstitialConfigs.get(placement);
    }


    private boolean timeoutEnabled;

    public boolean isTimeoutEnabled() {
        return timeoutEnabled;
    }

    public BannerAdConfig getBannerConfig(String placement) {
        return bannerConfigs.get(placement);
    }
}
