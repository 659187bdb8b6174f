package com.ms.sdk.managerad.config;

/**
 * Reports a connectivity change: whether the network is connected, and whether it is Wi-Fi.
 */
public interface ConfigChangeListener {
    void onChanged(boolean connected, boolean wifi);
}
