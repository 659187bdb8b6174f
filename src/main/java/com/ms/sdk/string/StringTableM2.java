package com.ms.sdk.string;

/**
 * Source of SdkKeyStore pool 02. Each getter returns the name of the SdkKeyStore field it fills.
 */
class StringTableM2 {
    /**
     * Entry N fills the pool 02 field keyN; the value must match that SdkKeyStore field name
     * exactly.
     */
    static String getEntry0() { return "pool02Key0"; }
    static String getEntry1() { return "pool02Key1"; }
    static String getEntry2() { return "pool02Key2"; }
    static String getEntry3() { return "pool02Key3"; }
    static String getEntry4() { return "pool02Key4"; }
    static String getEntry5() { return "pool02Key5"; }
    static String getEntry6() { return "pool02Key6"; }
    static String getEntry7() { return "pool02Key7"; }
    static String getEntry8() { return "pool02Key8"; }
    static String getEntry9() { return "pool02Key9"; }
}
