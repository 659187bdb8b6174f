package app.strings;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * The analytics SDK's shared names and fixed values: request and response keys, header names,
 * preference keys, file names, the pieces of the event table's SQL, and the outside classes, fields
 * and methods it reaches by name.
 */
public class ConfigLoader {

    /** False when a value here is empty. */
    public static boolean allConfigPresent() {
        try {
            // getFields lists only public fields. Every constant below is public static final
            // String, so each is checked; one made non-public or of another type escapes the
            // check.
            for (Field f : ConfigLoader.class.getFields()) {
                // Null counts as missing just as empty does; get(null) reads a static field
                // without an instance.
                if (Modifier.isStatic(f.getModifiers()) && f.getType() == String.class
                        && (f.get(null) == null || ((String) f.get(null)).isEmpty())) {
                    return false;
                }
            }
            return true;
        } catch (IllegalAccessException e) {
            // A field that can't be read makes the whole answer false.
            return false;
        }
    }

    // HTTP headers: a name and its value on GET, on GET with the alternate flag and on a form POST;
    // two fixed pairs; the name of the per-request custom header and its value on the install request.
    public static final String headerKey = "Content-Type";
    public static final String headerValue = "application/json";
    public static final String altHeaderValue = "text/plain";
    /**
     * Goes with a body of key=value pairs joined by &, such as a=1&b=2, not with JSON.
     */
    public static final String formHeaderValue = "application/x-www-form-urlencoded";
    public static final String secondHeaderKey = "Accept";
    public static final String secondHeaderValue = "*/*";
    public static final String thirdHeaderKey = "Accept-Charset";
    public static final String thirdHeaderValue = "UTF-8";
    public static final String customHeaderKey = "Authorization";
    public static final String INSTALL_HEADER_VALUE = "install";
    /** Query key of the app's version name. */
    public static final String versionParamKey = "appVersion";

    // User-register query keys, and the keys inside its device-info object
    public static final String KEY_DEVICE_ID = "deviceId";
    public static final String KEY_LOCAL_UID = "localUid";
    public static final String KEY_OPEN_ID = "openId";
    public static final String KEY_APP_ID = "appId";
    public static final String KEY_APP_KEY_STRING = "appKeyString";
    public static final String KEY_DEVICE_TYPE = "deviceType";
    public static final String KEY_VERSION_NAME = "versionName";
    public static final String KEY_APP_KEY = "appKey";
    public static final String KEY_GAID = "gaid";
    public static final String KEY_DEVICE_INFO = "deviceInfo";
    public static final String KEY_MANUFACTURER = "manufacturer";
    public static final String KEY_MODEL = "model";
    public static final String KEY_SCREEN_WIDTH = "screenWidth";
    public static final String KEY_SCREEN_HEIGHT = "screenHeight";
    public static final String KEY_CPU_ABI = "cpuAbi";
    public static final String KEY_CPU_CORE_COUNT = "cpuCores";
    public static final String KEY_TOTAL_MEMORY = "totalMemory";
    public static final String KEY_AVAILABLE_MEMORY = "availableMemory";
    public static final String KEY_CARRIER_NAME = "carrier";
    public static final String KEY_TOTAL_STORAGE = "totalStorage";
    public static final String KEY_BATTERY_LEVEL = "battery";
    public static final String KEY_AVAILABLE_STORAGE = "availableStorage";
    public static final String KEY_BOOT_TIME = "bootTime";
    public static final String KEY_ROOTED = "rooted";
    /**
     * Same text as PARAM_NETWORK_TYPE; several KEY_ and PARAM_ keys share text but belong to
     * different requests, so renaming one changes only its own request.
     */
    public static final String KEY_NETWORK_TYPE = "networkType";
    public static final String KEY_TIME_ZONE = "timeZone";
    public static final String KEY_EMULATOR = "emulator";
    public static final String KEY_SCREEN_DENSITY = "density";
    public static final String KEY_INSTALL_TIME = "installTime";
    public static final String KEY_LANGUAGE = "language";
    public static final String KEY_COUNTRY = "country";
    public static final String KEY_DEBUGGABLE = "debuggable";
    public static final String KEY_SDK_VERSION = "sdkVersion";

