package adapters;

import com.ms.sdk.adapter.max.BuildConfig;
import com.ms.sdk.adapter.networkInit.MaxInitManager;
import com.ms.sdk.adapter.networkInit.MsAdInitManager;

/**
 * The init manager of a mediation network by its name in the ad config; null for a network this
 * build doesn't hold.
 */
public class AdapterFactory {
    /**
     * Only the network named in BuildConfig.affName has a manager here; any other name, null
     * included, gets null.
     */
    public static MsAdInitManager getAdapter(String affName) {
        return BuildConfig.affName.equals(affName) ? MaxInitManager.getInstance() : null;
    }
}
