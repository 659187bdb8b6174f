package payuser;

import java.util.Map;

import app.analytics.controller.AnalysisController;
import app.http.BaseGetRequest;
import app.tracking.UrlConfig;

import com.zaltavik.analysis.utils.CommonParams;

/**
 * Fetches one of the user's layers: the pay-user layer ("PAY_USER_LAYER_OUT_V1"), or the feature a
 * subclass names.
 */
public class PayUserLayerRequest extends BaseGetRequest {
    private final String feature;

    public PayUserLayerRequest() {
        this("PAY_USER_LAYER_OUT_V1");
    }

    protected PayUserLayerRequest(String feature) {
        this.feature = feature;
    }

    @Override
    public boolean canRetry() {
        // Retries stop once the count reaches 3, or as soon as the controller has no usable
        // context.
        return getRetryCount() < 3 && AnalysisController.getInstance().isContextAvailable();
    }

    @Override
    public String getUrl() {
        // The fetch url, not the secure url that the conversion request uses.
        return UrlConfig.getFeatureFetchUrl();
    }

    @Override
    public String getHeaderValue() {
        return CommonParams.getHeaderValue(AnalysisController.getInstance().getContext());
    }

    @Override
    public Map getParams() {
        params.putAll(CommonParams.getCommonParams(AnalysisController.getInstance().getContext()));
        // The user id goes as the token param.
        addParam("token", AnalysisController.getInstance().getConfig().userId);
        addParam("feature", feature);
        return params;
    }

    @Override
    public boolean allowEmptyParams() {
        return false;
    }
}
