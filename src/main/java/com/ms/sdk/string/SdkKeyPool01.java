package com.ms.sdk.string;

/**
 * Source of SdkKeyStore pool 01. Each getter returns the name of the SdkKeyStore field it fills.
 */
class SdkKeyPool01 {
    /**
     * Each value must equal the name of the SdkKeyStore field it fills; renaming a field there
     * means changing its getter here.
     */
    static String pool01Key0() { return "pool01Key0"; }
    static String pool01Key1() { return "pool01Key1"; }
    static String pool01Key2() { return "pool01Key2"; }
    static String pool01Key3() { return "pool01Key3"; }
    static String pool01Key4() { return "pool01Key4"; }
    static String pool01Key5() { return "pool01Key5"; }
    static String pool01Key6() { return "pool01Key6"; }
    static String pool01Key7() { return "pool01Key7"; }
    static String pool01Key8() { return "pool01Key8"; }
    static String pool01Key9() { return "pool01Key9"; }
}
