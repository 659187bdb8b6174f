package com.ms.sdk.string;

/**
 * Same decoding scheme as the other StringConstants classes. The output length always equals the
 * table length.
 */
class StringConstantsP {

    static String getString1() {
        return EncodedStringDecoder.decode(new int[]{
                3593315,
                44734440,
                98971110,
                22194404,
                19485570,
                5681095,
                41263291,
                75296600,
                10374460,
                42353285,
                29031114,
                94736606,
                18054460,
                92577777,
                35585585,
                10636684,
                40647693,
                52775505,
                60971095,
                86682218,
                93556600,
                5162106
        }, 496);
    }

    static String getString2() {
        return EncodedStringDecoder.decode(new int[]{
                88416630,
                16686660,
                95182220,
                91261101,
                66887798,
                21734380,
                94472194,
                82045500,
                30475575,
                53665475,
                33598864,
                19904420,
                54228920,
                82044464
        }, 54);
    }

    static String getString3() {
        return EncodedStringDecoder.decode(new int[]{
                21575550,
                80023303,
                24834476,
                36435475,
                35724392,
                93736630,
                89324400,
                45079900,
                28677735,
                10877770,
                34157721,
                20079855,
                93972222,
                62857784,
                11667707,
                27242220
        }, 314);
    }

    static String getString4() {
        return EncodedStringDecoder.decode(new int[]{
                85216660,
                24671101,
                44871119,
                27968760,
                56494392,
                99583315,
                26051100,
                38098800,
                10323315,
                75983330,
                11182206,
                97163285,
                95102200,
                55337707,
                65031108,
                13938776,
                48901121
        }, 526);
    }

    static String getString5() {
        return EncodedStringDecoder.decode(new int[]{
                19532222,
                71781112,
                997707,
                13661110,
                76477665,
                6717735,
                80873345,
                79673285,
                33156684,
                73195505,
                66502194,
                53485500,
                42081121
        }, 541);
    }

    /**
     * Offset 266 exceeds most three-digit remainders near 100. Zero-divisor entries below 266
     * therefore go negative before the byte cast.
     */
    static String getString6() {
        return EncodedStringDecoder.decode(new int[]{
                1518800,
                60294420,
                35502230,
                70364388,
                92206588,
                72722216,
                91198808,
                29314380,
                89385485,
                13324468,
                4143348,
                21924444,
                58686570,
                46167756,
                77213333,
                75512194,
                51592200
        }, 266);
    }

    static String getString7() {
        return EncodedStringDecoder.decode(new int[]{
                7288800,
                11726630,
                64582230,
                75761097,
                65959882,
                69158864,
                67123303,
                23891095,
                18464388,
                30524392,
                47853348,
                37588808,
                49988920,
                51223348
        }, 270);
    }

    static String getString8() {
        return EncodedStringDecoder.decode(new int[]{
                24684444,
                60427784,
                81697812,
                32181105,
                69835545,
                44905525,
                62546732,
                8157707
        }, 93);
    }

    static String getString9() {
        return EncodedStringDecoder.decode(new int[]{
                96542222,
                91427770,
                76106648,
                82493315,
                55353330,
                87575505,
                17151095,
                72355500,
                5839909,
                11611098,
                45381117,
                12601103,
                70116570,
                84182228,
                85904404,
                51578896,
                77256666,
                42285570,
                27844464
        }, 274);
    }

    /**
     * A three-entry table gives a three-byte string.
     */
    static String getString10() {
        return EncodedStringDecoder.decode(new int[]{
                22312232,
                73556696,
                13094432
        }, 252);
    }
}
