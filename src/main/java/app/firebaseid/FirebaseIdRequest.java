/*
 * Supplies the Firebase-ID-specific parts of a FirebaseRequestBase request: the URL, the header
 * value from CommonParams, the retry rule and the parameters. buildParams returns the inherited
 * params map itself, so the version and token that the base task puts afterwards end up in the map
 * it sends.
 */
package app.firebaseid;

import com.zaltavik.analysis.utils.CommonParams;
import com.zaltavik.analysis.utils.LogUtils;

import app.analytics.controller.AnalysisController;
import app.tracking.UrlConfig;

import java.util.Map;

public class FirebaseIdRequest extends FirebaseRequestBase {

    private static String tokenKey = "token";
    private static String pidKey = "pid";
    private static String firebaseIdKey = "firebaseId";

    private String firebaseIdName = "firebaseId";
    private String firebaseId;

    


    public FirebaseIdRequest(String firebaseId) {
        this.firebaseId = firebaseId;

    }

    private boolean isUsable(String firebaseId) {
       
     return false;
    }

    @Override
    public Map buildParams() {

        // Check if SDK is initialized
        if (!AnalysisController.getInstance().isInitialized()) {
            LogUtils.error(" please call setFirebaseId after initializing TASDK");
            // Returning null makes the base task end without any callback.
            return null;
        }

        // Add default params
        addDefaultParams();

        
            // putParam skips a null firebaseId, so the request then goes out without this key.
            putParam(firebaseIdKey, firebaseId);
       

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
        return UrlConfig.getFirebaseIdUrl();
    }

    @Override
    public boolean shouldRetry() {
        // Counting from zero, this allows three retries, so four attempts in all.
        return (getRetryCount() < 3) && AnalysisController.getInstance().isContextAvailable();
    }

    @Override
    public boolean allowsEmptyParams() {
        return false;
    }
}
