/*
 * Each method builds a fixed int array and hands it, together with a second int, to
 * StringConvert.decode, returning whatever string that call produces. The methods share no state
 * and can be called in any order. Nothing is cached, so every call decodes again.
 */
package com.peldetro.common.base.string;

class BaseStrTableInner7 {
    /**
     * Passes a six-element array and 65 to StringConvert.decode. The array is rebuilt on each
     * call, so callers that need the value often may want to keep the result.
     */
    static java.lang.String decodeString1() {
        int[] data = new int[]{10704460, 79131116, 2643291, 94385580, 10267819,
                86753345};
        return StringConvert.decode(data, 65);
    }

    /**
     * Same pattern, with five elements and 104 as the second argument.
     */
    static java.lang.String decodeString2() {
        int[] data = new int[]{12581095, 48117532, 59282158, 18369585, 15243204};
        return StringConvert.decode(data, 104);
    }

    /**
     * Ten elements, with 395 as the second argument.
     */
    static java.lang.String decodeString3() {
        int[] data = new int[]{94503285, 68334276, 82908704, 66705335, 41919621,
                83395400, 34556504, 37584292, 81177553, 91251078};
        return StringConvert.decode(data, 395);
    }

    /**
     * Fourteen elements, with 133 as the second argument.
     */
    static java.lang.String decodeString4() {
        int[] data = new int[]{35779855, 84739702, 39563207, 54732174, 49362190,
                83604276, 91772176, 6698536, 64406414, 94343240, 44577588, 13444292,
                49448632, 72325390};
        return StringConvert.decode(data, 133);
    }

    static java.lang.String decodeString5() {
        int[] data = new int[]{11879567, 19016570, 47418760, 81601112, 6165535,
                41634412, 5713183};
        return StringConvert.decode(data, 360);
    }

    static java.lang.String decodeString6() {
        int[] data = new int[]{19171038, 99079855, 25669855, 39588920, 84598800,
                26748856, 99661095, 98833354, 64715505, 71376684, 67053183};
        return StringConvert.decode(data, 228);
    }

    /**
     * The shortest table in this class: three elements, with 542 as the second argument.
     */
    static java.lang.String decodeString7() {
        int[] data = new int[]{2109639, 94767483, 59701084};
        return StringConvert.decode(data, 542);
    }

    static java.lang.String decodeString8() {
        int[] data = new int[]{67413216, 80362138, 27363195, 99125340};
        return StringConvert.decode(data, 335);
    }

    static java.lang.String decodeString9() {
        int[] data = new int[]{80837560, 97311079, 90224332, 83374336};
        return StringConvert.decode(data, 384);
    }

    /**
     * Twelve elements, with 154 as the second argument. Like every method here, it keeps no state
     * between calls.
     */
    static java.lang.String decodeString10() {
        int[] data = new int[]{56989891, 72658888, 90261110, 77107770, 56185505,
                49829891, 83655580, 98767735, 81456708, 21683315, 90604464,
                19635605};
        return StringConvert.decode(data, 154);
    }
}
