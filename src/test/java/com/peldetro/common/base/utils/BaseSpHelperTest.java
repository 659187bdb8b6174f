package com.peldetro.common.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Prefs written are read back; missing keys and a null context give the defaults. */
@RunWith(RobolectricTestRunner.class)
public class BaseSpHelperTest {

    @Test
    public void writtenValuesAreReadBack() {
        Context c = RuntimeEnvironment.getApplication();
        BaseSpHelper.putBoolean(c, "b", true);
        BaseSpHelper.putInt(c, "i", 7);
        // 1L << 40 is outside int range, so a truncating read would fail here.
        BaseSpHelper.putLong(c, "l", 1L << 40);
        BaseSpHelper.putString(c, "s", "text");
        assertTrue(BaseSpHelper.getBoolean(c, "b"));
        assertEquals(7, BaseSpHelper.getInt(c, "i"));
        assertEquals(1L << 40, BaseSpHelper.getLong(c, "l"));
        assertEquals("text", BaseSpHelper.getString(c, "s"));
        assertTrue(BaseSpHelper.contains(c, "s"));

        BaseSpHelper.remove(c, "s");
        assertFalse(BaseSpHelper.contains(c, "s"));
        // A removed key reads as null with a context, but a null context gives "", so the two
        // defaults differ.
        assertNull(BaseSpHelper.getString(c, "s"));
        assertEquals(3, BaseSpHelper.getIntWithDefault(c, "missing", 3));
        assertEquals("", BaseSpHelper.getString(null, "s"));
        // A null context returns the supplied default.
        assertTrue(BaseSpHelper.getBooleanWithDefault(null, "b", true));

        // A missing timestamp counts as over one day; a time one second ago does not.
        assertTrue(BaseSpHelper.millsOverOneDay(c, "never"));
        BaseSpHelper.putLong(c, "t", System.currentTimeMillis() - 1000);
        assertFalse(BaseSpHelper.millsOverOneDay(c, "t"));
    }
}
