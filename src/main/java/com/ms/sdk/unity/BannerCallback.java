/*
 * Declares the one three-string callback through which SDK events reach the game.
 */
package com.ms.sdk.unity;

public interface BannerCallback {
    void onMessage(String functionName, String status, String parameter);
}
