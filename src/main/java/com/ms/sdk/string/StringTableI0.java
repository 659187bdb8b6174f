package com.ms.sdk.string;

/**
 * Source of SdkKeyStore pool 04. Each getter returns the name of the SdkKeyStore field it fills,
 * except key1 to key4, which MsPolyProxy hands to the Unity player by reflection and which
 * therefore carry Unity's own names: the player class, the type of its activity field, its
 * send-message method and its static activity field.
 */
class StringTableI0 {
    static String getEntry0() { return "pool04Key0"; }
    /**
     * These four names are looked up by reflection at run time, so a misspelling is not caught
     * when the code is built and fails only once it runs.
     */
    static String getEntry1() { return "com.unity3d.player.UnityPlayer"; }
    static String getEntry2() { return "android.app.Activity"; }
    static String getEntry3() { return "UnitySendMessage"; }
    static String getEntry4() { return "currentActivity"; }
    static String getEntry5() { return "pool04Key5"; }
    static String getEntry6() { return "pool04Key6"; }
    static String getEntry7() { return "pool04Key7"; }
    static String getEntry8() { return "pool04Key8"; }
    static String getEntry9() { return "pool04Key9"; }
}
