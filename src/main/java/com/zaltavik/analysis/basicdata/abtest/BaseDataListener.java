package com.zaltavik.analysis.basicdata.abtest;

import app.analytics.core.http.ResultListener;

/**
 * Marker type for base-data results; it adds nothing to ResultListener.
 */
public interface  BaseDataListener extends ResultListener {

}
