package com.peldetro.common.tool;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The debug levels are off until debug mode (or the log file) turns them on; cplog always writes. */
@RunWith(RobolectricTestRunner.class)
public class LogHelperTest {

    @After
    public void debugOff() {
        // Debug mode is static, so switch it off to keep later tests at the default.
        LogHelper.enableDebugMode(false);
    }

    private List<Integer> levels() {
        List<Integer> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(LogHelper.TAG)) {
            out.add(item.type);
        }
        // Cleared after each read so every call sees only the logs since the last one.
        ShadowLog.clear();
        return out;
    }

    private void logAll() {
        LogHelper.v("v");
        LogHelper.d("d");
        LogHelper.i("i");
        LogHelper.w("w");
        LogHelper.e(new RuntimeException("e"));
        LogHelper.cpLogE("ce");
        // A null cpLogW message adds no entry under TAG in either mode.
        LogHelper.cpLogW(null);
    }

    @Test
    public void debugLevelsFollowDebugModeAndTheLogFile() throws Exception {
        ShadowLog.clear();
        logAll();
        // By default only cpLogE's ERROR is logged; v through e are debug levels.
        assertEquals(List.of(Log.ERROR), levels());

        Context c = RuntimeEnvironment.getApplication();
        // Without log.txt the file check leaves debug mode off.
        LogHelper.enableLogModeByFile(c);
        logAll();
        assertEquals(List.of(Log.ERROR), levels());

        // An empty log.txt in the external files dir is enough to turn debug mode on.
        new File(c.getExternalFilesDir(""), "log.txt").createNewFile();
        LogHelper.enableLogModeByFile(c);
        logAll();
        assertEquals(List.of(Log.VERBOSE, Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR, Log.ERROR), levels());
    }
}
