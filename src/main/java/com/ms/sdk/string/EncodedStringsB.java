/*
 * Supplies ten package-private static methods that each pair a short fixed int array, of 4 to 12
 * elements, with an offset and return the String produced by StringDecoder.decode for that pair.
 * The methods share no state and keep none between calls, so the order of calls does not matter
 * and each call rebuilds its array.
 */
package com.ms.sdk.string;

/**
 * Holds encoded strings, each decoded when its method is called.
 */
class EncodedStringsB {
    /**
     * Pairs a 7-element array with offset 165; the array is allocated on every call.
     */
    static String decodeFirst() {
        int[] array = new int[]{
            50749342, 38327784, 65558800, 65974464, 2633315, 8328800
            , 34967427
        };
        int offset = 165;
        return StringDecoder.decode(array, offset);
    }
    /**
     * Pairs a 7-element array with offset 104.
     */
    static String decodeSecond() {
        int[] array = new int[]{
            86471063, 72298928, 98045555, 79409963, 51036606, 56457770
            , 73045305
        };
        int offset = 104;
        return StringDecoder.decode(array, offset);
    }
    /**
     * Pairs a 5-element array with the same offset 104 as decodeSecond, so only the arrays tell
     * these two calls apart.
     */
    static String decodeThird() {
        int[] array = new int[]{
            62756228, 95098776, 34432200, 40703348, 40049549
        };
        int offset = 104;
        return StringDecoder.decode(array, offset);
    }
    /**
     * Pairs a 10-element array with offset 397.
     */
    static String decodeFourth() {
        int[] array = new int[]{
            66685190, 50188776, 84673306, 11167714, 1216570, 71589945
            , 99537770, 60553306, 70655555, 95939549
        };
        int offset = 397;
        return StringDecoder.decode(array, offset);
    }
    /**
     * Pairs a 12-element array with offset 577, the largest offset in this file.
     */
    static String decodeFifth() {
        int[] array = new int[]{
            79407665, 78752190, 35934388, 36332220, 13194400, 58051114
            , 93538888, 47621105, 83709900, 74652190, 71441105, 95674400
        };
        int offset = 577;
        return StringDecoder.decode(array, offset);
    }
    static String decodeSixth() {
        int[] array = new int[]{
            28863285, 32352190, 61047756, 15784444, 77243297, 55097679
            , 87992232, 71763315, 78238888, 34867770
        };
        int offset = 477;
        return StringDecoder.decode(array, offset);
    }
    static String decodeSeventh() {
        int[] array = new int[]{
            71922190, 94953285, 37341099, 57487777, 82647770, 82581102
            , 96741105, 14609927, 36459855, 7111118, 27348808, 88582228
        };
        int offset = 158;
        return StringDecoder.decode(array, offset);
    }
    /**
     * Pairs a 5-element array with offset 76, the smallest offset here.
     */
    static String decodeEighth() {
        int[] array = new int[]{
            94273285, 58078760, 73913291, 70327700, 47147805
        };
        int offset = 76;
        return StringDecoder.decode(array, offset);
    }
    static String decodeNinth() {
        int[] array = new int[]{
            38806570, 76073285, 10358864, 79748888, 53148776, 1894400
            , 42732190, 6116696, 45164420, 12615545, 19098808
        };
        int offset = 491;
        return StringDecoder.decode(array, offset);
    }
    /**
     * Pairs a 4-element array with offset 387; this is the shortest array in the file.
     */
    static String decodeTenth() {
        int[] array = new int[]{
            42025380, 89768632, 85793195, 17564272
        };
        int offset = 387;
        return StringDecoder.decode(array, offset);
    }
}
