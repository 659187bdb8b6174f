/*
 * Singleton controller for the analytics pipeline. initSdk creates a worker HandlerThread, opens
 * the event database through the dispatcher and posts initialize to the worker, which restores
 * privacy, customer id, user id, refresh time and saved conversion data from preferences and
 * files. Events go through sendOrCacheEvent: before initialization they wait in a bounded vector,
 * and afterwards they become database orders for the dispatcher. User-id requests are answered at
 * once from config or preferences, or else queued as listeners until setUserId or
 * onGetUserIdFailed notifies and clears them. Remote data requests go to a UserDataManager that is
 * created lazily.
 */
package app.analytics.controller;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.zaltavik.analysis.basicdata.abtest.BaseDataListener;
import com.zaltavik.analysis.basicdata.conversion.AFConversionDataResultListener;
import com.zaltavik.analysis.basicdata.payuserlayer.PayUserLayerDataListener;
import com.zaltavik.analysis.basicdata.useradlayer.UserAdLayerDataListener;
import com.zaltavik.analysis.basicdata.userdllayer.UserDlLayerDataListener;
import com.zaltavik.analysis.sdk.api.ALYSDKConstant;
import com.zaltavik.analysis.sdk.api.GetUerIdListener;
import com.zaltavik.analysis.sdk.api.AnalysisSdk;
import com.zaltavik.analysis.sdk.api.InitCallback;
import com.zaltavik.analysis.utils.ALYSDCardUtil;
import com.zaltavik.analysis.utils.AppUtils;
import com.zaltavik.analysis.utils.DeviceInfoUtil;
import com.zaltavik.analysis.utils.JsonUtils;
import com.zaltavik.analysis.utils.LogUtils;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.database.queue.DbService;
import app.database.queue.SqlQueueExecutor;
import app.http.UserDataManager;
import app.network.receiver.NetworkMonitor;
import app.strings.ConfigLoader;
import event.storage.EventDbReporter;
import orders.DbOrder;
import orders.DbOrderCallback;
import orders.DbOrderFactory;
import orders.DbOrderType;
import prefs.PrefsReader;
import reporter.DbReporter;
import reporter.DbSession;
import storage.DbListener;
import tracking.BaseEvent;
import tracking.EventOrders;

/**
 * Serves as the dispatcher's listener for the event table (onTableChanged) and as the reporter's
 * session (isReady, execute, hasUserId), which initComponents registers through setSession.
 */
public class AnalysisController implements DbListener, DbSession {

    // - ATTRIBUTES
    private static final AnalysisController INSTANCE = new AnalysisController();
    /**
     * Once the pre-init cache holds more than this many events, sendOrCacheEvent trims the oldest
     * ones before adding another.
     */
    private static final int MAX_PENDING_EVENTS = 512;

    /**
     * Shared state that every other method reads or writes; getConfig hands out this same
     * instance.
     */
    private AnalysisConfig config = new AnalysisConfig();
    /**
     * Receives every DbOrder; initSdk opens its database under a name built from a prefix plus the
     * app's file tag.
     */
    private DbService eventDispatcher = new SqlQueueExecutor();
    /**
     * Stays null until initComponents runs; it runs initialize and the delayed after-init callback
     * off the caller's thread.
     */
    private Handler workHandler;
    private UserDataManager dataManager;
    /**
     * Listeners waiting for a user id; every notification, success or failure, empties the list.
     */
    private List<GetUerIdListener> userIdListeners = new CopyOnWriteArrayList<>();

    private DbReporter eventReporter = new EventDbReporter();
    private Context context;
    private AFConversionDataResultListener conversionListener;
    /**
     * Time of the last accepted onTableChanged call, used to throttle reporting.
     */
    private long lastCallTime;
    /**
     * May be set by disablePrivacyInfo before init; initialize then persists it or, if it is still
     * false, reads it back from preferences.
     */
    private boolean privacyInfoDisabled;
    /**
     * Last id given to setCustomerId, possibly before init; initialize reconciles it with the
     * stored id, and getCustomerId falls back to it.
     */
    private String pendingCustomerId;

