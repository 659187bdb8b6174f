package com.zaltavik.duration;

/**
 * duration report interface class
 * <p>
 * 停留时长模块只提供对外接口，不做具体功能
 */
public class DurationReport {
    /**
     * Every static call routes to this one instance, so the fields set by setParams apply to all
     * later reports.
     */
    private static AbsDuration absDuration;

    static {
        absDuration = new DurationSEServiceImpl();
    }

    /**
     * @param serverName server name
     * @param serverZone server zone
     * @param uId       user id
     * @param ggId      gg id
     */
    @Deprecated
    public static void initReport(String serverName, String serverZone, String uId, String ggId) {
        // Same effect as setParam; both overwrite all four values, including with null or empty
        // ones, which LogTA02 then leaves out.
        absDuration.setParams(serverName, serverZone, uId, ggId);
    }

    /**
     * @param serverName server name
     * @param serverZone server zone
     * @param uId       user id
     * @param ggId      gg id
     */
    public static void setParam(String serverName, String serverZone, String uId, String ggId) {
        absDuration.setParams(serverName, serverZone, uId, ggId);
    }


    //提供给外部应用处于onPause状态
    public static void onAppPause() {
        absDuration.onPause();
    }

    //提供给外部应用处于onResume状态
    public static void onAppResume() {
        absDuration.onResume();
    }
}
