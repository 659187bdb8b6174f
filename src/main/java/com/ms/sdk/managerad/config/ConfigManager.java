/*
 * Singleton whose reload() restarts config loading through AdConfigManager.start(); the holder
 * class creates the instance on the first getInstance call.
 */
package com.ms.sdk.managerad.config;

import java.util.List;

public class ConfigManager {

    public void reload() {
        AdConfigManager.getInstance().start();
    }

    private ConfigManager() {
    }

    private static class InstanceHolder {
        private static final ConfigManager instance = new ConfigManager();
    }

    public static ConfigManager getInstance() {
        return InstanceHolder.instance;
    }

    interface ResultListener {
        void onResult(List<String> strategyList);
    }

}
