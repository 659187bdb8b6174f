/*
 * Supplies BaseAdReporter with the interstitial ad type and a fixed SdkKeyStore event key per
 * event, so the shared report methods log interstitial events under these keys. The error key is
 * the same one the reward video reporter returns.
 */
package ad.tracking;

import com.ms.sdk.adapter.common.MsAdType;
import com.ms.sdk.string.SdkKeyStore;

/**
 * Interstitial advertisement event reporter implementation.
 * <p>
 * Specialized reporter for handling interstitial advertising events, defining the appropriate event keys for interstitial ads.
 */
public class InterstitialReporter extends BaseAdReporter {
    
    @Override
    public String getRewardEventKey() {
        return SdkKeyStore.pool12Key4;
    }

    @Override
    public String getShowEventKey() {
        return SdkKeyStore.pool12Key6;
    }

    @Override
    public String getCloseEventKey() {
        return SdkKeyStore.pool12Key8;
    }

    @Override
    public String getCompleteEventKey() {
        return SdkKeyStore.pool12Key7;
    }

    @Override
    public String getPlayEventKey() {
        return SdkKeyStore.pool12Key5;
    }

    @Override
    public String getClickEventKey() {
        return SdkKeyStore.pool12Key3;
    }

    @Override
    public String getRewardOkEventKey() {
        return "";
    }

    /**
     * Returning INTERSTITIAL makes reportShow add the placement ID under a second key and makes
     * reportClick log only once.
     */
    @Override
    public MsAdType getAdType() {
        return MsAdType.INTERSTITIAL;
    }

    @Override
    public String getErrorEventKey() {
        return SdkKeyStore.pool29Key4;
    }
}
