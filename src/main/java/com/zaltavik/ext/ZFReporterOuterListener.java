package com.zaltavik.ext;

/**
 * Told whether the log server took a report.
 */
public interface ZFReporterOuterListener {
    /**
     * Set with ZFLogReport.setOuterListener, which hands it to the shared LogReporter.
     */
    void onSuccess();

    void onFail(String msg);
}
