/*
 * Implements ResponseParser for ResponseItem with both methods returning null, so callers get no
 * ParseResult from either list or JSON input.
 */
package parsing;

import java.util.List;

import org.json.JSONObject;

import items.ResponseItem;
import sdk.core.api.app.internal.data.net.model.ParseResult;

public class DefaultResponseParser implements ResponseParser<ResponseItem> {
    @Override
    public ParseResult parseList(List<ResponseItem> list) {
        return null;
    }

    @Override
    public ParseResult parseJson(JSONObject json) {
        return null;
    }
}
