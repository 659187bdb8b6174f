package com.zaltavik.analysis.sdk.api;

/**
 * Told once the server's user id is known, or that it could not be had.
 */
public interface GetUerIdListener {
    void onSuccess(String userId);

    void onFail(String error);
}
