package com.games.amutils;

import android.util.Log;

/**
 * des: Log
 */

public class LogUtil {

    /**
     * Null or empty tags and messages are dropped without logging.
     */
    public static void e(String TAG, String msg) {
        if (TAG == null || TAG.length() == 0
                || msg == null || msg.length() == 0)
            return;

        int segmentSize = 3072;
        long length = msg.length();
        if (length <= segmentSize) {// 长度小于等于限制直接打印
            Log.e(TAG, msg);
        } else {

            while (msg.length() > segmentSize) {// 循环分段打印日志
                String logContent = msg.substring(0, segmentSize);
                // Only the leading segment is cut off, so repeated text later in the message stays.
                msg = msg.substring(segmentSize);
                Log.e(TAG, logContent);
            }
            Log.e(TAG, msg);// 打印剩余日志
        }
    }
}
