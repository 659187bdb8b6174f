/*
 * Callback type for user DL layer data requests; adds nothing to ResultCallback.
 */
package com.zaltavik.analysis.basicdata.userdllayer;

import app.http.ResultCallback;

public interface UserDlLayerDataListener extends ResultCallback {

}
