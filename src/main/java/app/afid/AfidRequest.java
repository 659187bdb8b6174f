package app.afid;

import android.text.TextUtils;

import com.zaltavik.analysis.utils.CommonParams;
import com.zaltavik.analysis.utils.LogUtils;

import app.analytics.controller.AnalysisController;
import app.strings.ConfigLoader;
import app.tracking.UrlConfig;
import prefs.PrefsReader;

import java.util.Map;

/**
 * Sends the AF ID only when it differs from the value last stored, so the same value is not sent
 * twice.
 */
public class AfidRequest extends AfidRequestBase {

    // Parameter keys
    private static String tokenKey = "token"; // User ID
    private static String pidKey = "pid";
    private static String afidKey = "afid";   // AF ID
    

    // Current AF ID value (to be sent to server)
    private String afid;

    

    // Constructor with AF ID parameter
    public AfidRequest(String afid) {
        this.afid = afid;

    }

    /**
     * Checks if AF ID should be sent to server
     * Returns true if:
     * 1. afid is not empty/null AND
     * 2. Either: No afid stored yet OR
     *            afid is different from stored afid
     */
    private boolean isNewAfid(String afid) {

        if(!TextUtils.isEmpty(afid)) {
            String stored = PrefsReader.getString(ConfigLoader.lastAfidPrefKey);
            return stored == null || !stored.equals(afid);
        }
        return false;
    }

    @Override
    public Map buildParams() {

        // Check if SDK is initialized
        if (!AnalysisController.getInstance().isInitialized()) {
            LogUtils.error(" please call setAFid after initializing TASDK");
            return null;
        }

        // Add default params
        addDefaultParams();

        // Add afid if it should be sent (based on condition check); it is stored once delivered
        if (isNewAfid(afid)) {
            putParam(afidKey, afid);
        }
        // Add the pid value
        putParam(pidKey, AnalysisController.getInstance().getConfig().productId);

        // Token will be added dinamically

        return params;
    }

    @Override
    public String getHeaderValue() {

        return CommonParams.getHeaderValue(AnalysisController.getInstance().getContext());
    }

    @Override
    public String getUrl() {
        return UrlConfig.getAfIdUrl();
    }

    @Override
    public boolean shouldRetry() {
        // Retry up to 3 times if context is available
        return (getRetryCount() < 3) && AnalysisController.getInstance().isContextAvailable();
    }

    @Override
    public boolean allowsEmptyParams() {
        // AF ID request should not send empty parameters
        return false;
    }
}
