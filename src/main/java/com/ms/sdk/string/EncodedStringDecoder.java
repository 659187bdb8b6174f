package com.ms.sdk.string;

/**
 * Helper shared by all StringConstants classes, and by StringDecoder and StringConvert, its other
 * names. It holds no state, so concurrent calls do not interfere.
 */
public class EncodedStringDecoder {
    // Each value's last four digits encode one byte: the thousands digit is a divisor,
    // and when it is zero the remaining three digits are shifted down by the offset instead.
    public static String decode(int[] integerStringArray, int offset) {
        // Null and empty tables both return an empty string instead of throwing.
        if (integerStringArray == null || integerStringArray.length == 0) {
            return "";
        }

        byte[] builtString = new byte[integerStringArray.length];

        for (int i = 0; i < integerStringArray.length; i++) {
            // A negative entry gives a negative remainder here, so both derived digits and the
            // byte come out negative.
            int modInteger = integerStringArray[i] % 10000;
            int divisor = modInteger / 1000;
            int intOffsetString = modInteger % 1000;
            if (divisor == 0) {
                // Example: with remainder 0150 and offset 50, the result is byte 100. The cast
                // keeps only the low 8 bits, so values outside the range -128 to 127 wrap.
                builtString[i] = (byte) (intOffsetString - offset);
            } else {
                // Example: 3300 gives divisor 3 and 300 / 3 = 100. The remainder is discarded, and
                // a divisor of zero never reaches this line.
                builtString[i] = (byte) (intOffsetString / divisor);
            }
        }

        // Uses the platform default charset, so the output for non-ASCII bytes depends on the
        // platform.
        return new String(builtString);
    }
}
