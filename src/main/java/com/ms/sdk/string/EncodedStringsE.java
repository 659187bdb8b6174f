/*
 * Supplies ten package-private static methods. Each rebuilds a fixed int array, 16 to 46 elements
 * long, on every call, passes it with an int offset to StringDecoder.decode, and returns the
 * String it gets back as is. The class has no fields, so the methods share no state here and can
 * run in any order. The array and offset of each method are its only inputs to decode and belong
 * together.
 */
package com.ms.sdk.string;

/**
 * Holds encoded strings, each decoded when its method is called.
 */
class EncodedStringsE {
    /**
     * Pairs a 21-element array with offset 171.
     */
    static String decodeFirst() {
        int[] array = new int[]{
            85208856, 12414404, 61386726, 51491095, 16994396, 1174444
            , 4441110, 2211102, 46468840, 91155515, 15915475, 71065540
            , 84161111, 698776, 55785500, 64195475, 18065545, 7207735
            , 31395540, 73819972, 66584460
        };
        int offset = 171;
        // No try or catch surrounds the call, so any exception from decode propagates to whoever
        // called this method.
        return StringDecoder.decode(array, offset);
    }
    /**
     * Pairs an 18-element array with offset 166.
     */
    static String decodeSecond() {
        int[] array = new int[]{
            87067679, 68247686, 60013348, 19031095, 55135495, 49602222
            , 21327770, 19063306, 95653315, 49015515, 3032190, 49952200
            , 98832202, 59428816, 73015485, 65281117, 34682216, 62838928
        };
        int offset = 166;
        return StringDecoder.decode(array, offset);
    }
    /**
     * Pairs a 16-element array, the shortest in this file, with offset 324.
     */
    static String decodeThird() {
        int[] array = new int[]{
            49633291, 88532196, 87084464, 41256570, 60981099, 40839999
            , 87944440, 46826612, 35741105, 13357721, 2718760, 42131102
            , 8168888, 35691114, 6147693, 64542224
        };
        int offset = 324;
        return StringDecoder.decode(array, offset);
    }
    /**
     * Pairs a 20-element array with offset 492.
     */
    static String decodeFourth() {
        int[] array = new int[]{
            62499981, 64093291, 55102228, 28799963, 84781101, 71134464
            , 87985290, 73868376, 81693141, 24146600, 28656606, 52982232
            , 85169873, 43525525, 69983324, 70302230, 49518504, 4344420
            , 83054400, 91965305
        };
        int offset = 492;
        return StringDecoder.decode(array, offset);
    }
    /**
     * Pairs a 46-element array with offset 313; at 46 elements it is the longest array among the
     * EncodedStrings classes, so this method does the most allocation per call.
     */
    static String decodeFifth() {
        int[] array = new int[]{
            84665520, 46788928, 63556696, 45888896, 43223345, 88927406
            , 30345235, 76011047, 13092224, 79796648, 39887679, 13124484
            , 94124184, 17859927, 99004444, 79337777, 18516618, 31325540
            , 60466606, 49454184, 32559891, 59792222, 76896654, 52854188
            , 84807805, 64647812, 15029999, 52345570, 95836606, 58642094
            , 83021097, 35433336, 73444448, 85768920, 93106282, 27868800
            , 99536606, 95948928, 33501097, 8218840, 47538864, 6784460
            , 37411063, 82261105, 90576600, 69378488
        };
        int offset = 313;
        return StringDecoder.decode(array, offset);
    }
    /**
     * Pairs a 25-element array with offset 119; EncodedStringsF.decodeNinth uses the same offset
     * with a different array.
     */
    static String decodeSixth() {
        int[] array = new int[]{
            56012208, 40608928, 56427812, 41648896, 50632230, 90291058
            , 61852094, 12709423, 10403291, 59318800, 2501115, 1851045
            , 80731115, 69345500, 53445535, 20462092, 72428936, 98925560
            , 62303324, 81633348, 12835590, 58564184, 10763297, 98392222
            , 97454436
        };
        int offset = 119;
        return StringDecoder.decode(array, offset);
    }
    /**
     * Pairs a 28-element array with offset 262.
     */
    static String decodeSeventh() {
        int[] array = new int[]{
            2859936, 97175580, 66721116, 59321112, 66828920, 19522
            , 69914188, 87963141, 23055485, 44503300, 66418920, 6436270
            , 66451115, 81611100, 93654428, 87159405, 50885495, 35755550
            , 26685230, 34548936, 2825560, 55685540, 50315580, 7612236
            , 56304184, 16923297, 1552222, 86192218
        };
        int offset = 262;
        return StringDecoder.decode(array, offset);
    }
    /**
     * Pairs a 33-element array with offset 571, the largest offset here.
     */
    static String decodeEighth() {
        int[] array = new int[]{
            67214416, 62113348, 7557812, 11821112, 5581115, 74849522
            , 23563141, 27593141, 34631097, 1172200, 40494460, 50371045
            , 69298920, 8529900, 79392214, 80992092, 53542234, 41998896
            , 75649972, 8201116, 42346708, 17828368, 82834396, 73025555
            , 63888872, 24227329, 2466708, 39771101, 11393342, 82907322
            , 68781112, 94951104, 61433336
        };
        int offset = 571;
        return StringDecoder.decode(array, offset);
    }
    /**
     * Pairs a 36-element array with offset 401.
     */
    static String decodeNinth() {
        int[] array = new int[]{
            2548832, 45645580, 22376696, 64031112, 72852230, 96373174
            , 82579423, 51812094, 28112194, 70473300, 66312230, 47656270
            , 18538920, 51704400, 45649963, 79798360, 43943297, 78547770
            , 38561046, 60507819, 13785560, 2785540, 72044464, 2702236
            , 41523138, 26155495, 21414444, 17404436, 25134188, 16651118
            , 98781101, 42533342, 74593138, 4682224, 16812208, 28186672
        };
        int offset = 401;
        return StringDecoder.decode(array, offset);
    }
    /**
     * Pairs a 38-element array with offset 318.
     */
    static String decodeTenth() {
        int[] array = new int[]{
            77255520, 50182232, 78565580, 63014448, 32327805, 68652116
            , 62556282, 62384188, 78057679, 14283300, 61308920, 2255225
            , 9831115, 25442200, 79054428, 29425230, 56271117, 48748896
            , 37266648, 21367812, 20321118, 32174184, 14798792, 75632222
            , 58965545, 39212094, 1617679, 20318800, 55665335, 76605555
            , 17086660, 31719918, 5524420, 42402206, 63559414, 65004448
            , 40858832, 10612224
        };
        int offset = 318;
        return StringDecoder.decode(array, offset);
    }
}
