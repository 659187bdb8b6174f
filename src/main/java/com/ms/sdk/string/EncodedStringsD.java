/*
 * Supplies ten package-private static methods that each pass a fixed int array and an offset to
 * StringDecoder.decode and return the resulting String. Nothing is shared between methods or
 * stored between calls, so each call is independent and repeats the allocation and the decode.
 */
package com.ms.sdk.string;

/**
 * Holds encoded strings, each decoded when its method is called.
 */
class EncodedStringsD {
    /**
     * Pairs a 6-element array, the shortest here, with offset 475.
     */
    static String decodeFirst() {
        int[] array = new int[]{
            62438608, 41158632, 41395325, 52931068, 36835395, 68415375
        };
        int offset = 475;
        // The result is returned directly with no try or catch, so any exception decode raises
        // reaches the caller.
        return StringDecoder.decode(array, offset);
    }
    /**
     * Pairs a 7-element array with offset 386.
     */
    static String decodeSecond() {
        int[] array = new int[]{
            92092152, 25716474, 98864260, 15001068, 13344312, 33311079
            , 66135375
        };
        int offset = 386;
        return StringDecoder.decode(array, offset);
    }
    /**
     * Pairs a 15-element array with offset 586, the largest offset in any of the EncodedStrings
     * classes.
     */
    static String decodeThird() {
        int[] array = new int[]{
            62582190, 53841078, 32759621, 60297609, 70365475, 21386438
            , 90276456, 31488760, 87426438, 48791083, 16215410, 1062138
            , 37364260, 71421068, 37677623
        };
        int offset = 586;
        return StringDecoder.decode(array, offset);
    }
    /**
     * Pairs a 16-element array with offset 492; decodeTenth also has 16 elements but offset 88.
     */
    static String decodeFourth() {
        int[] array = new int[]{
            28415475, 41457546, 36802138, 89068696, 49509855, 73894292
            , 4051076, 49672190, 19134332, 92945360, 90608632, 73061087
            , 24628760, 53129738, 67333207, 27013249
        };
        int offset = 492;
        return StringDecoder.decode(array, offset);
    }
    /**
     * Pairs a 12-element array with offset 213.
     */
    static String decodeFifth() {
        int[] array = new int[]{
            83275475, 49493234, 84324276, 82516522, 11376570, 35275365
            , 52436456, 69368760, 17492166, 49702144, 69925395, 12087609
        };
        int offset = 213;
        return StringDecoder.decode(array, offset);
    }
    /**
     * Pairs a 14-element array with offset 128.
     */
    static String decodeSixth() {
        int[] array = new int[]{
            17528760, 54159702, 57983207, 79228696, 53289855, 76898584
            , 13376456, 28594380, 30654332, 28156432, 44723237, 40546522
            , 93333237, 37128600
        };
        int offset = 128;
        return StringDecoder.decode(array, offset);
    }
    /**
     * Pairs a 15-element array with offset 515.
     */
    static String decodeSeventh() {
        int[] array = new int[]{
            82556570, 69571078, 20188552, 31655435, 10795475, 85906438
            , 92873228, 11935475, 4189747, 27331072, 72315395, 27797609
            , 21764312, 99494316, 16354300
        };
        int offset = 515;
        return StringDecoder.decode(array, offset);
    }
    /**
     * Pairs a 13-element array with offset 343.
     */
    static String decodeEighth() {
        int[] array = new int[]{
            33984380, 14508624, 39202138, 33388696, 40429855, 97404292
            , 14347532, 6379855, 34844268, 10951076, 87713219, 52889603
            , 34091075
        };
        int offset = 343;
        return StringDecoder.decode(array, offset);
    }
    /**
     * Pairs a 13-element array with offset 558.
     */
    static String decodeNinth() {
        int[] array = new int[]{
            80722190, 42433234, 50683207, 63844348, 98932190, 77585365
            , 38552152, 82293285, 93827469, 39527532, 17653237, 11369747
            , 79494276
        };
        int offset = 558;
        return StringDecoder.decode(array, offset);
    }
    /**
     * Pairs a 16-element array with offset 88, the smallest offset in this file.
     */
    static String decodeTenth() {
        int[] array = new int[]{
            41145475, 34134312, 86171069, 40663261, 5184380, 33263246
            , 26029612, 14225325, 59394380, 14396438, 12235415, 85271082
            , 30698552, 90761065, 98961068, 71644356
        };
        int offset = 88;
        return StringDecoder.decode(array, offset);
    }
}
