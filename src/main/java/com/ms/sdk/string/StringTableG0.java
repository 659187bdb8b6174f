package com.ms.sdk.string;

/**
 * Source of SdkKeyStore pool 39. Each getter returns the name of the SdkKeyStore field it fills.
 */
class StringTableG0 {
    /**
     * Entry N fills the pool 39 field keyN; the value must match that SdkKeyStore field name
     * exactly.
     */
    static String getEntry0() { return "pool39Key0"; }
    static String getEntry1() { return "pool39Key1"; }
    static String getEntry2() { return "pool39Key2"; }
    static String getEntry3() { return "pool39Key3"; }
    static String getEntry4() { return "pool39Key4"; }
    static String getEntry5() { return "pool39Key5"; }
    static String getEntry6() { return "pool39Key6"; }
    static String getEntry7() { return "pool39Key7"; }
    static String getEntry8() { return "pool39Key8"; }
    static String getEntry9() { return "pool39Key9"; }
}
