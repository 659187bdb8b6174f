/*
 * Builds the parameter map for a device registration GET request sent to the register URL from
 * UrlConfig. The first call to getParams fills the inherited params map with identifiers, app
 * configuration and an encoded JSON blob of device details, all read through AnalysisController's
 * context and config. Later calls reuse that map and only look up the device ID again when it is
 * missing or stored as "__". The header value also comes from the controller's context, and
 * retries stop once the retry count reaches 6 or the context is unavailable.
 */
package device;

import android.content.Context;
import android.text.TextUtils;

import app.analytics.controller.AnalysisController;
import app.http.BaseGetRequest;
import app.strings.ConfigLoader;

import com.zaltavik.analysis.sdk.api.ALYSDKConstant;
import com.zaltavik.analysis.utils.CommonParams;
import com.zaltavik.analysis.utils.DeviceInfoUtil;
import com.zaltavik.analysis.utils.LogUtils;
import com.zaltavik.analysis.utils.codec.PayloadEncoder;

import app.tracking.UrlConfig;

import java.util.Map;

import org.json.JSONObject;

import prefs.PrefsReader;

/**
 * 设备信息收集器，用于采集设备信息参数
 */
public class DeviceInfoCollector extends BaseGetRequest {
    /**
     * Answers false to the base request's check on whether an empty parameter map is acceptable.
     */
    @Override
    public boolean allowEmptyParams() {
        return false;
    }

