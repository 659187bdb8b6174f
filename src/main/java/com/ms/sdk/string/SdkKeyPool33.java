package com.ms.sdk.string;

/**
 * Source of SdkKeyStore pool 33. Each getter returns the name of the SdkKeyStore field it fills.
 */
class SdkKeyPool33 {
    /**
     * Each value must match the SdkKeyStore field it fills, so a field renamed there must be
     * renamed here as well.
     */
    static String pool33Key0() { return "pool33Key0"; }
    static String pool33Key1() { return "pool33Key1"; }
    static String pool33Key2() { return "pool33Key2"; }
    static String pool33Key3() { return "pool33Key3"; }
    static String pool33Key4() { return "pool33Key4"; }
    static String pool33Key5() { return "pool33Key5"; }
    static String pool33Key6() { return "pool33Key6"; }
    static String pool33Key7() { return "pool33Key7"; }
    static String pool33Key8() { return "pool33Key8"; }
    static String pool33Key9() { return "pool33Key9"; }
}
