package com.zaltavik.analysis.basicdata.payuserlayer;

import app.http.ResultCallback;

/**
 * Marker type for pay-user-layer results; it adds nothing to ResultCallback.
 */
public interface  PayUserLayerDataListener extends ResultCallback {

}
