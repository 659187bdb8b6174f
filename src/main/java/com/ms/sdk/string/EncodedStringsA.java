/*
 * Supplies ten package-private static methods. Each builds a fixed int array and an int offset,
 * hands both to StringDecoder.decode, and returns whatever String that call yields. No state is
 * shared between methods or kept between calls: every call allocates its array anew and decodes
 * again, so the methods may be called in any order and any number of times. The array and offset
 * are the only inputs each method passes on, so they must be edited together.
 */
package com.ms.sdk.string;

/**
 * Holds encoded strings, each decoded when its method is called.
 */
class EncodedStringsA {
    /**
     * Pairs a 23-element array with offset 454; these two values are the only arguments decode
     * receives, so change them together or not at all.
     */
    static String decodeFirst() {
        // Every literal in this file's arrays is below 100,000,000 and so fits in an int; a
        // literal above 2,147,483,647 would be rejected at compile time.
        int[] array = new int[]{
            68121119, 62238840, 24923324, 64297756, 17501032, 86672230
            , 39711104, 29124444, 27352238, 1306192, 14784464, 22005520
            , 6074404, 11507224, 89814472, 10264420, 89124400, 11315505
            , 30754444, 54659288, 29747455, 51438544, 992092
        };
        int offset = 454;
        // The array is a new local on each call and nothing is stored, so repeated calls repeat
        // both the allocation and the decode.
        return StringDecoder.decode(array, offset);
    }
    /**
     * Pairs a 22-element array with offset 109.
     */
    static String decodeSecond() {
        int[] array = new int[]{
            44989900, 55653315, 31715500, 91215160, 3171115, 5177728
            , 62503333, 13705595, 29015160, 29741116, 60014416, 67306606
            , 47232064, 86501118, 76127735, 56095500, 55114404, 73058888
            , 65566192, 61086390, 80306408, 7392092
        };
        int offset = 109;
        return StringDecoder.decode(array, offset);
    }
    /**
     * Pairs a 23-element array with offset 71, the smallest offset in this file.
     */
    static String decodeThird() {
        int[] array = new int[]{
            68319918, 42841097, 70973315, 23252216, 98045160, 89856690
            , 27306624, 17816666, 8723357, 55393096, 60742232, 1563312
            , 69868808, 80595160, 19284472, 10059945, 82035500, 70455505
            , 44226666, 76602064, 69023195, 57499612, 86473138
        };
        int offset = 71;
        return StringDecoder.decode(array, offset);
    }
    /**
     * Pairs a 41-element array with offset 150; 41 is the longest array here, a length shared with
     * the fifth and eighth methods.
     */
    static String decodeFourth() {
        int[] array = new int[]{
            38195545, 46341065, 57622200, 32502152, 34852210, 87842230
            , 37853348, 33734404, 13379990, 85369909, 96943342, 38569414
            , 51073333, 68278880, 55397602, 7741105, 24557700, 41704404
            , 55681111, 88238520, 89098800, 82405410, 96422202, 78907833
            , 90138776, 87063342, 75188800, 87229360, 53062082, 11365160
            , 24044420, 77403345, 70417224, 47714396, 92784388, 63643324
            , 85843324, 45759909, 81522200, 88773174, 35771032
        };
        int offset = 150;
        return StringDecoder.decode(array, offset);
    }
    /**
     * Pairs a 41-element array with offset 448.
     */
    static String decodeFifth() {
        int[] array = new int[]{
            34804344, 53271105, 12057700, 36883303, 74503333, 60209288
            , 10792238, 94335485, 30513348, 85283297, 51225520, 82482202
            , 26529900, 51566192, 88565580, 84317735, 83516654, 64806606
            , 68291032, 56405580, 51934444, 49046666, 21987224, 97444460
            , 12033312, 43546666, 3178912, 16213348, 62283132, 68223096
            , 38181119, 9044388, 18326696, 77087693, 77396624, 73086192
            , 85552168, 89939945, 35817763, 29641101, 93105290
        };
        int offset = 448;
        return StringDecoder.decode(array, offset);
    }
    /**
     * Pairs a 30-element array with offset 417.
     */
    static String decodeSixth() {
        int[] array = new int[]{
            49037833, 59533315, 14371108, 44892216, 48214128, 94352230
            , 99298832, 58339999, 11347833, 92789288, 5337812, 4876624
            , 74924404, 88324128, 74687735, 42952220, 64708928, 50878808
            , 42555570, 95248920, 80787812, 58452210, 32463348, 95717735
            , 84761097, 22282216, 82876192, 21801065, 83187476, 86972092
        };
        int offset = 417;
        return StringDecoder.decode(array, offset);
    }
    /**
     * Pairs a 40-element array with offset 458.
     */
    static String decodeSeventh() {
        int[] array = new int[]{
            71683219, 72711110, 10226696, 65587707, 57215570, 481115
            , 13523348, 89714420, 75893348, 23948840, 90439873, 99557756
            , 83786390, 25701100, 86279288, 192222, 32316660, 22459612
            , 25773315, 70018920, 62044448, 55701108, 874388, 73025605
            , 45908808, 26827700, 43544160, 89092082, 88321032, 24274420
            , 88468920, 95377224, 34588792, 37601097, 20131108, 78342216
            , 85169909, 7627700, 34403174, 36643096
        };
        int offset = 458;
        return StringDecoder.decode(array, offset);
    }
    /**
     * Pairs a 41-element array with offset 427.
     */
    static String decodeEighth() {
        int[] array = new int[]{
            97666438, 90555550, 92446696, 31615505, 42385570, 62108920
            , 88097812, 90431105, 67716696, 40719945, 58255485, 43679972
            , 76346390, 66939900, 36765160, 57079999, 20339990, 81922130
            , 11017700, 23982158, 16474448, 6116606, 26579990, 6019630
            , 30785485, 77323315, 29605540, 51765200, 12913123, 44539288
            , 83294420, 20005575, 21867224, 57117693, 53671097, 40802216
            , 13087756, 25344404, 97441100, 54416348, 54581032
        };
        int offset = 427;
        return StringDecoder.decode(array, offset);
    }
    /**
     * Pairs a 38-element array with offset 546, the largest offset in this file.
     */
    static String decodeNinth() {
        int[] array = new int[]{
            91942146, 89661110, 43695580, 35189909, 92096684, 22538920
            , 36168928, 74339945, 98691116, 44397735, 53123291, 28378864
            , 84366390, 87596600, 93297224, 27515555, 94075550, 69813201
            , 13492216, 62144420, 71832198, 4894428, 28936606, 8457700
            , 68083120, 37266246, 49756192, 38303315, 24003345, 3361032
            , 37639891, 81991097, 19687756, 88457756, 58412202, 63139900
            , 24971058, 83281032
        };
        int offset = 546;
        return StringDecoder.decode(array, offset);
    }
    /**
     * Pairs a 37-element array with offset 468; EncodedStringsF.decodeTenth uses the same offset
     * with a different array, so an offset is not unique to one method.
     */
    static String decodeTenth() {
        int[] array = new int[]{
            34419945, 15295550, 26242210, 84118928, 57249594, 8618776
            , 91247770, 11024440, 67978808, 56215570, 8467455, 96893300
            , 54807280, 16324164, 71687224, 42279918, 90514388, 54187735
            , 98933324, 51455220, 84617224, 37345545, 14255335, 80548888
            , 38411110, 69962204, 62439945, 84777721, 80188256, 59792210
            , 96994460, 62679288, 93191110, 43975585, 93983324, 32889972
            , 11982092
        };
        int offset = 468;
        return StringDecoder.decode(array, offset);
    }
}
