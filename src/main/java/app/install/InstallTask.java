/*
 * Defines the GET request that reports an install, on top of BaseGetRequest, which supplies the
 * params map and addParam. getParams gathers device, config and retry values, then returns null
 * instead of the map when the product id, user id or composite device id is missing. Referrer
 * fields come either from a stored raw referrer string split into key/value pairs, or are
 * synthesized from InstallManager's referrer id, the channel id and the enable and FF flags.
 * Finally it saves a comma-joined "referrer,channel,extra" record that
 * InstallManager.getStoredReferrer and applyInstallFlag read back.
 */
package app.install;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zaltavik.analysis.sdk.api.ALYSDKConstant;
import com.zaltavik.analysis.utils.DeviceInfoUtil;
import com.zaltavik.analysis.utils.LogUtils;
import com.zaltavik.analysis.utils.crypto.CryptoUtil;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.Map;

import app.analytics.controller.AnalysisController;
import app.http.BaseGetRequest;
import app.strings.ConfigLoader;
import app.tracking.UrlConfig;
import prefs.PrefsReader;

public class InstallTask extends BaseGetRequest {

    @Override
    public boolean isAcceptable() {
        return true;
    }

    @Override
    public String getHeaderValue() {
        return ConfigLoader.INSTALL_HEADER_VALUE;
    }

    @Override
    public String getUrl() {
        return UrlConfig.INSTALL_URL;
    }

    @Override
    public boolean canRetry() {
        // Retry is allowed while the base-class retry count is 0 to 5 and a context is available.
        if (getRetryCount() < 6 && AnalysisController.getInstance().isContextAvailable()) {
            return true;
        }
        return false;
    }

    /**
     * Null or empty becomes ""; the single-argument decode uses the platform default charset.
     */
    private String decodeValue(String value) {
        String returnValue = "";
        if (!TextUtils.isEmpty(value)) {
            returnValue = URLDecoder.decode(value);
        }
        return returnValue;
    }

    private String encodeValue(String value) {
        String returnValue = "";
        if (!TextUtils.isEmpty(value)) {
            returnValue = URLEncoder.encode(value);
        }
        return returnValue;
    }

