/*
 * Holds 415 mutable static strings, each set once during class initialization by calling one
 * getter on one of many source classes, next to literal constants for bid, age, banner and
 * reward-video callbacks. Field initializers run in declaration order when the class is first
 * initialized, so every source getter is called once at that point, and later reads only return
 * the stored value. ensureAllKeysLoaded walks the same 415 fields in the same order. It calls the
 * source again only for fields that are null or empty, and reports whether everything ended up
 * non-empty without an exception. The field list and that method pair each field with the same
 * source call, so the two lists have to be edited together.
 */
package com.ms.sdk.string;

import android.text.TextUtils;

import java.util.Locale;

/**
 * Static string table filled from the key pool classes.
 */
public class SdkKeyStore {

    /** The bid fail code. */
    public static final String bidFailCode = "FB_BID_FAIL";
    
    /** The app key 403 error message. */
    public static final String appKeyWrongCodeMessage = "app key wrong code: 403";

    /*
     * Key Pool References
     */
    public static String pool01Key0 = SdkKeyPool01.pool01Key0();
    /**
     * pool01Key1 through pool01Key9 take their values from the SdkKeyPool01 method of the same
     * name, as pool01Key0 does above. If any initializer in this list throws, class initialization
     * fails with ExceptionInInitializerError, and later uses of the class get
     * NoClassDefFoundError. ensureAllKeysLoaded cannot run in that case either, because calling it
     * first initializes the class. Only an initializer that returns null or an empty string is
     * left for that method to fetch again.
     */
    public static String pool01Key1 = SdkKeyPool01.pool01Key1();
    public static String pool01Key2 = SdkKeyPool01.pool01Key2();
    public static String pool01Key3 = SdkKeyPool01.pool01Key3();
    public static String pool01Key4 = SdkKeyPool01.pool01Key4();
    public static String pool01Key5 = SdkKeyPool01.pool01Key5();
    public static String pool01Key6 = SdkKeyPool01.pool01Key6();
    public static String pool01Key7 = SdkKeyPool01.pool01Key7();
    public static String pool01Key8 = SdkKeyPool01.pool01Key8();
    public static String pool01Key9 = SdkKeyPool01.pool01Key9();
    /**
     * Pool 02 reads StringTableM2 with getEntry0 through getEntry9, so the digit in the field name
     * equals the digit in the getter name: pool02Key4 comes from getEntry4. The trailing 2 is part
     * of the class name and separates it from StringTableM0, which feeds pool 06.
     */
    public static String pool02Key0 = StringTableM2.getEntry0();
    public static String pool02Key1 = StringTableM2.getEntry1();
    public static String pool02Key2 = StringTableM2.getEntry2();
    public static String pool02Key3 = StringTableM2.getEntry3();
    public static String pool02Key4 = StringTableM2.getEntry4();
    public static String pool02Key5 = StringTableM2.getEntry5();
    public static String pool02Key6 = StringTableM2.getEntry6();
    public static String pool02Key7 = StringTableM2.getEntry7();
    public static String pool02Key8 = StringTableM2.getEntry8();
    public static String pool02Key9 = StringTableM2.getEntry9();
    /**
     * Pool 03 comes from SdkKeyPool03, whose method names repeat the field names exactly, so
     * pool03Key7 is filled by SdkKeyPool03.pool03Key7(). The same one-to-one naming holds for
     * pools 01, 03 and 27 to 34, which makes a wrong pairing easy to spot in those groups and
     * harder everywhere else.
     */
    public static String pool03Key0 = SdkKeyPool03.pool03Key0();
    public static String pool03Key1 = SdkKeyPool03.pool03Key1();
    public static String pool03Key2 = SdkKeyPool03.pool03Key2();
    public static String pool03Key3 = SdkKeyPool03.pool03Key3();
    public static String pool03Key4 = SdkKeyPool03.pool03Key4();
    public static String pool03Key5 = SdkKeyPool03.pool03Key5();
    public static String pool03Key6 = SdkKeyPool03.pool03Key6();
    public static String pool03Key7 = SdkKeyPool03.pool03Key7();
    public static String pool03Key8 = SdkKeyPool03.pool03Key8();
    public static String pool03Key9 = SdkKeyPool03.pool03Key9();
    /**
     * Pool 04 is fed by StringTableI0, while pool 17 is fed by StringTableI without the digit; the
     * two names differ only by that trailing 0, so an edit here must keep it. The pool number in a
     * field name does not follow the letter in its class name, so the call on each line is the
     * only record of where a value comes from.
     */
    public static String pool04Key0 = StringTableI0.getEntry0();
    public static String pool04Key1 = StringTableI0.getEntry1();
    public static String pool04Key2 = StringTableI0.getEntry2();
    public static String pool04Key3 = StringTableI0.getEntry3();
    public static String pool04Key4 = StringTableI0.getEntry4();
    public static String pool04Key5 = StringTableI0.getEntry5();
    public static String pool04Key6 = StringTableI0.getEntry6();
    public static String pool04Key7 = StringTableI0.getEntry7();
    public static String pool04Key8 = StringTableI0.getEntry8();
    public static String pool04Key9 = StringTableI0.getEntry9();
    /**
     * Pool 05 reads StringTableL0, and pool 20 reads StringTableL2. Both expose getEntry0 through
     * getEntry9 returning String, so swapping the two class names still compiles and silently
     * gives each field a value from the other table.
     */
    public static String pool05Key0 = StringTableL0.getEntry0();
    public static String pool05Key1 = StringTableL0.getEntry1();
    public static String pool05Key2 = StringTableL0.getEntry2();
    public static String pool05Key3 = StringTableL0.getEntry3();
    public static String pool05Key4 = StringTableL0.getEntry4();
    public static String pool05Key5 = StringTableL0.getEntry5();
    public static String pool05Key6 = StringTableL0.getEntry6();
    public static String pool05Key7 = StringTableL0.getEntry7();
    public static String pool05Key8 = StringTableL0.getEntry8();
    public static String pool05Key9 = StringTableL0.getEntry9();
    /**
     * Pool 06 reads StringTableM0; StringTableM2 feeds pool 02 further up. Each initializer here
     * runs once per class initialization, so any work a getter does is paid for all ten entries at
     * the moment SdkKeyStore is first initialized, not when a field is first read.
     */
    public static String pool06Key0 = StringTableM0.getEntry0();
    public static String pool06Key1 = StringTableM0.getEntry1();
    public static String pool06Key2 = StringTableM0.getEntry2();
    public static String pool06Key3 = StringTableM0.getEntry3();
    public static String pool06Key4 = StringTableM0.getEntry4();
    public static String pool06Key5 = StringTableM0.getEntry5();
    public static String pool06Key6 = StringTableM0.getEntry6();
    public static String pool06Key7 = StringTableM0.getEntry7();
    public static String pool06Key8 = StringTableM0.getEntry8();
    public static String pool06Key9 = StringTableM0.getEntry9();
    /**
     * Pool 07 reads StringTableN0, which is a different class from StringConstantsN used for pool
     * 21. All these calls are made on the thread that first initializes SdkKeyStore. The JVM makes
     * other threads that need the class wait until that initialization finishes, so none of them
     * sees a half-filled table during setup.
     */
    public static String pool07Key0 = StringTableN0.getEntry0();
    public static String pool07Key1 = StringTableN0.getEntry1();
    public static String pool07Key2 = StringTableN0.getEntry2();
    public static String pool07Key3 = StringTableN0.getEntry3();
    public static String pool07Key4 = StringTableN0.getEntry4();
    public static String pool07Key5 = StringTableN0.getEntry5();
    public static String pool07Key6 = StringTableN0.getEntry6();
    public static String pool07Key7 = StringTableN0.getEntry7();
    public static String pool07Key8 = StringTableN0.getEntry8();
    public static String pool07Key9 = StringTableN0.getEntry9();
    /**
     * From pool 08 on, the StringConstants classes number their getters from 1, so the key digit
     * is one lower than the getter digit: pool08Key0 is getString1 and pool08Key9 is getString10.
     * StringConstantsO0 feeds this pool, while StringConstantsO, without the 0, feeds pool 22.
     */
    public static String pool08Key0 = StringConstantsO0.getString1();
    public static String pool08Key1 = StringConstantsO0.getString2();
    public static String pool08Key2 = StringConstantsO0.getString3();
    public static String pool08Key3 = StringConstantsO0.getString4();
    public static String pool08Key4 = StringConstantsO0.getString5();
    public static String pool08Key5 = StringConstantsO0.getString6();
    public static String pool08Key6 = StringConstantsO0.getString7();
    public static String pool08Key7 = StringConstantsO0.getString8();
    public static String pool08Key8 = StringConstantsO0.getString9();
    public static String pool08Key9 = StringConstantsO0.getString10();
    /**
     * Pool 09 reads StringConstantsP0 with the same one-off shift; for example, pool09Key5 comes
     * from getString6. StringConstantsP, with no digit, is the source for pool 23, so both the
     * letter and the trailing 0 decide which class a line reads.
     */
    public static String pool09Key0 = StringConstantsP0.getString1();
    public static String pool09Key1 = StringConstantsP0.getString2();
    public static String pool09Key2 = StringConstantsP0.getString3();
    public static String pool09Key3 = StringConstantsP0.getString4();
    public static String pool09Key4 = StringConstantsP0.getString5();
    public static String pool09Key5 = StringConstantsP0.getString6();
    public static String pool09Key6 = StringConstantsP0.getString7();
    public static String pool09Key7 = StringConstantsP0.getString8();
    public static String pool09Key8 = StringConstantsP0.getString9();
    public static String pool09Key9 = StringConstantsP0.getString10();
    /**
     * Pool 10 reads StringConstantsQ0, and pool 24 reads StringConstantsQ. If a line is added or
     * moved with the one-off shift wrong, it still compiles, because getString1 to getString10 all
     * exist here, but every following key in the group would hold its neighbour's value.
     */
    public static String pool10Key0 = StringConstantsQ0.getString1();
    public static String pool10Key1 = StringConstantsQ0.getString2();
    public static String pool10Key2 = StringConstantsQ0.getString3();
    public static String pool10Key3 = StringConstantsQ0.getString4();
    public static String pool10Key4 = StringConstantsQ0.getString5();
    public static String pool10Key5 = StringConstantsQ0.getString6();
    public static String pool10Key6 = StringConstantsQ0.getString7();
    public static String pool10Key7 = StringConstantsQ0.getString8();
    public static String pool10Key8 = StringConstantsQ0.getString9();
    public static String pool10Key9 = StringConstantsQ0.getString10();
    /**
     * Pool 11 takes its values from EncodedStringsB through ordinal method names: decodeFirst
     * fills Key0, decodeSecond fills Key1, and so on up to decodeTenth for Key9. The encoded
     * classes are used in the order B, D, F for pools 11 to 13 and A, C, E, G for pools 35 to 38,
     * so the letter does not track the pool number.
     */
    public static String pool11Key0 = EncodedStringsB.decodeFirst();
    public static String pool11Key1 = EncodedStringsB.decodeSecond();
    public static String pool11Key2 = EncodedStringsB.decodeThird();
    public static String pool11Key3 = EncodedStringsB.decodeFourth();
    public static String pool11Key4 = EncodedStringsB.decodeFifth();
    public static String pool11Key5 = EncodedStringsB.decodeSixth();
    public static String pool11Key6 = EncodedStringsB.decodeSeventh();
    public static String pool11Key7 = EncodedStringsB.decodeEighth();
    public static String pool11Key8 = EncodedStringsB.decodeNinth();
    public static String pool11Key9 = EncodedStringsB.decodeTenth();
    /**
     * Pool 12 reads EncodedStringsD. Because the ordinal in each method name is one ahead of the
     * key digit, pool12Key3 comes from decodeFourth, not decodeThird; the same offset applies to
     * every EncodedStrings pool.
     */
    public static String pool12Key0 = EncodedStringsD.decodeFirst();
    public static String pool12Key1 = EncodedStringsD.decodeSecond();
    public static String pool12Key2 = EncodedStringsD.decodeThird();
    public static String pool12Key3 = EncodedStringsD.decodeFourth();
    public static String pool12Key4 = EncodedStringsD.decodeFifth();
    public static String pool12Key5 = EncodedStringsD.decodeSixth();
    public static String pool12Key6 = EncodedStringsD.decodeSeventh();
    public static String pool12Key7 = EncodedStringsD.decodeEighth();
    public static String pool12Key8 = EncodedStringsD.decodeNinth();
    public static String pool12Key9 = EncodedStringsD.decodeTenth();
    /**
     * Pool 13 reads EncodedStringsF, which is not StringTableF, the source for the next pool.
     * Whatever these calls return is stored as is; nothing on these lines trims, checks or
     * converts the value, so a null result leaves the field null until ensureAllKeysLoaded tries
     * again.
     */
    public static String pool13Key0 = EncodedStringsF.decodeFirst();
    public static String pool13Key1 = EncodedStringsF.decodeSecond();
    public static String pool13Key2 = EncodedStringsF.decodeThird();
    public static String pool13Key3 = EncodedStringsF.decodeFourth();
    public static String pool13Key4 = EncodedStringsF.decodeFifth();
    public static String pool13Key5 = EncodedStringsF.decodeSixth();
    public static String pool13Key6 = EncodedStringsF.decodeSeventh();
    public static String pool13Key7 = EncodedStringsF.decodeEighth();
    public static String pool13Key8 = EncodedStringsF.decodeNinth();
    public static String pool13Key9 = EncodedStringsF.decodeTenth();
    /**
     * Pool 14 reads StringTableF with getEntry0 to getEntry9, back to a getter index that equals
     * the key digit. Pools 14 to 20 all use StringTable classes with the same ten zero-based
     * getters.
     */
    public static String pool14Key0 = StringTableF.getEntry0();
    public static String pool14Key1 = StringTableF.getEntry1();
    public static String pool14Key2 = StringTableF.getEntry2();
    public static String pool14Key3 = StringTableF.getEntry3();
    public static String pool14Key4 = StringTableF.getEntry4();
    public static String pool14Key5 = StringTableF.getEntry5();
    public static String pool14Key6 = StringTableF.getEntry6();
    public static String pool14Key7 = StringTableF.getEntry7();
    public static String pool14Key8 = StringTableF.getEntry8();
    public static String pool14Key9 = StringTableF.getEntry9();
    /**
     * Pool 15 reads StringTableG. Three sources share the letter G: StringTableG here,
     * EncodedStringsG for pool 38 and StringTableG0 for pool 39, so the full class name, not the
     * letter, identifies the source.
     */
    public static String pool15Key0 = StringTableG.getEntry0();
    public static String pool15Key1 = StringTableG.getEntry1();
    public static String pool15Key2 = StringTableG.getEntry2();
    public static String pool15Key3 = StringTableG.getEntry3();
    public static String pool15Key4 = StringTableG.getEntry4();
    public static String pool15Key5 = StringTableG.getEntry5();
    public static String pool15Key6 = StringTableG.getEntry6();
    public static String pool15Key7 = StringTableG.getEntry7();
    public static String pool15Key8 = StringTableG.getEntry8();
    public static String pool15Key9 = StringTableG.getEntry9();
    /**
     * Pool 16 reads StringTableH, and pool 40 reads StringTableH0. An empty string returned here
     * is kept like any other value. Only ensureAllKeysLoaded treats empty and null alike, through
     * TextUtils.isEmpty, as a key that still has to be fetched.
     */
    public static String pool16Key0 = StringTableH.getEntry0();
    public static String pool16Key1 = StringTableH.getEntry1();
    public static String pool16Key2 = StringTableH.getEntry2();
    public static String pool16Key3 = StringTableH.getEntry3();
    public static String pool16Key4 = StringTableH.getEntry4();
    public static String pool16Key5 = StringTableH.getEntry5();
    public static String pool16Key6 = StringTableH.getEntry6();
    public static String pool16Key7 = StringTableH.getEntry7();
    public static String pool16Key8 = StringTableH.getEntry8();
    public static String pool16Key9 = StringTableH.getEntry9();
    /**
     * Pool 17 reads StringTableI, the class without a digit; StringTableI0 is pool 04. The lines
     * run top to bottom, so if getEntry6 throws, getEntry7 to getEntry9 and every later pool are
     * never called, and the class fails to initialize.
     */
    public static String pool17Key0 = StringTableI.getEntry0();
    public static String pool17Key1 = StringTableI.getEntry1();
    public static String pool17Key2 = StringTableI.getEntry2();
    public static String pool17Key3 = StringTableI.getEntry3();
    public static String pool17Key4 = StringTableI.getEntry4();
    public static String pool17Key5 = StringTableI.getEntry5();
    public static String pool17Key6 = StringTableI.getEntry6();
    public static String pool17Key7 = StringTableI.getEntry7();
    public static String pool17Key8 = StringTableI.getEntry8();
    public static String pool17Key9 = StringTableI.getEntry9();
    /**
     * Pool 18 reads StringTableJ2, and StringTableJ0 feeds pool 41. The fields are public and not
     * final, so any code can replace a value after initialization; ensureAllKeysLoaded depends on
     * that, since it writes the values it fetches again into these same fields.
     */
    public static String pool18Key0 = StringTableJ2.getEntry0();
    public static String pool18Key1 = StringTableJ2.getEntry1();
    public static String pool18Key2 = StringTableJ2.getEntry2();
    public static String pool18Key3 = StringTableJ2.getEntry3();
    public static String pool18Key4 = StringTableJ2.getEntry4();
    public static String pool18Key5 = StringTableJ2.getEntry5();
    public static String pool18Key6 = StringTableJ2.getEntry6();
    public static String pool18Key7 = StringTableJ2.getEntry7();
    public static String pool18Key8 = StringTableJ2.getEntry8();
    public static String pool18Key9 = StringTableJ2.getEntry9();
    /**
     * Pool 19 reads StringTableK2, and StringTableK0 feeds pool 42. Nothing in this class checks
     * that values across pools are distinct, so two keys hold equal text whenever their sources
     * return it.
     */
    public static String pool19Key0 = StringTableK2.getEntry0();
    public static String pool19Key1 = StringTableK2.getEntry1();
    public static String pool19Key2 = StringTableK2.getEntry2();
    public static String pool19Key3 = StringTableK2.getEntry3();
    public static String pool19Key4 = StringTableK2.getEntry4();
    public static String pool19Key5 = StringTableK2.getEntry5();
    public static String pool19Key6 = StringTableK2.getEntry6();
    public static String pool19Key7 = StringTableK2.getEntry7();
    public static String pool19Key8 = StringTableK2.getEntry8();
    public static String pool19Key9 = StringTableK2.getEntry9();
    /**
     * Pool 20 reads StringTableL2, the last of the zero-indexed StringTable pools in this first
     * run; the next six pools switch to StringConstants classes with one-based getters.
     */
    public static String pool20Key0 = StringTableL2.getEntry0();
    public static String pool20Key1 = StringTableL2.getEntry1();
    public static String pool20Key2 = StringTableL2.getEntry2();
    public static String pool20Key3 = StringTableL2.getEntry3();
    public static String pool20Key4 = StringTableL2.getEntry4();
    public static String pool20Key5 = StringTableL2.getEntry5();
    public static String pool20Key6 = StringTableL2.getEntry6();
    public static String pool20Key7 = StringTableL2.getEntry7();
    public static String pool20Key8 = StringTableL2.getEntry8();
    public static String pool20Key9 = StringTableL2.getEntry9();
    /**
     * Pool 21 reads StringConstantsN with getString1 to getString10, so pool21Key0 is getString1
     * and pool21Key9 is getString10. StringTableN0, used for pool 07, is a different class despite
     * the shared N.
     */
    public static String pool21Key0 = StringConstantsN.getString1();
    public static String pool21Key1 = StringConstantsN.getString2();
    public static String pool21Key2 = StringConstantsN.getString3();
    public static String pool21Key3 = StringConstantsN.getString4();
    public static String pool21Key4 = StringConstantsN.getString5();
    public static String pool21Key5 = StringConstantsN.getString6();
    public static String pool21Key6 = StringConstantsN.getString7();
    public static String pool21Key7 = StringConstantsN.getString8();
    public static String pool21Key8 = StringConstantsN.getString9();
    public static String pool21Key9 = StringConstantsN.getString10();
    /**
     * Pool 22 reads StringConstantsO, not StringConstantsO0 from pool 08. A line copied between
     * those two groups needs its class name checked as well as its getter number, since both
     * classes expose the same getter names.
     */
    public static String pool22Key0 = StringConstantsO.getString1();
    public static String pool22Key1 = StringConstantsO.getString2();
    public static String pool22Key2 = StringConstantsO.getString3();
    public static String pool22Key3 = StringConstantsO.getString4();
    public static String pool22Key4 = StringConstantsO.getString5();
    public static String pool22Key5 = StringConstantsO.getString6();
    public static String pool22Key6 = StringConstantsO.getString7();
    public static String pool22Key7 = StringConstantsO.getString8();
    public static String pool22Key8 = StringConstantsO.getString9();
    public static String pool22Key9 = StringConstantsO.getString10();
    /**
     * Pool 23 reads StringConstantsP; StringConstantsP0 feeds pool 09. Counting from this line,
     * the n-th line of the group calls getString n: the fifth line, pool23Key4, calls getString5.
     */
    public static String pool23Key0 = StringConstantsP.getString1();
    public static String pool23Key1 = StringConstantsP.getString2();
    public static String pool23Key2 = StringConstantsP.getString3();
    public static String pool23Key3 = StringConstantsP.getString4();
    public static String pool23Key4 = StringConstantsP.getString5();
    public static String pool23Key5 = StringConstantsP.getString6();
    public static String pool23Key6 = StringConstantsP.getString7();
    public static String pool23Key7 = StringConstantsP.getString8();
    public static String pool23Key8 = StringConstantsP.getString9();
    public static String pool23Key9 = StringConstantsP.getString10();
    /**
     * Pool 24 reads StringConstantsQ; StringConstantsQ0 is pool 10. Q is the last letter shared
     * between a StringConstants class with a trailing 0 and one without; pools 25 and 26 use R and
     * S, which have no counterpart with a 0 here.
     */
    public static String pool24Key0 = StringConstantsQ.getString1();
    public static String pool24Key1 = StringConstantsQ.getString2();
    public static String pool24Key2 = StringConstantsQ.getString3();
    public static String pool24Key3 = StringConstantsQ.getString4();
    public static String pool24Key4 = StringConstantsQ.getString5();
    public static String pool24Key5 = StringConstantsQ.getString6();
    public static String pool24Key6 = StringConstantsQ.getString7();
    public static String pool24Key7 = StringConstantsQ.getString8();
    public static String pool24Key8 = StringConstantsQ.getString9();
    public static String pool24Key9 = StringConstantsQ.getString10();
    /**
     * Pool 25 reads StringConstantsR with the same one-based getters. Its initializers run only
     * after pools 01 to 24 have all returned. If a source getter read SdkKeyStore fields while
     * this class is still being initialized on the same thread, the fields declared later would
     * still be null.
     */
    public static String pool25Key0 = StringConstantsR.getString1();
    public static String pool25Key1 = StringConstantsR.getString2();
    public static String pool25Key2 = StringConstantsR.getString3();
    public static String pool25Key3 = StringConstantsR.getString4();
    public static String pool25Key4 = StringConstantsR.getString5();
    public static String pool25Key5 = StringConstantsR.getString6();
    public static String pool25Key6 = StringConstantsR.getString7();
    public static String pool25Key7 = StringConstantsR.getString8();
    public static String pool25Key8 = StringConstantsR.getString9();
    public static String pool25Key9 = StringConstantsR.getString10();
    /**
     * Pool 26 reads StringConstantsS, the last StringConstants pool; pool26Key9 calls getString10.
     * After this group the naming switches to SdkKeyPool classes whose method names mirror the
     * field names.
     */
    public static String pool26Key0 = StringConstantsS.getString1();
    public static String pool26Key1 = StringConstantsS.getString2();
    public static String pool26Key2 = StringConstantsS.getString3();
    public static String pool26Key3 = StringConstantsS.getString4();
    public static String pool26Key4 = StringConstantsS.getString5();
    public static String pool26Key5 = StringConstantsS.getString6();
    public static String pool26Key6 = StringConstantsS.getString7();
    public static String pool26Key7 = StringConstantsS.getString8();
    public static String pool26Key8 = StringConstantsS.getString9();
    public static String pool26Key9 = StringConstantsS.getString10();
    /**
     * Pools 27 to 34 each read a SdkKeyPool class numbered like the pool, here SdkKeyPool27,
     * through a method named exactly like the field, so pool27Key0 is SdkKeyPool27.pool27Key0(). A
     * line copied into another pool in this run needs both the class number and the method number
     * changed, or it reads another pool's value and still compiles.
     */
    public static String pool27Key0 = SdkKeyPool27.pool27Key0();
    public static String pool27Key1 = SdkKeyPool27.pool27Key1();
    public static String pool27Key2 = SdkKeyPool27.pool27Key2();
    public static String pool27Key3 = SdkKeyPool27.pool27Key3();
    public static String pool27Key4 = SdkKeyPool27.pool27Key4();
    public static String pool27Key5 = SdkKeyPool27.pool27Key5();
    public static String pool27Key6 = SdkKeyPool27.pool27Key6();
    public static String pool27Key7 = SdkKeyPool27.pool27Key7();
    public static String pool27Key8 = SdkKeyPool27.pool27Key8();
    public static String pool27Key9 = SdkKeyPool27.pool27Key9();
    /**
     * Pool 28 reads SdkKeyPool28. These initializers, like all in the list, have no try block of
     * their own, so one exception from any of them ends the whole static setup; per-key try blocks
     * exist only inside ensureAllKeysLoaded.
     */
    public static String pool28Key0 = SdkKeyPool28.pool28Key0();
    public static String pool28Key1 = SdkKeyPool28.pool28Key1();
    public static String pool28Key2 = SdkKeyPool28.pool28Key2();
    public static String pool28Key3 = SdkKeyPool28.pool28Key3();
    public static String pool28Key4 = SdkKeyPool28.pool28Key4();
    public static String pool28Key5 = SdkKeyPool28.pool28Key5();
    public static String pool28Key6 = SdkKeyPool28.pool28Key6();
    public static String pool28Key7 = SdkKeyPool28.pool28Key7();
    public static String pool28Key8 = SdkKeyPool28.pool28Key8();
    public static String pool28Key9 = SdkKeyPool28.pool28Key9();
    /**
     * Pool 29 reads SdkKeyPool29. A quick check for a mispaired line in this run is that the two
     * pool numbers and the two key digits on each line agree, as in pool29Key6 =
     * SdkKeyPool29.pool29Key6().
     */
    public static String pool29Key0 = SdkKeyPool29.pool29Key0();
    public static String pool29Key1 = SdkKeyPool29.pool29Key1();
    public static String pool29Key2 = SdkKeyPool29.pool29Key2();
    public static String pool29Key3 = SdkKeyPool29.pool29Key3();
    public static String pool29Key4 = SdkKeyPool29.pool29Key4();
    public static String pool29Key5 = SdkKeyPool29.pool29Key5();
    public static String pool29Key6 = SdkKeyPool29.pool29Key6();
    public static String pool29Key7 = SdkKeyPool29.pool29Key7();
    public static String pool29Key8 = SdkKeyPool29.pool29Key8();
    public static String pool29Key9 = SdkKeyPool29.pool29Key9();
    /**
     * Pool 30 reads SdkKeyPool30. The value stored here is whatever that method returns at
     * initialization; a later change in what it would return never reaches a non-empty field,
     * because ensureAllKeysLoaded fetches only fields that are empty.
     */
    public static String pool30Key0 = SdkKeyPool30.pool30Key0();
    public static String pool30Key1 = SdkKeyPool30.pool30Key1();
    public static String pool30Key2 = SdkKeyPool30.pool30Key2();
    public static String pool30Key3 = SdkKeyPool30.pool30Key3();
    public static String pool30Key4 = SdkKeyPool30.pool30Key4();
    public static String pool30Key5 = SdkKeyPool30.pool30Key5();
    public static String pool30Key6 = SdkKeyPool30.pool30Key6();
    public static String pool30Key7 = SdkKeyPool30.pool30Key7();
    public static String pool30Key8 = SdkKeyPool30.pool30Key8();
    public static String pool30Key9 = SdkKeyPool30.pool30Key9();
    /**
     * Pool 31 reads SdkKeyPool31. A null from any of these methods is stored without complaint,
     * and a caller that then calls a method on the field gets a NullPointerException; a caller
     * that needs every key non-empty can call ensureAllKeysLoaded and check for true before use.
     */
    public static String pool31Key0 = SdkKeyPool31.pool31Key0();
    public static String pool31Key1 = SdkKeyPool31.pool31Key1();
    public static String pool31Key2 = SdkKeyPool31.pool31Key2();
    public static String pool31Key3 = SdkKeyPool31.pool31Key3();
    public static String pool31Key4 = SdkKeyPool31.pool31Key4();
    public static String pool31Key5 = SdkKeyPool31.pool31Key5();
    public static String pool31Key6 = SdkKeyPool31.pool31Key6();
    public static String pool31Key7 = SdkKeyPool31.pool31Key7();
    public static String pool31Key8 = SdkKeyPool31.pool31Key8();
    public static String pool31Key9 = SdkKeyPool31.pool31Key9();
    /**
     * Pool 32 reads SdkKeyPool32. No key is computed from another, so the order of lines within a
     * group only decides the order in which the source methods are called.
     */
    public static String pool32Key0 = SdkKeyPool32.pool32Key0();
    public static String pool32Key1 = SdkKeyPool32.pool32Key1();
    public static String pool32Key2 = SdkKeyPool32.pool32Key2();
    public static String pool32Key3 = SdkKeyPool32.pool32Key3();
    public static String pool32Key4 = SdkKeyPool32.pool32Key4();
    public static String pool32Key5 = SdkKeyPool32.pool32Key5();
    public static String pool32Key6 = SdkKeyPool32.pool32Key6();
    public static String pool32Key7 = SdkKeyPool32.pool32Key7();
    public static String pool32Key8 = SdkKeyPool32.pool32Key8();
    public static String pool32Key9 = SdkKeyPool32.pool32Key9();
    /**
     * Pool 33 reads SdkKeyPool33. Removing a field here also requires removing its block in
     * ensureAllKeysLoaded, which names the field directly, or the class no longer compiles. Adding
     * a field without a matching block compiles but leaves that key out of the second fetch and
     * out of the returned result.
     */
    public static String pool33Key0 = SdkKeyPool33.pool33Key0();
    public static String pool33Key1 = SdkKeyPool33.pool33Key1();
    public static String pool33Key2 = SdkKeyPool33.pool33Key2();
    public static String pool33Key3 = SdkKeyPool33.pool33Key3();
    public static String pool33Key4 = SdkKeyPool33.pool33Key4();
    public static String pool33Key5 = SdkKeyPool33.pool33Key5();
    public static String pool33Key6 = SdkKeyPool33.pool33Key6();
    public static String pool33Key7 = SdkKeyPool33.pool33Key7();
    public static String pool33Key8 = SdkKeyPool33.pool33Key8();
    public static String pool33Key9 = SdkKeyPool33.pool33Key9();
    /**
     * Pool 34 reads SdkKeyPool34, the last of the pools with mirrored names; the next four pools
     * go back to ordinal decode methods.
     */
    public static String pool34Key0 = SdkKeyPool34.pool34Key0();
    public static String pool34Key1 = SdkKeyPool34.pool34Key1();
    public static String pool34Key2 = SdkKeyPool34.pool34Key2();
    public static String pool34Key3 = SdkKeyPool34.pool34Key3();
    public static String pool34Key4 = SdkKeyPool34.pool34Key4();
    public static String pool34Key5 = SdkKeyPool34.pool34Key5();
    public static String pool34Key6 = SdkKeyPool34.pool34Key6();
    public static String pool34Key7 = SdkKeyPool34.pool34Key7();
    public static String pool34Key8 = SdkKeyPool34.pool34Key8();
    public static String pool34Key9 = SdkKeyPool34.pool34Key9();
    /**
     * Pool 35 reads EncodedStringsA with decodeFirst to decodeTenth. A, C, E and G fill pools 35
     * to 38, while B, D and F filled pools 11 to 13, so the seven EncodedStrings classes are split
     * between two places in this list.
     */
    public static String pool35Key0 = EncodedStringsA.decodeFirst();
    public static String pool35Key1 = EncodedStringsA.decodeSecond();
    public static String pool35Key2 = EncodedStringsA.decodeThird();
    public static String pool35Key3 = EncodedStringsA.decodeFourth();
    public static String pool35Key4 = EncodedStringsA.decodeFifth();
    public static String pool35Key5 = EncodedStringsA.decodeSixth();
    public static String pool35Key6 = EncodedStringsA.decodeSeventh();
    public static String pool35Key7 = EncodedStringsA.decodeEighth();
    public static String pool35Key8 = EncodedStringsA.decodeNinth();
    public static String pool35Key9 = EncodedStringsA.decodeTenth();
    /**
     * Pool 36 reads EncodedStringsC. Spelled-out ordinals make the index easy to misread:
     * decodeSixth fills pool36Key5, not pool36Key6.
     */
    public static String pool36Key0 = EncodedStringsC.decodeFirst();
    public static String pool36Key1 = EncodedStringsC.decodeSecond();
    public static String pool36Key2 = EncodedStringsC.decodeThird();
    public static String pool36Key3 = EncodedStringsC.decodeFourth();
    public static String pool36Key4 = EncodedStringsC.decodeFifth();
    public static String pool36Key5 = EncodedStringsC.decodeSixth();
    public static String pool36Key6 = EncodedStringsC.decodeSeventh();
    public static String pool36Key7 = EncodedStringsC.decodeEighth();
    public static String pool36Key8 = EncodedStringsC.decodeNinth();
    public static String pool36Key9 = EncodedStringsC.decodeTenth();
    /**
     * Pool 37 reads EncodedStringsE. Values from these methods are used exactly as returned; this
     * class applies no caching, lowering or locale handling to them, unlike the coppa and birth
     * keys further down, which pass through toLowerCase(Locale.ROOT) so the result does not depend
     * on the device locale.
     */
    public static String pool37Key0 = EncodedStringsE.decodeFirst();
    public static String pool37Key1 = EncodedStringsE.decodeSecond();
    public static String pool37Key2 = EncodedStringsE.decodeThird();
    public static String pool37Key3 = EncodedStringsE.decodeFourth();
    public static String pool37Key4 = EncodedStringsE.decodeFifth();
    public static String pool37Key5 = EncodedStringsE.decodeSixth();
    public static String pool37Key6 = EncodedStringsE.decodeSeventh();
    public static String pool37Key7 = EncodedStringsE.decodeEighth();
    public static String pool37Key8 = EncodedStringsE.decodeNinth();
    public static String pool37Key9 = EncodedStringsE.decodeTenth();
    /**
     * Pool 38 reads EncodedStringsG, the last encoded pool. StringTableG for pool 15 and
     * StringTableG0 for pool 39, on the next line, are different classes despite the same letter.
     */
    public static String pool38Key0 = EncodedStringsG.decodeFirst();
    public static String pool38Key1 = EncodedStringsG.decodeSecond();
    public static String pool38Key2 = EncodedStringsG.decodeThird();
    public static String pool38Key3 = EncodedStringsG.decodeFourth();
    public static String pool38Key4 = EncodedStringsG.decodeFifth();
    public static String pool38Key5 = EncodedStringsG.decodeSixth();
    public static String pool38Key6 = EncodedStringsG.decodeSeventh();
    public static String pool38Key7 = EncodedStringsG.decodeEighth();
    public static String pool38Key8 = EncodedStringsG.decodeNinth();
    public static String pool38Key9 = EncodedStringsG.decodeTenth();
    /**
     * Pool 39 reads StringTableG0 with zero-based getEntry calls. Pools 39 to 42 use StringTable
     * classes that carry a trailing 0 in their names, unlike StringTableG to StringTableI in pools
     * 15 to 17.
     */
    public static String pool39Key0 = StringTableG0.getEntry0();
    public static String pool39Key1 = StringTableG0.getEntry1();
    public static String pool39Key2 = StringTableG0.getEntry2();
    public static String pool39Key3 = StringTableG0.getEntry3();
    public static String pool39Key4 = StringTableG0.getEntry4();
    public static String pool39Key5 = StringTableG0.getEntry5();
    public static String pool39Key6 = StringTableG0.getEntry6();
    public static String pool39Key7 = StringTableG0.getEntry7();
    public static String pool39Key8 = StringTableG0.getEntry8();
    public static String pool39Key9 = StringTableG0.getEntry9();
    /**
     * Pool 40 reads StringTableH0; StringTableH is pool 16, and the digit is the only textual
     * difference between the two class names.
     */
    public static String pool40Key0 = StringTableH0.getEntry0();
    public static String pool40Key1 = StringTableH0.getEntry1();
    public static String pool40Key2 = StringTableH0.getEntry2();
    public static String pool40Key3 = StringTableH0.getEntry3();
    public static String pool40Key4 = StringTableH0.getEntry4();
    public static String pool40Key5 = StringTableH0.getEntry5();
    public static String pool40Key6 = StringTableH0.getEntry6();
    public static String pool40Key7 = StringTableH0.getEntry7();
    public static String pool40Key8 = StringTableH0.getEntry8();
    public static String pool40Key9 = StringTableH0.getEntry9();
    /**
     * Pool 41 reads StringTableJ0, a different class from StringTableJ2 in pool 18.
     */
    public static String pool41Key0 = StringTableJ0.getEntry0();
    public static String pool41Key1 = StringTableJ0.getEntry1();
    public static String pool41Key2 = StringTableJ0.getEntry2();
    public static String pool41Key3 = StringTableJ0.getEntry3();
    public static String pool41Key4 = StringTableJ0.getEntry4();
    public static String pool41Key5 = StringTableJ0.getEntry5();
    public static String pool41Key6 = StringTableJ0.getEntry6();
    public static String pool41Key7 = StringTableJ0.getEntry7();
    public static String pool41Key8 = StringTableJ0.getEntry8();
    public static String pool41Key9 = StringTableJ0.getEntry9();
    /**
     * Pool 42 holds only five keys, getEntry0 to getEntry4 of StringTableK0, which brings the
     * total to 415 fields: forty-one full pools of ten plus these five. Any key added here needs a
     * matching block appended at the end of ensureAllKeysLoaded, just before its return.
     */
    public static String pool42Key0 = StringTableK0.getEntry0();
    public static String pool42Key1 = StringTableK0.getEntry1();
    public static String pool42Key2 = StringTableK0.getEntry2();
    public static String pool42Key3 = StringTableK0.getEntry3();
    public static String pool42Key4 = StringTableK0.getEntry4();

