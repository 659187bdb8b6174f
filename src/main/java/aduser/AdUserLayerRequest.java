package aduser;

import java.util.Map;

import app.analytics.controller.AnalysisController;
import app.http.BaseGetRequest;
import app.tracking.UrlConfig;

import com.zaltavik.analysis.utils.CommonParams;

/**
 * Fetches the user's ad-user layer, the "AD_USER_LAYER_OUT_V1" feature.
 */
public class AdUserLayerRequest extends BaseGetRequest {
    @Override
    public boolean canRetry() {
        return getRetryCount() < 3 && AnalysisController.getInstance().isContextAvailable();
    }

    @Override
    public String getUrl() {
        return UrlConfig.getFeatureFetchUrl();
    }

    @Override
    public String getHeaderValue() {
        return CommonParams.getHeaderValue(AnalysisController.getInstance().getContext());
    }

    @Override
    public Map getParams() {
        params.putAll(CommonParams.getCommonParams(AnalysisController.getInstance().getContext()));
        addParam("token", AnalysisController.getInstance().getConfig().userId);
        addParam("feature", "AD_USER_LAYER_OUT_V1");
        return params;
    }

    @Override
    public boolean allowEmptyParams() {
        return false;
    }
}
