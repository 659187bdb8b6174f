/*
 * Finds an external storage directory for the app and caches it in a static field.
 * getExternalSDPath first tries a volume path found by reflection on the storage service, taking
 * the first entry whose flag is true. If none is found, it tries the /sdcard/ root, then paths
 * built from the OBB or external files directories. It creates the chosen directory if needed, and
 * falls back to the OBB or external cache directory when that fails. The class and method names
 * used for reflection come from ConfigLoader. readMountedVolumes and findOtherStoragePath parse
 * the output of the mount command instead.
 */
package com.zaltavik.analysis.utils;

import android.content.Context;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import app.strings.ConfigLoader;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Locale;

public class ALYSDCardUtil {
    /**
     * Set by the first call that finds a usable path and then returned unchanged; a null result is
     * not stored, so later calls try again.
     */
    private static String cachedPath = null;

    /**
     * Lists entries through the listing method on the storage manager and returns the path of the
     * first entry whose flag equals wantedFlag; returns null when nothing matches or any
     * reflective step fails.
     */
    private static String findStoragePath(Context hostContext, boolean wantedFlag) {
        StorageManager storageManager = (StorageManager) hostContext.getSystemService(Context.STORAGE_SERVICE);

        try {

            Class<?> entryClass = Class.forName(ConfigLoader.entryClassName);
            Method listMethod = storageManager.getClass().getMethod(ConfigLoader.listMethodName);
            Method pathMethod = entryClass.getMethod(ConfigLoader.pathMethodName);
            Method flagMethod = entryClass.getMethod(ConfigLoader.flagMethodName);
            Object result = listMethod.invoke(storageManager);
            // The list result is an array, read through java.lang.reflect.Array so its element
            // type need not be known at compile time.
            final int length = Array.getLength(result);

            for (int i = 0; i < length; i++) {
                Object entry = Array.get(result, i);
                String path = (String) pathMethod.invoke(entry);
                // A null flag would throw on unboxing; that lands in the Throwable catch, and the
                // method returns null.
                boolean flag = ((Boolean) flagMethod.invoke(entry)).booleanValue();
                if (wantedFlag == flag) {
                    return path;
                }
            }

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return null;
    }

    /**
     * Runs the mount command, reads all of its output, and keeps the mount points of read-write
     * vold volumes formatted as vfat, ntfs, exfat, fat32, ext3 or ext4, skipping lines that
     * mention asec.
     */
    private static HashSet<String> readMountedVolumes() {
        HashSet<String> mount = null;
        String output = "";
        try {
            ProcessBuilder builder = new ProcessBuilder();
            builder.command("mount");
            builder.redirectErrorStream(true);
            Process process = builder.start();
            // waitFor comes before reading, so the output is read only after the process has
            // exited.
            process.waitFor();
            InputStream in = process.getInputStream();
            byte buf[] = new byte[1024];
            int read;
            while ((read = in.read(buf)) != -1) {
                output += new String(buf, 0, read);
            }
            in.close();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        try {
            mount = new HashSet<>();
            // If the command failed, output stays empty, splitting yields one empty line that
            // matches nothing, and an empty set is returned rather than null.
            String[] results = output.split("\n");
            for (String elementString : results) {
                String[] strings = elementString.split(" ");
                // The match is case-insensitive. A line like "/dev/block/vold/179:1
                // /storage/sdcard1 vfat rw" passes and contributes /storage/sdcard1, while the
                // device token is skipped because it contains vold.
                if (!elementString.toLowerCase(Locale.US).contains("asec") &&
                        elementString.matches("(?i).*vold.*(vfat|ntfs|exfat|fat32|ext3|ext4).*rw.*")) {
                    for (String subElementString : strings) {
                        if (subElementString.startsWith("/") &&
                                !subElementString.toLowerCase(Locale.US).contains("vold")) {
                            mount.add(subElementString);
                        }
                    }
                }
            }
            return mount;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        return null;
    }

    /**
     * Picks a mount point that is not a prefix of the app's external files dir, or falls back to
     * that dir itself. With several candidates, the choice follows HashSet order, which is not
     * fixed.
     */
    private static String findOtherStoragePath(Context context) {
        HashSet<String> pathSet = readMountedVolumes();
        String path = null;
        File extFile = context.getExternalFilesDir(null);

        if (extFile == null) {
            // SD card may not available
            return null;
        }

        String extDir = extFile.getAbsolutePath();

        // The path == null test keeps the first hit. With extDir
        // /storage/emulated/0/Android/data/p/files and mounts {/storage/emulated,
        // /storage/sdcard1}, only /storage/sdcard1 qualifies.
        for (String s : pathSet) {

            if ((path == null) && (!extDir.startsWith(s))) {
                path = s;
            }
        }

        return path != null ? path : extDir;
    }

    /**
     * 获取 SDCARD 的目录路径功能
     *
     * @return 目录路径
     */
    private static String resolveSdCardDir(Context context) {
        // When no entry has the flag set, the /sdcard/ root is tried before any app directory.
        String path = findStoragePath(context, true);
        if (TextUtils.isEmpty(path)) {
            path = "/sdcard/";
            File oldPath = new File(path);
            if (!oldPath.exists()) {
                File externalObb = context.getObbDir();
                if (externalObb != null && externalObb.exists()) {
                    File temp = externalObb.getParentFile();
                    // Climbs out of the obb folder so the files path is built beside it:
                    // .../Android/obb/pkg gives .../Android, then .../Android/data/pkg/files.
                    if (temp.getAbsolutePath().endsWith("/obb")) {
                        temp = temp.getParentFile();
                    }
                    if (temp != null && temp.exists()) {
                        File target = new File(temp, "data/" + context.getPackageName() + "/files");
                        return target.getAbsolutePath();
                    }

                }
                File filesDir = context.getExternalFilesDir(null);
                return filesDir != null ? filesDir.getAbsolutePath() : null;
            }
        }

        // result unused; the call creates the app's external files directory if missing
        context.getExternalFilesDir(null);
        // Both a found volume path and an existing /sdcard/ end here, giving for example
        // /sdcard/Android/data/pkg/files.
        File target = new File(path, "Android/data/" + context.getPackageName() + "/files");
        return target.getAbsolutePath();
    }

    /**
     * 获取 SDCARD 的目录路径功能
     *
     * @return 目录路径
     */
    public static String getExternalSDPath(Context context) {
        // A cached path is returned without checking that it still exists.
        if (cachedPath != null) {
            return cachedPath;
        }
        String path = resolveSdCardDir(context);

        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            // A missing directory is created; if it still does not exist afterwards, the path is
            // discarded and the fallbacks below are used.
            if (!file.exists()) {
                try {
                    file.mkdirs();
                } catch (Throwable ignore) {
                    ignore.printStackTrace();
                }
                if (!file.exists()) {
                    path = null;
                }
            }
        }

        if (!TextUtils.isEmpty(path)) {
            cachedPath = path;
        } else {
            // Each fallback is cached and returned at once without a mkdirs check. If neither
            // directory exists, the null or empty path is returned and nothing is cached.
            File externalObb = context.getObbDir();
            if (externalObb != null && externalObb.exists()) {
                return cachedPath = externalObb.getAbsolutePath();
            }
            File externalCache = context.getExternalCacheDir();
            if (externalCache != null && externalCache.exists()) {
                return cachedPath = externalCache.getAbsolutePath();
            }
        }
        return path;
    }
}
