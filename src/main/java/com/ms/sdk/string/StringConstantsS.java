package com.ms.sdk.string;

/**
 * Same decoding scheme as the other StringConstants classes. Nothing is cached between calls.
 */
class StringConstantsS {

    static String getString1() {
        return EncodedStringDecoder.decode(new int[]{
                21208776,
                62482238,
                5259873,
                32258856,
                22498808,
                75569855,
                61308792,
                89659936,
                93565505,
                75835495,
                58887749,
                87015475,
                30036696,
                67394420,
                23555545,
                27223303
        }, 70);
    }

    /**
     * Offset 4 is small, so a zero-divisor entry's last three digits mostly pass through almost
     * unchanged before the byte cast.
     */
    static String getString2() {
        return EncodedStringDecoder.decode(new int[]{
                78381112,
                76632194,
                94127693,
                68625535,
                11665485,
                58117721,
                27981101,
                88358624,
                46588776,
                7502218,
                67487707
        }, 4);
    }

    static String getString3() {
        return EncodedStringDecoder.decode(new int[]{
                66945560,
                88411108,
                18107679,
                71317812,
                44786612,
                26034444,
                97504456,
                30907763
        }, 177);
    }

    static String getString4() {
        return EncodedStringDecoder.decode(new int[]{
                11142200,
                10892202,
                45774472,
                1885525,
                98733297,
                56847707,
                75457546,
                25153351,
                9505545,
                88848784,
                98225505,
                68112228
        }, 263);
    }

    static String getString5() {
        return EncodedStringDecoder.decode(new int[]{
                52658824,
                14993291,
                26799981,
                10706606,
                16146390,
                41554396,
                82212198,
                55476666,
                93453351,
                18163330,
                4803348,
                54601073,
                11627700
        }, 465);
    }

    static String getString6() {
        return EncodedStringDecoder.decode(new int[]{
                74467693,
                18206666,
                31768872,
                51518896,
                39546648,
                75449909,
                74207812,
                35442202,
                57745420,
                79877679,
                35982230,
                46153321
        }, 414);
    }

    static String getString7() {
        return EncodedStringDecoder.decode(new int[]{
                77405515,
                51048776,
                52626654,
                19405505,
                56761086,
                17277707,
                58013342,
                50206690,
                98489945,
                21356666,
                62386660
        }, 467);
    }

    /**
     * A 15-entry table yields 15 bytes. The divisor path truncates toward zero.
     */
    static String getString8() {
        return EncodedStringDecoder.decode(new int[]{
                87691103,
                74483291,
                4045545,
                73095505,
                25354344,
                59368808,
                37751114,
                95778920,
                49205525,
                62219999,
                21943330,
                50724312,
                15924388,
                82321109,
                44629909
        }, 216);
    }

    static String getString9() {
        return EncodedStringDecoder.decode(new int[]{
                86745495,
                29385485,
                67601114,
                72137798,
                34959945,
                87948808,
                49494456
        }, 496);
    }

    /**
     * Offset 38 applies only to zero-divisor entries. A seven-entry table gives a seven-byte
     * string.
     */
    static String getString10() {
        return EncodedStringDecoder.decode(new int[]{
                70937770,
                69705505,
                65643348,
                28354476,
                80748888,
                68645570,
                31995535
        }, 38);
    }
}
