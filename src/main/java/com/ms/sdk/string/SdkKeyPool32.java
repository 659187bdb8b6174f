/*
 * Static accessors return the result of StringDecoder.decode for an array built in place and a
 * constant second argument, with no result kept between calls. Calling an accessor twice therefore
 * allocates two arrays and decodes twice. The accessors hold no state and do not depend on one
 * another, and their package-private access keeps them inside com.ms.sdk.string.
 */
package com.ms.sdk.string;

class SdkKeyPool32 {
    static String pool32Key0() {
        return StringDecoder.decode(new int[]{18793336, 42711107, 38819927}, 328);
    }

    static String pool32Key1() {
        return StringDecoder.decode(new int[]{33595575, 54367812, 60069873, 55916570, 77208928, 74603333, 1943321, 29927707, 77496660}, 4);
    }

    static String pool32Key2() {
        return StringDecoder.decode(new int[]{53929999, 19436672, 60089909, 10068880, 153285, 67838840, 96116600}, 526);
    }

    static String pool32Key3() {
        return StringDecoder.decode(new int[]{87157679, 37606660, 86096600, 21664456, 84621111, 69639945, 32405500, 59114380, 83658840, 91241100}, 91);
    }

    static String pool32Key4() {
        // At two entries this is the shortest array across these pools, and its second argument
        // 126 is also used by SdkKeyPool03.pool03Key2.
        return StringDecoder.decode(new int[]{56972222, 71454460}, 126);
    }

    static String pool32Key5() {
        return StringDecoder.decode(new int[]{97067700, 48075525, 61283345, 25902224, 39153324, 29809873, 44481121}, 410);
    }

    static String pool32Key6() {
        return StringDecoder.decode(new int[]{26017763, 89182222, 61403300, 99344404, 56304432}, 481);
    }

    static String pool32Key7() {
        return StringDecoder.decode(new int[]{22218784, 42037798, 59918776, 84686660, 58361100}, 148);
    }

    static String pool32Key8() {
        return StringDecoder.decode(new int[]{10291115, 78302242, 4553345, 71624380, 65506708, 57738808, 87005570}, 362);
    }

    static String pool32Key9() {
        return StringDecoder.decode(new int[]{95138944, 93971101, 85613342, 55395475, 37033330, 22676582, 29712218, 61092202}, 131);
    }

}
