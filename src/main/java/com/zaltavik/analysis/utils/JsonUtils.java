package com.zaltavik.analysis.utils;

import org.json.JSONObject;

import java.util.Map;

public class JsonUtils {
    /** Nested maps and lists become JSON objects and arrays. */
    public static String toJson(Map<String, Object> map) {
        // The text comes out compact, on one line, with no spaces between keys and values.
        return new JSONObject(map).toString();
    }
}
