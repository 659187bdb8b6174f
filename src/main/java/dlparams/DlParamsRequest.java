package dlparams;

import java.util.Map;

import app.analytics.controller.AnalysisController;
import app.tracking.UrlConfig;

import com.zaltavik.analysis.basicdata.abtest.BaseHttpGetter;
import com.zaltavik.analysis.utils.CommonParams;

/**
 * Fetches the DL params (the "DL_PARAMS" feature) for the encoded attribution data it is handed.
 */
public class DlParamsRequest extends BaseHttpGetter {
    private final String data;

    public DlParamsRequest(String data) {
        this.data = data;
    }

    @Override
    public String getUrl() {
        return UrlConfig.getFeatureSecureUrl();
    }

    @Override
    public Map getParams() {
        extraParams.putAll(CommonParams.getCommonParams(AnalysisController.getInstance().getContext()));
        putParam("feature", "DL_PARAMS");
        putParam("data", data);
        return extraParams;
    }

    @Override
    public String getHeaderValue() {
        return CommonParams.getHeaderValue(AnalysisController.getInstance().getContext());
    }

    @Override
    public boolean shouldRetry() {
        return getRetryCount() < 3 && AnalysisController.getInstance().isContextAvailable();
    }

    @Override
    public boolean allowNullParams() {
        return false;
    }
}