    /** The coppa child flag key. */
    public static final String coppaChildFlagKey = "KEY_ADS_COPPA_IS_CHILD".toLowerCase(Locale.ROOT);
    
    /** The birth year key. */
    public static final String birthYearKey = "KEY_ADS_USER_BIRTH_YEAR".toLowerCase(Locale.ROOT);
    
    /** The birth month key. */
    public static final String birthMonthKey = "KEY_ADS_USER_BRITH_MONTH".toLowerCase(Locale.ROOT);
    
    /** The born months key. */
    public static final String bornMonthsKey = "KEY_ADS_USER_BORN_MONTHS".toLowerCase(Locale.ROOT);
    
    /** The born saved key. */
    public static final String bornSavedKey = "KEY_ADS_USER_BORN_SAVED".toLowerCase(Locale.ROOT);

    /** Banner tracking: param names and event names (BaseBannerAd). */
    public static final String PARAM_PLACEMENT = "placement";
    /**
     * These banner strings, like the other literal static final String fields in this class, are
     * compile-time constants: the compiler copies their text into the classes that use them, so
     * reading one does not initialize SdkKeyStore and does not run any pool getter. A change to
     * one of these values reaches a caller only once that caller is recompiled.
     */
    public static final String PARAM_PLACEMENT_ID = "placement_id";
    public static final String EVENT_BANNER_SHOW = "banner_show";
    public static final String EVENT_BANNER_SHOW_OK = "banner_show_ok";
    public static final String EVENT_BANNER_CLICK = "banner_click";

