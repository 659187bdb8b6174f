/*
 * The accessors return strings produced by StringDecoder.decode, each from its own inline int
 * array and constant second argument. Every call constructs the array again and decodes it again,
 * because nothing keeps an earlier result. The methods share no state, so they can be called in
 * any order. Their package-private access limits them to code within com.ms.sdk.string.
 */
package com.ms.sdk.string;

class SdkKeyPool30 {
    static String pool30Key0() {
        return StringDecoder.decode(new int[]{37929855, 57831078, 80395345, 3527609, 42266570, 30283249, 83313249, 72986408, 66947665, 90741068, 82703228, 13925340, 45096474, 5604300}, 223);
    }

    static String pool30Key1() {
        return StringDecoder.decode(new int[]{57696570, 17844312, 53263207, 49978696, 964380, 81881083, 93739747, 63372136, 83965475, 84649612, 13889684, 36152136}, 514);
    }

    static String pool30Key2() {
        return StringDecoder.decode(new int[]{58134388, 95632200, 4948920, 17897574, 56988808, 97143345, 48661095}, 432);
    }

    static String pool30Key3() {
        return StringDecoder.decode(new int[]{30334184, 145610, 84764420, 75961112, 7883348, 40859981, 32194448}, 198);
    }

    static String pool30Key4() {
        return StringDecoder.decode(new int[]{84236684, 60976606, 13404460, 10388888, 85796702, 50151114, 63727693, 46041101, 20436390, 42372200, 22005415, 67303300, 84473321}, 535);
    }

    static String pool30Key5() {
        // The second argument 39 also appears in SdkKeyPool31.pool31Key7, but the two calls pass
        // different arrays to decode.
        return StringDecoder.decode(new int[]{12941114, 65392202, 85973345, 4064188}, 39);
    }

    static String pool30Key6() {
        return StringDecoder.decode(new int[]{13015495, 39418776, 73628792, 29024416, 45998808, 45731047}, 62);
    }

    static String pool30Key7() {
        return StringDecoder.decode(new int[]{95869900, 71632222, 84626714, 73446660, 97559756, 45426606, 58942218, 92692224, 92914188}, 58);
    }

    static String pool30Key8() {
        return StringDecoder.decode(new int[]{71468832, 43425580, 8121116, 84851112, 69102116, 23142094, 43499423}, 435);
    }

    static String pool30Key9() {
        return StringDecoder.decode(new int[]{78535520, 8741116, 10907812, 1791112, 47158920, 20749522, 70436282, 61599423}, 599);
    }

}
