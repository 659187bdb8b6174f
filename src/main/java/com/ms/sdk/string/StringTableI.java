package com.ms.sdk.string;

/**
 * Source of SdkKeyStore pool 17. Each getter returns the name of the SdkKeyStore field it fills.
 */
class StringTableI {
    /**
     * Entry N fills the pool 17 field keyN; the value must match that SdkKeyStore field name
     * exactly.
     */
    static String getEntry0() { return "pool17Key0"; }
    static String getEntry1() { return "pool17Key1"; }
    static String getEntry2() { return "pool17Key2"; }
    static String getEntry3() { return "pool17Key3"; }
    static String getEntry4() { return "pool17Key4"; }
    static String getEntry5() { return "pool17Key5"; }
    static String getEntry6() { return "pool17Key6"; }
    static String getEntry7() { return "pool17Key7"; }
    static String getEntry8() { return "pool17Key8"; }
    static String getEntry9() { return "pool17Key9"; }
}
