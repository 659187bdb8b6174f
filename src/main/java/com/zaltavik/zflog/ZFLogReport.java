package com.zaltavik.zflog;

import com.zaltavik.ext.ZFReporterOuterListener;

import java.util.HashMap;

import app.device.LogReporter;

/**
 * The log-report facade: hands a log text (a stack trace or any report) to LogReporter, which posts
 * it with the device's details once the SDK has a user id. The game id goes as the product id, the
 * server id and the url where the log was made beside it. Each returns false when the SDK isn't
 * initialised.
 */
public class ZFLogReport {

    public static void setReportListener(ZFReportListener listener) {
        LogReporter.getInstance().setReportListener(listener);
    }

    public static void setOuterListener(ZFReporterOuterListener listener) {
        LogReporter.getInstance().setOuterListener(listener);
    }

    public static boolean logReport(String url, String log, String gameId) {
        // The short forms pass an empty server id and no extras. All of them end in the one call
        // below.
        return logReportWithServerAndExtraMap(url, log, gameId, "", null);
    }

    public static boolean logReportWithExtraMap(String url, String log, String gameId, HashMap<String, String> extras) {
        return logReportWithServerAndExtraMap(url, log, gameId, "", extras);
    }

    public static boolean logReportWithServer(String url, String log, String gameId, String serverId) {
        return logReportWithServerAndExtraMap(url, log, gameId, serverId, null);
    }

    public static boolean logReportWithServerAndExtraMap(String url, String log, String gameId, String serverId,
            HashMap<String, String> extras) {
        // LogReporter is one shared instance, so the listeners set above apply to every report
        // made through any of these methods.
        return LogReporter.getInstance().report(log, gameId, serverId, url, extras);
    }
}
