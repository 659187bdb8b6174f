package events;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import tracking.BaseEvent;

/**
 * A logged event. Its record is one JSON line: key, type, encoded value, time, the day of a count,
 * and the extras set when it was logged.
 */
public class AnalysisEvent extends BaseEvent {
    public int type;
    public String value;
    /** Start of the day a count event belongs to; 0 for other events. */
    public long dayStart;
    public Map<String, String> extras;

    @Override
    public String toRecord() {
        try {
            // A null value is stored as "", because putting null would drop the "value" key from
            // the record.
            JSONObject record = new JSONObject().put("key", key).put("type", type).put("value", value == null ? "" : value)
                    .put("time", date);
            // 0 marks an event that isn't a count, so such events carry no "day" key.
            if (dayStart != 0) {
                record.put("day", dayStart);
            }
            if (extras != null && !extras.isEmpty()) {
                record.put("extra", new JSONObject(extras));
            }
            // The newline lets records be joined one per line. A JSON error stores "" instead.
            return record + "\n";
        } catch (JSONException e) {
            return "";
        }
    }
}
