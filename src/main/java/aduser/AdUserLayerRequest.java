package aduser;

import payuser.PayUserLayerRequest;

/**
 * Fetches the user's ad-user layer, the "AD_USER_LAYER_OUT_V1" feature.
 */
public class AdUserLayerRequest extends PayUserLayerRequest {
    /**
     * Differs from PayUserLayerRequest only in the feature name it passes up.
     */
    public AdUserLayerRequest() {
        super("AD_USER_LAYER_OUT_V1");
    }
}
