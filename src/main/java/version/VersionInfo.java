package version;

import sdk.util.AdNetworkDetector;

/**
 * The mediation network this build is made for; the ad config's first reward-video network must
 * be the same.
 */
public class VersionInfo {
    public static String getVersion() {
        // The detector's adapter name, as is. It is matched against the ad config's first
        // reward-video network.
        return AdNetworkDetector.getAdapterName();
    }
}
