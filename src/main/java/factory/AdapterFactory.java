package factory;

import com.ms.sdk.adapter.MsBaseAdapter;
import com.ms.sdk.adapter.common.MsAdType;
import com.ms.sdk.adapter.interstitial.MaxInterstitalAdapter;
import com.ms.sdk.adapter.max.BuildConfig;
import com.ms.sdk.adapter.video.MaxRewardVideoAdapter;

/**
 * Makes a new full-screen ad adapter of one ad type for a mediation network named in the ad
 * config; null for a network or type this build doesn't hold.
 */
public class AdapterFactory {
    private final MsAdType adType;

    private AdapterFactory(MsAdType adType) {
        this.adType = adType;
    }

    public static AdapterFactory forAdType(MsAdType adType) {
        return new AdapterFactory(adType);
    }

    /**
     * Each call makes a fresh adapter, and none is kept.
     */
    public MsBaseAdapter createAdapter(String affName) {
        // Only the one network built into this build matches. Any other name, or null, gives no
        // adapter.
        if (!BuildConfig.affName.equals(affName)) {
            return null;
        }
        if (adType == MsAdType.INTERSTITIAL) {
            return new MaxInterstitalAdapter();
        }
        // Any ad type other than interstitial or reward video gets null.
        return adType == MsAdType.REWARDVIDEO ? new MaxRewardVideoAdapter() : null;
    }
}
