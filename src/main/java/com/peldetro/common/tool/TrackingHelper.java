/*
 * Forwards static config-map calls to BaseTrackingHelper and wraps one BaseTrackingHelper per
 * event. Every chained call here updates that inner builder and returns this wrapper for further
 * chaining.
 */
package com.peldetro.common.tool;

import com.peldetro.common.base.utils.BaseTrackingHelper;

import java.util.HashMap;
import java.util.Map;

public class TrackingHelper {

    /**
     * Package-private and set once in the constructor; all instance methods act on it.
     */
    BaseTrackingHelper helper;

    public static void initConfigMap() {
        BaseTrackingHelper.initConfigMap();
    }

    public static void addToConfigMap(String key, String value) {
        BaseTrackingHelper.addToConfigMap(key, value);
    }

    public static void removeGaidDefined() {
        BaseTrackingHelper.removeGaidDefined();
    }

    public static void initExtraConfigMap() {
        BaseTrackingHelper.initExtraConfigMap();
    }

    public static void addToExtraConfigMap(String key, String value) {
        BaseTrackingHelper.addToExtraConfigMap(key, value);
    }

    public static void removePrivacyInfoConfigDefined() {
        BaseTrackingHelper.removePrivacyInfoConfigDefined();
    }

    /**
     * Building the inner helper already refreshes and copies the shared config map, before any key
     * or params are set.
     */
    private TrackingHelper() {
        helper = BaseTrackingHelper.build();
    }

    public static TrackingHelper build() {
        return new TrackingHelper();
    }

    public TrackingHelper setKey(String eventName) {
        helper.setKey(eventName);
        return this;
    }

    /**
     * Calls the Map overload. The HashMap overload below is picked when the argument's static type
     * is HashMap, with the same filtering.
     */
    public TrackingHelper addParams(Map<String, String> params) {
        helper.addParams(params);
        return this;
    }

    /**
     * Ends the chain, and the event name set with setKey is replaced by the exception name.
     */
    public void error(String error) {
        helper.error(error);
    }

    public void log(boolean log) {
        helper.log(log);
    }

    public TrackingHelper withExtraConfigMap() {
        helper.withExtraConfigMap();
        return this;
    }

    public TrackingHelper addParams(HashMap<String, String> params) {
        helper.addParams(params);
        return this;
    }

    public void log() {
        helper.log();
    }


}
