/*
 * The static methods here return decoded strings: each one constructs an int array literal and
 * calls StringDecoder.decode with it and a constant second argument, passing the result straight
 * back. No field holds a previous result, so every call repeats the allocation and the decode.
 * Only classes in com.ms.sdk.string can call them, because both the class and its methods have
 * package-private access.
 */
package com.ms.sdk.string;

class SdkKeyPool28 {
    static String pool28Key0() {
        // Thirteen entries make this the longest array in this pool, and decode receives it
        // exactly as built here, together with 313.
        return StringDecoder.decode(new int[]{70542190, 66726570, 29802202, 47011110, 32383297, 50247777, 66918800, 22856606, 80356570, 73591099, 40706666, 71891110, 44896612}, 313);
    }

    static String pool28Key1() {
        return StringDecoder.decode(new int[]{268760, 41593285, 98955505, 88845550, 84227693, 22443333, 35742200, 83677707, 18075475, 8323324, 79184404, 20732220}, 2);
    }

    static String pool28Key2() {
        return StringDecoder.decode(new int[]{18818808, 77511095, 14616630, 23028800}, 529);
    }

    static String pool28Key3() {
        return StringDecoder.decode(new int[]{1244388, 49622204, 13973306, 40617665, 20488840, 50887770, 90435510, 62276666}, 586);
    }

    static String pool28Key4() {
        return StringDecoder.decode(new int[]{55617679, 59305500, 65286570, 73984420, 62241100}, 551);
    }

    static String pool28Key5() {
        return StringDecoder.decode(new int[]{15058912, 49923303, 83377791, 10158760, 18196630, 31992200}, 412);
    }

    static String pool28Key6() {
        return StringDecoder.decode(new int[]{1367812, 71803315, 31868872, 55589909}, 56);
    }

    static String pool28Key7() {
        return StringDecoder.decode(new int[]{95419981, 90024460, 37474412}, 323);
    }

    static String pool28Key8() {
        return StringDecoder.decode(new int[]{83072238, 74516630, 24342204, 95422210}, 504);
    }

    static String pool28Key9() {
        return StringDecoder.decode(new int[]{51774420, 1231115, 84666570, 12808912, 45576606, 16638776, 21726600, 67887847}, 205);
    }

}
