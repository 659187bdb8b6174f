package com.ms.sdk.string;

/**
 * Same scheme as the other StringConstants classes. A new String is decoded on every call, so
 * callers that need the value often should keep it.
 */
class StringConstantsO0 {

    /**
     * Yields 22 bytes. Each entry maps to exactly one output byte, so adding or removing an entry
     * changes the string length.
     */
    static String getString1() {
        return EncodedStringDecoder.decode(new int[]{
                67256462,
                94469747,
                63005475,
                66545410,
                47571101,
                75322238,
                62474388,
                12737798,
                44727700,
                44374260,
                14407700,
                31723285,
                38329612,
                23384420,
                4497700,
                25674260,
                74095490,
                58627679,
                79134440,
                6874400,
                80828888,
                55086660
        }, 431);
    }

    /**
     * getString2 and getString3 share offset 501. The offset still applies only to entries whose
     * thousands digit is zero.
     */
    static String getString2() {
        return EncodedStringDecoder.decode(new int[]{
                53258912,
                90827707,
                25594476,
                79031097,
                34126684,
                85752200,
                70782190,
                90024400,
                95838840,
                41573300,
                71883324,
                15066666,
                74325485,
                7597700,
                25748816,
                17152194,
                6725525,
                21555540
        }, 501);
    }

    static String getString3() {
        return EncodedStringDecoder.decode(new int[]{
                50697798,
                47123303,
                26395595,
                85706582,
                4783342,
                28142200,
                41144380,
                31665500,
                31695525,
                5079900,
                94063324,
                43383333,
                33072194,
                53418800,
                55527805,
                15255585,
                26281099,
                58772198,
                41846606,
                51622230,
                13954460
        }, 501);
    }

    static String getString4() {
        return EncodedStringDecoder.decode(new int[]{
                45058912,
                12447707,
                91778952,
                64944388,
                5965570,
                92197700,
                12719855,
                28159900,
                27571105,
                22067700,
                70246690,
                24292208,
                74153333,
                37662238,
                46995510,
                55274388,
                29597735,
                84307756
        }, 527);
    }

    /**
     * The longest tables in this class are 34 to 37 entries. Length does not affect decoding cost
     * beyond one pass over the array.
     */
    static String getString5() {
        return EncodedStringDecoder.decode(new int[]{
                34981082,
                76245505,
                16444476,
                72145485,
                67255570,
                89796600,
                67958688,
                34429945,
                42662200,
                37186606,
                89163333,
                30231032,
                57307455,
                33794400,
                93374128,
                9391111,
                31604440,
                35822172,
                54372210,
                91166600,
                16567707,
                86885555,
                6644260,
                34813300,
                3533228,
                18102222,
                81107679,
                5087700,
                60677490,
                10856582,
                43804420,
                5302216,
                92333120,
                10247287
        }, 556);
    }

    /**
     * Offset 83 is below 100. A zero-divisor entry whose last three digits are smaller than 83
     * yields a negative int, which the byte cast keeps as a negative byte.
     */
    static String getString6() {
        return EncodedStringDecoder.decode(new int[]{
                93025410,
                80794404,
                83826714,
                2823291,
                76011114,
                41568800,
                48616516,
                17726630,
                81216600,
                79545505,
                36037777,
                62317224,
                91443195,
                46032200,
                81605160,
                32511111,
                81318880,
                66857602,
                3485525,
                87059900,
                49364404,
                38464444,
                23156390,
                27976600,
                6404304,
                10384444,
                11145485,
                20303300,
                36112166,
                32906702,
                18887693,
                57783297,
                61047707,
                2763345,
                15367805,
                36522080,
                75165205
        }, 83);
    }

    static String getString7() {
        return EncodedStringDecoder.decode(new int[]{
                41677574,
                60652202,
                23235595,
                94177679,
                83183342,
                58872200,
                54871086,
                31712210,
                41711100,
                22372202,
                99715555,
                62104128,
                99955325,
                16821100,
                85986192,
                93435555,
                93411110,
                18167602,
                68945525,
                1475500,
                22733303,
                70173333,
                22301065,
                74022200,
                39627574,
                75862202,
                6971119,
                37647679,
                53091114,
                41305500,
                25008320,
                88799369
        }, 510);
    }

    /**
     * Any decoded byte of 128 or more has its top bit set. The default charset then decides how
     * such bytes appear in the resulting String.
     */
    static String getString8() {
        return EncodedStringDecoder.decode(new int[]{
                95732164,
                86969909,
                51647833,
                21218776,
                78538912,
                36393300,
                80597602,
                21524420,
                98084400,
                81482202,
                69715555,
                29893096,
                70953195,
                73595500,
                26664128,
                70623333,
                52875550,
                3584344,
                69929945,
                61883300,
                48916606,
                87516666,
                47991065,
                24497700,
                79484272,
                24404444,
                91579990,
                17477812,
                67479738,
                56599909,
                30634476,
                27136582,
                46593342,
                74869900,
                96533120,
                49789369
        }, 496);
    }

    static String getString9() {
        return EncodedStringDecoder.decode(new int[]{
                32087574,
                22303303,
                47672238,
                99266582,
                3285570,
                58339900,
                26372172,
                19586630,
                92016600,
                29012202,
                66339999,
                60336192,
                32914260,
                9589900,
                97104128,
                98633333,
                38258880,
                66894344,
                92402210,
                49407700,
                48649909,
                42638888,
                27724260,
                36022200,
                18165340,
                32795525,
                70585575,
                19222224,
                74333324,
                62001097,
                75741121,
                51233303,
                874400,
                59712080,
                83708328
        }, 441);
    }

    static String getString10() {
        return EncodedStringDecoder.decode(new int[]{
                27036492,
                45193303,
                41052238,
                54004388,
                20668912,
                49124400,
                47055430,
                40497735,
                972200,
                23226606,
                11901111,
                37644128,
                1877455,
                57625500,
                43465160,
                94272222,
                23755550,
                26561086,
                57375525,
                8607700,
                13653303,
                19893333,
                83128520,
                68388800,
                43531083,
                52385520,
                20429999,
                76336714,
                91858560,
                5604388,
                13994420,
                69354432,
                96676240,
                35327287
        }, 537);
    }
}