    /** Reward-video callback names and status texts sent to Unity (UnityAdBridge). */
    public static final String unityShowKey = "rewardvideo_show";
    /**
     * Each reward-video event that has a text comes as a pair: a lower-case callback name with the
     * rewardvideo_ prefix, and a readable status text that starts with RewardVideo.
     */
    public static final String unityCompletedKey = "rewardvideo_didcomplete";
    public static final String unityCompletedMessage = "RewardVideo completed";
    public static final String unityClosedKey = "rewardvideo_didclose";
    public static final String unityClosedMessage = "RewardVideo closed";
    /**
     * The two failure names differ by phase, rewardvideo_showerror here and rewardvideo_loaderror
     * further down, and their texts likewise say show error and load error, so the two failures
     * carry different names and texts.
     */
    public static final String unityShowErrorKey = "rewardvideo_showerror";
    public static final String unityShowErrorMessage = "RewardVideo show error";
    public static final String unityRewardLeftAppKey = "rewardvideo_leftapp";
    public static final String unityRewardLeftAppMessage = "RewardVideo left the app";
    public static final String unityOpenedKey = "rewardvideo_didopen";
    public static final String unityOpenedMessage = "RewardVideo opened";
    public static final String unityLoadedKey = "rewardvideo_didload";
    public static final String unityLoadedMessage = "RewardVideo loaded";
    public static final String unityLoadErrorKey = "rewardvideo_loaderror";
    public static final String unityLoadErrorMessage = "RewardVideo load error";
    public static final String unityStartedKey = "rewardvideo_didstart";
    public static final String unityStartedMessage = "RewardVideo started";

    /**
     * Banner callback names and status texts sent to Unity (unity.BannerManager); the placeId is
     * appended to the texts that end in a colon. The shown and clicked names are the ones
     * wrapper.banner.BannerManager compares callback types with.
     */
    public static final String KEY_BANNER_SHOWN = "banner_didshow";
    /**
     * The shown, clicked and remove texts end in a colon and a space, ready for the placeId; with
     * a placeId of p1, MSG_BANNER_SHOWN gives Banner shown: p1.
     */
    public static final String MSG_BANNER_SHOWN = "Banner shown: ";
    public static final String KEY_BANNER_CLICKED = "banner_didclick";
    public static final String MSG_BANNER_CLICKED = "Banner clicked: ";
    public static final String KEY_BANNER_REMOVED = "banner_didremove";
    /**
     * Removal has one callback name, KEY_BANNER_REMOVED, but two texts here, MSG_REMOVE_SUCCESS
     * and MSG_REMOVE_FAILED, both ending in a colon so the placeId can follow, for example Banner
     * remove failed: p1.
     */
    public static final String MSG_REMOVE_SUCCESS = "Banner removed: ";
    public static final String MSG_REMOVE_FAILED = "Banner remove failed: ";
    /**
     * The will-hide names for the top and bottom banner have no status text in this class, while
     * the did-hide names below each have one; those texts end without a colon, so nothing is
     * appended to them.
     */
    public static final String KEY_TOP_BANNER_WILL_HIDE = "topbanner_willhide";
    public static final String KEY_BOTTOM_BANNER_WILL_HIDE = "bottombanner_willhide";
    public static final String KEY_TOP_BANNER_HIDDEN = "topbanner_didhide";
    public static final String MSG_TOP_BANNER_HIDDEN = "TopBanner is invisible";
    public static final String KEY_BOTTOM_BANNER_HIDDEN = "bottombanner_didhide";
    public static final String MSG_BOTTOM_BANNER_HIDDEN = "BottomBanner is invisible";