    @Override
    public Map getParams() {
        // notEnoughParameters collects missing required values, but every parameter is still added
        // before the final check, so the map is partly filled even when null is returned.
        boolean isGms, notEnoughParameters;
        Context context = AnalysisController.getInstance().getContext();
        isGms = isGmsAvailable(context);

        addParam(ConfigLoader.PARAM_GMS, isGms ? "1" : "0");
        String os_source = getDefaultSource(context);
        addParam(ConfigLoader.PARAM_OS_SOURCE, os_source);

        // These preference values may be null and are passed to addParam unchanged.
        String os_user = PrefsReader.getString(ConfigLoader.PARAM_OS_USER);
        addParam(ConfigLoader.PARAM_OS_USER, os_user);

        String os_access = PrefsReader.getString(ConfigLoader.PARAM_OS_ACCESS);
        addParam(ConfigLoader.PARAM_OS_ACCESS, os_access);

        String packageName = context.getPackageName();
        if (!TextUtils.isEmpty(packageName)) {
            addParam(ConfigLoader.PARAM_PACKAGE_NAME, packageName);
        }

        // The D1 and reserved slots, and "o" below, are always sent as empty strings.
        addParam(ConfigLoader.PARAM_D1, "");

        notEnoughParameters = false;
        int netType = DeviceInfoUtil.getNetworkType(context);
        addParam(ConfigLoader.PARAM_NETWORK_TYPE, String.valueOf(netType));

        addParam(ConfigLoader.PARAM_RESERVED, "");

        String language = Locale.getDefault().getLanguage();
        if (!TextUtils.isEmpty(language)) {
            addParam(ConfigLoader.PARAM_LANGUAGE, language);
        }


        String pdtId = AnalysisController.getInstance().getConfig().productId;
        if (!TextUtils.isEmpty(pdtId)) {
            addParam(ConfigLoader.PARAM_PDT_ID, pdtId);
        } else {
            if (ALYSDKConstant.sDebugLog) {
                LogUtils.debug("===> pdtid notEnoughParameters");
            }
            notEnoughParameters = true;
        }
        // The integer is sent as its decimal text.
        int isSaas = AnalysisController.getInstance().getConfig().isSaas;
        addParam(ConfigLoader.PARAM_IS_SAAS, String.valueOf(isSaas));

        String userId = AnalysisController.getInstance().getConfig().userId;
        if (!TextUtils.isEmpty(userId)) {
            addParam(ConfigLoader.PARAM_USE_ID, userId);
        } else {
            if (ALYSDKConstant.sDebugLog) {
                LogUtils.debug("===> getUseId notEnoughParameters");
            }
            notEnoughParameters = true;
        }


        String par1 = DeviceInfoUtil.getCompositeId(context);
        if (!TextUtils.isEmpty(par1)) {
            addParam(ConfigLoader.PARAM_PAR1, par1);
        } else {
            if (ALYSDKConstant.sDebugLog) {
                LogUtils.debug("===> par1 notEnoughParameters");
            }
            notEnoughParameters = true;
        }

        String rand = DeviceInfoUtil.buildTruncatedKey(context);
        if (!TextUtils.isEmpty(rand)) {
            addParam(ConfigLoader.PARAM_RAND, rand);
        }

        String manufacturer = DeviceInfoUtil.getManufacturer();
        if (!TextUtils.isEmpty(manufacturer)) {
            addParam(ConfigLoader.PARAM_MANUFACTURER, manufacturer);
        }

        String model = DeviceInfoUtil.getModel();
        if (!TextUtils.isEmpty(model)) {
            addParam(ConfigLoader.PARAM_MODEL, model);
        }

        // String.valueOf never yields an empty string, so this parameter is always added.
        String version = String.valueOf(DeviceInfoUtil.getSdkVersion());
        if (!TextUtils.isEmpty(version)) {
            addParam(ConfigLoader.PARAM_SDK_VERSION, version);
        }

        String osVersion = DeviceInfoUtil.getOsVersion();
        if (!TextUtils.isEmpty(osVersion)) {
            addParam(ConfigLoader.PARAM_OS_VERSION, osVersion);
        }

        addParam("o", "");

        String channelId = AnalysisController.getInstance().getConfig().channelId;
        if (!TextUtils.isEmpty(channelId)) {
            addParam(ConfigLoader.PARAM_CHANNEL_ID, channelId);
        }
        // In the worst case the ad id is looked up four times with 600 ms of sleep on the calling
        // thread; an interrupt is swallowed and the loop goes on.
        String gaid = DeviceInfoUtil.getGoogleAdId(context);
        // Retry up to three times, 200 ms apart, while the ad id is still empty.
        for (int tries = 0; TextUtils.isEmpty(gaid) && tries < 3; tries++) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
            }
            gaid = DeviceInfoUtil.getGoogleAdId(context);
        }
        if (!TextUtils.isEmpty(gaid)) {
            addParam(ConfigLoader.PARAM_GAID, gaid);
        }

        String adid = DeviceInfoUtil.getUniqueId();
        if (!TextUtils.isEmpty(adid)) {
            addParam(ConfigLoader.PARAM_ADID, adid);
        }

        // This count comes from preferences via InstallManager, not from the base-class retry
        // counter used by canRetry.
        int retryCount = InstallManager.getRetryCount(context);
        addParam(ConfigLoader.PARAM_RETRY_COUNT, String.valueOf(retryCount));

        // Required values are missing, so null is returned; the referrer fields and the stored
        // referrer record are then left untouched.
        if (notEnoughParameters) {
            return null;
        }

        String storedReferrers = PrefsReader.getString(ConfigLoader.PREF_REFERRERS);

        String ffFlag = PrefsReader.getString(ConfigLoader.PREF_FF_FLAG);
        boolean ffOn = ffFlag != null && ffFlag.equals("1");

        // No raw referrer is stored, so the referrer fields are synthesized from InstallManager
        // state.
        if (TextUtils.isEmpty(storedReferrers)) {
            String referrerId = InstallManager.getReferrerId();


            // Channel and signature are sent only when a channel id exists and the install is
            // enabled; the signature is CryptoUtil.encode keyed by CHANNEL_SIGN_KEY over userId,
            // KEY_JOINER and channelId.
            if (!TextUtils.isEmpty(channelId) && InstallManager.isInstallEnabled()) {
                addParam(ConfigLoader.PARAM_CHANNEL, channelId);
                String channelSign = AnalysisController.getInstance().getConfig().userId + ConfigLoader.KEY_JOINER + channelId;
                channelSign = CryptoUtil.encode(ConfigLoader.CHANNEL_SIGN_KEY, channelSign);
                addParam(ConfigLoader.PARAM_CHANNEL_SIGN, channelSign);
            }
            // Referrer value: when enabled, the referrer id, or REFERRER_DEFAULT if that id is
            // empty; when disabled, REFERRER_DISABLED with FF off or REFERRER_FF_DISABLED with FF
            // on. The type with FF off is always REFERRER_DISABLED.
            if (!ffOn) {
                addParam(ConfigLoader.PARAM_REFERRER, InstallManager.isInstallEnabled() ? TextUtils.isEmpty(referrerId) ?
                        ConfigLoader.REFERRER_DEFAULT : referrerId :
                        ConfigLoader.REFERRER_DISABLED);
                addParam(ConfigLoader.PARAM_REFERRER_TYPE, ConfigLoader.REFERRER_DISABLED);
            } else {
                addParam(ConfigLoader.PARAM_REFERRER, InstallManager.isInstallEnabled() ? TextUtils.isEmpty(referrerId) ?
                        ConfigLoader.REFERRER_DEFAULT : referrerId :
                        ConfigLoader.REFERRER_FF_DISABLED);
                addParam(ConfigLoader.PARAM_REFERRER_TYPE, InstallManager.isInstallEnabled() ?
                        ConfigLoader.REFERRER_FF_ENABLED : ConfigLoader.REFERRER_FF_DISABLED);
            }
        } else {
            // The stored string is URL-decoded, then split into pairs and each pair into key and
            // value; a pair that splits into one or three parts, or has an empty side, is skipped.
            storedReferrers = decodeValue(storedReferrers);
            String[] referrers = storedReferrers.split(ConfigLoader.REFERRER_PAIR_SEPARATOR);

            boolean hasReferrer = false;
            boolean sourceUnset = false;
            boolean secondaryUnset = false;
            for (String pair : referrers) {
                String[] keyValue = pair.split(ConfigLoader.REFERRER_KV_SEPARATOR);

                if (keyValue.length != 2) {
                    continue;
                }

                String key = keyValue[0];
                String value = keyValue[1];
                if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                    if (ALYSDKConstant.sDebugLog) {
                        LogUtils.debug("===> sendAppsflyer referrers key:" + key + "=" + value);
                    }
                    continue;
                }


                // Keys are compared after trimming but added untrimmed.
                if (key.trim().equals(ConfigLoader.PARAM_REFERRER.trim())) {
                    hasReferrer = true;
                } else if (key.trim().equals(ConfigLoader.PARAM_CHANNEL_SIGN.trim())) {
                    // The stored signature is re-encoded with the stored value as the first
                    // argument and userId plus KEY_JOINER as the second, the reverse order of the
                    // synthesized branch.
                    value = CryptoUtil.encode(value, AnalysisController.getInstance().getConfig().userId + ConfigLoader.KEY_JOINER);
                } else if (ConfigLoader.REFERRER_SOURCE_KEY.equals(key.trim())) {
                    // If a key repeats, the last matching pair decides sourceUnset or
                    // secondaryUnset.
                    sourceUnset = InstallManager.isUnsetSourceValue(value);
                } else if (ConfigLoader.REFERRER_SECONDARY_KEY.equals(key.trim())) {
                    secondaryUnset = InstallManager.isUnsetValue(value);
                }
                addParam(key, value);

                if (ALYSDKConstant.sDebugLog) {
                    LogUtils.debug("===> sendAppsflyer referrers key:" + key + "=" + value);
                }
            }

            // A missing referrer key is filled with the literal placeholder below.
            if (!hasReferrer) {
                addParam(ConfigLoader.PARAM_REFERRER, "unkown");
            }

            // Only when both the source and the secondary fields are unset is the referrer
            // overridden with a disabled marker; with FF on, the type also follows that same test.
            if (!ffOn) {
                if (sourceUnset && secondaryUnset) {
                    addParam(ConfigLoader.PARAM_REFERRER, ConfigLoader.REFERRER_DISABLED);
                }

                addParam(ConfigLoader.PARAM_REFERRER_TYPE, ConfigLoader.REFERRER_DISABLED);
            } else {
                if (sourceUnset && secondaryUnset) {
                    addParam(ConfigLoader.PARAM_REFERRER, ConfigLoader.REFERRER_FF_DISABLED);
                }
                addParam(ConfigLoader.PARAM_REFERRER_TYPE, sourceUnset && secondaryUnset ?
                        ConfigLoader.REFERRER_FF_DISABLED : ConfigLoader.REFERRER_FF_ENABLED);
            }
        }

        // Builds "referrer,channel,extra" with empty slots kept, so referrer r1, no channel and
        // extra e gives "r1,,e"; it is URL-encoded before storing.
        String storedReferrer = decodeValue(params.get(ConfigLoader.PARAM_REFERRER)) + ","
                + (TextUtils.isEmpty(params.get(ConfigLoader.PARAM_CHANNEL)) ? "" : decodeValue(params.get(ConfigLoader.PARAM_CHANNEL)))
                + "," + (TextUtils.isEmpty(params.get(ConfigLoader.PARAM_REFERRER_EXTRA)) ? "" : decodeValue(params.get(ConfigLoader.PARAM_REFERRER_EXTRA)));
        PrefsReader.putString(ConfigLoader.PREF_STORED_REFERRER, encodeValue(storedReferrer));
        return params;
    }

    /**
     * Any Throwable, for example from a missing Play services library, gives false; only the
     * missing, disabled and invalid codes count as unavailable, so a code such as update-required
     * counts as available.
     */
    public boolean isGmsAvailable(Context context) {
        int result = 0;
        try {
            result = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        } catch (Throwable e) {
            if (ALYSDKConstant.sDebugLog) {
                e.printStackTrace();
            }
            Log.i("jdoe_tasdk", "isGMSExist: has error " + e.getMessage());
            return false;
        }
        return result != ConnectionResult.SERVICE_MISSING &&
                result != ConnectionResult.SERVICE_DISABLED &&
                result != ConnectionResult.SERVICE_INVALID;
    }

    /**
     * Ignores the context and always returns "-1".
     */
    private String getDefaultSource(Context context) {

        return "-1";
    }

    @Override
    public boolean allowEmptyParams() {
        return false;
    }
}