    /**
     * Written on the caller's thread in initSdk and read from the worker and other threads, hence
     * volatile.
     */
    private volatile boolean initialized;
    private InitCallback initCallback;
    /**
     * Events sent before initialized was set; initialize replays them through sendOrCacheEvent.
     */
    private Vector<BaseEvent> pendingEvents = new Vector<>(10);

    /**
     * An empty error is ignored; otherwise every waiting listener gets onFail and the list is
     * cleared.
     */
    public void onGetUserIdFailed(final String error) {
        if(TextUtils.isEmpty(error)){
            return;
        }
        notifyUserIdListeners(error);
    }

    /**
     * 检查SDK是否需要刷新：距离上次刷新时间超过约6小时时返回true。
     * 尚无刷新时间时（第一次调用本方法）先更新一次时间，并返回true。
     * @return true:需要刷新
     *         false:不需要
     */
    public boolean needsRefresh(){
        // Before initialization this always returns false, whatever time has passed.
        if(config != null && initialized){
            // A zero time means nothing was stored yet, so the first call stamps the current time
            // as a side effect and reports a refresh.
            if(config.lastRefreshTime == 0){
                updateLastRefreshTime();
                return true;
            }
            long current = System.currentTimeMillis();
            // The threshold is 21,595,000 ms, five seconds under six hours. With a refresh at 0
            // and now at 21,600,000, the gap exceeds it and the result is true. This branch does
            // not update the time, so it keeps returning true until updateLastRefreshTime runs.
            if(current - config.lastRefreshTime > 21595000L){
                return true;
            }
        }

        return false;
    }

    /**
     * 更新刷新时间。
     */
    public void updateLastRefreshTime(){
        if(config != null){
            // Persisted so that initialize can restore the value into config.lastRefreshTime on
            // the next start.
            PrefsReader.putLong(ConfigLoader.lastRefreshPrefKey, System.currentTimeMillis());
            config.lastRefreshTime = System.currentTimeMillis();
        }
    }

    public static AnalysisController getInstance() {
        return INSTANCE;
    }

    // Debug logging is turned on when the flag file exists in the data dir.
    private void checkDataDir(){
        try {
            String dataDirPath = ALYSDCardUtil.getExternalSDPath(context);
            LogUtils.debug("xxx ==> dataDir: " + dataDirPath);
            if(!TextUtils.isEmpty(dataDirPath)){
                File dataDir = new File(dataDirPath);
                if(dataDir.exists()){
                    File debugFlagFile = new File(dataDir, ConfigLoader.debugFlagFileName);
                    // The flag changes only when the data dir exists; if the dir is missing, the
                    // previous value stays.
                    ALYSDKConstant.debugLogEnabled = debugFlagFile.exists();
                    LogUtils.debug("xxx ==> dataDir exist: " + ALYSDKConstant.debugLogEnabled);
                }else{
                    LogUtils.debug("xxx ==> dataDir path not exist ");
                }
            }
        } catch (Throwable e) {
            LogUtils.debug("xxx ==> dataDir Path has error" + e.getMessage());
            e.printStackTrace();
        }
    }

