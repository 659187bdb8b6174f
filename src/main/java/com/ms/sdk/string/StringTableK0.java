package com.ms.sdk.string;

/**
 * Source of SdkKeyStore pool 42. Each getter returns the name of the SdkKeyStore field it fills.
 */
class StringTableK0 {
    /**
     * This pool has only five entries, each matching its SdkKeyStore field name.
     */
    static String getEntry0() { return "pool42Key0"; }
    static String getEntry1() { return "pool42Key1"; }
    static String getEntry2() { return "pool42Key2"; }
    static String getEntry3() { return "pool42Key3"; }
    static String getEntry4() { return "pool42Key4"; }
}
