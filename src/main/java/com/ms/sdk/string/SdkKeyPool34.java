package com.ms.sdk.string;

/**
 * Source of SdkKeyStore pool 34. Each getter returns the name of the SdkKeyStore field it fills.
 */
class SdkKeyPool34 {
    /**
     * The returned strings are SdkKeyStore field names; keep each one in step with its field, or
     * that field goes unfilled.
     */
    static String pool34Key0() { return "pool34Key0"; }
    static String pool34Key1() { return "pool34Key1"; }
    static String pool34Key2() { return "pool34Key2"; }
    static String pool34Key3() { return "pool34Key3"; }
    static String pool34Key4() { return "pool34Key4"; }
    static String pool34Key5() { return "pool34Key5"; }
    static String pool34Key6() { return "pool34Key6"; }
    static String pool34Key7() { return "pool34Key7"; }
    static String pool34Key8() { return "pool34Key8"; }
    static String pool34Key9() { return "pool34Key9"; }
}
