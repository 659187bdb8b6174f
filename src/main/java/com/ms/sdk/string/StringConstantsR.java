package com.ms.sdk.string;

/**
 * Same scheme. Each getter returns a new String decoded from its own table.
 */
class StringConstantsR {

    /**
     * A 15-entry table yields 15 bytes. Only the last four digits of each entry matter.
     */
    static String getString1() {
        return EncodedStringDecoder.decode(new int[]{
                65952190,
                72301078,
                40606414,
                55274348,
                28068760,
                97099603,
                93093210,
                71025355,
                18886570,
                17087476,
                53604304,
                28049612,
                5801078,
                60432158,
                57228600
        }, 124);
    }

    static String getString2() {
        return EncodedStringDecoder.decode(new int[]{
                10566570,
                77682156,
                87272138,
                18961087,
                82176570,
                62839765,
                93846498,
                70142138,
                91733204,
                43009855,
                20936408,
                84842138,
                98734280,
                65626390,
                40067595,
                11566456,
                58298672
        }, 260);
    }

    /**
     * A four-entry table gives a four-byte string.
     */
    static String getString3() {
        return EncodedStringDecoder.decode(new int[]{
                5008800,
                58361097,
                47814464,
                56831097
        }, 419);
    }

    /**
     * Offset 8 shifts zero-divisor entries only slightly. Entries with a nonzero thousands digit
     * ignore it.
     */
    static String getString4() {
        return EncodedStringDecoder.decode(new int[]{
                26404460,
                90503348,
                76507679,
                78193348,
                98015585,
                76564460
        }, 8);
    }

    static String getString5() {
        return EncodedStringDecoder.decode(new int[]{
                61663291,
                24132198,
                6984396,
                15819999,
                93412234,
                32663330,
                70901116,
                59981095,
                83158840,
                19424400
        }, 548);
    }

    static String getString6() {
        return EncodedStringDecoder.decode(new int[]{
                24737679,
                53415500,
                85184380,
                81387812,
                47552242,
                89386672,
                628808
        }, 488);
    }

    static String getString7() {
        return EncodedStringDecoder.decode(new int[]{
                70293297,
                99044388,
                24853297,
                77078832,
                52244404,
                74445475,
                82714464,
                28086630,
                89406654,
                18967707
        }, 411);
    }

    static String getString8() {
        return EncodedStringDecoder.decode(new int[]{
                24997700,
                1973303,
                61065540,
                63691097,
                78955605,
                74419855,
                43513315,
                82898880,
                64727735,
                7826696
        }, 353);
    }

    static String getString9() {
        // An 18-entry table yields 18 bytes. The bytes keep the table's order.
        return EncodedStringDecoder.decode(new int[]{
                25951115,
                78598832,
                86117777,
                46607833,
                10083285,
                72251114,
                64915505,
                25366654,
                64767777,
                45401118,
                78154404,
                876570,
                66829873,
                47912200,
                54436570,
                59691109,
                79187805,
                30824412
        }, 272);
    }

    static String getString10() {
        return EncodedStringDecoder.decode(new int[]{
                51957777,
                22054448,
                80662202,
                41777770,
                76382190,
                40123297,
                91258888,
                66443336,
                40897784,
                89856582
        }, 499);
    }
}
