/*
 * Every accessor in this pool forwards a freshly built int array and a constant int to
 * StringDecoder.decode and returns that call's string unchanged. There is no shared state between
 * the accessors and no caching, so the order in which they are called does not matter, and
 * repeated calls redo the same work. The class and its methods are package-private, so callers
 * outside com.ms.sdk.string cannot use them.
 */
package com.ms.sdk.string;

class SdkKeyPool29 {
    static String pool29Key0() {
        return StringDecoder.decode(new int[]{58995560, 15932228, 85472210, 27408792, 83491101}, 193);
    }

    static String pool29Key1() {
        return StringDecoder.decode(new int[]{66421097, 34416600, 65895475, 25537812, 71778888, 12604428, 91606606, 39844440}, 434);
    }

    static String pool29Key2() {
        return StringDecoder.decode(new int[]{56357686, 77394420, 17162200, 13124380, 48268936, 89196660, 49109945, 52653333, 69068880}, 120);
    }

    static String pool29Key3() {
        return StringDecoder.decode(new int[]{92865490, 87932210, 67126600, 33938760, 99093318, 871115, 37691111, 30074440}, 415);
    }

    static String pool29Key4() {
        // Eighteen entries make this the longest array in this pool, and because it is rebuilt on
        // every call, each call costs a new allocation and a full decode.
        return StringDecoder.decode(new int[]{53192190, 58485390, 37398552, 19371087, 40363285, 51793234, 34576504, 67697665, 52032140, 98039711, 51208680, 18724312, 79975340, 1203285, 57529585, 64009612, 47125365, 35755340}, 90);
    }

    static String pool29Key5() {
        return StringDecoder.decode(new int[]{61035475, 52343285, 34138792, 99245560, 6288760, 9079873, 4141100, 59829855, 75571105, 39754400}, 436);
    }

    static String pool29Key6() {
        return StringDecoder.decode(new int[]{97022190, 75922156, 87325345, 92447609, 74237665, 15361066, 73524328, 69531065, 19599855, 24736498, 7479648, 54929711, 3003261}, 75);
    }

    static String pool29Key7() {
        return StringDecoder.decode(new int[]{10352190, 31738624, 13116414, 26439783, 28128760, 20797462, 63809738, 30858520, 88885475, 56251083, 96991072, 11864316, 25785435, 74143237, 67967525}, 392);
    }

    static String pool29Key8() {
        return StringDecoder.decode(new int[]{24202190, 31099702, 64197483, 24433261, 67589855, 48779594, 53082164, 56136390, 84656570, 62795335, 34368608, 7828584, 74107469, 76494300}, 253);
    }

    static String pool29Key9() {
        // The second argument 176 is also used by SdkKeyPool31.pool31Key4, although the two
        // accessors pass different arrays.
        return StringDecoder.decode(new int[]{44338760, 28098624, 5499621, 48917609, 55685475, 79602166, 21146498, 97769612, 48764380, 987476, 38594304, 81791068, 1645390, 10216474, 36469675}, 176);
    }

}
