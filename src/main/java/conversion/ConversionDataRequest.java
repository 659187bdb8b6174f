package conversion;

import java.util.Map;

import app.analytics.controller.AnalysisController;
import app.tracking.UrlConfig;

import com.zaltavik.analysis.basicdata.abtest.BaseHttpGetter;
import com.zaltavik.analysis.utils.CommonParams;

/**
 * Fetches the conversion data (the "SCTYPE_CAMPAIGN_OUT" feature), or the feature a subclass names,
 * for the encoded attribution data it is handed.
 */
public class ConversionDataRequest extends BaseHttpGetter {
    private final String data;
    private final String feature;

    public ConversionDataRequest(String data) {
        // The one-argument form is the conversion request. Subclasses name their own feature
        // through the protected constructor.
        this(data, "SCTYPE_CAMPAIGN_OUT");
    }

    protected ConversionDataRequest(String data, String feature) {
        this.data = data;
        this.feature = feature;
    }

    @Override
    public String getUrl() {
        // The secure feature url, not the fetch url that PayUserLayerRequest uses.
        return UrlConfig.getFeatureSecureUrl();
    }

    @Override
    public Map getParams() {
        extraParams.putAll(CommonParams.getCommonParams(AnalysisController.getInstance().getContext()));
        putParam("feature", feature);
        putParam("data", data);
        return extraParams;
    }

    @Override
    public String getHeaderValue() {
        return CommonParams.getHeaderValue(AnalysisController.getInstance().getContext());
    }

    @Override
    public boolean shouldRetry() {
        // Retries stop once the count reaches 3, or as soon as the controller has no usable
        // context.
        return getRetryCount() < 3 && AnalysisController.getInstance().isContextAvailable();
    }

    @Override
    public boolean allowNullParams() {
        return false;
    }
}
