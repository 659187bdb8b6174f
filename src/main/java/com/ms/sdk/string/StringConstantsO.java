package com.ms.sdk.string;

/**
 * Decoding uses the platform default charset. The same table can give different text on platforms
 * with different defaults when bytes fall outside ASCII.
 */
class StringConstantsO {

    static String getString1() {
        return EncodedStringDecoder.decode(new int[]{
                7125545,
                51602210,
                95499990,
                35239855,
                71942232,
                9652210,
                99914436,
                99142202
        }, 282);
    }

    /**
     * A four-entry table gives a four-byte string.
     */
    static String getString2() {
        return EncodedStringDecoder.decode(new int[]{
                32122200,
                7584404,
                94384460,
                61375495
        }, 472);
    }

    static String getString3() {
        return EncodedStringDecoder.decode(new int[]{
                25234420,
                80167693,
                39592222,
                14565550
        }, 542);
    }

    static String getString4() {
        return EncodedStringDecoder.decode(new int[]{
                52667735,
                38079981,
                91107721,
                77009855,
                46501104
        }, 380);
    }

    /**
     * Offset 60 matters only for entries whose thousands digit is zero. Entries with a nonzero
     * thousands digit are divided by that digit instead.
     */
    static String getString5() {
        return EncodedStringDecoder.decode(new int[]{
                54968840,
                16957763,
                1943309,
                91779855,
                85299936,
                66291095,
                4421115,
                7903315,
                64007854,
                31754404
        }, 60);
    }

    static String getString6() {
        return EncodedStringDecoder.decode(new int[]{
                66124420,
                11435545,
                95296618,
                39387665,
                62274416,
                57733285,
                24394436,
                98712200,
                87198424
        }, 518);
    }

    static String getString7() {
        return EncodedStringDecoder.decode(new int[]{
                28438840,
                95648872,
                28576618,
                82508760,
                16895590
        }, 563);
    }

    static String getString8() {
        return EncodedStringDecoder.decode(new int[]{
                15417735,
                14322218,
                47914412,
                57966570,
                66268944,
                96665475,
                1642230,
                58693315,
                49261122,
                51078808
        }, 505);
    }

    static String getString9() {
        return EncodedStringDecoder.decode(new int[]{
                5753315,
                21068872,
                96427721,
                74108760,
                12702236,
                672190,
                66301109,
                41698800,
                31075265
        }, 195);
    }

    /**
     * A 23-entry table yields 23 bytes before charset decoding.
     */
    static String getString10() {
        return EncodedStringDecoder.decode(new int[]{
                40413315,
                45731110,
                79237770,
                45496606,
                35696684,
                48085475,
                37453291,
                14326600,
                70178920,
                77625475,
                98446684,
                48246606,
                71127805,
                56549999,
                2721117,
                53798912,
                73077693,
                17185505,
                85122190,
                76027805,
                88913315,
                15044488,
                26337707
        }, 136);
    }
}
