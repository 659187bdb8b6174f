package com.ms.sdk.string;

/**
 * Source of SdkKeyStore pool 06. Each getter returns the name of the SdkKeyStore field it fills.
 */
class StringTableM0 {
    /**
     * Entry N fills the pool 06 field keyN; the value must match that SdkKeyStore field name
     * exactly.
     */
    static String getEntry0() { return "pool06Key0"; }
    static String getEntry1() { return "pool06Key1"; }
    static String getEntry2() { return "pool06Key2"; }
    static String getEntry3() { return "pool06Key3"; }
    static String getEntry4() { return "pool06Key4"; }
    static String getEntry5() { return "pool06Key5"; }
    static String getEntry6() { return "pool06Key6"; }
    static String getEntry7() { return "pool06Key7"; }
    static String getEntry8() { return "pool06Key8"; }
    static String getEntry9() { return "pool06Key9"; }
}
