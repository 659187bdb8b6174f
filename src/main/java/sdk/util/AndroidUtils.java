/*
 * Stateless Android helpers for month differences, manifest meta-data lookup, px/dp conversion by
 * display density, and main-thread detection.
 */
package sdk.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.Calendar;
import java.util.Date;

public class AndroidUtils {
    /**
     * Counts calendar-month boundaries only, ignoring days: since in month 11 and now in month 2
     * of the next year gives 1*12 + (2-11) = 3; a future date gives a negative count and null
     * gives 0.
     */
    public static int monthsSince(Date since) {
        if (since != null) {
            Calendar now = Calendar.getInstance();
            int nowYear = now.get(Calendar.YEAR);
            int nowMonth = now.get(Calendar.MONTH) + 1;
            Calendar then = Calendar.getInstance();
            then.setTime(since);
            int thenYear = then.get(Calendar.YEAR);
            int thenMonth = then.get(Calendar.MONTH) + 1;
            int diffMonth = (nowYear - thenYear) * 12;
            diffMonth += (nowMonth - thenMonth);
            return diffMonth;
        }

        return 0;
    }

    public static String getMetaDataValue(Context context, String key) {
        Bundle metaData = null;
        try {
            metaData = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            // if we can't find it in the manifest, just return an empty string
            e.printStackTrace();
        }
        // A missing key makes Bundle.get return null, which String.valueOf turns into the text
        // "null", not the empty string.
        return metaData != null ? String.valueOf(metaData.get(key)) : "";
    }

    public static int pxToDp(final Context context, long px) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // At density 2.0, 3 px gives 1.5, which rounds to 2 dp.
        return Math.round(px / scale);
    }

    public static int dpToPx(final Context context, long dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return Math.round(dp * scale);
    }

    public static boolean isMainThread(){
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

}
