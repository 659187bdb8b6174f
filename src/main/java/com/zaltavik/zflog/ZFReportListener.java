package com.zaltavik.zflog;

/**
 * Told each step of the log reports: the queue on a new report, then start, give-up and result.
 */
public interface ZFReportListener {
    /**
     * Set with ZFLogReport.setReportListener. One report gives several calls, one per step.
     */
    void onReport(String queue, String msg);
}
