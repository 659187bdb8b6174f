package campaign;

import java.util.Map;

import app.analytics.controller.AnalysisController;
import app.http.BaseGetRequest;
import app.tracking.UrlConfig;

import com.zaltavik.analysis.utils.CommonParams;

/**
 * Fetches the tracking conf: which event keys are on, per key.
 */
public class CampaignDataRequest extends BaseGetRequest {
    @Override
    public boolean canRetry() {
        // Retries while fewer than 3 have been made, and never without a context, because
        // getHeaderValue and getParams both read it.
        return getRetryCount() < 3 && AnalysisController.getInstance().isContextAvailable();
    }

    @Override
    public String getUrl() {
        return UrlConfig.getConfUrl();
    }

    @Override
    public String getHeaderValue() {
        return CommonParams.getHeaderValue(AnalysisController.getInstance().getContext());
    }

    @Override
    public Map getParams() {
        // putAll overwrites any key already in params that has the same name as a common one.
        params.putAll(CommonParams.getCommonParams(AnalysisController.getInstance().getContext()));
        return params;
    }

    @Override
    public boolean allowEmptyParams() {
        return false;
    }
}
