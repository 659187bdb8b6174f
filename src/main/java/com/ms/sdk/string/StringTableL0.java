package com.ms.sdk.string;

/**
 * Source of SdkKeyStore pool 05. Each getter returns the name of the SdkKeyStore field it fills.
 */
class StringTableL0 {
    /**
     * Entry N fills the pool 05 field keyN; the value must match that SdkKeyStore field name
     * exactly.
     */
    static String getEntry0() { return "pool05Key0"; }
    static String getEntry1() { return "pool05Key1"; }
    static String getEntry2() { return "pool05Key2"; }
    static String getEntry3() { return "pool05Key3"; }
    static String getEntry4() { return "pool05Key4"; }
    static String getEntry5() { return "pool05Key5"; }
    static String getEntry6() { return "pool05Key6"; }
    static String getEntry7() { return "pool05Key7"; }
    static String getEntry8() { return "pool05Key8"; }
    static String getEntry9() { return "pool05Key9"; }
}
