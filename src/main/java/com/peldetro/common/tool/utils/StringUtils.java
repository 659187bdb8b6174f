package com.peldetro.common.tool.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class StringUtils {

    /**
     * The lower-case hex MD5 of the string's UTF-8 bytes; an empty string for null.
     */
    public static String getMd5Value(String value) {
        if (value == null) {
            return "";
        }
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8))) {
                // b & 0xff gives the unsigned value, so byte -1 prints "ff"; every result has 32
                // characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Null input and a failure both give "", so the two can't be told apart.
            return "";
        }
    }
}
