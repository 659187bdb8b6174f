package conversion;

import java.util.Map;

import app.analytics.controller.AnalysisController;
import app.tracking.UrlConfig;

import com.zaltavik.analysis.basicdata.abtest.BaseHttpGetter;
import com.zaltavik.analysis.utils.CommonParams;

/**
 * Fetches the conversion data (the "SCTYPE_CAMPAIGN_OUT" feature) for the encoded attribution data it is handed.
 */
public class ConversionDataRequest extends BaseHttpGetter {
    private final String data;

    public ConversionDataRequest(String data) {
        this.data = data;
    }

    @Override
    public String getUrl() {
        return UrlConfig.getFeatureSecureUrl();
    }

    @Override
    public Map getParams() {
        extraParams.putAll(CommonParams.getCommonParams(AnalysisController.getInstance().getContext()));
        putParam("feature", "SCTYPE_CAMPAIGN_OUT");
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
