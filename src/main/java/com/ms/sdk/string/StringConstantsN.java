package com.ms.sdk.string;

/**
 * Each method here rebuilds one string from its int table and offset through
 * EncodedStringDecoder.decode, and rebuilds it again on every call. The decoded string has one
 * byte per table entry.
 */
class StringConstantsN {

    /**
     * Decodes a 14-entry table. Only the last four digits of each entry affect the result, so the
     * leading digits can change freely.
     */
    static String getString1() {
        return EncodedStringDecoder.decode(new int[]{
                41542228,
                93804404,
                7713357,
                42571097,
                8545570,
                12042200,
                98038808,
                21787700,
                88029855,
                77831118,
                58286630,
                4848800,
                77216606,
                12991111
        }, 82);
    }

    /**
     * The offset 115 is used only for entries whose thousands digit is zero. Other entries ignore
     * it.
     */
    static String getString2() {
        return EncodedStringDecoder.decode(new int[]{
                78175485,
                36625500,
                42222230,
                13556570,
                57981099,
                21381111,
                74475550,
                24661102,
                49784420,
                19322206
        }, 115);
    }

    static String getString3() {
        return EncodedStringDecoder.decode(new int[]{
                84118784,
                75053291,
                22238880,
                37277770,
                14925505,
                75523342
        }, 573);
    }

    static String getString4() {
        return EncodedStringDecoder.decode(new int[]{
                1793342,
                27289909,
                90468792,
                81705580,
                10201097,
                99621110,
                32408824,
                39343324,
                75851101
        }, 386);
    }

    static String getString5() {
        return EncodedStringDecoder.decode(new int[]{
                84375500,
                87169909,
                56685540,
                3482194,
                69568968,
                26604380,
                55898864,
                72773333,
                11872194,
                67649900,
                52282210,
                89284440,
                97007721
        }, 554);
    }

    static String getString6() {
        return EncodedStringDecoder.decode(new int[]{
                6409945,
                57904396,
                38995555,
                15735550,
                29261095,
                53876582,
                27857700,
                89904460
        }, 427);
    }

    static String getString7() {
        return EncodedStringDecoder.decode(new int[]{
                11436684,
                95646606,
                53016696,
                2665570,
                70242242,
                76049855,
                3656696,
                72711105,
                24713327,
                5181101,
                93065575
        }, 507);
    }

    static String getString8() {
        return EncodedStringDecoder.decode(new int[]{
                80245580,
                90578840,
                75996654,
                9834404,
                27714460
        }, 111);
    }

    /**
     * A five-entry table yields a five-byte string. Changing the order of entries changes the
     * order of the bytes.
     */
    static String getString9() {
        return EncodedStringDecoder.decode(new int[]{
                80674432,
                6633315,
                88168872,
                70335525,
                80268928
        }, 124);
    }

    static String getString10() {
        return EncodedStringDecoder.decode(new int[]{
                43779891,
                85321108,
                58566666,
                64731115,
                27539909,
                9341095,
                11235560,
                45428888,
                2865575
        }, 144);
    }
}
