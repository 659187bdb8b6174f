package events;

import org.json.JSONArray;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.analytics.controller.AnalysisController;

/**
 * Builds events and encodes their values: URL encoding (UTF-8), lists of maps as a JSON array first.
 */
public class EventFactory {

    public static AnalysisEvent createEvent(String key, int type, int level, String encodedValue) {
        AnalysisEvent event = new AnalysisEvent();
        event.key = key;
        event.type = type;
        event.level = level;
        event.value = encodedValue;
        // The config's extras are copied, so later changes to extraMap don't reach events already
        // built.
        Map<String, String> extras = AnalysisController.getInstance().getConfig().extraMap;
        if (extras != null) {
            event.extras = new HashMap<>(extras);
        }
        return event;
    }

    /** Null when it can't be encoded. */
    public static String encodeString(String value) {
        try {
            // URLEncoder turns a space into "+". A null value throws inside, and null comes back.
            return URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    /** "" for no list. */
    public static String encodeList(List<Map<String, String>> list) {
        // Example: [{a=1}] becomes [{"a":"1"}], then %5B%7B%22a%22%3A%221%22%7D%5D.
        return list == null ? "" : encodeString(new JSONArray(list).toString());
    }
}
