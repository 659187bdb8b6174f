package com.peldetro.common.base.string;

/**
 * Names shared by the common tools and the ad SDK: the charset for URL-encoding, the Play services
 * advertising-id service, the preferences file and its keys, and tracking event and param names.
 */
public class BaseStrTable {
    /** Charset for URLEncoder. */
    public static final String Base_Param_NAME_UTF8 = "UTF-8";

    /** Play services advertising-id service: probed package, bind action and package, binder token. */
    public static final String GP_ANDROID_VENDING_NAME = "com.android.vending";
    /**
     * The service is found by these names, so they must match the Play services names exactly.
     */
    public static final String GMS_IDENTIFIER_SERVICE_START = "com.google.android.gms.ads.identifier.service.START";
    public static final String GMS_GOOGLE_NAME = "com.google.android.gms";
    public static final String GMS_IDENTIFIER_IAS = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";

    /** The preferences file of BaseSpHelper and the keys kept in it. */
    public static final String SP_FILE_NAME = "base_prefs";
    /**
     * Written by BaseDeviceInfoHelper.setGaid and read by getGaid.
     */
    public static final String KEY_GAID = "key_gaid";
    /**
     * The GDPR status key; AdSdk appends _CCPA or _COPPA to it for the other two laws.
     */
    public static final String KEY_PRIVACY_STATUS = "key_privacy_status";
    public static final String KEY_PRIVACY_TYPE = "key_privacy_type";
    public static final String KEY_GDPR_CHECK = "key_gdpr_check";
    public static final String KEY_GDPR_GAID = "key_gdpr_gaid";

    /** Tracking: the exception event, the value of the os param, and the param names. */
    public static final String Base_Param_NAME__NEW_EXCEPTION = "new_exception";
    /**
     * This is the value of the os param, not a param name.
     */
    public static final String Base_Map_Param_Key_android = "android";
    /**
     * Renaming any param name here changes the matching field name in every tracking event that
     * uses it.
     */
    public static final String Base_Map_Param_Key_pkg = "pkg";
    public static final String Base_Map_Param_Key_sta_token = "sta_token";
    public static final String Base_Map_Param_Key_open_id = "open_id";
    public static final String Base_Map_Param_Key_gaid = "gaid";
    public static final String Base_Map_Param_Key_os = "os";
    public static final String Base_Map_Param_Key_ver_code = "ver_code";
    public static final String Base_Map_Param_Key_ver_name = "ver_name";
    public static final String Base_Map_Param_Key_orientation = "orientation";
    public static final String Base_Map_Param_Key_af_id = "af_id";
    public static final String Base_Map_Param_Key_aj_id = "aj_id";
    public static final String Base_Map_Param_Key_android_id = "android_id";
    public static final String Base_Map_Param_Key_device_id = "device_id";
    public static final String Base_Map_Param_Key_language = "language";
    public static final String Base_Map_Param_Key_location = "location";
    public static final String Base_Map_Param_Key_oav = "oav";
    public static final String Base_Map_Param_Key_model = "model";
    public static final String Base_Map_Param_Key_build = "build";
    public static final String Base_Map_Param_Key_brand = "brand";
    public static final String Base_Map_Param_Key_system_version = "system_version";
    public static final String Base_Map_Param_Key_w = "w";
    public static final String Base_Map_Param_Key_h = "h";
    public static final String Base_Map_Param_Key_install_fb = "install_fb";
    public static final String Base_Map_Param_Key_mem = "mem";
    public static final String Base_Map_Param_Key_disk = "disk";
    public static final String Base_Map_Param_Key_disk_free = "disk_free";
    public static final String Base_Map_Param_Key_cpu = "cpu";
    public static final String Base_Map_Param_Key_error_msg = "error_msg";
}
