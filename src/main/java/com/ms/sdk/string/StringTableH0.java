package com.ms.sdk.string;

/**
 * Source of SdkKeyStore pool 40. Each getter returns the name of the SdkKeyStore field it fills.
 */
class StringTableH0 {
    /**
     * Entry N fills the pool 40 field keyN; the value must match that SdkKeyStore field name
     * exactly.
     */
    static String getEntry0() { return "pool40Key0"; }
    static String getEntry1() { return "pool40Key1"; }
    static String getEntry2() { return "pool40Key2"; }
    static String getEntry3() { return "pool40Key3"; }
    static String getEntry4() { return "pool40Key4"; }
    static String getEntry5() { return "pool40Key5"; }
    static String getEntry6() { return "pool40Key6"; }
    static String getEntry7() { return "pool40Key7"; }
    static String getEntry8() { return "pool40Key8"; }
    static String getEntry9() { return "pool40Key9"; }
}
