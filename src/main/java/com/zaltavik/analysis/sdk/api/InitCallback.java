package com.zaltavik.analysis.sdk.api;

/**
 * Hooks of the SDK's init: install reporting steps run from the init thread and after the user id
 * arrives.
 */
public interface InitCallback {
    boolean isApkPromotion();

    /** status: the stored register status ("1" when the server answered 200); userId: the user id. */
    void doBackgroundOnInting(String status, String userId);

    void doSomethingAfterInit();
}
