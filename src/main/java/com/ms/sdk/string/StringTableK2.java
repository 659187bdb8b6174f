package com.ms.sdk.string;

/**
 * Source of SdkKeyStore pool 19. Each getter returns the name of the SdkKeyStore field it fills.
 */
class StringTableK2 {
    /**
     * Entry N fills the pool 19 field keyN; the value must match that SdkKeyStore field name
     * exactly.
     */
    static String getEntry0() { return "pool19Key0"; }
    static String getEntry1() { return "pool19Key1"; }
    static String getEntry2() { return "pool19Key2"; }
    static String getEntry3() { return "pool19Key3"; }
    static String getEntry4() { return "pool19Key4"; }
    static String getEntry5() { return "pool19Key5"; }
    static String getEntry6() { return "pool19Key6"; }
    static String getEntry7() { return "pool19Key7"; }
    static String getEntry8() { return "pool19Key8"; }
    static String getEntry9() { return "pool19Key9"; }
}
