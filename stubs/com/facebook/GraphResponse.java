// Stand-in for the Facebook SDK's GraphResponse (a sign-in service, not rebuilt): the answer's JSON
// object, or its error.
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
    private final JSONObject object;
    private final FacebookException error;

    GraphResponse(JSONObject object, FacebookException error) {
        this.object = object;
        this.error = error;
    }

    public JSONObject getJSONObject() {
        return object;
    }

    public FacebookException getError() {
        return error;
    }
}
