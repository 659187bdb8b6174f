/*
 * Ten package-private static methods, each building its own int array and returning
 * StringConvert.decode of that array and a per-method int. None of them touch shared fields, so
 * they have no required call order and can be called from any thread as far as this code goes. The
 * arrays are created fresh on each call and passed straight through, so the only input that varies
 * between methods is the array contents and the second argument.
 */
package com.peldetro.common.base.string;

class BaseStrTableInner8 {
    /**
     * Passes a 21-element array and 418 to StringConvert.decode. The value is recomputed on every
     * call because nothing stores it.
     */
    static java.lang.String decodeString1() {
        int[] data = new int[]{60165575, 78122232, 90776582, 77812090, 14014464,
                98134404, 12714460, 40328928, 61034184, 25116624, 6484388,
                9229972, 89539999, 45713291, 27544448, 15668896, 6725575,
                8207322, 52935495, 29518888, 21254436};
        return StringConvert.decode(data, 418);
    }

    /**
     * Eighteen elements, with 216 as the second argument.
     */
    static java.lang.String decodeString2() {
        int[] data = new int[]{55212194, 47725225, 45684460, 23503348, 27474388,
                34151046, 47687728, 77521097, 75432216, 5667777, 68874388,
                47618896, 56512224, 63798920, 39135230, 32471099, 32878888,
                21557763};
        return StringConvert.decode(data, 216);
    }

    /**
     * Eighteen elements, with 410 as the second argument.
     */
    static java.lang.String decodeString3() {
        int[] data = new int[]{61573297, 14351045, 42381115, 57472232, 23455485,
                86233138, 8227728, 62693291, 70301108, 86574444, 48042194,
                4382224, 45518896, 23985575, 34764184, 31941099, 96801111,
                59412218};
        return StringConvert.decode(data, 410);
    }

    /**
     * Fourteen elements, with 442 as the second argument.
     */
    static java.lang.String decodeString4() {
        int[] data = new int[]{96124420, 73855230, 87257728, 82712194, 40226648,
                26516666, 60043291, 73076672, 47058896, 66787805, 42031046,
                22457693, 56976666, 77104436};
        return StringConvert.decode(data, 442);
    }

    /**
     * Seventeen elements, with 179 as the second argument.
     */
    static java.lang.String decodeString5() {
        int[] data = new int[]{5826690, 8082232, 66224388, 18073348, 42474184,
                73793312, 54429873, 91273324, 61495555, 67922194, 52135560,
                33274448, 22236690, 13008368, 80453297, 76128888, 22447763};
        return StringConvert.decode(data, 179);
    }

    /**
     * Twenty elements, with 338 as the second argument.
     */
    static java.lang.String decodeString6() {
        int[] data = new int[]{55069873, 91498880, 43967770, 12277315, 67488920,
                53094464, 6064388, 4752092, 96657728, 77498776, 10022216,
                17751111, 8376582, 4106672, 24744448, 67145575, 40408368,
                66177693, 56978888, 718872};
        return StringConvert.decode(data, 338);
    }

    /**
     * Twenty-one elements, with 497 as the second argument.
     */
    static java.lang.String decodeString7() {
        int[] data = new int[]{87325520, 85947812, 31376696, 59126672, 81105290,
                91104188, 53567329, 65955265, 58377350, 95312092, 28668448,
                66799513, 90817322, 78312098, 69485260, 56971048, 81817322,
                10435245, 83731050, 39252100, 25962094};
        return StringConvert.decode(data, 497);
    }

    /**
     * Eleven elements, with 290 as the second argument.
     */
    static java.lang.String decodeString8() {
        int[] data = new int[]{79186702, 82631110, 53197749, 46199999, 2972238,
                5668880, 18219936, 1858888, 47343345, 36474464, 77634180};
        return StringConvert.decode(data, 290);
    }

    /**
     * Ten elements, with 184 as the second argument.
     */
    static java.lang.String decodeString9() {
        int[] data = new int[]{87118952, 84038808, 16856588, 19767700, 82663330,
                47395575, 17311045, 54825555, 94999963, 89914180};
        return StringConvert.decode(data, 184);
    }

    /**
     * Eleven elements, with 367 as the second argument. Like its siblings, it returns the decode
     * result unchanged.
     */
    static java.lang.String decodeString10() {
        int[] data = new int[]{13322238, 43572202, 91838784, 71866600, 66002220,
                23983345, 44344180, 97657770, 41092222, 69086642, 36691045};
        return StringConvert.decode(data, 367);
    }
}
