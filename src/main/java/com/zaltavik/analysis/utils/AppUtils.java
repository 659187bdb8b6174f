package com.zaltavik.analysis.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

/**
 * Process, file and upload helpers of the analytics controller.
 */
public class AppUtils {

    /** Uploads need a network. */
    public static boolean canUpload(Context context) {
        return DeviceInfoUtil.isNetworkAvailable(context);
    }

    /** Tells this process's files apart: "main", or the part after ':' of a side process's name. */
    public static String getFileTag(Context context) {
        String name = processName(context);
        int colon = name.indexOf(':');
        // Example: "com.game:push" gives "push".
        return colon < 0 ? "main" : name.substring(colon + 1);
    }

    private static String processName(Context context) {
        List<ActivityManager.RunningAppProcessInfo> processes =
                ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo info : processes == null
                ? Collections.<ActivityManager.RunningAppProcessInfo>emptyList() : processes) {
            if (info.pid == Process.myPid()) {
                return info.processName;
            }
        }
        // When this process isn't in the list, or the list is null, the package name stands in, so
        // the process is taken as the main one.
        return context.getPackageName();
    }

    public static int getVersionCode(Context context) {
        return DeviceInfoUtil.getVersionCode(context);
    }

    public static boolean isMainProcess(Context context) {
        // Also true when this process can't be found among the running ones.
        return processName(context).equals(context.getPackageName());
    }

    /** The file's text; null when it can't be read. */
    public static String readFile(File file) {
        try (InputStream in = new FileInputStream(file)) {
            // Reads at most the length seen at open; an empty file gives "".
            byte[] data = new byte[(int) file.length()];
            int n = 0;
            while (n < data.length) {
                int r = in.read(data, n, data.length - n);
                // Stops at end of file, so a file that shrank meanwhile gives only the bytes read.
                if (r < 0) {
                    break;
                }
                n += r;
            }
            return new String(data, 0, n, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    public static void writeFile(String text, File file) {
        try (OutputStream out = new FileOutputStream(file)) {
            // Replaces any existing content. Failures, including a null text, are printed and not
            // thrown.
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
