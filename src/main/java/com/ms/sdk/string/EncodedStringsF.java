/*
 * Supplies ten package-private static methods that each pass a fixed int array, 7 to 18 elements
 * long, and an offset to StringDecoder.decode and return its String. Arrays and offsets are method
 * locals, so calls share no state, may come in any order, and each one allocates and decodes anew.
 */
package com.ms.sdk.string;

/**
 * Holds encoded strings, each decoded when its method is called.
 */
class EncodedStringsF {
    /**
     * Pairs a 13-element array with offset 528.
     */
    static String decodeFirst() {
        int[] array = new int[]{
            77934380, 43923234, 71385345, 68306522, 5759855, 9465410
            , 64741068, 27978520, 19525475, 35912166, 96791072, 44473237
            , 62442174
        };
        int offset = 528;
        return StringDecoder.decode(array, offset);
    }
    /**
     * Pairs a 17-element array with offset 583, the largest offset in this file.
     */
    static String decodeSecond() {
        int[] array = new int[]{
            99724380, 65215390, 55581069, 60477609, 67234380, 5241082
            , 5768544, 42587455, 42499855, 11233249, 77491072, 25171079
            , 41967609, 89746570, 26017574, 59051069, 28628664
        };
        int offset = 583;
        return StringDecoder.decode(array, offset);
    }
    /**
     * Pairs an 18-element array with offset 108.
     */
    static String decodeThird() {
        int[] array = new int[]{
            23769855, 74548624, 68262138, 98775435, 12388760, 93106492
            , 88369612, 61246390, 62052190, 89607581, 5577504, 17694316
            , 68365435, 77505475, 11909747, 10046450, 95863219, 86287560
        };
        int offset = 108;
        return StringDecoder.decode(array, offset);
    }
    /**
     * Pairs a 15-element array with offset 72.
     */
    static String decodeFourth() {
        int[] array = new int[]{
            52705475, 65364312, 99978552, 33004348, 2922190, 13756492
            , 32942136, 54188520, 12351095, 42646498, 34406432, 71708632
            , 77559783, 69233237, 69778600
        };
        int offset = 72;
        return StringDecoder.decode(array, offset);
    }
    /**
     * Pairs a 16-element array with offset 144.
     */
    static String decodeFifth() {
        int[] array = new int[]{
            11459855, 60976468, 24295345, 82313261, 90948760, 59638656
            , 76962136, 1596390, 61035475, 7249747, 45431072, 65879711
            , 73737609, 23166468, 99226474, 43995375
        };
        int offset = 144;
        return StringDecoder.decode(array, offset);
    }
    /**
     * Pairs a 14-element array with offset 208.
     */
    static String decodeSixth() {
        int[] array = new int[]{
            86431095, 19271078, 82384276, 97299783, 15343285, 31859738
            , 86546408, 16654260, 76207665, 49562134, 95236456, 99605365
            , 90217469, 8963225
        };
        int offset = 208;
        return StringDecoder.decode(array, offset);
    }
    /**
     * Pairs a 14-element array with offset 48.
     */
    static String decodeSeventh() {
        int[] array = new int[]{
            36467665, 57475390, 46948552, 91693261, 13882190, 55767574
            , 13525340, 64687455, 41419855, 77987469, 73603228, 61922158
            , 50922166, 66365345
        };
        int offset = 48;
        return StringDecoder.decode(array, offset);
    }
    /**
     * Pairs a 17-element array with offset 25, the smallest offset in this file.
     */
    static String decodeEighth() {
        int[] array = new int[]{
            48066570, 501078, 65295345, 3304348, 40244380, 86113246
            , 39966408, 14777455, 86507665, 75758656, 30485345, 23103261
            , 43798520, 68016492, 74754272, 94766474, 23554300
        };
        int offset = 25;
        return StringDecoder.decode(array, offset);
    }
    /**
     * Pairs an 18-element array with offset 119, an offset EncodedStringsE.decodeSixth also uses.
     */
    static String decodeNinth() {
        int[] array = new int[]{
            56811095, 13853234, 8047483, 50606522, 15312190, 95947574
            , 82892136, 74514260, 32595475, 7763246, 14213207, 5839783
            , 23193195, 49953246, 6026408, 91373234, 97732158, 23654300
        };
        int offset = 119;
        return StringDecoder.decode(array, offset);
    }
    /**
     * Pairs a 7-element array with offset 468, the same offset as EncodedStringsA.decodeTenth,
     * which uses a 37-element array.
     */
    static String decodeTenth() {
        int[] array = new int[]{
            35002190, 64277665, 49151097, 38664400, 39467665, 75438840
            , 86247700
        };
        int offset = 468;
        return StringDecoder.decode(array, offset);
    }
}
