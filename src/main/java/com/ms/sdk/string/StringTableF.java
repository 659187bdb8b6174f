package com.ms.sdk.string;

/**
 * Source of SdkKeyStore pool 14. Each getter returns the name of the SdkKeyStore field it fills.
 */
class StringTableF {
    /**
     * Entry N fills the pool 14 field keyN; the value must match that SdkKeyStore field name
     * exactly.
     */
    static String getEntry0() { return "pool14Key0"; }
    static String getEntry1() { return "pool14Key1"; }
    static String getEntry2() { return "pool14Key2"; }
    static String getEntry3() { return "pool14Key3"; }
    static String getEntry4() { return "pool14Key4"; }
    static String getEntry5() { return "pool14Key5"; }
    static String getEntry6() { return "pool14Key6"; }
    static String getEntry7() { return "pool14Key7"; }
    static String getEntry8() { return "pool14Key8"; }
    static String getEntry9() { return "pool14Key9"; }
}
