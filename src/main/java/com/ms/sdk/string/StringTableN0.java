package com.ms.sdk.string;

/**
 * Source of SdkKeyStore pool 07. Each getter returns the name of the SdkKeyStore field it fills.
 */
class StringTableN0 {
    /**
     * Entry N fills the pool 07 field keyN; the value must match that SdkKeyStore field name
     * exactly.
     */
    static String getEntry0() { return "pool07Key0"; }
    static String getEntry1() { return "pool07Key1"; }
    static String getEntry2() { return "pool07Key2"; }
    static String getEntry3() { return "pool07Key3"; }
    static String getEntry4() { return "pool07Key4"; }
    static String getEntry5() { return "pool07Key5"; }
    static String getEntry6() { return "pool07Key6"; }
    static String getEntry7() { return "pool07Key7"; }
    static String getEntry8() { return "pool07Key8"; }
    static String getEntry9() { return "pool07Key9"; }
}