    // Install query keys (PARAM_OS_USER and PARAM_OS_ACCESS are preference keys too)
    public static final String PARAM_GMS = "gms";
    public static final String PARAM_OS_SOURCE = "osSource";
    /**
     * Also a preference key. Renaming it changes both the query key and the stored name, so a
     * value saved under the old name is no longer read.
     */
    public static final String PARAM_OS_USER = "osUser";
    public static final String PARAM_OS_ACCESS = "osAccess";
    public static final String PARAM_PACKAGE_NAME = "packageName";
    public static final String PARAM_D1 = "d1";
    public static final String PARAM_NETWORK_TYPE = "networkType";
    public static final String PARAM_RESERVED = "reserved";
    public static final String PARAM_LANGUAGE = "language";
    public static final String PARAM_PDT_ID = "productId";
    public static final String PARAM_IS_SAAS = "isSaas";
    public static final String PARAM_USE_ID = "userId";
    public static final String PARAM_PAR1 = "par1";
    public static final String PARAM_RAND = "rand";
    public static final String PARAM_MANUFACTURER = "manufacturer";
    public static final String PARAM_MODEL = "model";
    public static final String PARAM_SDK_VERSION = "sdkVersion";
    public static final String PARAM_OS_VERSION = "osVersion";
    public static final String PARAM_CHANNEL_ID = "channelId";
    public static final String PARAM_GAID = "gaid";
    public static final String PARAM_ADID = "adid";
    public static final String PARAM_RETRY_COUNT = "retryCount";
    public static final String PARAM_CHANNEL = "channel";
    public static final String PARAM_CHANNEL_SIGN = "channelSign";
    public static final String PARAM_REFERRER = "referrer";
    public static final String PARAM_REFERRER_TYPE = "referrerType";
    public static final String PARAM_REFERRER_EXTRA = "referrerExtra";

    // Install values and markers; the referrer keys and separators are those of the install
    // referrer string (utm_source=...&utm_medium=...)
    public static final String REFERRER_DEFAULT = "default";
    public static final String REFERRER_DISABLED = "disabled";
    public static final String REFERRER_FF_DISABLED = "ffDisabled";
    public static final String REFERRER_FF_ENABLED = "ffEnabled";
    /**
     * Same text as UNSET_SOURCE_VALUE, but a separate constant; changing one leaves the other as
     * it is.
     */
    public static final String UNSET_VALUE = "(not set)";
    public static final String UNSET_SOURCE_VALUE = "(not set)";
    public static final String REFERRER_SOURCE_KEY = "utm_source";
    public static final String REFERRER_SECONDARY_KEY = "utm_medium";
    /**
     * With REFERRER_KV_SEPARATOR: utm_source=a&utm_medium=b splits at & into two pairs, and each
     * pair splits at = into key and value.
     */
    public static final String REFERRER_PAIR_SEPARATOR = "&";
    public static final String REFERRER_KV_SEPARATOR = "=";
    public static final String KEY_JOINER = "_";
    public static final String CHANNEL_SIGN_KEY = "channelSignKey";

    // Event-upload query keys
    public static final String PARAM_APP_KEY = "appKey";
    public static final String PARAM_DEVICE_ID = "deviceId";
    public static final String PARAM_UNIQUE_ID = "openId";
    public static final String PARAM_PLATFORM_TYPE = "platformType";
    public static final String PARAM_APP_VERSION = "appVersionCode";
    public static final String PARAM_FLAG = "flag";
    public static final String PARAM_VERSION_NAME = "versionName";

