package com.ms.sdk.string;

/**
 * Same decoding scheme. Each call decodes again, with no shared state between calls.
 */
class StringConstantsQ0 {

    static String getString1() {
        return EncodedStringDecoder.decode(new int[]{
                1662198,
                29744432,
                10615555,
                90624412,
                98739855,
                45191117,
                73967819,
                11112210,
                12905500,
                54957665,
                64691108,
                85424420,
                89721115,
                61463348
        }, 441);
    }

    static String getString2() {
        return EncodedStringDecoder.decode(new int[]{
                66857665,
                62675390,
                35742138,
                29304348,
                18968760,
                75991065,
                89841068,
                15131095,
                21207469,
                53635255
        }, 331);
    }

    /**
     * Offset 6 barely shifts zero-divisor entries. Most of those results stay in the 0 to 999
     * range before the byte cast wraps them.
     */
    static String getString3() {
        return EncodedStringDecoder.decode(new int[]{
                2547665,
                67758624,
                73496414,
                26697609,
                67101095,
                31623195,
                54843204,
                35303285,
                39257469,
                1388416
        }, 6);
    }

    static String getString4() {
        return EncodedStringDecoder.decode(new int[]{
                75308760,
                63562156,
                11523207,
                92187609,
                22173285,
                4572130,
                26938544,
                62324380,
                7846402,
                56912106
        }, 173);
    }

    static String getString5() {
        return EncodedStringDecoder.decode(new int[]{
                56833285,
                36397546,
                17816414,
                86647609,
                10323285,
                61219585,
                63751068,
                30782190,
                27016402,
                57431054
        }, 84);
    }

    /**
     * A seven-entry table gives seven bytes.
     */
    static String getString6() {
        return EncodedStringDecoder.decode(new int[]{
                2476378,
                38094380,
                4904380,
                8375560,
                8844428,
                82837721,
                3366366
        }, 419);
    }

    static String getString7() {
        return EncodedStringDecoder.decode(new int[]{
                53724152,
                12457665,
                72312190,
                33514436,
                88077665,
                34707805,
                67703348,
                94678776,
                58404464,
                53446702,
                59763345,
                82362122
        }, 267);
    }

    static String getString8() {
        return EncodedStringDecoder.decode(new int[]{
                41948760,
                69071095,
                20432194,
                78505560,
                4974448,
                4365475,
                70236642,
                90929909,
                36951121
        }, 373);
    }

    static String getString9() {
        return EncodedStringDecoder.decode(new int[]{
                65955475,
                76531095,
                38958784,
                46654444,
                35935545,
                24713300,
                18462194,
                78737665,
                62788776,
                54464448,
                59462224,
                55914380,
                69782210,
                4713300
        }, 167);
    }

    static String getString10() {
        return EncodedStringDecoder.decode(new int[]{
                3184152,
                27853345,
                76616600,
                7757749,
                84326570,
                4606708,
                91638808,
                80342228,
                77881061
        }, 427);
    }
}
