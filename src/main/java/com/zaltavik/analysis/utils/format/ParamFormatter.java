package com.zaltavik.analysis.utils.format;

import java.util.Map;

/**
 * Request parameters as one log line, "{a=1, b=2}"; "null" for no map.
 */
public class ParamFormatter {
    public static String format(Map map) {
        // Entries print in the map's iteration order, so a HashMap gives no fixed order.
        return String.valueOf(map);
    }
}
