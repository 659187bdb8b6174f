package com.zaltavik.analysis.basicdata.abtest;

import app.http.ResultCallback;

/**
 * Marker type for base-data results; it adds nothing to ResultCallback.
 */
public interface  BaseDataListener extends ResultCallback {

}
