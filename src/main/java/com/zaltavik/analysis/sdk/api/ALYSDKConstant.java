package com.zaltavik.analysis.sdk.api;

public class ALYSDKConstant {
    public static final boolean DEBUG = false;
    public static boolean sDebugLog = false;
    public static boolean sEnabled = true;
    /**
     * Starts equal to DEBUG, and enalbeDebugMode can change it at runtime.
     */
    public static boolean sDebugMode = DEBUG;
    /** Verbose request and queue logs. */
    public static boolean sVerboseLog = false;
    /** Logs of the conversion and DL data sent. */
    public static boolean debugLog = false;
    /** Set at init when the debug flag file exists. */
    public static boolean debugLogEnabled = false;
    /** Install report logs. */
    public static boolean sLogEnabled = false;
    /** The autoTrack flag init was handed. */
    public static boolean autoTrack = true;

    /**
     * Event type codes passed to EventFactory.createEvent, from 3 to 6.
     */
    static final int EVENT_TYPE_LOG = 3;
    static final int EVENT_TYPE_KEY_VALUE = 4;
    static final int EVENT_TYPE_MAP_LIST = 5;
    static final int EVENT_TYPE_COUNT = 6;

    public static final int DEFAULT_FLAG = 1;

    public static final int SDK_BUILD_CODE = 4114;
    public static final String SDK_VERSION = "4.1.1.4";
    public static final String CHARSET_NAME = "UTF-8";
}
