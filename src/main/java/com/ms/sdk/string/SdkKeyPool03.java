/*
 * Each static accessor here builds a fixed int array and passes it, with a fixed int as the second
 * argument, to StringDecoder.decode, then returns whatever string that call produces. Nothing is
 * cached, so every call allocates a new array and runs the decode again, and callers that read a
 * value often should keep the result. The class and its methods are package-private, so only code
 * in com.ms.sdk.string can reach them.
 */
package com.ms.sdk.string;

class SdkKeyPool03 {
    /**
     * Each accessor picks its own second argument, and it does not follow the accessor index: this
     * one passes 571, the next one 242.
     */
    static String pool03Key0() {
        return StringDecoder.decode(new int[]{12867665, 36949855, 44964484}, 571);
    }

    static String pool03Key1() {
        return StringDecoder.decode(new int[]{81324380, 66242190, 65331109}, 242);
    }

    static String pool03Key2() {
        return StringDecoder.decode(new int[]{82168760, 79011095, 67746630, 29742230, 684300, 37759945, 46888800}, 126);
    }

    static String pool03Key3() {
        return StringDecoder.decode(new int[]{91202216, 20881111, 96378824, 10007798, 93524404, 87192226, 56477665, 93938840, 77871100}, 196);
    }

    static String pool03Key4() {
        return StringDecoder.decode(new int[]{88124388, 65142200, 75871114, 47708808, 82476678, 40482190, 43975525, 37692200}, 309);
    }

    static String pool03Key5() {
        return StringDecoder.decode(new int[]{8864400, 90516630, 66438920, 10118856, 18405475, 99366612}, 405);
    }

    static String pool03Key6() {
        return StringDecoder.decode(new int[]{4632232, 2342210, 18961109, 50712202, 78959855, 75106594}, 0);
    }

    static String pool03Key7() {
        return StringDecoder.decode(new int[]{19657700, 7663315, 51621115, 62467749, 51778760, 1736696}, 556);
    }

    static String pool03Key8() {
        return StringDecoder.decode(new int[]{12383342, 14273351, 77847770}, 572);
    }

    static String pool03Key9() {
        return StringDecoder.decode(new int[]{1728760, 12958760, 75614388, 36896612, 31862204, 84784380, 21073315, 94898880, 6714408, 50995555}, 448);
    }

}