    // Account-trace request and response
    public static final String PKG_NAME = "packageName";
    public static final String LOGIN_TOKEN = "loginToken";
    public static final String LOGIN_METHOD = "loginMethod";
    public static final String UID = "uid";
    public static final String PLACE_FORM = "placeForm";
    public static final String ACCOUNT_USER_ID = "accountUserId";
    public static final String APP_VER = "appVer";
    public static final String VERSION_CODE = "versionCode";
    public static final String TARGET_CHANNEL = "targetChannel";
    public static final String LOGIN_CHANNEL = "loginChannel";
    public static final String PLACE_FORM_ACCOUNT_ALY = "account";
    public static final String PLACE_FORM_CHANNEL = "channel";
    public static final String PLACE_FORM_ANONYMOUS = "anonymous";
    public static final String PLACE_FORM_TOKEN = "token";
    public static final String PLACE_FORM_UIDTOKEN = "uidToken";
    public static final String RESPONSE_CODE = "code";
    public static final String MESSAGE_OK = "ok";
    public static final String CODE_500 = "500";
    public static final String CODE_404 = "404";
    /** Event key of the login-state event. */
    public static final String LOGIN_STATE_EVENT = "loginState";
    public static final String STAT_LOGIN_METHOD = "loginMethod";
    public static final String RESULT = "result";

    // Log report form keys, preference keys and the labels handed to the report listener
    public static final String APP_NAME = "appName";
    public static final String SDID = "sdid";
    public static final String EID = "eid";
    public static final String TOC = "toc";
    public static final String DEVICE_INFO = "deviceInfo";
    public static final String PACKAGE_NAME = "packageName";
    public static final String USER_ID = "userId";
    public static final String REFERRER = "referrer";
    public static final String REFERRER_ID = "referrerId";
    public static final String EXT_STAT = "extStat";
    public static final String LOCAL_UID = "localUid";
    public static final String EPID = "epid";
    public static final String SEID = "seid";
    public static final String SDK_VER = "sdkVer";
    public static final String NEW_EID = "log";
    public static final String PID = "pid";
    public static final String USER_PROPS = "userProps";
    public static final String EXT_TARGET_CHANNEL = "targetChannel";
    public static final String PREF_APPNAME = "appName";
    public static final String PREF_UID = "logUid";
    /**
     * Ends in a colon, unlike REPORT_LIB_QUEUE; the two are different labels and can't stand in
     * for each other.
     */
    public static final String REPORT_QUEUE = "queue:";
    public static final String REPORT_LIB_QUEUE = "queue";
    public static final String REPORT_LIB_START = "start";
    public static final String REPORT_LIB_GIVEUP = "giveUp";
    public static final String REPORT_LIB_RESULT = "result";
    public static final String HAS_REPORTED_TOO_MANY = "reported too many";

    // JSON keys of the server responses
    public static final String responseCodeKey = "code";
    public static final String successKey = "success";
    public static final String userIdKey = "userId";
    public static final String statusCodeKey = "statusCode";
    public static final String conversionValueKey = "conversionValue";
    public static final String keyConfigJsonKey = "keyConfig";
    public static final String keyEnabledField = "enabled";

    // Keys of the controller's stored conf map
    public static final String storedValueKey = "conversionValue";
    public static final String storedKeyConfigKey = "keyConfig";

    // Preference keys
    public static final String lastRefreshPrefKey = "lastRefreshTime";
    /**
     * Renaming any preference key here leaves the value saved under the old name unread; the next
     * read gets the default.
     */
    public static final String privacyDisabledPrefKey = "privacyDisabled";
    public static final String customerIdPrefKey = "customerId";
    public static final String userIdPrefKey = "userId";
    public static final String ciPrefKey = "ci";
    public static final String statusPrefKey = "registerStatus";
    public static final String lastAfidPrefKey = "lastAfid";
    public static final String PREF_INSTALL_SENT = "installSent";
    public static final String PREF_INSTALL_ENABLED = "installEnabled";
    public static final String PREF_REFERRER_ID = "referrerId";
    public static final String PREF_REFERRER_PARAM = "referrerParam";
    public static final String PREF_STORED_REFERRER = "storedReferrer";
    public static final String PREF_USER_ID = "installUserId";
    public static final String PREF_RETRY_COUNT = "installRetryCount";
    public static final String PREF_FF_FLAG = "ffFlag";
    public static final String PREF_FF_STATE = "ffState";
    public static final String PREF_REFERRERS = "referrers";

    // Broadcast and event keys
    public static final String userIdAction = "com.zaltavik.analysis.USER_ID";
    public static final String userIdExtraKey = "userId";
    public static final String sessionEventKey = "session";
    public static final String userIdEvent = "userIdResult";
    public static final String userIdSuccessValue = "success";
    public static final String userIdFailValue = "fail";

