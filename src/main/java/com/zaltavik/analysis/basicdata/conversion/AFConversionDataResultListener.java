package com.zaltavik.analysis.basicdata.conversion;

import app.analytics.core.http.ResultListener;

/**
 * Marker type for conversion-data results; it adds nothing to ResultListener.
 */
public interface  AFConversionDataResultListener extends ResultListener {

}
