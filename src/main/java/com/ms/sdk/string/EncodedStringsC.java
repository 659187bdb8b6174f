/*
 * Supplies ten package-private static methods, each handing a fixed int array and an offset to
 * StringDecoder.decode and returning its String unchanged. Arrays run from 7 to 26 elements and
 * offsets from 17 to 572. Both are locals, so no state is shared or kept, calls may come in any
 * order, and each call allocates and decodes afresh.
 */
package com.ms.sdk.string;

/**
 * Holds encoded strings, each decoded when its method is called.
 */
class EncodedStringsC {
    /**
     * Pairs a 26-element array with offset 63; decodeSeventh's array has the same length.
     */
    static String decodeFirst() {
        int[] array = new int[]{
            92475525, 45335550, 95665525, 91515580, 56696396, 68241097
            , 16175550, 41965550, 93307707, 23782228, 31151065, 87059900
            , 14818320, 61504164, 36808256, 56736606, 51365600, 91764396
            , 79749909, 37956672, 53431116, 88637735, 30482222, 58468880
            , 46427406, 65079288
        };
        int offset = 63;
        return StringDecoder.decode(array, offset);
    }
    /**
     * Pairs a 15-element array with offset 17, the same offset decodeEighth uses with a different
     * 13-element array, so offsets are not unique per method.
     */
    static String decodeSecond() {
        int[] array = new int[]{
            88859972, 62503333, 40465485, 94966600, 51809594, 22864388
            , 817770, 67704440, 9832202, 24445570, 28554160, 83456246
            , 9843096, 39386666, 73474428
        };
        int offset = 17;
        return StringDecoder.decode(array, offset);
    }
    /**
     * Pairs an 18-element array with offset 572, the largest offset here.
     */
    static String decodeThird() {
        int[] array = new int[]{
            13017756, 93413333, 33275485, 42792200, 20722132, 8517679
            , 22913330, 50874440, 85758808, 16476684, 62496240, 2013123
            , 75374128, 35933306, 75781097, 65645525, 42663324, 43139522
        };
        int offset = 572;
        return StringDecoder.decode(array, offset);
    }
    /**
     * Pairs a 17-element array with offset 409.
     */
    static String decodeFourth() {
        int[] array = new int[]{
            38177686, 74039909, 26153309, 43241105, 88976660, 9352064
            , 12603324, 75142222, 89882194, 35076600, 98559288, 53008528
            , 81541097, 97648880, 11987770, 27154404, 37177798
        };
        int offset = 409;
        return StringDecoder.decode(array, offset);
    }
    /**
     * Pairs a 24-element array with offset 554.
     */
    static String decodeFifth() {
        int[] array = new int[]{
            49403198, 9252194, 81004440, 79457770, 3107707, 42718912
            , 74443195, 67773300, 63971032, 61648864, 81193333, 61674388
            , 87304400, 83075160, 64735505, 71427840, 21562198, 73545505
            , 4897784, 16748928, 38265525, 88691111, 65671110, 67318464
        };
        int offset = 554;
        return StringDecoder.decode(array, offset);
    }
    /**
     * Pairs a 14-element array with offset 556.
     */
    static String decodeSixth() {
        int[] array = new int[]{
            53877805, 81878832, 91355555, 40362238, 95254128, 44688784
            , 11361097, 76553330, 85535550, 63475505, 21621114, 17235160
            , 88403291, 53565500
        };
        int offset = 556;
        return StringDecoder.decode(array, offset);
    }
    /**
     * Pairs a 26-element array with offset 221.
     */
    static String decodeSeventh() {
        int[] array = new int[]{
            88635490, 98362194, 38635550, 34496660, 28689909, 30265570
            , 76583096, 68108888, 2639990, 55332134, 2807756, 6103315
            , 93713297, 35966642, 7837707, 966600, 70967280, 8643123
            , 60799288, 98143297, 13822194, 29406648, 46817756, 93684404
            , 78883300, 65182116
        };
        int offset = 221;
        return StringDecoder.decode(array, offset);
    }
    static String decodeEighth() {
        int[] array = new int[]{
            20782222, 79916660, 60633324, 84914420, 79942220, 31207707
            , 4138760, 87251099, 21804444, 68315550, 25751102, 96346630
            , 4789927
        };
        int offset = 17;
        return StringDecoder.decode(array, offset);
    }
    /**
     * Pairs a 13-element array with offset 209.
     */
    static String decodeNinth() {
        int[] array = new int[]{
            97972216, 64575555, 24708792, 45674388, 43347756, 98466570
            , 6545500, 18815505, 27649918, 82329873, 88195585, 80437756
            , 63592232
        };
        int offset = 209;
        return StringDecoder.decode(array, offset);
    }
    /**
     * Pairs a 7-element array with offset 434, the shortest array in this file; as elsewhere, the
     * literal values must stay within int range for the initializer to compile.
     */
    static String decodeTenth() {
        int[] array = new int[]{
            86549900, 53315505, 27829918, 5566582, 58101117, 49425540
            , 18112232
        };
        int offset = 434;
        return StringDecoder.decode(array, offset);
    }
}
