/*
 * Builds and sends the "TA02" duration event for subclasses that decide when to report. setParams
 * stores server and user identifiers, and LogTA02 adds each non-empty one plus a status flag, the
 * elapsed seconds and a local timestamp before passing the map to ALYAnalysis.log. The static
 * resumeTime is shared by every instance and marks where the current interval began. LogTA02 reads
 * the interval first and then resets resumeTime, so consecutive reports cover back-to-back spans.
 */
package com.zaltavik.duration;

import android.os.SystemClock;
import android.text.TextUtils;

import com.zaltavik.sdk.ALYAnalysis;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;

public abstract class AbsDuration {
    // 校验间隔时间， 5s
    protected static final long CHECK_INTERTIME_SEC = 5;
    // 最大间隔时间，300s
    protected static final long MAX_INTERTIME_SEC = 5 * 60;

    //暂停时间小于此值，取消此次暂停，不上报此数据
    protected static final int MIN_INTERPAUSE_TIME_SEC = 1;

    protected static long resumeTime;

    protected String uId;
    protected String serverZone;
    protected String serverName;
    protected String ggId;

    public abstract void startSchedule(int maxTime);

    public abstract void cancelSchedule();

    public abstract void onPause();

    public abstract void onResume();

    public void setParams(String serverName, String serverZone, String uId, String ggId) {
        this.serverName = serverName;
        this.serverZone = serverZone;
        this.uId = uId;
        this.ggId = ggId;
    }

    protected void LogTA02(boolean heartbeat) {
        HashMap<String, String> params = new LinkedHashMap<>();
        if (!TextUtils.isEmpty(serverName))
            params.put("H", serverName);
        if (!TextUtils.isEmpty(serverZone))
            params.put("Z", serverZone);
        if (!TextUtils.isEmpty(uId))
            params.put("U", uId);
        if (!TextUtils.isEmpty(ggId))
            params.put("GGID", ggId);
        //在线心跳
        params.put("status", heartbeat ? "0" : "1");
        //上报间隔时间
        params.put("T", String.valueOf(getIntervalTime()));
        // Must follow the T entry: moving it earlier would make every report's interval 0.
        resumeTime = SystemClock.elapsedRealtime();
        params.put("curr", new SimpleDateFormat("yyyy:MM:dd HH:mm:ss").format(new Date(System.currentTimeMillis())));
        ALYAnalysis.log("TA02", params);
    }

    //提供给外部调用  获得间隔时长
    public int getIntervalTime() {
        // Whole seconds, truncated: 4999 ms since resumeTime gives 4, and the result is 0 before
        // resumeTime is first set.
        return (resumeTime == 0) ? 0
                : (int) ((SystemClock.elapsedRealtime() - resumeTime) / 1000);
    }
}
