/*
 * A single callback that carries no data to the listener.
 */
package com.ms.sdk.managerad.config;

public interface ConfigUpdateListener {
    void onUpdate();

}
