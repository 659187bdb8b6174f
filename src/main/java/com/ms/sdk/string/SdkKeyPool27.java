/*
 * The accessors in this pool each return the result of StringDecoder.decode on an array literal
 * built inside the method, together with a literal second argument. Because the array is created
 * anew on each call and the result is not stored, two calls to the same accessor each pay for an
 * allocation and a full decode. Package-private visibility keeps these accessors within
 * com.ms.sdk.string.
 */
package com.ms.sdk.string;

class SdkKeyPool27 {
    static String pool27Key0() {
        return StringDecoder.decode(new int[]{89621105, 96052230, 39889720, 3632194, 51865525, 58238800}, 143);
    }

    static String pool27Key1() {
        // At twenty entries this is the longest array in this pool, and it is handed to decode
        // whole, together with its own second argument of 405.
        return StringDecoder.decode(new int[]{7874448, 73591114, 78643333, 3971109, 34574444, 64724464, 28156630, 74615555, 49286660, 51057469, 29535520, 62654388, 64679990, 71412220, 64645505, 32515540, 41045390, 7806582, 22447763, 81005505}, 405);
    }

    static String pool27Key2() {
        return StringDecoder.decode(new int[]{60543309, 38163291, 39094420, 59186600}, 310);
    }

    static String pool27Key3() {
        return StringDecoder.decode(new int[]{95744444, 18437784, 6226606, 47326660, 95602210, 998800}, 429);
    }

    static String pool27Key4() {
        return StringDecoder.decode(new int[]{53831115, 41701116, 242194, 22357588, 85327777, 29835535, 47147707, 49415550}, 46);
    }

    static String pool27Key5() {
        return StringDecoder.decode(new int[]{54559900, 90449909, 32846708, 6308840, 8771099, 99041101, 32527511, 30008800}, 467);
    }

    static String pool27Key6() {
        return StringDecoder.decode(new int[]{1969927, 99548808, 80355550, 74055500, 97705505, 97283342}, 582);
    }

    static String pool27Key7() {
        return StringDecoder.decode(new int[]{12945485, 23902206, 45261101}, 269);
    }

    static String pool27Key8() {
        return StringDecoder.decode(new int[]{93168928, 59401097, 88568824, 10765575}, 387);
    }

    static String pool27Key9() {
        return StringDecoder.decode(new int[]{6318936, 8072230, 3444404, 62418912, 15672146, 18925550, 64251102, 86775555}, 35);
    }

}