    @Override
    public Map getParams() {
        // The full collection runs only while params is empty; once it holds entries, later calls
        // take the else branch and keep the existing map.
        if (this.params.isEmpty()) {// 如果参数为空，则进行首次参数初始化收集
            // A missing config value is only logged, and collection goes on with whatever
            // ConfigLoader holds.
            if (!ConfigLoader.allConfigPresent()) {
                LogUtils.debug("freshValues failed, exist empty values.");
            }

            // Every lookup in this block uses this one context taken from the controller
            // singleton.
            Context context = AnalysisController.getInstance().getContext();

            // 设备ID
            String compositeId = DeviceInfoUtil.getCompositeId(context);
            addParam(ConfigLoader.KEY_DEVICE_ID, compositeId);
            if (ALYSDKConstant.DEBUG) {
                LogUtils.debug("====> xxx, deviceid:" + compositeId);
                LogUtils.debug("====> xxx, deviceid:" + compositeId);
            }

            // A second, truncated key derived from the context is sent under the local UID key,
            // next to the composite device ID.
            String truncatedKey = DeviceInfoUtil.buildTruncatedKey(context);
            addParam(ConfigLoader.KEY_LOCAL_UID, truncatedKey);

            // Sets up PrefsReader with the context only if nothing has done so yet, ahead of the
            // OpenId lookup below.
            if (!PrefsReader.isInitialized()) {
                PrefsReader.init(context);
            }

            // OpenId
            String uniqueId = DeviceInfoUtil.getUniqueId();
            if (ALYSDKConstant.DEBUG) {
                LogUtils.debug("====> xxx, openid:" + uniqueId);
                LogUtils.debug("====> xxx, openid:" + uniqueId);
            }
            addParam(ConfigLoader.KEY_OPEN_ID, uniqueId);

            // APPID
            addParam(ConfigLoader.KEY_APP_ID, "4114");

            String appSecret = AnalysisController.getInstance().getConfig().appSecret;
            // The key string combines the configured app key and secret through DeviceInfoUtil;
            // the plain app key is also added on its own further down.
            String rawKeyString = DeviceInfoUtil.buildKeyString(AnalysisController.getInstance().getConfig().appKey, appSecret);
            addParam(ConfigLoader.KEY_APP_KEY_STRING, rawKeyString);

            // 获取设备类型
            int deviceType = AnalysisController.getInstance().getConfig().deviceType;
            // The configured integer device type is sent as its decimal text, e.g. 2 becomes "2".
            addParam(ConfigLoader.KEY_DEVICE_TYPE, String.valueOf(deviceType));

            // 应用版本号
            addParam(ConfigLoader.KEY_VERSION_NAME, DeviceInfoUtil.getVersionName(context));

            // AppKey
            String appKey = AnalysisController.getInstance().getConfig().appKey;
            addParam(ConfigLoader.KEY_APP_KEY, appKey);

            // 采集设备的GAID
            String googleAdId = DeviceInfoUtil.getGoogleAdId(context);
            if (ALYSDKConstant.DEBUG) {
                LogUtils.debug("====> xxx, gaid:" + googleAdId);
                LogUtils.debug("====> xxx, gaid:" + googleAdId);
                LogUtils.debug("====> xxx, disable:" + AnalysisController.getInstance().getConfig().privacyInfoDisabled);
                LogUtils.debug("====> xxx, disable:" + AnalysisController.getInstance().getConfig().privacyInfoDisabled);
            }
            // The drmid entry is added on every first collection, while the GAID below is skipped
            // when it is null or empty, so the map may lack the GAID key.
            addParam("drmid", CommonParams.getDrmId());

            if (!TextUtils.isEmpty(googleAdId)) {
                addParam(ConfigLoader.KEY_GAID, googleAdId);
            }

            // Any failure while building or encoding the JSON is caught and printed; the
            // parameters added above stay in the map, but no device info entry is added.
            try {
                JSONObject deviceInfoJson = new JSONObject();

                // 禁用时只上报SDK版本
                if (!AnalysisController.getInstance().getConfig().privacyInfoDisabled) {
                    // Numeric and boolean values are turned into strings by appending "", so those
                    // fields travel as JSON strings, e.g. 8 cores becomes "8".
                    deviceInfoJson.put(ConfigLoader.KEY_MANUFACTURER, DeviceInfoUtil.getManufacturer());
                    deviceInfoJson.put(ConfigLoader.KEY_MODEL, DeviceInfoUtil.getModel());
                    deviceInfoJson.put(ConfigLoader.KEY_SCREEN_WIDTH, DeviceInfoUtil.getScreenWidth(context));
                    deviceInfoJson.put(ConfigLoader.KEY_SCREEN_HEIGHT, DeviceInfoUtil.getScreenHeight(context));
                    deviceInfoJson.put(ConfigLoader.KEY_CPU_ABI, CommonParams.getCpuAbi());
                    deviceInfoJson.put(ConfigLoader.KEY_CPU_CORE_COUNT, CommonParams.getCpuCoreCount() + "");
                    deviceInfoJson.put(ConfigLoader.KEY_TOTAL_MEMORY, CommonParams.getTotalMemory(context) + "");
                    deviceInfoJson.put(ConfigLoader.KEY_AVAILABLE_MEMORY, CommonParams.getAvailableMemory(context) + "");
                    deviceInfoJson.put(ConfigLoader.KEY_CARRIER_NAME, CommonParams.getCarrierName(context));
                    deviceInfoJson.put(ConfigLoader.KEY_TOTAL_STORAGE, CommonParams.getTotalStorage() + "");
                    deviceInfoJson.put(ConfigLoader.KEY_BATTERY_LEVEL, CommonParams.getBatteryLevel(context) + "");
                    deviceInfoJson.put(ConfigLoader.KEY_AVAILABLE_STORAGE, CommonParams.getAvailableStorage() + "");
                    deviceInfoJson.put(ConfigLoader.KEY_BOOT_TIME, CommonParams.getBootTime() + "");
                    deviceInfoJson.put(ConfigLoader.KEY_ROOTED, CommonParams.isRooted() + "");
                    deviceInfoJson.put(ConfigLoader.KEY_NETWORK_TYPE, DeviceInfoUtil.getNetworkType(context) + "");
                    deviceInfoJson.put(ConfigLoader.KEY_TIME_ZONE, CommonParams.getTimeZone() + "");
                    deviceInfoJson.put(ConfigLoader.KEY_EMULATOR, CommonParams.isEmulator() + "");
                    deviceInfoJson.put(ConfigLoader.KEY_SCREEN_DENSITY, CommonParams.getScreenDensity(context) + "");
                    deviceInfoJson.put(ConfigLoader.KEY_INSTALL_TIME, CommonParams.getInstallTime(context) + "");
                    deviceInfoJson.put(ConfigLoader.KEY_LANGUAGE, CommonParams.getLanguage(context));
                    deviceInfoJson.put(ConfigLoader.KEY_COUNTRY, CommonParams.getCountry(context));
                    deviceInfoJson.put(ConfigLoader.KEY_DEBUGGABLE, CommonParams.isDebuggable() + "");
                }

                // The SDK version is put outside the privacy check, so the JSON has at least this
                // one field whenever this line is reached.
                deviceInfoJson.put(ConfigLoader.KEY_SDK_VERSION, DeviceInfoUtil.getSdkVersion());
                String jsonString = deviceInfoJson.toString();
                // The whole JSON text is passed through PayloadEncoder and sent as a single
                // parameter value rather than as separate fields.
                String encodedDeviceInfo = PayloadEncoder.encode(jsonString);
                addParam(ConfigLoader.KEY_DEVICE_INFO, encodedDeviceInfo);

            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            Object storedDeviceId = this.params.get(ConfigLoader.KEY_DEVICE_ID);
            // A null entry or the "__" value counts as no device ID, so the composite ID is looked
            // up again and replaces it; any other stored value is kept as is.
            if (null == storedDeviceId || "__".equals(storedDeviceId)) {// 重新获取设备ID
                String compositeId = DeviceInfoUtil.getCompositeId(AnalysisController.getInstance().getContext());
                addParam(ConfigLoader.KEY_DEVICE_ID, compositeId);
                if (ALYSDKConstant.DEBUG) {
                    LogUtils.debug("====> xxx, deviceid:" + compositeId);
                    LogUtils.debug("====> xxx, deviceid:" + compositeId);
                }
            }
        }

        // Returns the instance's own map, not a copy, so callers share it with later calls.
        return this.params;
    }

    @Override
    public String getHeaderValue() {
        // The header value is computed afresh on each call from the controller's current context.
        Context context = AnalysisController.getInstance().getContext();
        return CommonParams.getHeaderValue(context);
    }

    @Override
    public String getUrl() {
        return UrlConfig.getRegisterUrl();
    }

    @Override
    public boolean canRetry() {
        // Retry is allowed while fewer than 6 retries have been counted and the controller still
        // has a context: a count of 5 allows one more try, a count of 6 stops.
        if (getRetryCount() < 6 && AnalysisController.getInstance().isContextAvailable()) {
            return true;
        }
        return false;
    }


}
