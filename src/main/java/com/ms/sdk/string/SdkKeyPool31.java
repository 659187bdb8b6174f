/*
 * Each method in this pool returns StringDecoder.decode applied to an int array literal and a
 * constant int, without storing the result. Since the array literal sits inside the method body,
 * every call creates a new array before decoding, and repeated calls cost the same each time. The
 * methods do not touch one another or any shared field, and only code in com.ms.sdk.string can
 * call them.
 */
package com.ms.sdk.string;

class SdkKeyPool31 {
    static String pool31Key0() {
        return StringDecoder.decode(new int[]{48625545, 85991105, 79917770, 31277812, 28453303, 78634412, 56252228, 92415485, 56675540}, 232);
    }

    static String pool31Key1() {
        return StringDecoder.decode(new int[]{51939999, 7441110, 66309909, 82495595, 3079873, 14125605}, 136);
    }

    static String pool31Key2() {
        // Uses key 2, the same key as SdkKeyPool28.pool28Key1; keys are not unique across pools.
        return StringDecoder.decode(new int[]{44707812, 20429999, 53973351, 37761116, 74502210, 45038776, 84666666}, 2);
    }

    static String pool31Key3() {
        return StringDecoder.decode(new int[]{75981116, 71451111, 80576702, 87997812, 36706630, 20409873, 90825555, 71521095, 52532236, 87966630, 96877700, 47253303, 11996666}, 82);
    }

    static String pool31Key4() {
        return StringDecoder.decode(new int[]{1286618, 43327700, 48564464}, 176);
    }

    static String pool31Key5() {
        return StringDecoder.decode(new int[]{19253345, 62798840, 95635515, 40457763, 73399999, 17718784}, 178);
    }

    static String pool31Key6() {
        return StringDecoder.decode(new int[]{50695490, 62074388, 21693315, 38396600, 95934468}, 319);
    }

    static String pool31Key7() {
        return StringDecoder.decode(new int[]{45569774, 92431069, 31822164, 21212166, 91571073, 54776474, 30566468, 78403285, 38145390, 21386390, 93071077, 77402138}, 39);
    }

    static String pool31Key8() {
        return StringDecoder.decode(new int[]{24607602, 17771069, 60489738, 38737581, 60408584, 10607553, 3939702}, 367);
    }

    static String pool31Key9() {
        // Within this pool, pool31Key1 and pool31Key9 both pass 136 as the second argument, though
        // their arrays differ.
        return StringDecoder.decode(new int[]{3954332, 88571068, 37154300, 75866570, 61731086, 48112138, 49799738, 99922166, 89527511, 28355395, 1978624}, 136);
    }

}
