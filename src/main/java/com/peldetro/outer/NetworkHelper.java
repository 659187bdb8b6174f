package com.peldetro.outer;

import android.content.Context;

import com.peldetro.common.OpenUpBaseSDK;
import com.peldetro.common.base.utils.BaseDeviceInfoHelper;

/**
 * Network questions of the ad SDK and the common tools.
 */
public class NetworkHelper {

    /**
     * Whether reporting over the network to the outer SDK is on.
     */
    public static boolean isEnabled() {
        // Reads only the reporting switch; it does not check whether a network is up.
        return OpenUpBaseSDK.isOpenReporting();
    }

    public static boolean isNetworkConnected(Context context) {
        return BaseDeviceInfoHelper.isNetworkConnected(context);
    }
}
