/*
 * Interface turning either a JSON object or a list of T into a ParseResult.
 */
package parsing;

import java.util.List;

import org.json.JSONObject;

import sdk.core.api.app.internal.data.net.model.ParseResult;

public interface ResponseParser<T> {
    ParseResult parseJson(JSONObject json);

    ParseResult parseList(List<T> list);
}
