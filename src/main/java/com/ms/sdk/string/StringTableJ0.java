package com.ms.sdk.string;

/**
 * Source of SdkKeyStore pool 41. Each getter returns the name of the SdkKeyStore field it fills.
 */
class StringTableJ0 {
    /**
     * Entry N fills the pool 41 field keyN; the value must match that SdkKeyStore field name
     * exactly.
     */
    static String getEntry0() { return "pool41Key0"; }
    static String getEntry1() { return "pool41Key1"; }
    static String getEntry2() { return "pool41Key2"; }
    static String getEntry3() { return "pool41Key3"; }
    static String getEntry4() { return "pool41Key4"; }
    static String getEntry5() { return "pool41Key5"; }
    static String getEntry6() { return "pool41Key6"; }
    static String getEntry7() { return "pool41Key7"; }
    static String getEntry8() { return "pool41Key8"; }
    static String getEntry9() { return "pool41Key9"; }
}
