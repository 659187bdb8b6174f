/*
 * Supplies BaseAdReporter with the reward video ad type and an SdkKeyStore key for each event,
 * including the reward confirmation key, so the shared report methods log reward video events
 * under these keys.
 */
package ad.tracking;

import com.ms.sdk.adapter.common.MsAdType;
import com.ms.sdk.string.SdkKeyStore;

public class RewardVideoReporter extends BaseAdReporter {
    
    @Override
    public String getRewardEventKey() {
        return SdkKeyStore.pool13Key0;
    }

    @Override
    public String getShowEventKey() {
        return SdkKeyStore.pool13Key4;
    }

    @Override
    public String getCloseEventKey() {
        return SdkKeyStore.pool13Key6;
    }

    @Override
    public String getCompleteEventKey() {
        return SdkKeyStore.pool13Key5;
    }

    @Override
    public String getPlayEventKey() {
        return SdkKeyStore.pool13Key3;
    }

    @Override
    public String getClickEventKey() {
        return SdkKeyStore.pool13Key1;
    }

    @Override
    public String getRewardOkEventKey() {
        return SdkKeyStore.pool13Key7;
    }

    /**
     * REWARDVIDEO makes reportShow add the order ID and makes reportClick log a second time with
     * the source ID.
     */
    @Override
    public MsAdType getAdType() {
        return MsAdType.REWARDVIDEO;
    }

    @Override
    public String getErrorEventKey() {
        return SdkKeyStore.pool29Key4;
    }
}