    /**
     * Fetches every key that is still empty again from its pool class.
     *
     * @return true if no key is left empty and no fetch threw, false otherwise
     */
    public static boolean ensureAllKeysLoaded() {
        // ok starts true and can only go from true to false. The first block assigns its own
        // result, which at that point is the same as combining it with true. Every later block
        // either leaves ok alone or sets it to false, so a single empty key or caught exception
        // anywhere decides the result.
        boolean ok = true;
        // Each key gets its own try block, so an exception from one source is printed and counted
        // as a failure, and the method moves on to the next key instead of stopping. The catch is
        // for Exception only: an Error, such as ExceptionInInitializerError or
        // NoClassDefFoundError from a source class, leaves the method at once and skips every
        // later key.
        try {
            // For pool01Key0 the assignment sits inside the isEmpty call, so the field is set to
            // the fetched value and that same value is tested. Because ok is still true here,
            // assigning it directly gives the same result as the if (ok) guard used in the blocks
            // that follow. Moved below another block, this unguarded form could turn a false back
            // to true. When pool01Key0 already holds text, nothing is fetched and ok stays true.
            if (TextUtils.isEmpty(pool01Key0)) ok = !TextUtils.isEmpty(pool01Key0 = SdkKeyPool01.pool01Key0());
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            // From here on each block has the same shape: skip the key if it already holds text;
            // otherwise fetch it, store it, and only while ok is still true record whether it came
            // back non-empty. Once ok is false, later keys are still fetched and stored; only
            // their effect on the result is skipped, so one call fills as many keys as it can.
            if (TextUtils.isEmpty(pool01Key1)) { pool01Key1 = SdkKeyPool01.pool01Key1(); if (ok) ok = !TextUtils.isEmpty(pool01Key1); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            // Worked case: if pool01Key2 is null and SdkKeyPool01.pool01Key2() returns a non-empty
            // string while ok is true, the field now holds that string and ok stays true. If the
            // call returns an empty string instead, the field becomes empty, ok turns false, and
            // the next call of this method tries this key again.
            if (TextUtils.isEmpty(pool01Key2)) { pool01Key2 = SdkKeyPool01.pool01Key2(); if (ok) ok = !TextUtils.isEmpty(pool01Key2); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            // A thrown exception leaves the field untouched, because the assignment happens only
            // after the call returns; the old null or empty value stays, and the catch sets ok to
            // false.
            if (TextUtils.isEmpty(pool01Key3)) { pool01Key3 = SdkKeyPool01.pool01Key3(); if (ok) ok = !TextUtils.isEmpty(pool01Key3); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            // TextUtils.isEmpty counts both null and a zero-length string as empty, so a key made
            // only of spaces counts as loaded and is never fetched again by this method.
            if (TextUtils.isEmpty(pool01Key4)) { pool01Key4 = SdkKeyPool01.pool01Key4(); if (ok) ok = !TextUtils.isEmpty(pool01Key4); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            // Keys that were already non-empty before the call do not change ok at all, so a call
            // on a fully filled table makes no source calls and returns true.
            if (TextUtils.isEmpty(pool01Key5)) { pool01Key5 = SdkKeyPool01.pool01Key5(); if (ok) ok = !TextUtils.isEmpty(pool01Key5); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            // e.printStackTrace() writes the stack trace to standard error. That output is the
            // only record of which fetch failed, since the method returns a single boolean that
            // does not name the key.
            if (TextUtils.isEmpty(pool01Key6)) { pool01Key6 = SdkKeyPool01.pool01Key6(); if (ok) ok = !TextUtils.isEmpty(pool01Key6); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool01Key7)) { pool01Key7 = SdkKeyPool01.pool01Key7(); if (ok) ok = !TextUtils.isEmpty(pool01Key7); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool01Key8)) { pool01Key8 = SdkKeyPool01.pool01Key8(); if (ok) ok = !TextUtils.isEmpty(pool01Key8); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            // pool01Key9 ends the first pool. The blocks keep the declaration order of the fields,
            // so the source calls here happen in the same order as during class initialization.
            if (TextUtils.isEmpty(pool01Key9)) { pool01Key9 = SdkKeyPool01.pool01Key9(); if (ok) ok = !TextUtils.isEmpty(pool01Key9); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            // Pool 02 is fetched again from StringTableM2 with the same getEntry index as its
            // initializer. The pairing must match the field list above, since a block that named a
            // different getter would silently store another entry in this field.
            if (TextUtils.isEmpty(pool02Key0)) { pool02Key0 = StringTableM2.getEntry0(); if (ok) ok = !TextUtils.isEmpty(pool02Key0); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool02Key1)) { pool02Key1 = StringTableM2.getEntry1(); if (ok) ok = !TextUtils.isEmpty(pool02Key1); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool02Key2)) { pool02Key2 = StringTableM2.getEntry2(); if (ok) ok = !TextUtils.isEmpty(pool02Key2); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool02Key3)) { pool02Key3 = StringTableM2.getEntry3(); if (ok) ok = !TextUtils.isEmpty(pool02Key3); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool02Key4)) { pool02Key4 = StringTableM2.getEntry4(); if (ok) ok = !TextUtils.isEmpty(pool02Key4); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool02Key5)) { pool02Key5 = StringTableM2.getEntry5(); if (ok) ok = !TextUtils.isEmpty(pool02Key5); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool02Key6)) { pool02Key6 = StringTableM2.getEntry6(); if (ok) ok = !TextUtils.isEmpty(pool02Key6); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool02Key7)) { pool02Key7 = StringTableM2.getEntry7(); if (ok) ok = !TextUtils.isEmpty(pool02Key7); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool02Key8)) { pool02Key8 = StringTableM2.getEntry8(); if (ok) ok = !TextUtils.isEmpty(pool02Key8); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool02Key9)) { pool02Key9 = StringTableM2.getEntry9(); if (ok) ok = !TextUtils.isEmpty(pool02Key9); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            // Pool 03 goes back to SdkKeyPool03 with mirrored method names. Each block reads its
            // field twice, once to decide whether to fetch and once after the assignment to test
            // the new value, so both reads must name the same field as the assignment.
            if (TextUtils.isEmpty(pool03Key0)) { pool03Key0 = SdkKeyPool03.pool03Key0(); if (ok) ok = !TextUtils.isEmpty(pool03Key0); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool03Key1)) { pool03Key1 = SdkKeyPool03.pool03Key1(); if (ok) ok = !TextUtils.isEmpty(pool03Key1); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool03Key2)) { pool03Key2 = SdkKeyPool03.pool03Key2(); if (ok) ok = !TextUtils.isEmpty(pool03Key2); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool03Key3)) { pool03Key3 = SdkKeyPool03.pool03Key3(); if (ok) ok = !TextUtils.isEmpty(pool03Key3); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool03Key4)) { pool03Key4 = SdkKeyPool03.pool03Key4(); if (ok) ok = !TextUtils.isEmpty(pool03Key4); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool03Key5)) { pool03Key5 = SdkKeyPool03.pool03Key5(); if (ok) ok = !TextUtils.isEmpty(pool03Key5); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool03Key6)) { pool03Key6 = SdkKeyPool03.pool03Key6(); if (ok) ok = !TextUtils.isEmpty(pool03Key6); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool03Key7)) { pool03Key7 = SdkKeyPool03.pool03Key7(); if (ok) ok = !TextUtils.isEmpty(pool03Key7); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool03Key8)) { pool03Key8 = SdkKeyPool03.pool03Key8(); if (ok) ok = !TextUtils.isEmpty(pool03Key8); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool03Key9)) { pool03Key9 = SdkKeyPool03.pool03Key9(); if (ok) ok = !TextUtils.isEmpty(pool03Key9); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            // The method takes no lock, so two threads calling it at the same time may both find
            // pool04Key0 empty and both fetch it; each writes what its own call returned, and the
            // later write is the one that stays.
            if (TextUtils.isEmpty(pool04Key0)) { pool04Key0 = StringTableI0.getEntry0(); if (ok) ok = !TextUtils.isEmpty(pool04Key0); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool04Key1)) { pool04Key1 = StringTableI0.getEntry1(); if (ok) ok = !TextUtils.isEmpty(pool04Key1); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool04Key2)) { pool04Key2 = StringTableI0.getEntry2(); if (ok) ok = !TextUtils.isEmpty(pool04Key2); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool04Key3)) { pool04Key3 = StringTableI0.getEntry3(); if (ok) ok = !TextUtils.isEmpty(pool04Key3); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool04Key4)) { pool04Key4 = StringTableI0.getEntry4(); if (ok) ok = !TextUtils.isEmpty(pool04Key4); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool04Key5)) { pool04Key5 = StringTableI0.getEntry5(); if (ok) ok = !TextUtils.isEmpty(pool04Key5); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool04Key6)) { pool04Key6 = StringTableI0.getEntry6(); if (ok) ok = !TextUtils.isEmpty(pool04Key6); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool04Key7)) { pool04Key7 = StringTableI0.getEntry7(); if (ok) ok = !TextUtils.isEmpty(pool04Key7); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool04Key8)) { pool04Key8 = StringTableI0.getEntry8(); if (ok) ok = !TextUtils.isEmpty(pool04Key8); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool04Key9)) { pool04Key9 = StringTableI0.getEntry9(); if (ok) ok = !TextUtils.isEmpty(pool04Key9); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            // If ok is already false when this block runs and pool05Key0 is empty,
            // StringTableL0.getEntry0() is still called and its result stored, but the if (ok)
            // guard skips the test; a non-empty result here cannot bring ok back to true.
            if (TextUtils.isEmpty(pool05Key0)) { pool05Key0 = StringTableL0.getEntry0(); if (ok) ok = !TextUtils.isEmpty(pool05Key0); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool05Key1)) { pool05Key1 = StringTableL0.getEntry1(); if (ok) ok = !TextUtils.isEmpty(pool05Key1); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool05Key2)) { pool05Key2 = StringTableL0.getEntry2(); if (ok) ok = !TextUtils.isEmpty(pool05Key2); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool05Key3)) { pool05Key3 = StringTableL0.getEntry3(); if (ok) ok = !TextUtils.isEmpty(pool05Key3); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool05Key4)) { pool05Key4 = StringTableL0.getEntry4(); if (ok) ok = !TextUtils.isEmpty(pool05Key4); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool05Key5)) { pool05Key5 = StringTableL0.getEntry5(); if (ok) ok = !TextUtils.isEmpty(pool05Key5); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool05Key6)) { pool05Key6 = StringTableL0.getEntry6(); if (ok) ok = !TextUtils.isEmpty(pool05Key6); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool05Key7)) { pool05Key7 = StringTableL0.getEntry7(); if (ok) ok = !TextUtils.isEmpty(pool05Key7); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool05Key8)) { pool05Key8 = StringTableL0.getEntry8(); if (ok) ok = !TextUtils.isEmpty(pool05Key8); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool05Key9)) { pool05Key9 = StringTableL0.getEntry9(); if (ok) ok = !TextUtils.isEmpty(pool05Key9); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            // Calling the method again after a false result retries only the keys that are still
            // empty; keys filled in an earlier call, including ones filled after ok had gone
            // false, are skipped.
            if (TextUtils.isEmpty(pool06Key0)) { pool06Key0 = StringTableM0.getEntry0(); if (ok) ok = !TextUtils.isEmpty(pool06Key0); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool06Key1)) { pool06Key1 = StringTableM0.getEntry1(); if (ok) ok = !TextUtils.isEmpty(pool06Key1); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool06Key2)) { pool06Key2 = StringTableM0.getEntry2(); if (ok) ok = !TextUtils.isEmpty(pool06Key2); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool06Key3)) { pool06Key3 = StringTableM0.getEntry3(); if (ok) ok = !TextUtils.isEmpty(pool06Key3); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool06Key4)) { pool06Key4 = StringTableM0.getEntry4(); if (ok) ok = !TextUtils.isEmpty(pool06Key4); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool06Key5)) { pool06Key5 = StringTableM0.getEntry5(); if (ok) ok = !TextUtils.isEmpty(pool06Key5); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool06Key6)) { pool06Key6 = StringTableM0.getEntry6(); if (ok) ok = !TextUtils.isEmpty(pool06Key6); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool06Key7)) { pool06Key7 = StringTableM0.getEntry7(); if (ok) ok = !TextUtils.isEmpty(pool06Key7); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool06Key8)) { pool06Key8 = StringTableM0.getEntry8(); if (ok) ok = !TextUtils.isEmpty(pool06Key8); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool06Key9)) { pool06Key9 = StringTableM0.getEntry9(); if (ok) ok = !TextUtils.isEmpty(pool06Key9); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            // An exception from StringTableN0 for one key affects only that key: ok becomes false,
            // the key keeps its old value, and the next block, for pool07Key1, runs as usual.
            if (TextUtils.isEmpty(pool07Key0)) { pool07Key0 = StringTableN0.getEntry0(); if (ok) ok = !TextUtils.isEmpty(pool07Key0); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool07Key1)) { pool07Key1 = StringTableN0.getEntry1(); if (ok) ok = !TextUtils.isEmpty(pool07Key1); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool07Key2)) { pool07Key2 = StringTableN0.getEntry2(); if (ok) ok = !TextUtils.isEmpty(pool07Key2); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool07Key3)) { pool07Key3 = StringTableN0.getEntry3(); if (ok) ok = !TextUtils.isEmpty(pool07Key3); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool07Key4)) { pool07Key4 = StringTableN0.getEntry4(); if (ok) ok = !TextUtils.isEmpty(pool07Key4); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool07Key5)) { pool07Key5 = StringTableN0.getEntry5(); if (ok) ok = !TextUtils.isEmpty(pool07Key5); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool07Key6)) { pool07Key6 = StringTableN0.getEntry6(); if (ok) ok = !TextUtils.isEmpty(pool07Key6); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool07Key7)) { pool07Key7 = StringTableN0.getEntry7(); if (ok) ok = !TextUtils.isEmpty(pool07Key7); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool07Key8)) { pool07Key8 = StringTableN0.getEntry8(); if (ok) ok = !TextUtils.isEmpty(pool07Key8); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool07Key9)) { pool07Key9 = StringTableN0.getEntry9(); if (ok) ok = !TextUtils.isEmpty(pool07Key9); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            // In pools 08 to 10 and 21 to 26 the getter number in each block is one above the key
            // digit, exactly as in the field list, so the pairing is checked by comparing against
            // the initializer line, not against the key digit.
            if (TextUtils.isEmpty(pool08Key0)) { pool08Key0 = StringConstantsO0.getString1(); if (ok) ok = !TextUtils.isEmpty(pool08Key0); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool08Key1)) { pool08Key1 = StringConstantsO0.getString2(); if (ok) ok = !TextUtils.isEmpty(pool08Key1); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool08Key2)) { pool08Key2 = StringConstantsO0.getString3(); if (ok) ok = !TextUtils.isEmpty(pool08Key2); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool08Key3)) { pool08Key3 = StringConstantsO0.getString4(); if (ok) ok = !TextUtils.isEmpty(pool08Key3); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool08Key4)) { pool08Key4 = StringConstantsO0.getString5(); if (ok) ok = !TextUtils.isEmpty(pool08Key4); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool08Key5)) { pool08Key5 = StringConstantsO0.getString6(); if (ok) ok = !TextUtils.isEmpty(pool08Key5); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool08Key6)) { pool08Key6 = StringConstantsO0.getString7(); if (ok) ok = !TextUtils.isEmpty(pool08Key6); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool08Key7)) { pool08Key7 = StringConstantsO0.getString8(); if (ok) ok = !TextUtils.isEmpty(pool08Key7); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool08Key8)) { pool08Key8 = StringConstantsO0.getString9(); if (ok) ok = !TextUtils.isEmpty(pool08Key8); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool08Key9)) { pool08Key9 = StringConstantsO0.getString10(); if (ok) ok = !TextUtils.isEmpty(pool08Key9); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            // When every field is empty, one call makes 415 source calls in declaration order;
            // when only some are empty, it makes one source call per empty field and none for the
            // rest.
            if (TextUtils.isEmpty(pool09Key0)) { pool09Key0 = StringConstantsP0.getString1(); if (ok) ok = !TextUtils.isEmpty(pool09Key0); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool09Key1)) { pool09Key1 = StringConstantsP0.getString2(); if (ok) ok = !TextUtils.isEmpty(pool09Key1); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool09Key2)) { pool09Key2 = StringConstantsP0.getString3(); if (ok) ok = !TextUtils.isEmpty(pool09Key2); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool09Key3)) { pool09Key3 = StringConstantsP0.getString4(); if (ok) ok = !TextUtils.isEmpty(pool09Key3); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool09Key4)) { pool09Key4 = StringConstantsP0.getString5(); if (ok) ok = !TextUtils.isEmpty(pool09Key4); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool09Key5)) { pool09Key5 = StringConstantsP0.getString6(); if (ok) ok = !TextUtils.isEmpty(pool09Key5); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool09Key6)) { pool09Key6 = StringConstantsP0.getString7(); if (ok) ok = !TextUtils.isEmpty(pool09Key6); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool09Key7)) { pool09Key7 = StringConstantsP0.getString8(); if (ok) ok = !TextUtils.isEmpty(pool09Key7); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool09Key8)) { pool09Key8 = StringConstantsP0.getString9(); if (ok) ok = !TextUtils.isEmpty(pool09Key8); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool09Key9)) { pool09Key9 = StringConstantsP0.getString10(); if (ok) ok = !TextUtils.isEmpty(pool09Key9); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            // Worked result: if pool10Key3 is the only empty key and its getter returns text, the
            // method returns true. If that getter returns null, the method returns false and
            // pool10Key3 is still null afterwards, even though every other key is filled.
            if (TextUtils.isEmpty(pool10Key0)) { pool10Key0 = StringConstantsQ0.getString1(); if (ok) ok = !TextUtils.isEmpty(pool10Key0); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool10Key1)) { pool10Key1 = StringConstantsQ0.getString2(); if (ok) ok = !TextUtils.isEmpty(pool10Key1); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool10Key2)) { pool10Key2 = StringConstantsQ0.getString3(); if (ok) ok = !TextUtils.isEmpty(pool10Key2); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool10Key3)) { pool10Key3 = StringConstantsQ0.getString4(); if (ok) ok = !TextUtils.isEmpty(pool10Key3); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool10Key4)) { pool10Key4 = StringConstantsQ0.getString5(); if (ok) ok = !TextUtils.isEmpty(pool10Key4); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool10Key5)) { pool10Key5 = StringConstantsQ0.getString6(); if (ok) ok = !TextUtils.isEmpty(pool10Key5); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool10Key6)) { pool10Key6 = StringConstantsQ0.getString7(); if (ok) ok = !TextUtils.isEmpty(pool10Key6); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool10Key7)) { pool10Key7 = StringConstantsQ0.getString8(); if (ok) ok = !TextUtils.isEmpty(pool10Key7); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool10Key8)) { pool10Key8 = StringConstantsQ0.getString9(); if (ok) ok = !TextUtils.isEmpty(pool10Key8); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool10Key9)) { pool10Key9 = StringConstantsQ0.getString10(); if (ok) ok = !TextUtils.isEmpty(pool10Key9); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            // The EncodedStrings pools are fetched again through the same ordinal methods as at
            // initialization, decodeFirst for Key0 through decodeTenth for Key9, with the same try
            // and catch handling as the table getters.
            if (TextUtils.isEmpty(pool11Key0)) { pool11Key0 = EncodedStringsB.decodeFirst(); if (ok) ok = !TextUtils.isEmpty(pool11Key0); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool11Key1)) { pool11Key1 = EncodedStringsB.decodeSecond(); if (ok) ok = !TextUtils.isEmpty(pool11Key1); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool11Key2)) { pool11Key2 = EncodedStringsB.decodeThird(); if (ok) ok = !TextUtils.isEmpty(pool11Key2); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool11Key3)) { pool11Key3 = EncodedStringsB.decodeFourth(); if (ok) ok = !TextUtils.isEmpty(pool11Key3); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool11Key4)) { pool11Key4 = EncodedStringsB.decodeFifth(); if (ok) ok = !TextUtils.isEmpty(pool11Key4); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool11Key5)) { pool11Key5 = EncodedStringsB.decodeSixth(); if (ok) ok = !TextUtils.isEmpty(pool11Key5); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool11Key6)) { pool11Key6 = EncodedStringsB.decodeSeventh(); if (ok) ok = !TextUtils.isEmpty(pool11Key6); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool11Key7)) { pool11Key7 = EncodedStringsB.decodeEighth(); if (ok) ok = !TextUtils.isEmpty(pool11Key7); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool11Key8)) { pool11Key8 = EncodedStringsB.decodeNinth(); if (ok) ok = !TextUtils.isEmpty(pool11Key8); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool11Key9)) { pool11Key9 = EncodedStringsB.decodeTenth(); if (ok) ok = !TextUtils.isEmpty(pool11Key9); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            // Because ok is a local variable, each call starts fresh with true; a false result
            // from an earlier call is not remembered, and the answer depends only on the fields as
            // they stand during this call.
            if (TextUtils.isEmpty(pool12Key0)) { pool12Key0 = EncodedStringsD.decodeFirst(); if (ok) ok = !TextUtils.isEmpty(pool12Key0); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool12Key1)) { pool12Key1 = EncodedStringsD.decodeSecond(); if (ok) ok = !TextUtils.isEmpty(pool12Key1); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool12Key2)) { pool12Key2 = EncodedStringsD.decodeThird(); if (ok) ok = !TextUtils.isEmpty(pool12Key2); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool12Key3)) { pool12Key3 = EncodedStringsD.decodeFourth(); if (ok) ok = !TextUtils.isEmpty(pool12Key3); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool12Key4)) { pool12Key4 = EncodedStringsD.decodeFifth(); if (ok) ok = !TextUtils.isEmpty(pool12Key4); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool12Key5)) { pool12Key5 = EncodedStringsD.decodeSixth(); if (ok) ok = !TextUtils.isEmpty(pool12Key5); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool12Key6)) { pool12Key6 = EncodedStringsD.decodeSeventh(); if (ok) ok = !TextUtils.isEmpty(pool12Key6); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool12Key7)) { pool12Key7 = EncodedStringsD.decodeEighth(); if (ok) ok = !TextUtils.isEmpty(pool12Key7); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool12Key8)) { pool12Key8 = EncodedStringsD.decodeNinth(); if (ok) ok = !TextUtils.isEmpty(pool12Key8); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool12Key9)) { pool12Key9 = EncodedStringsD.decodeTenth(); if (ok) ok = !TextUtils.isEmpty(pool12Key9); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            // The same getters appear in static field initializers, which may not throw checked
            // exceptions, so any exception caught in these blocks is unchecked, a RuntimeException
            // or one of its subclasses.
            if (TextUtils.isEmpty(pool13Key0)) { pool13Key0 = EncodedStringsF.decodeFirst(); if (ok) ok = !TextUtils.isEmpty(pool13Key0); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool13Key1)) { pool13Key1 = EncodedStringsF.decodeSecond(); if (ok) ok = !TextUtils.isEmpty(pool13Key1); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool13Key2)) { pool13Key2 = EncodedStringsF.decodeThird(); if (ok) ok = !TextUtils.isEmpty(pool13Key2); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool13Key3)) { pool13Key3 = EncodedStringsF.decodeFourth(); if (ok) ok = !TextUtils.isEmpty(pool13Key3); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool13Key4)) { pool13Key4 = EncodedStringsF.decodeFifth(); if (ok) ok = !TextUtils.isEmpty(pool13Key4); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool13Key5)) { pool13Key5 = EncodedStringsF.decodeSixth(); if (ok) ok = !TextUtils.isEmpty(pool13Key5); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool13Key6)) { pool13Key6 = EncodedStringsF.decodeSeventh(); if (ok) ok = !TextUtils.isEmpty(pool13Key6); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool13Key7)) { pool13Key7 = EncodedStringsF.decodeEighth(); if (ok) ok = !TextUtils.isEmpty(pool13Key7); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
            if (TextUtils.isEmpty(pool13Key8)) { pool13Key8 = EncodedStringsF.decodeNinth(); if (ok) ok = !TextUtils.isEmpty(pool13Key8); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool13Key9)) { pool13Key9 = EncodedStringsF.decodeTenth(); if (ok) ok = !TextUtils.isEmpty(pool13Key9); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	// Writing the fetched value back into the public field is the only way this method
        	// hands a value on: it keeps no separate cache and returns no strings, only the
        	// boolean.
        	if (TextUtils.isEmpty(pool14Key0)) { pool14Key0 = StringTableF.getEntry0(); if (ok) ok = !TextUtils.isEmpty(pool14Key0); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool14Key1)) { pool14Key1 = StringTableF.getEntry1(); if (ok) ok = !TextUtils.isEmpty(pool14Key1); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool14Key2)) { pool14Key2 = StringTableF.getEntry2(); if (ok) ok = !TextUtils.isEmpty(pool14Key2); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool14Key3)) { pool14Key3 = StringTableF.getEntry3(); if (ok) ok = !TextUtils.isEmpty(pool14Key3); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool14Key4)) { pool14Key4 = StringTableF.getEntry4(); if (ok) ok = !TextUtils.isEmpty(pool14Key4); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool14Key5)) { pool14Key5 = StringTableF.getEntry5(); if (ok) ok = !TextUtils.isEmpty(pool14Key5); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool14Key6)) { pool14Key6 = StringTableF.getEntry6(); if (ok) ok = !TextUtils.isEmpty(pool14Key6); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool14Key7)) { pool14Key7 = StringTableF.getEntry7(); if (ok) ok = !TextUtils.isEmpty(pool14Key7); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool14Key8)) { pool14Key8 = StringTableF.getEntry8(); if (ok) ok = !TextUtils.isEmpty(pool14Key8); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool14Key9)) { pool14Key9 = StringTableF.getEntry9(); if (ok) ok = !TextUtils.isEmpty(pool14Key9); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	// A key whose fetch keeps returning an empty string stays empty and makes every call
        	// return false. Nothing here limits how often a caller repeats the method, and each
        	// repeat makes the same source call again.
        	if (TextUtils.isEmpty(pool15Key0)) { pool15Key0 = StringTableG.getEntry0(); if (ok) ok = !TextUtils.isEmpty(pool15Key0); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool15Key1)) { pool15Key1 = StringTableG.getEntry1(); if (ok) ok = !TextUtils.isEmpty(pool15Key1); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool15Key2)) { pool15Key2 = StringTableG.getEntry2(); if (ok) ok = !TextUtils.isEmpty(pool15Key2); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool15Key3)) { pool15Key3 = StringTableG.getEntry3(); if (ok) ok = !TextUtils.isEmpty(pool15Key3); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool15Key4)) { pool15Key4 = StringTableG.getEntry4(); if (ok) ok = !TextUtils.isEmpty(pool15Key4); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool15Key5)) { pool15Key5 = StringTableG.getEntry5(); if (ok) ok = !TextUtils.isEmpty(pool15Key5); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool15Key6)) { pool15Key6 = StringTableG.getEntry6(); if (ok) ok = !TextUtils.isEmpty(pool15Key6); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool15Key7)) { pool15Key7 = StringTableG.getEntry7(); if (ok) ok = !TextUtils.isEmpty(pool15Key7); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool15Key8)) { pool15Key8 = StringTableG.getEntry8(); if (ok) ok = !TextUtils.isEmpty(pool15Key8); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool15Key9)) { pool15Key9 = StringTableG.getEntry9(); if (ok) ok = !TextUtils.isEmpty(pool15Key9); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	// The result is worked out in the same pass that fills the fields, not by a final
        	// scan; a key counts as a failure only if it is still empty right after its own block,
        	// so a key filled late in the pass still counts as loaded.
        	if (TextUtils.isEmpty(pool16Key0)) { pool16Key0 = StringTableH.getEntry0(); if (ok) ok = !TextUtils.isEmpty(pool16Key0); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool16Key1)) { pool16Key1 = StringTableH.getEntry1(); if (ok) ok = !TextUtils.isEmpty(pool16Key1); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool16Key2)) { pool16Key2 = StringTableH.getEntry2(); if (ok) ok = !TextUtils.isEmpty(pool16Key2); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool16Key3)) { pool16Key3 = StringTableH.getEntry3(); if (ok) ok = !TextUtils.isEmpty(pool16Key3); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool16Key4)) { pool16Key4 = StringTableH.getEntry4(); if (ok) ok = !TextUtils.isEmpty(pool16Key4); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool16Key5)) { pool16Key5 = StringTableH.getEntry5(); if (ok) ok = !TextUtils.isEmpty(pool16Key5); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool16Key6)) { pool16Key6 = StringTableH.getEntry6(); if (ok) ok = !TextUtils.isEmpty(pool16Key6); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool16Key7)) { pool16Key7 = StringTableH.getEntry7(); if (ok) ok = !TextUtils.isEmpty(pool16Key7); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool16Key8)) { pool16Key8 = StringTableH.getEntry8(); if (ok) ok = !TextUtils.isEmpty(pool16Key8); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool16Key9)) { pool16Key9 = StringTableH.getEntry9(); if (ok) ok = !TextUtils.isEmpty(pool16Key9); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	// Pool 17 uses StringTableI, matching its initializer above. Each block's class must
        	// match the field's own initializer line, because this method has no other record of
        	// which source belongs to which field.
        	if (TextUtils.isEmpty(pool17Key0)) { pool17Key0 = StringTableI.getEntry0(); if (ok) ok = !TextUtils.isEmpty(pool17Key0); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool17Key1)) { pool17Key1 = StringTableI.getEntry1(); if (ok) ok = !TextUtils.isEmpty(pool17Key1); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool17Key2)) { pool17Key2 = StringTableI.getEntry2(); if (ok) ok = !TextUtils.isEmpty(pool17Key2); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool17Key3)) { pool17Key3 = StringTableI.getEntry3(); if (ok) ok = !TextUtils.isEmpty(pool17Key3); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool17Key4)) { pool17Key4 = StringTableI.getEntry4(); if (ok) ok = !TextUtils.isEmpty(pool17Key4); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool17Key5)) { pool17Key5 = StringTableI.getEntry5(); if (ok) ok = !TextUtils.isEmpty(pool17Key5); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool17Key6)) { pool17Key6 = StringTableI.getEntry6(); if (ok) ok = !TextUtils.isEmpty(pool17Key6); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool17Key7)) { pool17Key7 = StringTableI.getEntry7(); if (ok) ok = !TextUtils.isEmpty(pool17Key7); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool17Key8)) { pool17Key8 = StringTableI.getEntry8(); if (ok) ok = !TextUtils.isEmpty(pool17Key8); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool17Key9)) { pool17Key9 = StringTableI.getEntry9(); if (ok) ok = !TextUtils.isEmpty(pool17Key9); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	// Apart from the first block, each block writes only its own field and reads no other,
        	// so reordering them would not change which values are stored or the final result;
        	// only the order of source calls and printed stack traces would change.
        	if (TextUtils.isEmpty(pool18Key0)) { pool18Key0 = StringTableJ2.getEntry0(); if (ok) ok = !TextUtils.isEmpty(pool18Key0); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool18Key1)) { pool18Key1 = StringTableJ2.getEntry1(); if (ok) ok = !TextUtils.isEmpty(pool18Key1); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool18Key2)) { pool18Key2 = StringTableJ2.getEntry2(); if (ok) ok = !TextUtils.isEmpty(pool18Key2); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool18Key3)) { pool18Key3 = StringTableJ2.getEntry3(); if (ok) ok = !TextUtils.isEmpty(pool18Key3); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool18Key4)) { pool18Key4 = StringTableJ2.getEntry4(); if (ok) ok = !TextUtils.isEmpty(pool18Key4); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool18Key5)) { pool18Key5 = StringTableJ2.getEntry5(); if (ok) ok = !TextUtils.isEmpty(pool18Key5); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool18Key6)) { pool18Key6 = StringTableJ2.getEntry6(); if (ok) ok = !TextUtils.isEmpty(pool18Key6); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool18Key7)) { pool18Key7 = StringTableJ2.getEntry7(); if (ok) ok = !TextUtils.isEmpty(pool18Key7); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool18Key8)) { pool18Key8 = StringTableJ2.getEntry8(); if (ok) ok = !TextUtils.isEmpty(pool18Key8); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool18Key9)) { pool18Key9 = StringTableJ2.getEntry9(); if (ok) ok = !TextUtils.isEmpty(pool18Key9); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	// The method never clears or resets any field: a field that is non-empty when it
        	// starts is non-empty when it ends, so a true result can later turn false only if
        	// other code writes null or an empty value into one of these public fields.
        	if (TextUtils.isEmpty(pool19Key0)) { pool19Key0 = StringTableK2.getEntry0(); if (ok) ok = !TextUtils.isEmpty(pool19Key0); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool19Key1)) { pool19Key1 = StringTableK2.getEntry1(); if (ok) ok = !TextUtils.isEmpty(pool19Key1); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool19Key2)) { pool19Key2 = StringTableK2.getEntry2(); if (ok) ok = !TextUtils.isEmpty(pool19Key2); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool19Key3)) { pool19Key3 = StringTableK2.getEntry3(); if (ok) ok = !TextUtils.isEmpty(pool19Key3); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool19Key4)) { pool19Key4 = StringTableK2.getEntry4(); if (ok) ok = !TextUtils.isEmpty(pool19Key4); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool19Key5)) { pool19Key5 = StringTableK2.getEntry5(); if (ok) ok = !TextUtils.isEmpty(pool19Key5); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool19Key6)) { pool19Key6 = StringTableK2.getEntry6(); if (ok) ok = !TextUtils.isEmpty(pool19Key6); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool19Key7)) { pool19Key7 = StringTableK2.getEntry7(); if (ok) ok = !TextUtils.isEmpty(pool19Key7); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool19Key8)) { pool19Key8 = StringTableK2.getEntry8(); if (ok) ok = !TextUtils.isEmpty(pool19Key8); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool19Key9)) { pool19Key9 = StringTableK2.getEntry9(); if (ok) ok = !TextUtils.isEmpty(pool19Key9); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	// Pool 20, StringTableL2, is the last StringTable pool before the one-based
        	// StringConstants pools; the block shape stays the same between the two kinds of
        	// source, and only the method name in the fetch changes.
        	if (TextUtils.isEmpty(pool20Key0)) { pool20Key0 = StringTableL2.getEntry0(); if (ok) ok = !TextUtils.isEmpty(pool20Key0); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool20Key1)) { pool20Key1 = StringTableL2.getEntry1(); if (ok) ok = !TextUtils.isEmpty(pool20Key1); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool20Key2)) { pool20Key2 = StringTableL2.getEntry2(); if (ok) ok = !TextUtils.isEmpty(pool20Key2); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool20Key3)) { pool20Key3 = StringTableL2.getEntry3(); if (ok) ok = !TextUtils.isEmpty(pool20Key3); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool20Key4)) { pool20Key4 = StringTableL2.getEntry4(); if (ok) ok = !TextUtils.isEmpty(pool20Key4); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool20Key5)) { pool20Key5 = StringTableL2.getEntry5(); if (ok) ok = !TextUtils.isEmpty(pool20Key5); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool20Key6)) { pool20Key6 = StringTableL2.getEntry6(); if (ok) ok = !TextUtils.isEmpty(pool20Key6); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool20Key7)) { pool20Key7 = StringTableL2.getEntry7(); if (ok) ok = !TextUtils.isEmpty(pool20Key7); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool20Key8)) { pool20Key8 = StringTableL2.getEntry8(); if (ok) ok = !TextUtils.isEmpty(pool20Key8); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool20Key9)) { pool20Key9 = StringTableL2.getEntry9(); if (ok) ok = !TextUtils.isEmpty(pool20Key9); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	// Worked case across two keys: with ok true, pool21Key0 empty and its getter throwing,
        	// ok turns false and pool21Key0 stays empty. With pool21Key1 also empty and its getter
        	// returning text, that field is filled, but ok stays false because of the guard.
        	if (TextUtils.isEmpty(pool21Key0)) { pool21Key0 = StringConstantsN.getString1(); if (ok) ok = !TextUtils.isEmpty(pool21Key0); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool21Key1)) { pool21Key1 = StringConstantsN.getString2(); if (ok) ok = !TextUtils.isEmpty(pool21Key1); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool21Key2)) { pool21Key2 = StringConstantsN.getString3(); if (ok) ok = !TextUtils.isEmpty(pool21Key2); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool21Key3)) { pool21Key3 = StringConstantsN.getString4(); if (ok) ok = !TextUtils.isEmpty(pool21Key3); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool21Key4)) { pool21Key4 = StringConstantsN.getString5(); if (ok) ok = !TextUtils.isEmpty(pool21Key4); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool21Key5)) { pool21Key5 = StringConstantsN.getString6(); if (ok) ok = !TextUtils.isEmpty(pool21Key5); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool21Key6)) { pool21Key6 = StringConstantsN.getString7(); if (ok) ok = !TextUtils.isEmpty(pool21Key6); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool21Key7)) { pool21Key7 = StringConstantsN.getString8(); if (ok) ok = !TextUtils.isEmpty(pool21Key7); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool21Key8)) { pool21Key8 = StringConstantsN.getString9(); if (ok) ok = !TextUtils.isEmpty(pool21Key8); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool21Key9)) { pool21Key9 = StringConstantsN.getString10(); if (ok) ok = !TextUtils.isEmpty(pool21Key9); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	// Stack traces are printed one per failing key, so a source class whose ten getters
        	// all throw prints ten traces in a row during one call.
        	if (TextUtils.isEmpty(pool22Key0)) { pool22Key0 = StringConstantsO.getString1(); if (ok) ok = !TextUtils.isEmpty(pool22Key0); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool22Key1)) { pool22Key1 = StringConstantsO.getString2(); if (ok) ok = !TextUtils.isEmpty(pool22Key1); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool22Key2)) { pool22Key2 = StringConstantsO.getString3(); if (ok) ok = !TextUtils.isEmpty(pool22Key2); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool22Key3)) { pool22Key3 = StringConstantsO.getString4(); if (ok) ok = !TextUtils.isEmpty(pool22Key3); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool22Key4)) { pool22Key4 = StringConstantsO.getString5(); if (ok) ok = !TextUtils.isEmpty(pool22Key4); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool22Key5)) { pool22Key5 = StringConstantsO.getString6(); if (ok) ok = !TextUtils.isEmpty(pool22Key5); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool22Key6)) { pool22Key6 = StringConstantsO.getString7(); if (ok) ok = !TextUtils.isEmpty(pool22Key6); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool22Key7)) { pool22Key7 = StringConstantsO.getString8(); if (ok) ok = !TextUtils.isEmpty(pool22Key7); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool22Key8)) { pool22Key8 = StringConstantsO.getString9(); if (ok) ok = !TextUtils.isEmpty(pool22Key8); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool22Key9)) { pool22Key9 = StringConstantsO.getString10(); if (ok) ok = !TextUtils.isEmpty(pool22Key9); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	// A getter that keeps returning an empty result costs one source call per key on each
        	// call of this method and prints nothing, since an empty result is not an exception;
        	// only the false result shows it.
        	if (TextUtils.isEmpty(pool23Key0)) { pool23Key0 = StringConstantsP.getString1(); if (ok) ok = !TextUtils.isEmpty(pool23Key0); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool23Key1)) { pool23Key1 = StringConstantsP.getString2(); if (ok) ok = !TextUtils.isEmpty(pool23Key1); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool23Key2)) { pool23Key2 = StringConstantsP.getString3(); if (ok) ok = !TextUtils.isEmpty(pool23Key2); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool23Key3)) { pool23Key3 = StringConstantsP.getString4(); if (ok) ok = !TextUtils.isEmpty(pool23Key3); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool23Key4)) { pool23Key4 = StringConstantsP.getString5(); if (ok) ok = !TextUtils.isEmpty(pool23Key4); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool23Key5)) { pool23Key5 = StringConstantsP.getString6(); if (ok) ok = !TextUtils.isEmpty(pool23Key5); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool23Key6)) { pool23Key6 = StringConstantsP.getString7(); if (ok) ok = !TextUtils.isEmpty(pool23Key6); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool23Key7)) { pool23Key7 = StringConstantsP.getString8(); if (ok) ok = !TextUtils.isEmpty(pool23Key7); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool23Key8)) { pool23Key8 = StringConstantsP.getString9(); if (ok) ok = !TextUtils.isEmpty(pool23Key8); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool23Key9)) { pool23Key9 = StringConstantsP.getString10(); if (ok) ok = !TextUtils.isEmpty(pool23Key9); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	// The result cannot tell an empty result from a thrown exception, because both end as
        	// false; only the printed stack trace shows that a throw happened.
        	if (TextUtils.isEmpty(pool24Key0)) { pool24Key0 = StringConstantsQ.getString1(); if (ok) ok = !TextUtils.isEmpty(pool24Key0); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool24Key1)) { pool24Key1 = StringConstantsQ.getString2(); if (ok) ok = !TextUtils.isEmpty(pool24Key1); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool24Key2)) { pool24Key2 = StringConstantsQ.getString3(); if (ok) ok = !TextUtils.isEmpty(pool24Key2); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool24Key3)) { pool24Key3 = StringConstantsQ.getString4(); if (ok) ok = !TextUtils.isEmpty(pool24Key3); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool24Key4)) { pool24Key4 = StringConstantsQ.getString5(); if (ok) ok = !TextUtils.isEmpty(pool24Key4); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool24Key5)) { pool24Key5 = StringConstantsQ.getString6(); if (ok) ok = !TextUtils.isEmpty(pool24Key5); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool24Key6)) { pool24Key6 = StringConstantsQ.getString7(); if (ok) ok = !TextUtils.isEmpty(pool24Key6); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool24Key7)) { pool24Key7 = StringConstantsQ.getString8(); if (ok) ok = !TextUtils.isEmpty(pool24Key7); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool24Key8)) { pool24Key8 = StringConstantsQ.getString9(); if (ok) ok = !TextUtils.isEmpty(pool24Key8); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool24Key9)) { pool24Key9 = StringConstantsQ.getString10(); if (ok) ok = !TextUtils.isEmpty(pool24Key9); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	// The fields are public and writable, so these blocks may run against values that
        	// other code changed after initialization; an empty value written there by other code
        	// is fetched again here just like one left by an initializer.
        	if (TextUtils.isEmpty(pool25Key0)) { pool25Key0 = StringConstantsR.getString1(); if (ok) ok = !TextUtils.isEmpty(pool25Key0); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool25Key1)) { pool25Key1 = StringConstantsR.getString2(); if (ok) ok = !TextUtils.isEmpty(pool25Key1); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool25Key2)) { pool25Key2 = StringConstantsR.getString3(); if (ok) ok = !TextUtils.isEmpty(pool25Key2); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool25Key3)) { pool25Key3 = StringConstantsR.getString4(); if (ok) ok = !TextUtils.isEmpty(pool25Key3); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool25Key4)) { pool25Key4 = StringConstantsR.getString5(); if (ok) ok = !TextUtils.isEmpty(pool25Key4); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool25Key5)) { pool25Key5 = StringConstantsR.getString6(); if (ok) ok = !TextUtils.isEmpty(pool25Key5); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool25Key6)) { pool25Key6 = StringConstantsR.getString7(); if (ok) ok = !TextUtils.isEmpty(pool25Key6); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool25Key7)) { pool25Key7 = StringConstantsR.getString8(); if (ok) ok = !TextUtils.isEmpty(pool25Key7); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool25Key8)) { pool25Key8 = StringConstantsR.getString9(); if (ok) ok = !TextUtils.isEmpty(pool25Key8); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool25Key9)) { pool25Key9 = StringConstantsR.getString10(); if (ok) ok = !TextUtils.isEmpty(pool25Key9); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	// Pool 26 is the last StringConstants group; pool26Key9 is fetched by getString10, the
        	// highest getter number used anywhere in the method.
        	if (TextUtils.isEmpty(pool26Key0)) { pool26Key0 = StringConstantsS.getString1(); if (ok) ok = !TextUtils.isEmpty(pool26Key0); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool26Key1)) { pool26Key1 = StringConstantsS.getString2(); if (ok) ok = !TextUtils.isEmpty(pool26Key1); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool26Key2)) { pool26Key2 = StringConstantsS.getString3(); if (ok) ok = !TextUtils.isEmpty(pool26Key2); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool26Key3)) { pool26Key3 = StringConstantsS.getString4(); if (ok) ok = !TextUtils.isEmpty(pool26Key3); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool26Key4)) { pool26Key4 = StringConstantsS.getString5(); if (ok) ok = !TextUtils.isEmpty(pool26Key4); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool26Key5)) { pool26Key5 = StringConstantsS.getString6(); if (ok) ok = !TextUtils.isEmpty(pool26Key5); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool26Key6)) { pool26Key6 = StringConstantsS.getString7(); if (ok) ok = !TextUtils.isEmpty(pool26Key6); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool26Key7)) { pool26Key7 = StringConstantsS.getString8(); if (ok) ok = !TextUtils.isEmpty(pool26Key7); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool26Key8)) { pool26Key8 = StringConstantsS.getString9(); if (ok) ok = !TextUtils.isEmpty(pool26Key8); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool26Key9)) { pool26Key9 = StringConstantsS.getString10(); if (ok) ok = !TextUtils.isEmpty(pool26Key9); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	// From pool 27 to 34 the field name and the SdkKeyPool method name are identical in
        	// each block, so a mismatch between the tested field, the assigned field and the
        	// called method stands out when reading across the line.
        	if (TextUtils.isEmpty(pool27Key0)) { pool27Key0 = SdkKeyPool27.pool27Key0(); if (ok) ok = !TextUtils.isEmpty(pool27Key0); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool27Key1)) { pool27Key1 = SdkKeyPool27.pool27Key1(); if (ok) ok = !TextUtils.isEmpty(pool27Key1); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool27Key2)) { pool27Key2 = SdkKeyPool27.pool27Key2(); if (ok) ok = !TextUtils.isEmpty(pool27Key2); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool27Key3)) { pool27Key3 = SdkKeyPool27.pool27Key3(); if (ok) ok = !TextUtils.isEmpty(pool27Key3); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool27Key4)) { pool27Key4 = SdkKeyPool27.pool27Key4(); if (ok) ok = !TextUtils.isEmpty(pool27Key4); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool27Key5)) { pool27Key5 = SdkKeyPool27.pool27Key5(); if (ok) ok = !TextUtils.isEmpty(pool27Key5); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool27Key6)) { pool27Key6 = SdkKeyPool27.pool27Key6(); if (ok) ok = !TextUtils.isEmpty(pool27Key6); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool27Key7)) { pool27Key7 = SdkKeyPool27.pool27Key7(); if (ok) ok = !TextUtils.isEmpty(pool27Key7); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool27Key8)) { pool27Key8 = SdkKeyPool27.pool27Key8(); if (ok) ok = !TextUtils.isEmpty(pool27Key8); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool27Key9)) { pool27Key9 = SdkKeyPool27.pool27Key9(); if (ok) ok = !TextUtils.isEmpty(pool27Key9); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	// Unlike a failure during class initialization, a throw here does not make SdkKeyStore
        	// unusable: it is caught for that key alone, and the class stays initialized with
        	// whatever values its fields hold.
        	if (TextUtils.isEmpty(pool28Key0)) { pool28Key0 = SdkKeyPool28.pool28Key0(); if (ok) ok = !TextUtils.isEmpty(pool28Key0); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool28Key1)) { pool28Key1 = SdkKeyPool28.pool28Key1(); if (ok) ok = !TextUtils.isEmpty(pool28Key1); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool28Key2)) { pool28Key2 = SdkKeyPool28.pool28Key2(); if (ok) ok = !TextUtils.isEmpty(pool28Key2); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool28Key3)) { pool28Key3 = SdkKeyPool28.pool28Key3(); if (ok) ok = !TextUtils.isEmpty(pool28Key3); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool28Key4)) { pool28Key4 = SdkKeyPool28.pool28Key4(); if (ok) ok = !TextUtils.isEmpty(pool28Key4); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool28Key5)) { pool28Key5 = SdkKeyPool28.pool28Key5(); if (ok) ok = !TextUtils.isEmpty(pool28Key5); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool28Key6)) { pool28Key6 = SdkKeyPool28.pool28Key6(); if (ok) ok = !TextUtils.isEmpty(pool28Key6); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool28Key7)) { pool28Key7 = SdkKeyPool28.pool28Key7(); if (ok) ok = !TextUtils.isEmpty(pool28Key7); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool28Key8)) { pool28Key8 = SdkKeyPool28.pool28Key8(); if (ok) ok = !TextUtils.isEmpty(pool28Key8); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool28Key9)) { pool28Key9 = SdkKeyPool28.pool28Key9(); if (ok) ok = !TextUtils.isEmpty(pool28Key9); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	// The work per block is at most one source call plus two isEmpty checks, so the cost
        	// of a call comes mostly from whatever the source getters do for the keys that are
        	// empty.
        	if (TextUtils.isEmpty(pool29Key0)) { pool29Key0 = SdkKeyPool29.pool29Key0(); if (ok) ok = !TextUtils.isEmpty(pool29Key0); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool29Key1)) { pool29Key1 = SdkKeyPool29.pool29Key1(); if (ok) ok = !TextUtils.isEmpty(pool29Key1); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool29Key2)) { pool29Key2 = SdkKeyPool29.pool29Key2(); if (ok) ok = !TextUtils.isEmpty(pool29Key2); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool29Key3)) { pool29Key3 = SdkKeyPool29.pool29Key3(); if (ok) ok = !TextUtils.isEmpty(pool29Key3); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool29Key4)) { pool29Key4 = SdkKeyPool29.pool29Key4(); if (ok) ok = !TextUtils.isEmpty(pool29Key4); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool29Key5)) { pool29Key5 = SdkKeyPool29.pool29Key5(); if (ok) ok = !TextUtils.isEmpty(pool29Key5); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool29Key6)) { pool29Key6 = SdkKeyPool29.pool29Key6(); if (ok) ok = !TextUtils.isEmpty(pool29Key6); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool29Key7)) { pool29Key7 = SdkKeyPool29.pool29Key7(); if (ok) ok = !TextUtils.isEmpty(pool29Key7); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool29Key8)) { pool29Key8 = SdkKeyPool29.pool29Key8(); if (ok) ok = !TextUtils.isEmpty(pool29Key8); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool29Key9)) { pool29Key9 = SdkKeyPool29.pool29Key9(); if (ok) ok = !TextUtils.isEmpty(pool29Key9); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool30Key0)) { pool30Key0 = SdkKeyPool30.pool30Key0(); if (ok) ok = !TextUtils.isEmpty(pool30Key0); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool30Key1)) { pool30Key1 = SdkKeyPool30.pool30Key1(); if (ok) ok = !TextUtils.isEmpty(pool30Key1); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool30Key2)) { pool30Key2 = SdkKeyPool30.pool30Key2(); if (ok) ok = !TextUtils.isEmpty(pool30Key2); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool30Key3)) { pool30Key3 = SdkKeyPool30.pool30Key3(); if (ok) ok = !TextUtils.isEmpty(pool30Key3); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool30Key4)) { pool30Key4 = SdkKeyPool30.pool30Key4(); if (ok) ok = !TextUtils.isEmpty(pool30Key4); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool30Key5)) { pool30Key5 = SdkKeyPool30.pool30Key5(); if (ok) ok = !TextUtils.isEmpty(pool30Key5); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool30Key6)) { pool30Key6 = SdkKeyPool30.pool30Key6(); if (ok) ok = !TextUtils.isEmpty(pool30Key6); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool30Key7)) { pool30Key7 = SdkKeyPool30.pool30Key7(); if (ok) ok = !TextUtils.isEmpty(pool30Key7); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool30Key8)) { pool30Key8 = SdkKeyPool30.pool30Key8(); if (ok) ok = !TextUtils.isEmpty(pool30Key8); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool30Key9)) { pool30Key9 = SdkKeyPool30.pool30Key9(); if (ok) ok = !TextUtils.isEmpty(pool30Key9); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool31Key0)) { pool31Key0 = SdkKeyPool31.pool31Key0(); if (ok) ok = !TextUtils.isEmpty(pool31Key0); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool31Key1)) { pool31Key1 = SdkKeyPool31.pool31Key1(); if (ok) ok = !TextUtils.isEmpty(pool31Key1); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool31Key2)) { pool31Key2 = SdkKeyPool31.pool31Key2(); if (ok) ok = !TextUtils.isEmpty(pool31Key2); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool31Key3)) { pool31Key3 = SdkKeyPool31.pool31Key3(); if (ok) ok = !TextUtils.isEmpty(pool31Key3); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool31Key4)) { pool31Key4 = SdkKeyPool31.pool31Key4(); if (ok) ok = !TextUtils.isEmpty(pool31Key4); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool31Key5)) { pool31Key5 = SdkKeyPool31.pool31Key5(); if (ok) ok = !TextUtils.isEmpty(pool31Key5); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool31Key6)) { pool31Key6 = SdkKeyPool31.pool31Key6(); if (ok) ok = !TextUtils.isEmpty(pool31Key6); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool31Key7)) { pool31Key7 = SdkKeyPool31.pool31Key7(); if (ok) ok = !TextUtils.isEmpty(pool31Key7); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool31Key8)) { pool31Key8 = SdkKeyPool31.pool31Key8(); if (ok) ok = !TextUtils.isEmpty(pool31Key8); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool31Key9)) { pool31Key9 = SdkKeyPool31.pool31Key9(); if (ok) ok = !TextUtils.isEmpty(pool31Key9); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool32Key0)) { pool32Key0 = SdkKeyPool32.pool32Key0(); if (ok) ok = !TextUtils.isEmpty(pool32Key0); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool32Key1)) { pool32Key1 = SdkKeyPool32.pool32Key1(); if (ok) ok = !TextUtils.isEmpty(pool32Key1); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool32Key2)) { pool32Key2 = SdkKeyPool32.pool32Key2(); if (ok) ok = !TextUtils.isEmpty(pool32Key2); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool32Key3)) { pool32Key3 = SdkKeyPool32.pool32Key3(); if (ok) ok = !TextUtils.isEmpty(pool32Key3); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool32Key4)) { pool32Key4 = SdkKeyPool32.pool32Key4(); if (ok) ok = !TextUtils.isEmpty(pool32Key4); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool32Key5)) { pool32Key5 = SdkKeyPool32.pool32Key5(); if (ok) ok = !TextUtils.isEmpty(pool32Key5); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool32Key6)) { pool32Key6 = SdkKeyPool32.pool32Key6(); if (ok) ok = !TextUtils.isEmpty(pool32Key6); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool32Key7)) { pool32Key7 = SdkKeyPool32.pool32Key7(); if (ok) ok = !TextUtils.isEmpty(pool32Key7); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool32Key8)) { pool32Key8 = SdkKeyPool32.pool32Key8(); if (ok) ok = !TextUtils.isEmpty(pool32Key8); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool32Key9)) { pool32Key9 = SdkKeyPool32.pool32Key9(); if (ok) ok = !TextUtils.isEmpty(pool32Key9); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool33Key0)) { pool33Key0 = SdkKeyPool33.pool33Key0(); if (ok) ok = !TextUtils.isEmpty(pool33Key0); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool33Key1)) { pool33Key1 = SdkKeyPool33.pool33Key1(); if (ok) ok = !TextUtils.isEmpty(pool33Key1); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool33Key2)) { pool33Key2 = SdkKeyPool33.pool33Key2(); if (ok) ok = !TextUtils.isEmpty(pool33Key2); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool33Key3)) { pool33Key3 = SdkKeyPool33.pool33Key3(); if (ok) ok = !TextUtils.isEmpty(pool33Key3); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool33Key4)) { pool33Key4 = SdkKeyPool33.pool33Key4(); if (ok) ok = !TextUtils.isEmpty(pool33Key4); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool33Key5)) { pool33Key5 = SdkKeyPool33.pool33Key5(); if (ok) ok = !TextUtils.isEmpty(pool33Key5); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool33Key6)) { pool33Key6 = SdkKeyPool33.pool33Key6(); if (ok) ok = !TextUtils.isEmpty(pool33Key6); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool33Key7)) { pool33Key7 = SdkKeyPool33.pool33Key7(); if (ok) ok = !TextUtils.isEmpty(pool33Key7); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool33Key8)) { pool33Key8 = SdkKeyPool33.pool33Key8(); if (ok) ok = !TextUtils.isEmpty(pool33Key8); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool33Key9)) { pool33Key9 = SdkKeyPool33.pool33Key9(); if (ok) ok = !TextUtils.isEmpty(pool33Key9); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	// Pool 34 is the last SdkKeyPool group; after it the method returns to the ordinal
        	// EncodedStrings methods for pools 35 to 38.
        	if (TextUtils.isEmpty(pool34Key0)) { pool34Key0 = SdkKeyPool34.pool34Key0(); if (ok) ok = !TextUtils.isEmpty(pool34Key0); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool34Key1)) { pool34Key1 = SdkKeyPool34.pool34Key1(); if (ok) ok = !TextUtils.isEmpty(pool34Key1); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool34Key2)) { pool34Key2 = SdkKeyPool34.pool34Key2(); if (ok) ok = !TextUtils.isEmpty(pool34Key2); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool34Key3)) { pool34Key3 = SdkKeyPool34.pool34Key3(); if (ok) ok = !TextUtils.isEmpty(pool34Key3); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool34Key4)) { pool34Key4 = SdkKeyPool34.pool34Key4(); if (ok) ok = !TextUtils.isEmpty(pool34Key4); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool34Key5)) { pool34Key5 = SdkKeyPool34.pool34Key5(); if (ok) ok = !TextUtils.isEmpty(pool34Key5); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool34Key6)) { pool34Key6 = SdkKeyPool34.pool34Key6(); if (ok) ok = !TextUtils.isEmpty(pool34Key6); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool34Key7)) { pool34Key7 = SdkKeyPool34.pool34Key7(); if (ok) ok = !TextUtils.isEmpty(pool34Key7); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool34Key8)) { pool34Key8 = SdkKeyPool34.pool34Key8(); if (ok) ok = !TextUtils.isEmpty(pool34Key8); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool34Key9)) { pool34Key9 = SdkKeyPool34.pool34Key9(); if (ok) ok = !TextUtils.isEmpty(pool34Key9); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	// Pool 35 starts the second encoded run with EncodedStringsA: decodeFirst refills Key0
        	// and decodeTenth refills Key9, the same pairing the initializer uses.
        	if (TextUtils.isEmpty(pool35Key0)) { pool35Key0 = EncodedStringsA.decodeFirst(); if (ok) ok = !TextUtils.isEmpty(pool35Key0); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool35Key1)) { pool35Key1 = EncodedStringsA.decodeSecond(); if (ok) ok = !TextUtils.isEmpty(pool35Key1); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool35Key2)) { pool35Key2 = EncodedStringsA.decodeThird(); if (ok) ok = !TextUtils.isEmpty(pool35Key2); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool35Key3)) { pool35Key3 = EncodedStringsA.decodeFourth(); if (ok) ok = !TextUtils.isEmpty(pool35Key3); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool35Key4)) { pool35Key4 = EncodedStringsA.decodeFifth(); if (ok) ok = !TextUtils.isEmpty(pool35Key4); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool35Key5)) { pool35Key5 = EncodedStringsA.decodeSixth(); if (ok) ok = !TextUtils.isEmpty(pool35Key5); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool35Key6)) { pool35Key6 = EncodedStringsA.decodeSeventh(); if (ok) ok = !TextUtils.isEmpty(pool35Key6); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool35Key7)) { pool35Key7 = EncodedStringsA.decodeEighth(); if (ok) ok = !TextUtils.isEmpty(pool35Key7); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool35Key8)) { pool35Key8 = EncodedStringsA.decodeNinth(); if (ok) ok = !TextUtils.isEmpty(pool35Key8); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool35Key9)) { pool35Key9 = EncodedStringsA.decodeTenth(); if (ok) ok = !TextUtils.isEmpty(pool35Key9); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool36Key0)) { pool36Key0 = EncodedStringsC.decodeFirst(); if (ok) ok = !TextUtils.isEmpty(pool36Key0); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool36Key1)) { pool36Key1 = EncodedStringsC.decodeSecond(); if (ok) ok = !TextUtils.isEmpty(pool36Key1); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool36Key2)) { pool36Key2 = EncodedStringsC.decodeThird(); if (ok) ok = !TextUtils.isEmpty(pool36Key2); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool36Key3)) { pool36Key3 = EncodedStringsC.decodeFourth(); if (ok) ok = !TextUtils.isEmpty(pool36Key3); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool36Key4)) { pool36Key4 = EncodedStringsC.decodeFifth(); if (ok) ok = !TextUtils.isEmpty(pool36Key4); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool36Key5)) { pool36Key5 = EncodedStringsC.decodeSixth(); if (ok) ok = !TextUtils.isEmpty(pool36Key5); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool36Key6)) { pool36Key6 = EncodedStringsC.decodeSeventh(); if (ok) ok = !TextUtils.isEmpty(pool36Key6); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool36Key7)) { pool36Key7 = EncodedStringsC.decodeEighth(); if (ok) ok = !TextUtils.isEmpty(pool36Key7); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool36Key8)) { pool36Key8 = EncodedStringsC.decodeNinth(); if (ok) ok = !TextUtils.isEmpty(pool36Key8); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool36Key9)) { pool36Key9 = EncodedStringsC.decodeTenth(); if (ok) ok = !TextUtils.isEmpty(pool36Key9); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool37Key0)) { pool37Key0 = EncodedStringsE.decodeFirst(); if (ok) ok = !TextUtils.isEmpty(pool37Key0); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool37Key1)) { pool37Key1 = EncodedStringsE.decodeSecond(); if (ok) ok = !TextUtils.isEmpty(pool37Key1); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool37Key2)) { pool37Key2 = EncodedStringsE.decodeThird(); if (ok) ok = !TextUtils.isEmpty(pool37Key2); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool37Key3)) { pool37Key3 = EncodedStringsE.decodeFourth(); if (ok) ok = !TextUtils.isEmpty(pool37Key3); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool37Key4)) { pool37Key4 = EncodedStringsE.decodeFifth(); if (ok) ok = !TextUtils.isEmpty(pool37Key4); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool37Key5)) { pool37Key5 = EncodedStringsE.decodeSixth(); if (ok) ok = !TextUtils.isEmpty(pool37Key5); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool37Key6)) { pool37Key6 = EncodedStringsE.decodeSeventh(); if (ok) ok = !TextUtils.isEmpty(pool37Key6); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool37Key7)) { pool37Key7 = EncodedStringsE.decodeEighth(); if (ok) ok = !TextUtils.isEmpty(pool37Key7); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool37Key8)) { pool37Key8 = EncodedStringsE.decodeNinth(); if (ok) ok = !TextUtils.isEmpty(pool37Key8); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool37Key9)) { pool37Key9 = EncodedStringsE.decodeTenth(); if (ok) ok = !TextUtils.isEmpty(pool37Key9); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	// Pool 38, EncodedStringsG, is the last ordinal group; the blocks after it use
        	// zero-based getEntry names again.
        	if (TextUtils.isEmpty(pool38Key0)) { pool38Key0 = EncodedStringsG.decodeFirst(); if (ok) ok = !TextUtils.isEmpty(pool38Key0); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool38Key1)) { pool38Key1 = EncodedStringsG.decodeSecond(); if (ok) ok = !TextUtils.isEmpty(pool38Key1); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool38Key2)) { pool38Key2 = EncodedStringsG.decodeThird(); if (ok) ok = !TextUtils.isEmpty(pool38Key2); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool38Key3)) { pool38Key3 = EncodedStringsG.decodeFourth(); if (ok) ok = !TextUtils.isEmpty(pool38Key3); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool38Key4)) { pool38Key4 = EncodedStringsG.decodeFifth(); if (ok) ok = !TextUtils.isEmpty(pool38Key4); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool38Key5)) { pool38Key5 = EncodedStringsG.decodeSixth(); if (ok) ok = !TextUtils.isEmpty(pool38Key5); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool38Key6)) { pool38Key6 = EncodedStringsG.decodeSeventh(); if (ok) ok = !TextUtils.isEmpty(pool38Key6); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool38Key7)) { pool38Key7 = EncodedStringsG.decodeEighth(); if (ok) ok = !TextUtils.isEmpty(pool38Key7); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool38Key8)) { pool38Key8 = EncodedStringsG.decodeNinth(); if (ok) ok = !TextUtils.isEmpty(pool38Key8); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool38Key9)) { pool38Key9 = EncodedStringsG.decodeTenth(); if (ok) ok = !TextUtils.isEmpty(pool38Key9); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	// Pools 39 to 42 are fetched again from the StringTable classes with a trailing 0, and
        	// in each of these blocks the getEntry digit equals the key digit.
        	if (TextUtils.isEmpty(pool39Key0)) { pool39Key0 = StringTableG0.getEntry0(); if (ok) ok = !TextUtils.isEmpty(pool39Key0); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool39Key1)) { pool39Key1 = StringTableG0.getEntry1(); if (ok) ok = !TextUtils.isEmpty(pool39Key1); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool39Key2)) { pool39Key2 = StringTableG0.getEntry2(); if (ok) ok = !TextUtils.isEmpty(pool39Key2); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool39Key3)) { pool39Key3 = StringTableG0.getEntry3(); if (ok) ok = !TextUtils.isEmpty(pool39Key3); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool39Key4)) { pool39Key4 = StringTableG0.getEntry4(); if (ok) ok = !TextUtils.isEmpty(pool39Key4); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool39Key5)) { pool39Key5 = StringTableG0.getEntry5(); if (ok) ok = !TextUtils.isEmpty(pool39Key5); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool39Key6)) { pool39Key6 = StringTableG0.getEntry6(); if (ok) ok = !TextUtils.isEmpty(pool39Key6); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool39Key7)) { pool39Key7 = StringTableG0.getEntry7(); if (ok) ok = !TextUtils.isEmpty(pool39Key7); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool39Key8)) { pool39Key8 = StringTableG0.getEntry8(); if (ok) ok = !TextUtils.isEmpty(pool39Key8); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool39Key9)) { pool39Key9 = StringTableG0.getEntry9(); if (ok) ok = !TextUtils.isEmpty(pool39Key9); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	// Pool 40 reads StringTableH0 in every block, the same class its initializers name and
        	// not StringTableH from pool 16.
        	if (TextUtils.isEmpty(pool40Key0)) { pool40Key0 = StringTableH0.getEntry0(); if (ok) ok = !TextUtils.isEmpty(pool40Key0); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool40Key1)) { pool40Key1 = StringTableH0.getEntry1(); if (ok) ok = !TextUtils.isEmpty(pool40Key1); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool40Key2)) { pool40Key2 = StringTableH0.getEntry2(); if (ok) ok = !TextUtils.isEmpty(pool40Key2); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool40Key3)) { pool40Key3 = StringTableH0.getEntry3(); if (ok) ok = !TextUtils.isEmpty(pool40Key3); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool40Key4)) { pool40Key4 = StringTableH0.getEntry4(); if (ok) ok = !TextUtils.isEmpty(pool40Key4); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool40Key5)) { pool40Key5 = StringTableH0.getEntry5(); if (ok) ok = !TextUtils.isEmpty(pool40Key5); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool40Key6)) { pool40Key6 = StringTableH0.getEntry6(); if (ok) ok = !TextUtils.isEmpty(pool40Key6); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool40Key7)) { pool40Key7 = StringTableH0.getEntry7(); if (ok) ok = !TextUtils.isEmpty(pool40Key7); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool40Key8)) { pool40Key8 = StringTableH0.getEntry8(); if (ok) ok = !TextUtils.isEmpty(pool40Key8); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool40Key9)) { pool40Key9 = StringTableH0.getEntry9(); if (ok) ok = !TextUtils.isEmpty(pool40Key9); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	// Pool 41 reads StringTableJ0 in every block, matching its initializers rather than
        	// StringTableJ2 from pool 18.
        	if (TextUtils.isEmpty(pool41Key0)) { pool41Key0 = StringTableJ0.getEntry0(); if (ok) ok = !TextUtils.isEmpty(pool41Key0); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool41Key1)) { pool41Key1 = StringTableJ0.getEntry1(); if (ok) ok = !TextUtils.isEmpty(pool41Key1); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool41Key2)) { pool41Key2 = StringTableJ0.getEntry2(); if (ok) ok = !TextUtils.isEmpty(pool41Key2); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool41Key3)) { pool41Key3 = StringTableJ0.getEntry3(); if (ok) ok = !TextUtils.isEmpty(pool41Key3); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool41Key4)) { pool41Key4 = StringTableJ0.getEntry4(); if (ok) ok = !TextUtils.isEmpty(pool41Key4); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool41Key5)) { pool41Key5 = StringTableJ0.getEntry5(); if (ok) ok = !TextUtils.isEmpty(pool41Key5); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool41Key6)) { pool41Key6 = StringTableJ0.getEntry6(); if (ok) ok = !TextUtils.isEmpty(pool41Key6); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool41Key7)) { pool41Key7 = StringTableJ0.getEntry7(); if (ok) ok = !TextUtils.isEmpty(pool41Key7); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool41Key8)) { pool41Key8 = StringTableJ0.getEntry8(); if (ok) ok = !TextUtils.isEmpty(pool41Key8); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool41Key9)) { pool41Key9 = StringTableJ0.getEntry9(); if (ok) ok = !TextUtils.isEmpty(pool41Key9); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	// Pool 42 has blocks for Key0 to Key4 only, matching its five fields; a field added to
        	// this pool above needs one more block of the same shape after the one for pool42Key4.
        	if (TextUtils.isEmpty(pool42Key0)) { pool42Key0 = StringTableK0.getEntry0(); if (ok) ok = !TextUtils.isEmpty(pool42Key0); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool42Key1)) { pool42Key1 = StringTableK0.getEntry1(); if (ok) ok = !TextUtils.isEmpty(pool42Key1); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool42Key2)) { pool42Key2 = StringTableK0.getEntry2(); if (ok) ok = !TextUtils.isEmpty(pool42Key2); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool42Key3)) { pool42Key3 = StringTableK0.getEntry3(); if (ok) ok = !TextUtils.isEmpty(pool42Key3); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }
        try {
        	if (TextUtils.isEmpty(pool42Key4)) { pool42Key4 = StringTableK0.getEntry4(); if (ok) ok = !TextUtils.isEmpty(pool42Key4); }
        } catch (Exception e) { e.printStackTrace(); ok = false; }

        // True here means each of the 415 pool fields was non-null and non-empty right after its
        // own block, and no fetch threw an Exception during this call. Keys that were already
        // filled when the call started count as loaded without any source being asked again.
        return ok;
    }

}