    public void enqueueOrder(final DbOrder dbOrder) {
        // A null order, or a missing dispatcher, is dropped silently.
        if (dbOrder != null && eventDispatcher != null) {
            eventDispatcher.enqueue(dbOrder);
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void saveConversionData(String data) {
        // The literal text "null" is treated like an empty string, so nothing is written or
        // cleared.
        if (TextUtils.isEmpty(data) || "null".equals(data)) return;

        try {
            // Before initComponents the context is null; the resulting exception is caught and
            // nothing is saved.
            File dataDir = context.getFilesDir();
            if (!dataDir.exists()) {
                dataDir.mkdirs();
            }
            // Same file name that initialize reads back, so data written here is reloaded on the
            // next start.
            File file = new File(dataDir, ConfigLoader.conversionFilePrefix + "_" + AppUtils.getFileTag(context) + ".txt");
            // The raw text is written before parsing, so malformed JSON is still persisted, while
            // the parse failure leaves conversionData as it was.
            AppUtils.writeFile(data, file);

            JSONObject jsonObject = new JSONObject(data);

            String conversionValue = jsonObject.optString(ConfigLoader.conversionValueKey);
            String keyConfig = jsonObject.optString(ConfigLoader.keyConfigJsonKey);

            if(config.conversionData == null) {
                config.conversionData = new ConcurrentHashMap<>();
            }

            Map<String, JSONObject> keyConfigMap = parseJsonMap(keyConfig);
            // Clear and refill under the map's monitor, so two concurrent saves cannot interleave
            // their entries.
            synchronized (config.conversionData) {
                config.conversionData.clear();
                config.conversionData.put(ConfigLoader.storedValueKey, conversionValue);
                config.conversionData.put(ConfigLoader.storedKeyConfigKey, keyConfigMap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps only the keys whose values parse as JSON objects. For {"a":{"x":"1"},"b":5}, "b" fails
     * to parse and is skipped, giving a map with just "a". Empty or unparseable input gives an
     * empty map.
     */
    private Map<String, JSONObject> parseJsonMap(String data) {
        Map<String, JSONObject> jsonObjectMap = new ConcurrentHashMap<>();
        if(TextUtils.isEmpty(data)) {
            return jsonObjectMap;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = jsonObject.get(key).toString();
                try {
                    JSONObject object = new JSONObject(value);
                    jsonObjectMap.put(key, object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonObjectMap;
    }

    @Override
    public boolean isReady() {
        // Without a context the session counts as ready; otherwise AppUtils decides whether upload
        // is allowed.
        return context != null ? AppUtils.canUpload(context) : true;
    }

    @Override
    public void execute(DbOrderCallback orderCallback, Object payload) {
        // Wraps the callback and payload in an order so it runs through the dispatcher queue; it
        // is dropped if there is no dispatcher.
        if (eventDispatcher != null) {
            DbOrder dbOrder = DbOrderFactory.createCallbackOrder(orderCallback, payload);
            eventDispatcher.enqueue(dbOrder);
        }
    }

    /**
     * 触发Session检查，12毫秒内的重复调用被忽略。
     */
    @Override
    public void onTableChanged(final String table) {
        long now = System.currentTimeMillis();
        // Calls within 12 ms of the last accepted one are dropped without a later retry. For
        // example, calls at 1000, 1005 and 1013 report at 1000 and 1013 only, because 1005 is 5 ms
        // after 1000.
        if (lastCallTime > 0 && now - lastCallTime < 12) {
            return;
        }
        lastCallTime = now;
        if (eventReporter != null) {
            eventReporter.report();
        }
    }

    public void disablePrivacyInfo() {
        // The in-memory flag is set even before init; the preference write lets initialize and
        // isPrivacyDisabled see it after a restart.
        privacyInfoDisabled = true;
        if (getInstance().getConfig() == null) {
            return;
        }
        PrefsReader.putInt(ConfigLoader.privacyDisabledPrefKey, 1);
        getInstance().getConfig().privacyInfoDisabled = true;
    }

    public void initSdk(Context ctx, String appKey, String channel, boolean autoTrack, InitCallback callback) {
        // Once initialization succeeds, further calls are ignored. If an exception escapes before
        // initialized is set, a later call can retry.
        if (initialized) {
            return;
        }

        try {
            // Must run first, because the dispatcher setup below needs the application context it
            // stores.
            initComponents(ctx);

            initCallback = callback;
            ALYSDKConstant.autoTrack = autoTrack;
            config.channelId = channel;
            config.appKey = appKey;
            config.productId = appKey;

            // The database name uses the same file tag as the conversion file, so each tag gets
            // its own database.
            eventDispatcher.init(context, ConfigLoader.dbNamePrefix + AppUtils.getFileTag(context) + ".db", 4);
            eventDispatcher.registerListener(ConfigLoader.EVENT_TABLE, this);
            // Set before initialize is posted, so events sent from here on go straight to the
            // dispatcher, while those cached earlier are flushed at the end of initialize.
            initialized = true;
            // Posting with zero delay runs initialize asynchronously on the worker, and any
            // Throwable from it is swallowed.
            workHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        initialize(initCallback);
                    } catch (Throwable ignored) {
                    }
                }
            }, 0);
        } catch (Throwable ignored) {
        }
    }

    private void initComponents(Context context) {
        try {
            // The application context is kept rather than the caller's context, so it remains
            // valid after the caller is gone.
            this.context = context.getApplicationContext();
            // Each call starts a new thread; initSdk's initialized check keeps this to one
            // successful run.
            HandlerThread handlerThread = new HandlerThread("analysis_controller");
            handlerThread.start();
            this.workHandler = new Handler(handlerThread.getLooper());
            // The reporter gets its session before initialize first calls report.
            this.eventReporter.setSession(this);
            if (!PrefsReader.isInitialized()) {
                PrefsReader.init(this.context);
            }
        } catch (Throwable ignored) {
        }
    }

    private void initialize(InitCallback callback) {
        // Missing configuration values are only logged; initialization continues.
        if (!ConfigLoader.allConfigPresent()) {
            LogUtils.debug("freshValues failed, exist empty values.");
        }
        checkDataDir();


        // Queued before any other order, so stored events start from a reset send state.
        resetSendStateInDb();
        if (!NetworkMonitor.getInstance().isRegistered()) {
            NetworkMonitor.getInstance().register(this.context);
        }

        // A flag set before init is persisted; otherwise the persisted value is loaded, so a
        // disable from any run sticks.
        if (!privacyInfoDisabled) {
            privacyInfoDisabled = PrefsReader.getInt(ConfigLoader.privacyDisabledPrefKey) == 1;
        } else {
            PrefsReader.putInt(ConfigLoader.privacyDisabledPrefKey, 1);
        }
        config.privacyInfoDisabled = privacyInfoDisabled;

        String customerIdStorage = PrefsReader.getString(ConfigLoader.customerIdPrefKey);
        // Cases: stored "A" with pending "B" stores and uses "B"; stored "A" with no pending id
        // copies "A" into pendingCustomerId; nothing stored with pending "B" stores "B"; both
        // empty leaves customerId empty.
        if (!TextUtils.isEmpty(customerIdStorage)) {
            // A customer id set before init replaces the stored one
            if (!TextUtils.isEmpty(pendingCustomerId) && !customerIdStorage.equals(pendingCustomerId)) {
                customerIdStorage = pendingCustomerId;
                PrefsReader.putString(ConfigLoader.customerIdPrefKey, customerIdStorage);
            } else {
                pendingCustomerId = customerIdStorage;
            }
        } else if (!TextUtils.isEmpty(pendingCustomerId)) {
            customerIdStorage = pendingCustomerId;
            PrefsReader.putString(ConfigLoader.customerIdPrefKey, customerIdStorage);
        }
        config.customerId = customerIdStorage;

    if(ALYSDKConstant.debugLogEnabled){
            LogUtils.debug("===> xxx customerid: " + customerIdStorage);
        LogUtils.debug("===> xxx customerid: " + customerIdStorage);
        LogUtils.debug("===> xxx disableAccessPrivacyInfo: " + privacyInfoDisabled);
        LogUtils.debug("===> xxx disableAccessPrivacyInfo: " + privacyInfoDisabled);
        }

        config.userId = PrefsReader.getString(ConfigLoader.userIdPrefKey);
        config.versionCode = AppUtils.getVersionCode(context);
        // Restores the time saved by updateLastRefreshTime, which needsRefresh compares against.
        config.lastRefreshTime = PrefsReader.getLong(ConfigLoader.lastRefreshPrefKey);

        // A ci preference that already holds any value is rewritten to the fixed marker; an empty
        // one stays empty.
        if (!TextUtils.isEmpty(PrefsReader.getString(ConfigLoader.ciPrefKey))) {
            PrefsReader.putString(ConfigLoader.ciPrefKey, "_CI");
        }

        eventReporter.report();

        // Reuses a manager that a request method may already have created before initialization.
        if (dataManager == null) {
            dataManager = new UserDataManager();
        }
        // A new user id is fetched only when none was restored from preferences.
        if (TextUtils.isEmpty(config.userId)) {
            dataManager.fetchUserId();
        }

        // Reload the conversion data persisted by an earlier run
        File dataDir = context.getFilesDir();
        if (dataDir.exists()) {
            File conversionFile = new File(dataDir, ConfigLoader.conversionFilePrefix + "_" + AppUtils.getFileTag(context) + ".txt");
            String data = AppUtils.readFile(conversionFile);
            if (!TextUtils.isEmpty(data)) {
                // Goes through saveConversionData, which rewrites the same file and rebuilds
                // config.conversionData from it.
                saveConversionData(data);
            }
        }

        dataManager.fetchCampaignData();

        // The init callback and the session event run only in the main process, so other processes
        // skip them.
        if (AppUtils.isMainProcess(context)) {
            if (callback != null) {
                callback.doBackgroundOnInting(PrefsReader.getString(ConfigLoader.statusPrefKey), config.userId);
            }
            // On a first run needsRefresh stamps the time and returns true, so one session event
            // is sent.
            if (needsRefresh()) {
                AnalysisSdk.sendSessionEvent();
            }
        }

        if (pendingEvents.size() > 0) {
            try {
                // Copy then clear, so the replay cannot re-cache into the same vector; since
                // initialized is already true, each event now becomes a dispatcher order.
                Vector<BaseEvent> temporaryVector = new Vector<>(pendingEvents);
                pendingEvents.clear();
                for (int size = temporaryVector.size(); size > 0; size--) {
                    // Removing from the head replays the events in the order they were cached.
                    sendOrCacheEvent(temporaryVector.remove(0));
                }
            } catch (Exception ignored) {
            }
        }
    }

    private void resetSendStateInDb() {
        // Sets sendState to '1' and failtime to 0 on every row of the event table; the WHERE
        // clause only skips rows already in that state.
        String sql = "UPDATE " + ConfigLoader.EVENT_TABLE+" set sendState='1',failtime=0 WHERE sendState!='1' OR failtime!=0";
        DbOrder order = DbOrderFactory.createSqlOrder(sql, DbOrderType.ALYDBOrderTypeResetSendState);
        enqueueOrder(order);
    }

    private void notifyUserIdListeners(final String error){

        // With no waiting listeners there is nothing to notify.
        if(userIdListeners.size() <= 0){
            return;
        }
        // A non-empty error fails every listener. An empty error means success, but listeners are
        // notified only if a user id exists; otherwise they keep waiting.
        if(!TextUtils.isEmpty(error)){
            for(GetUerIdListener l : userIdListeners){
                l.onFail(error);
            }
            userIdListeners.clear();
            return;
        }
        if(!TextUtils.isEmpty(config.userId)){
            for(GetUerIdListener l : userIdListeners){
                l.onSuccess(config.userId);
            }
            userIdListeners.clear();
        }
    }

    /**
     * A valid key has 1 to 128 characters, each a printable ASCII character from 32 to 126.
     * "level_up" passes, while a 129-character key or one containing 'é' (233) fails.
     */
    private boolean isValidKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }

        int keyLen = key.length();
        if (keyLen > 128) {
            if (ALYSDKConstant.debugLogEnabled) {
                LogUtils.debug("the key's length: " + keyLen);
            }
            return false;
        }
        char[] charArray = key.toCharArray();
        int charLen = charArray.length;
        for (int index = 0; index < charLen; index++) {
            char ch = charArray[index];
            if (ch < 32 || ch >= 127) {
                if (ALYSDKConstant.debugLogEnabled) {
                    LogUtils.debug("the key invalid char: " + ch);
                }
                return false;
            }
        }
        return true;
    }

    public Context getContext() {
        return context;
    }

    /**
     * A context is set and the network is up: requests may go, and may be retried.
     */
    public boolean isContextAvailable() {
        return context != null && DeviceInfoUtil.isNetworkAvailable(context);
    }

    public Handler getWorkHandler() {
        return workHandler;
    }

    public void sendOrCacheEvent(BaseEvent baseEvent) {
        // Once initialized, the event becomes a dispatcher order. Before that it is cached, and a
        // null event is ignored in both cases.
        if (baseEvent != null && eventDispatcher != null && initialized) {
            DbOrder dbOrder = EventOrders.toDbOrder(baseEvent);
            eventDispatcher.enqueue(dbOrder);
        } else if (baseEvent != null) {
            // Not initialized yet: cache the event, dropping the oldest ones when full
            if (pendingEvents.size() > MAX_PENDING_EVENTS) {
                // The loop runs for i = 1..7, removing seven of the oldest events. At 513 cached
                // events the next add trims to 506, then stores the new one, giving 507.
                for (int i = 0; ++i < 8; )
                    pendingEvents.remove(0);
            }
            pendingEvents.add(baseEvent);
        }
    }

    public AnalysisConfig getConfig() {
        return config;
    }

    public void requestConversionData(
            Map<String, Object> conversionData,
            AFConversionDataResultListener listener
    ) {
        // A null or empty map only logs a warning, and the listener is never called.
        if (conversionData == null || conversionData.isEmpty()) {
            LogUtils.warn("conversionData should not be null or empty");
            return;
        }
        String json = JsonUtils.toJson(conversionData);
        requestConversionDataForJson(json, listener);
    }

    public void requestConversionDataForJson(
            String json,
            AFConversionDataResultListener listener
    ) {
        // A null listener drops the request, since the result would have nowhere to go.
        if (listener == null) {
            return;
        }
        // Created lazily so requests work before initialize; initialize then reuses this instance
        // instead of replacing it.
        if (dataManager == null) {
            dataManager = new UserDataManager();
        }
        dataManager.fetchConversionData(json, listener);
    }

    public void requestUserDlLayerData(
            Map<String, Object> userDlLayerData,
            UserDlLayerDataListener listener
    ) {
        // Same guard as requestConversionData, and again the listener is not called.
        if (userDlLayerData == null || userDlLayerData.isEmpty()) {
            LogUtils.warn("conversionData should not be null or empty");
            return;
        }
        String json = JsonUtils.toJson(userDlLayerData);
        requestUserDlLayerDataForJson(json, listener);
    }

    public void requestUserDlLayerDataForJson(
            String json,
            UserDlLayerDataListener listener
    ) {
        if (listener == null) {
            return;
        }
        if (dataManager == null) {
            dataManager = new UserDataManager();
        }
        dataManager.fetchDlParams(json, listener);
    }

    public void requestAbTest(
            String abTestId,
            BaseDataListener listener
    ) {
        if (listener == null) {
            return;
        }
        if (dataManager == null) {
            dataManager = new UserDataManager();
        }
        // The test id is passed on unchecked; only the listener is required.
        dataManager.fetchAbTest(abTestId, listener);
    }

    public void setAfId(String afId) {
        if (dataManager == null) {
            dataManager = new UserDataManager();
        }
        // The id is forwarded as given, without an emptiness check.
        dataManager.sendAfid(afId);
    }

    public void setFirebaseId(String firebaseId) {
        if (dataManager == null) {
            dataManager = new UserDataManager();
        }
        dataManager.sendFirebaseId(firebaseId);
    }

    public boolean isEnabledForKey(String key) {
        // Invalid keys are always disabled. With no conversion data, or no settings entry for the
        // key, the key counts as enabled.
        if (!isValidKey(key)) {
            return false;
        }
        if (config == null) {
            return true;
        }
        Map<String, Object> conversionData = config.conversionData;
        if (conversionData == null) {
            return true;
        }
        Object keyConfigMap = conversionData.get(ConfigLoader.storedKeyConfigKey);
        if (keyConfigMap != null && keyConfigMap instanceof Map) {
            Map keyConfigEntries = (Map) keyConfigMap;
            if (keyConfigEntries.containsKey(key)) {
                Object keyEntry = keyConfigEntries.get(key);
                if (keyEntry instanceof JSONObject) {
                    // optString gives "" when the field is missing, so an entry without it, or
                    // with any value other than "1", disables the key.
                    String enabled = ((JSONObject) keyEntry).optString(ConfigLoader.keyEnabledField);
                    if (enabled != null) {
                        return enabled.equals("1");
                    }
                }
            }
        }
        return true;
    }

    public void setCustomerId(String customerId) {
        // Recorded even when empty, so getCustomerId and initialize see the latest value passed
        // in.
        pendingCustomerId = customerId;

        if (getInstance().getConfig() == null) {
            return;
        }
        if (!TextUtils.isEmpty(pendingCustomerId)) {
            String customerIdStorage = getInstance().getConfig().customerId;
            // Only a changed, non-empty id is persisted. It triggers a new user-id fetch if a data
            // manager exists.
            if (TextUtils.isEmpty(customerIdStorage) || (!customerIdStorage.equals(pendingCustomerId))) {
                customerIdStorage = pendingCustomerId;
                PrefsReader.putString(ConfigLoader.customerIdPrefKey, customerIdStorage);
                getInstance().getConfig().customerId = customerIdStorage;
                if (dataManager != null) {
                    dataManager.fetchUserId();
                }
            }
        }
    }

    public String getCustomerId() {
        if (getInstance().getConfig() == null) {
            return pendingCustomerId;
        }
        String info = getInstance().getConfig().customerId;
        // The config value wins; the pending id covers the time before init or the case where no
        // id is stored.
        return TextUtils.isEmpty(info) ? pendingCustomerId : info;
    }

    public void setUserId(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // Only a changed id is saved and announced to the event reporter and to waiting
        // listeners.
        if (TextUtils.isEmpty(config.userId) || !config.userId.equals(userId)) {
            config.userId = userId;
            PrefsReader.putString(ConfigLoader.userIdPrefKey, userId);

            if (!TextUtils.isEmpty(userId)) {
                // A new user id resumes the reporter and completes waiting listeners through the
                // success path.
                eventReporter.resume();
                notifyUserIdListeners("");
            }
        }
        // The after-init callback is posted on every call, even when the id is unchanged, and runs
        // one second later on the worker.
        if (initCallback != null && (initCallback.isApkPromotion()
                || !TextUtils.isEmpty(PrefsReader.getString(ConfigLoader.statusPrefKey)))) {
            workHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (null != initCallback) {
                        initCallback.doSomethingAfterInit();
                    }
                }
            }, 1000);
        }
    }

