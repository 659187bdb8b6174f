/*
 * Detects whether the screen has a notch or cutout and records an estimated notch height in pixels
 * in static state. From Android P on it asks the window insets for a display cutout. On older
 * versions it picks a manufacturer-specific check, which uses reflection, a system property or a
 * system feature, and each check sets the height its own way. hasNotch must run before
 * getNotchHeight can return anything but 0, and isChecked reports that it has run.
 */
package com.ms.sdk.unity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;

import com.peldetro.common.tool.LogHelper;

import java.lang.reflect.Method;
import java.util.Locale;

public class NotchHelper {
    /**
     * Last height written by any check; it is never reset, so a later call that finds no notch
     * keeps the earlier value.
     */
    private static int notchHeight;
    private static boolean checked;
    private static final int ftNotchFeature = 0x00000020;

    private static int getStatusBarHeight(Activity activity) {
        int result = 0;
        // Looks up the platform's status bar dimension by name and returns 0 when no resource id
        // is found.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private static boolean checkHuaweiNotch(Activity activity) {
        boolean hasNotch = false;
        try {
            ClassLoader classLoader = activity.getClassLoader();
            // Both methods are static, so the class object passed to invoke is only an ignored
            // receiver.
            Class notchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            //1.hasNotchInScreen
            Method hasNotchInScreen = notchSizeUtil.getMethod("hasNotchInScreen");
            hasNotch = (boolean) hasNotchInScreen.invoke(notchSizeUtil);//判断是否刘海屏
            if (hasNotch) {
                Method getNotchSize = notchSizeUtil.getMethod("getNotchSize");
                int[] notchSize = (int[]) getNotchSize.invoke(notchSizeUtil);
                // Index 1 of a two-element size array is taken as the height; any other shape
                // falls back to 80.
                if (notchSize != null && notchSize.length == 2) {
                    notchHeight = notchSize[1];
                } else {
                    notchHeight = 80;
                }
            }
        } catch (Exception e) {
        }

        // Exceptions are swallowed: a missing class gives false, while a failure after a positive
        // answer still returns true with the height unchanged.
        return hasNotch;
    }

    public static boolean hasNotch(Activity activity) {
        // Marked checked at the start, so isChecked is true even when detection throws or finds
        // nothing.
        checked = true;
        String manufacturer;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //android P 初步支持
            View decorView = activity.getWindow().getDecorView();
            // A cutout uses the status bar height; without one the method returns false and runs
            // no manufacturer check.
            if (decorView.getRootWindowInsets().getDisplayCutout() != null) {
                notchHeight = getStatusBarHeight(activity);
                return true;
            }
        } else {
            manufacturer = Build.MANUFACTURER;

            if (TextUtils.isEmpty(manufacturer)) {
                return false;
            } else {
                LogHelper.cpLogI("MANUFACTURER :" + manufacturer);
                // Lowercased with the root locale, so matching depends neither on the device
                // language nor on how the manufacturer capitalises its name.
                switch (manufacturer.toLowerCase(Locale.ROOT)) {
                    case "huawei":
                        return checkHuaweiNotch(activity);
                    case "xiaomi":
                        return checkXiaomiNotch(activity);
                    case "oppo":
                        return checkOppoNotch(activity);
                    case "vivo":
                        return checkVivoNotch(activity);
                    default:
                        return false;
                }
            }
        }
        return false;
    }

    private static boolean checkXiaomiNotch(Activity activity) {
        int result = 0;
        try {
            ClassLoader classLoader = activity.getClassLoader();
            @SuppressLint ("PrivateApi") Class systemProperties = classLoader.loadClass("android.os.SystemProperties");
            Method getInt = systemProperties.getMethod("getInt", String.class, int.class);
            // Reads an integer system property with default 0. Only the value 1 counts as a notch,
            // and a reflection failure leaves 0.
            result = (int) getInt.invoke(systemProperties, "ro.miui.notch", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (result == 1) {
            notchHeight = getStatusBarHeight(activity);
            // A height under 89 gets 5 added and is then raised to at least 89, so 60 becomes 89
            // and 86 becomes 91; 89 or more is kept as it is.
            if (notchHeight < 89) {
                notchHeight += 5;
                notchHeight = Math.max(notchHeight, 89);
            }
        }
        return result == 1;
    }

    private static boolean checkOppoNotch(Activity activity) {
        // A system feature flag decides, and the height is then a fixed 80.
        boolean result = activity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        if (result) {
            notchHeight = 80;
        }
        return result;
    }

    private static boolean checkVivoNotch(Activity activity) {
        boolean result = false;
        try {
            ClassLoader classLoader = activity.getClassLoader();
            Class ftFeature = classLoader.loadClass("android.util.FtFeature");
            Method isFeatureSupport = ftFeature.getMethod("isFeatureSupport", int.class);
            result = (boolean) isFeatureSupport.invoke(ftFeature, ftNotchFeature);
            if (result) {
                View decorView = activity.getWindow().getDecorView();
                int decorViewHeight = decorView.getHeight();
                Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
                Point point = new Point();
                defaultDisplay.getRealSize(point);
                int screenHeight = point.y;
                int statusBarHeight = getStatusBarHeight(activity);
                // Compares the gap between the real screen height and the decor view height with
                // the status bar. With a screen of 2340, a decor view of 2250 and a status bar of
                // 84, the gap is 90, so the height is min(84, 90) = 84; a gap of exactly 84 gives
                // 0.
                if (screenHeight - decorViewHeight == statusBarHeight) {
                    //全面屏
                    notchHeight = 0;
                } else {
                    notchHeight = Math.min(statusBarHeight, screenHeight - decorViewHeight);
                }
            }
        } catch (Exception e) {
        }
        return result;
    }

    //获取刘海区域高度
    public static int getNotchHeight() {
        // Stays 0 until some check writes a height.
        return notchHeight;
    }

    public static boolean isChecked() {
        return checked;
    }

}
