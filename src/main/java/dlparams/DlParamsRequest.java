package dlparams;

import conversion.ConversionDataRequest;

/**
 * Fetches the DL params (the "DL_PARAMS" feature) for the encoded attribution data it is handed.
 */
public class DlParamsRequest extends ConversionDataRequest {
    public DlParamsRequest(String data) {
        // Same url, params and retries as the conversion request. Only the feature name differs.
        super(data, "DL_PARAMS");
    }
}
