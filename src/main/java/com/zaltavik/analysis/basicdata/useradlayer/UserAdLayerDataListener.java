package com.zaltavik.analysis.basicdata.useradlayer;

import app.http.ResultCallback;

/**
 * Marker type for user-ad-layer results; it adds nothing to ResultListener.
 */
public interface  UserAdLayerDataListener extends ResultCallback {

}