    public void requestUserId(GetUerIdListener userIdListener) {
        if (userIdListener == null) {
            return;
        }
        // Answer order: the id in config, then the stored preference, and only then wait for a
        // fetch.
        if (!TextUtils.isEmpty(config.userId)) {
            userIdListener.onSuccess(config.userId);
        } else if (!TextUtils.isEmpty(PrefsReader.getString(ConfigLoader.userIdPrefKey))) {
            userIdListener.onSuccess(PrefsReader.getString(ConfigLoader.userIdPrefKey));
        } else {
            // The contains check under the lock keeps a listener from being queued twice.
            synchronized (userIdListeners) {
                if (!userIdListeners.contains(userIdListener)) {
                    userIdListeners.add(userIdListener);
                }
            }
            if (dataManager != null) {
                // The data manager is also given this listener directly.
                dataManager.setUserIdListener(userIdListener);
            }
        }
    }

    public void removeUserIdListener(GetUerIdListener userIdListener) {
        if (userIdListener == null) {
            return;
        }
        if (userIdListeners.size() > 0) {
            synchronized (userIdListeners) {
                if (userIdListeners.contains(userIdListener)) {
                    userIdListeners.remove(userIdListener);
                }
            }
        }
        // The data manager's single listener is cleared whether or not it was the one passed here.
        if (dataManager != null) {
            dataManager.clearUserIdListener();
        }
    }

    public void requestPayUserLayerData(PayUserLayerDataListener payUserLayerDataListener) {
        if (payUserLayerDataListener == null) {
            return;
        }
        if (dataManager == null) {
            dataManager = new UserDataManager();
        }
        dataManager.fetchPayUserLayer(payUserLayerDataListener);
    }

    public void requestUserAdLayerData(UserAdLayerDataListener userAdLayerDataListener) {
        if (userAdLayerDataListener == null) {
            return;
        }
        if (dataManager == null) {
            dataManager = new UserDataManager();
        }
        dataManager.fetchUserAdLayer(userAdLayerDataListener);
    }

    public boolean isPrivacyDisabled() {
        // True if either the in-memory flag or the persisted preference says privacy info is
        // disabled.
        return privacyInfoDisabled || PrefsReader.getInt(ConfigLoader.privacyDisabledPrefKey) == 1;
    }

    @Override
    public boolean hasUserId() {
        // True once config holds a non-empty user id.
        return !TextUtils.isEmpty(getConfig().userId);
    }
}
