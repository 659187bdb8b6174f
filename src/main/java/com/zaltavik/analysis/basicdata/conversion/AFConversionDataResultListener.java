package com.zaltavik.analysis.basicdata.conversion;

import app.http.ResultCallback;

/**
 * Marker type for conversion-data results; it adds nothing to ResultCallback.
 */
public interface  AFConversionDataResultListener extends ResultCallback {

}
