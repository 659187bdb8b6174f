package factory;

import com.ms.sdk.adapter.banner.BannerAdapter;
import com.ms.sdk.adapter.banner.MaxBannerAdapter;
import com.ms.sdk.adapter.max.BuildConfig;

/**
 * Makes a new banner adapter for a mediation network named in the ad config; null for a network
 * this build doesn't hold.
 */
public class MsBannerFactory {
    public static BannerAdapter create(String affName) {
        // equals is called on the build's name, so a null affName simply gives null.
        return BuildConfig.affName.equals(affName) ? new MaxBannerAdapter() : null;
    }
}
