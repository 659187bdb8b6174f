package com.zaltavik.analysis.utils.codec;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes a JSON text for one request parameter: Base64 of its UTF-8 bytes, on one line. The
 * server decodes it the same way back.
 */
public class PayloadEncoder {
    public static String encode(String json) {
        // NO_WRAP keeps the result on one line. Null input gives "" rather than an encoding.
        return json == null ? "" : Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
