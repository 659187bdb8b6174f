package com.ms.sdk.string;

/**
 * Source of SdkKeyStore pool 16. Each getter returns the name of the SdkKeyStore field it fills.
 */
class StringTableH {
    /**
     * Entry N fills the pool 16 field keyN; the value must match that SdkKeyStore field name
     * exactly.
     */
    static String getEntry0() { return "pool16Key0"; }
    static String getEntry1() { return "pool16Key1"; }
    static String getEntry2() { return "pool16Key2"; }
    static String getEntry3() { return "pool16Key3"; }
    static String getEntry4() { return "pool16Key4"; }
    static String getEntry5() { return "pool16Key5"; }
    static String getEntry6() { return "pool16Key6"; }
    static String getEntry7() { return "pool16Key7"; }
    static String getEntry8() { return "pool16Key8"; }
    static String getEntry9() { return "pool16Key9"; }
}
