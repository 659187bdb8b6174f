package com.ms.sdk.string;

/**
 * Source of SdkKeyStore pool 18. Each getter returns the name of the SdkKeyStore field it fills.
 */
class StringTableJ2 {
    /**
     * Entry N fills the pool 18 field keyN; the value must match that SdkKeyStore field name
     * exactly.
     */
    static String getEntry0() { return "pool18Key0"; }
    static String getEntry1() { return "pool18Key1"; }
    static String getEntry2() { return "pool18Key2"; }
    static String getEntry3() { return "pool18Key3"; }
    static String getEntry4() { return "pool18Key4"; }
    static String getEntry5() { return "pool18Key5"; }
    static String getEntry6() { return "pool18Key6"; }
    static String getEntry7() { return "pool18Key7"; }
    static String getEntry8() { return "pool18Key8"; }
    static String getEntry9() { return "pool18Key9"; }
}
