package com.ms.sdk.managerad.config;

/**
 * Reports a config change; the flags give the result and whether it was fetched online.
 */
public interface ConfigChangeListener {
    void onChanged(boolean success, boolean fetchOnline);
}
