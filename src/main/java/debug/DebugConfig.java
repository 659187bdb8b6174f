package debug;

import com.peldetro.common.tool.LogHelper;

/**
 * Whether the SDK's debug logs are on (AdSdk.setLogEnabled, or the log file the common tools
 * look for).
 */
public class DebugConfig {
    /**
     * Both checks read the same flag, so they always agree.
     */
    public static boolean isEnabled() {
        return LogHelper.sDebuggable;
    }

    public static boolean isDebugMode() {
        return LogHelper.sDebuggable;
    }
}
