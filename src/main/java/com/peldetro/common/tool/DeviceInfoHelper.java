/*
 * Exposes the device and app queries of BaseDeviceInfoHelper under the public tool package,
 * passing each argument through unchanged and returning its result as is. Behaviour for null
 * contexts, caching and permissions is therefore decided by BaseDeviceInfoHelper. The only added
 * logic is in setGaid, which ignores a null context.
 */
package com.peldetro.common.tool;

import android.content.Context;
import android.util.DisplayMetrics;

import com.peldetro.common.base.utils.BaseDeviceInfoHelper;

public class DeviceInfoHelper {

    /**
     * Passes the context as given, unlike AccessPrivacyInfoManager.init, which first takes the
     * application context.
     */
    public static void init(Context context) {
        BaseDeviceInfoHelper.init(context);
    }

    public static String getAId(Context context) {
        return BaseDeviceInfoHelper.getAId(context);
    }

    public static String getDId(Context context) {
        return BaseDeviceInfoHelper.getDId(context);
    }

    public static String getVersionName(Context context) {
        return BaseDeviceInfoHelper.getVersionName(context);
    }

    /**
     * Returns the raw int; BaseTrackingHelper converts this same value to a string before storing
     * it.
     */
    public static int getVersionCode(Context context) {
        return BaseDeviceInfoHelper.getVersionCode(context);
    }

    public static boolean hasGP(Context context) {
        return BaseDeviceInfoHelper.hasGP(context);
    }

    /**
     * Its result is also sent as "1" or "0" in the consent-gated install_fb field.
     */
    public static boolean hasFB(Context context) {
        return BaseDeviceInfoHelper.hasFB(context);
    }

    public static String getAdsText() {
        return BaseDeviceInfoHelper.getAdsText();
    }

    public static String getBuildModel() {
        return BaseDeviceInfoHelper.getBuildModel();
    }

    public static String getBuildVersion() {
        return BaseDeviceInfoHelper.getBuildVersion();
    }

    public static String getBuildBrand() {
        return BaseDeviceInfoHelper.getBuildBrand();
    }

    public static String getPackageName(Context context) {
        return BaseDeviceInfoHelper.getPackageName(context);
    }

    public static String getNetWorkType(Context context) {
        return BaseDeviceInfoHelper.getNetWorkType(context);
    }

    public static DisplayMetrics getDM(Context context) {
        return BaseDeviceInfoHelper.getDM(context);
    }

    /**
     * Width and height come back as strings, the form in which BaseTrackingHelper stores them.
     */
    public static String getDmWidth(Context context) {
        return BaseDeviceInfoHelper.getDmWidth(context);
    }

    public static String getDmHeight(Context context) {
        return BaseDeviceInfoHelper.getDmHeight(context);
    }

    public static String getOrientation(Context context) {
        return BaseDeviceInfoHelper.getOrientation(context);
    }

    public static String getLocale(Context context) {
        return BaseDeviceInfoHelper.getLocale(context);
    }

    /**
     * Same source that BaseTrackingHelper.initConfigMap uses for the shared gaid entry.
     */
    public static String getGaid(Context context) {
        return BaseDeviceInfoHelper.getGaid(context);
    }

    public static boolean isForeground(Context context) {
        return BaseDeviceInfoHelper.isForeground(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return BaseDeviceInfoHelper.isNetworkConnected(context);
    }

    /**
     * A null context skips the call, so nothing is stored and that case raises no exception to the
     * caller.
     */
    public static void setGaid(Context context, String gaid) {
        if (context != null) {
            BaseDeviceInfoHelper.setGaid(context, gaid);
        }
    }

}