    // Files: the saved conf response, the database, the debug flag, the install config asset and
    // its keys
    public static final String conversionFilePrefix = "analysis_conf";
    public static final String dbNamePrefix = "analysis";
    public static final String debugFlagFileName = "analysis_debug";
    /**
     * Read under exactly this name. Its layout is {"install": {"enabled": .., "referrerId": ..,
     * "referrerParam": ..}}.
     */
    public static final String CONFIG_FILE_NAME = "analysis_config.json";
    public static final String CONFIG_INSTALL_SECTION = "install";
    public static final String CONFIG_INSTALL_FLAG = "enabled";
    public static final String CONFIG_REFERRER_ID = "referrerId";
    public static final String CONFIG_REFERRER_PARAM = "referrerParam";

    // The event table and pieces of its SQL; the column names are those of the SELECT list in
    // EventDbReporter
    public static final String EVENT_TABLE = "events";
    /**
     * These must match the table's real column names; renaming one here alone breaks every query
     * built from it.
     */
    public static final String COLUMN_ID = "ID";
    public static final String COLUMN_KEY = "key";
    public static final String COLUMN_VALUE = "value";
    /**
     * The trailing space lets the table name follow: SQL_DELETE_FROM + EVENT_TABLE gives "DELETE
     * FROM events".
     */
    public static final String SQL_DELETE_FROM = "DELETE FROM ";
    /**
     * SQL_COUNT_FROM + EVENT_TABLE + SQL_READY_WHERE gives "SELECT COUNT(*) FROM events WHERE
     * sendState='1' AND (", which is then followed by the failtime test and ")".
     */
    public static final String SQL_COUNT_FROM = "SELECT COUNT(*) FROM ";
    /** Ready rows; the caller closes the bracket after its failtime test. */
    public static final String SQL_READY_WHERE = " WHERE sendState='1' AND (";
    /** Back to ready, one more failure, failtime set to the time that follows. */
    public static final String SQL_SET_FAILED = " SET sendState='1',extra_int=extra_int+1,failtime=";
    /**
     * Oldest first by date. The caller appends the row count: LIMIT 50 takes the 50 earliest rows.
     */
    public static final String SQL_ORDER_LIMIT = " ORDER BY date ASC LIMIT ";

    /** Separates the fields of DeviceInfo.toString. */
    public static final String FIELD_SEPARATOR = "|";

    // Framework names reached by reflection
    public static final String reflectedClassName = "android.app.ActivityThread";
    public static final String instanceGetterName = "currentActivityThread";
    public static final String recordMapFieldName = "mActivities";
    public static final String entryClassName = "android.os.storage.StorageVolume";
    public static final String listMethodName = "getVolumeList";
    public static final String pathMethodName = "getPath";
    public static final String flagMethodName = "isRemovable";
    /**
     * Named rather than imported: without the install referrer library, the lookup fails at run
     * time instead of the build failing.
     */
    public static final String referrerClientClass = "com.android.installreferrer.api.InstallReferrerClient";

    // Unity host names
    public static final String hostClassName = "com.unity3d.player.UnityPlayer";
    public static final String hostActivityFieldName = "currentActivity";
    public static final String activityTypeName = "android.app.Activity";
    public static final String callbackMethodName = "UnitySendMessage";

    // Play services' advertising id service
    public static final String checkedPackageName = "com.android.vending";
    /**
     * The action and package together name the advertising id service; if either differs, no
     * service is bound.
     */
    public static final String serviceAction = "com.google.android.gms.ads.identifier.service.START";
    public static final String servicePackageName = "com.google.android.gms";
    /**
     * Sent as the interface token of each binder call; it must equal the service's own descriptor
     * or the call is rejected.
     */
    public static final String interfaceDescriptor = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
    public static final String bindFailedMessage = "Google Play connection failed";

    // Unity callback JSON keys and the trace label
    public static final String event = "event";
    public static final String params = "params";
    public static final String graphic = "graphic";
    public static final String traceLabel = "trace";
}
