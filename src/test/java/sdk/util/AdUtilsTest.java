package sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The ad-network presence checks and the Android utils. */
@RunWith(RobolectricTestRunner.class)
public class AdUtilsTest {

    @Test
    public void detectorFindsTheMaxBuildOnly() {
        assertEquals("max", AdNetworkDetector.getAdapterName());
        assertTrue(AdNetworkDetector.isMaxPresent());
        assertFalse(AdNetworkDetector.isApplovinGoogleAdapterPresent());
        assertFalse(AdNetworkDetector.isIronSourcePresent());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void utilsCountMonthsReadMetaDataAndScaleByDensity() throws Exception {
        Calendar then = Calendar.getInstance();
        then.add(Calendar.MONTH, -14);
        // monthsSince(null) gives 0 rather than throwing.
        assertEquals(14, AndroidUtils.monthsSince(then.getTime()));
        assertEquals(0, AndroidUtils.monthsSince(null));

        Context context = RuntimeEnvironment.getApplication();
        assertEquals("local-applovin-sdk-key", AndroidUtils.getMetaDataValue(context, "applovin.sdk.key"));
        // A missing key gives the string "null", not a null reference.
        assertEquals("null", AndroidUtils.getMetaDataValue(context, "no.such.key"));
        // xhdpi is density 2.0, so 48 dp is 96 px and 300 px is 150 dp.
        assertEquals(96, AndroidUtils.dpToPx(context, 48));
        assertEquals(150, AndroidUtils.pxToDp(context, 300));

        // Robolectric runs the test on the main looper's thread, so a freshly started thread must
        // report false.
        assertTrue(AndroidUtils.isMainThread());
        AtomicBoolean off = new AtomicBoolean(true);
        Thread t = new Thread(() -> off.set(AndroidUtils.isMainThread()));
        t.start();
        t.join();
        assertFalse(off.get());
    }
}
