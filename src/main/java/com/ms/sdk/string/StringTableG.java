package com.ms.sdk.string;

/**
 * Source of SdkKeyStore pool 15. Each getter returns the name of the SdkKeyStore field it fills.
 */
class StringTableG {
    /**
     * Entry N fills the pool 15 field keyN; the value must match that SdkKeyStore field name
     * exactly.
     */
    static String getEntry0() { return "pool15Key0"; }
    static String getEntry1() { return "pool15Key1"; }
    static String getEntry2() { return "pool15Key2"; }
    static String getEntry3() { return "pool15Key3"; }
    static String getEntry4() { return "pool15Key4"; }
    static String getEntry5() { return "pool15Key5"; }
    static String getEntry6() { return "pool15Key6"; }
    static String getEntry7() { return "pool15Key7"; }
    static String getEntry8() { return "pool15Key8"; }
    static String getEntry9() { return "pool15Key9"; }
}
