package debug;

import com.peldetro.common.tool.LogHelper;

/**
 * Debug logs of ad loads and events, one line each: the format, placement and network entry, then
 * the message.
 */
public class DebugLog {
    /**
     * Example: line(true, "p1", "{}", "begin", "m", "r") gives "[video] p1 {} | begin | m | r". A
     * null part prints as "null".
     */
    private static String line(boolean rewardVideo, String placement, String affJson, String... parts) {
        StringBuilder sb = new StringBuilder(rewardVideo ? "[video] " : "[ad] ")
                .append(placement).append(' ').append(affJson);
        for (String part : parts) {
            sb.append(" | ").append(part);
        }
        return sb.toString();
    }

    public static void logBegin(boolean rewardVideo, String placement, String affJson, String msg, String requestId) {
        LogHelper.i(line(rewardVideo, placement, affJson, "begin", msg, requestId));
    }

    public static void logSuccess(boolean rewardVideo, String placement, String affJson, String msg, String info) {
        LogHelper.i(line(rewardVideo, placement, affJson, "success", msg, info));
    }

    public static void logSuccess(boolean rewardVideo, String placement, String affJson, String msg, String info, String requestId) {
        LogHelper.i(line(rewardVideo, placement, affJson, "success", msg, info, requestId));
    }

    public static void logError(boolean rewardVideo, String placement, String affJson, String msg, String requestId) {
        // Errors go to LogHelper.e. Every other entry in this class is logged at info level.
        LogHelper.e(line(rewardVideo, placement, affJson, "error", msg, requestId));
    }

    /**
     * logEvent and i write the same line. Neither marks it as video.
     */
    public static void logEvent(String placement, String affJson, String msg) {
        LogHelper.i(line(false, placement, affJson, msg));
    }

    public static void i(String placement, String affJson, String msg) {
        LogHelper.i(line(false, placement, affJson, msg));
    }
}
