package debuglog;

import com.peldetro.common.tool.LogHelper;

/**
 * Debug logs of one reward-video placement's steps: placement, network entry, message, request id.
 */
public class DebugLog {
    /**
     * Example: log("show", "a1", "{}", "m", "r") gives "[video show] a1 {} | m | r".
     */
    private static void log(String step, String adId, String affJson, String msg, String requestId) {
        LogHelper.i("[video " + step + "] " + adId + " " + affJson + " | " + msg + " | " + requestId);
    }

    public static void logLoad(String adId, String affJson, String msg, String requestId) {
        log("load", adId, affJson, msg, requestId);
    }

    public static void logShow(String adId, String affJson, String msg, String requestId) {
        log("show", adId, affJson, msg, requestId);
    }

    public static void logClick(String adId, String affJson, String msg, String requestId) {
        log("click", adId, affJson, msg, requestId);
    }

    public static void logReward(String adId, String affJson, String msg, String requestId) {
        log("reward", adId, affJson, msg, requestId);
    }

    public static void logClose(String adId, String affJson, String msg, String requestId) {
        log("close", adId, affJson, msg, requestId);
    }

    public static void logError(String adId, String affJson, String msg, String requestId) {
        // Built separately so it goes out at error level, in the same layout as the other steps.
        LogHelper.e("[video error] " + adId + " " + affJson + " | " + msg + " | " + requestId);
    }
}
