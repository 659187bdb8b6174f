package com.zaltavik.analysis.utils.crypto;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs a value with a key: HMAC-SHA256, as lower-case hex; "" when either is missing.
 */
public class CryptoUtil {
    public static String encode(String key, String data) {
        // An empty data string is still signed. Only a missing or empty key, or null data, gives
        // "".
        if (key == null || key.isEmpty() || data == null) {
            return "";
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder sb = new StringBuilder();
            for (byte b : mac.doFinal(data.getBytes(StandardCharsets.UTF_8))) {
                // %02x keeps each byte's leading zero, so a 32-byte signature is always 64 hex
                // chars.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
