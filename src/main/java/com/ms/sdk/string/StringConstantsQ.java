package com.ms.sdk.string;

/**
 * Same decoding scheme. Results depend only on the table, the offset and the default charset.
 */
class StringConstantsQ {

    static String getString1() {
        return EncodedStringDecoder.decode(new int[]{
                9099972,
                34156666,
                66479927,
                41939855,
                29372216,
                83376606,
                52256708,
                9885505,
                74909972
        }, 251);
    }

    static String getString2() {
        return EncodedStringDecoder.decode(new int[]{
                56742222,
                73353336,
                20656606,
                30924440,
                97696570,
                10638912,
                3619909,
                92705560,
                78307777,
                89711114,
                91664464,
                15563315,
                31508880,
                66956618
        }, 567);
    }

    /**
     * A three-entry table gives a three-byte string.
     */
    static String getString3() {
        return EncodedStringDecoder.decode(new int[]{
                30481118,
                98728808,
                94976684
        }, 401);
    }

    static String getString4() {
        return EncodedStringDecoder.decode(new int[]{
                40113291,
                45623330,
                98511097,
                11255540,
                47867847,
                45786690,
                64738840,
                44184460,
                60996570,
                58375525,
                6747770,
                7772210,
                96873348
        }, 505);
    }

    static String getString5() {
        return EncodedStringDecoder.decode(new int[]{
                40517784,
                891114,
                47405555,
                89858800,
                82791117,
                11342198,
                1444464,
                85824380,
                92673315,
                42659900
        }, 293);
    }

    static String getString6() {
        return EncodedStringDecoder.decode(new int[]{
                66367693,
                74135520,
                6189873,
                43976660,
                5662220,
                40874404,
                24438864,
                66331095,
                98438840,
                60312200
        }, 459);
    }

    static String getString7() {
        return EncodedStringDecoder.decode(new int[]{
                60958760,
                25545390,
                53963207,
                31819783,
                41912190,
                91903249,
                51762136,
                7444300,
                74537665,
                27951073,
                5703234,
                89295365,
                74132168
        }, 271);
    }

    static String getString8() {
        return EncodedStringDecoder.decode(new int[]{
                55129855,
                90634312,
                43128552,
                62166522,
                46333285,
                16328536,
                78132140,
                1092142,
                68921095,
                96981068,
                61612152,
                17675340
        }, 330);
    }

    static String getString9() {
        return EncodedStringDecoder.decode(new int[]{
                90535475,
                3396570,
                42491099,
                28221111,
                663351,
                68583330,
                33746696
        }, 337);
    }

    /**
     * Offset 596 is the largest in this class. It applies only to entries whose thousands digit is
     * zero.
     */
    static String getString10() {
        return EncodedStringDecoder.decode(new int[]{
                54792190,
                35461078,
                74639621,
                36285435,
                6662190,
                19503201,
                71611070,
                77826426,
                41337665,
                61639612,
                18325380,
                39506408,
                60745395,
                38847525
        }, 596);
    }
}
