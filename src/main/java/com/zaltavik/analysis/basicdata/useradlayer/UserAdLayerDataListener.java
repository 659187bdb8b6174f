package com.zaltavik.analysis.basicdata.useradlayer;

import app.analytics.core.http.ResultListener;

/**
 * Marker type for user-ad-layer results; it adds nothing to ResultListener.
 */
public interface  UserAdLayerDataListener extends ResultListener {

}
