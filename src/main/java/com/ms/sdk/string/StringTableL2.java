package com.ms.sdk.string;

/**
 * Source of SdkKeyStore pool 20. Each getter returns the name of the SdkKeyStore field it fills.
 */
class StringTableL2 {
    /**
     * Entry N fills the pool 20 field keyN; the value must match that SdkKeyStore field name
     * exactly.
     */
    static String getEntry0() { return "pool20Key0"; }
    static String getEntry1() { return "pool20Key1"; }
    static String getEntry2() { return "pool20Key2"; }
    static String getEntry3() { return "pool20Key3"; }
    static String getEntry4() { return "pool20Key4"; }
    static String getEntry5() { return "pool20Key5"; }
    static String getEntry6() { return "pool20Key6"; }
    static String getEntry7() { return "pool20Key7"; }
    static String getEntry8() { return "pool20Key8"; }
    static String getEntry9() { return "pool20Key9"; }
}
