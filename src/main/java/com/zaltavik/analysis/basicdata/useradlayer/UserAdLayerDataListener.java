package com.zaltavik.analysis.basicdata.useradlayer;

import app.http.ResultCallback;

/**
 * Marker type for user-ad-layer results; it adds nothing to ResultCallback.
 */
public interface  UserAdLayerDataListener extends ResultCallback {

}
