/*
 * Builds and sends analytics events. Two static shared maps hold common fields: CONFIG_MAP is
 * refreshed on every build, and EXTRA_CONFIG_MAP is filled by withExtraConfigMap. Each instance
 * copies these maps plus caller fields into its own params map before sending through
 * OuterSdkBridge. A typical chain is build(), setKey, addParams, optionally withExtraConfigMap,
 * then log(); a later copy overwrites an earlier one with the same key. Consent from
 * AccessPrivacyInfoManager decides which device fields enter EXTRA_CONFIG_MAP, and the remove
 * methods strip GAID or consent-gated fields from the shared maps.
 */
package com.peldetro.common.base.utils;

import static com.peldetro.common.base.string.BaseStrTable.*;

import android.content.Context;
import android.text.TextUtils;

import com.peldetro.common.OpenUpBaseSDK;
import com.peldetro.common.tool.AccessPrivacyInfoManager;
import com.peldetro.outer.OuterSdkBridge;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BaseTrackingHelper {

    /**
     * Per-event fields sent with the event name. A ConcurrentHashMap rejects null keys and values,
     * which is why every put path filters them out first.
     */
    private Map<String, String> params = new ConcurrentHashMap<>();
    /**
     * Process-wide fields shared by all instances. Entries are only overwritten or removed, so a
     * key keeps its last non-null value even when its getter later returns null.
     */
    public static final Map<String, String> CONFIG_MAP = new ConcurrentHashMap<>();
    public static final Map<String, String> EXTRA_CONFIG_MAP = new ConcurrentHashMap<>();
    private String eventName;

    /**
     * Sends the event without checking eventName or the reporting flag, so error() attempts a send
     * whenever a context exists. The error argument is not read here because error() has already
     * placed it in params.
     */
    private void reportEvent(String error) {

        Context context = OpenUpBaseSDK.getContext();

        if (context == null) {
            return;
        }

        try {
            OuterSdkBridge.reportOuterEvent(context, eventName, params);
        } catch (Throwable ignored) {

        }

    }

    public static void addToConfigMap(String key, String value) {

        try {

            // TextUtils.isEmpty rejects both null and "" keys. A null value would make
            // ConcurrentHashMap.put throw, so it is dropped instead, and the try block swallows
            // anything else.
            if (TextUtils.isEmpty(key) || value == null) {
                return;
            }

            CONFIG_MAP.put(key, value);

        } catch (Throwable ignored) {

        }

    }

    public static void addToExtraConfigMap(String key, String value) {

        try {

            if (TextUtils.isEmpty(key) || value == null) {
                return;
            }

            EXTRA_CONFIG_MAP.put(key, value);

        } catch (Throwable ignored) {

        }

    }

    /**
     * Runs on every build(), so these four entries are refreshed per event. A getter returning
     * null leaves the earlier value in place.
     */
    public static void initConfigMap() {

        try {

            Context context = OpenUpBaseSDK.getContext();

            addToConfigMap(
                    Base_Map_Param_Key_pkg,
                    BaseDeviceInfoHelper.getPackageName(context));
            addToConfigMap(
                    Base_Map_Param_Key_sta_token,
                    OuterSdkBridge.getOuterSdkInfo(context));
            addToConfigMap(
                    Base_Map_Param_Key_open_id,
                    OuterSdkBridge.getOuterInfo(context));
            addToConfigMap(
                    Base_Map_Param_Key_gaid,
                    BaseDeviceInfoHelper.getGaid(context));

        } catch (Throwable ignored) {

        }

    }

    public static void initExtraConfigMap() {

        try {

            Context context = OpenUpBaseSDK.getContext();

            addToExtraConfigMap(Base_Map_Param_Key_os, Base_Map_Param_Key_android);
            addToExtraConfigMap(Base_Map_Param_Key_ver_code, BaseDeviceInfoHelper.getVersionCode(context) + "");
            addToExtraConfigMap(Base_Map_Param_Key_ver_name, BaseDeviceInfoHelper.getVersionName(context));
            addToExtraConfigMap(Base_Map_Param_Key_orientation, BaseDeviceInfoHelper.getOrientation(context));
            addToExtraConfigMap(Base_Map_Param_Key_af_id, BaseDeviceInfoHelper.getAfId());
            addToExtraConfigMap(Base_Map_Param_Key_aj_id, BaseDeviceInfoHelper.getAjId());

            // Consent is read at call time. If it is withdrawn later, the gated entries already
            // stored stay until removePrivacyInfoConfigDefined runs.
            if (AccessPrivacyInfoManager.isPrivacyInfoAccepted(context)) {

                addToExtraConfigMap(Base_Map_Param_Key_language, BaseDeviceInfoHelper.getLocale(context));
                addToExtraConfigMap(Base_Map_Param_Key_location, BaseDeviceInfoHelper.getLocale2());
                addToExtraConfigMap(Base_Map_Param_Key_oav, BaseDeviceInfoHelper.getOsAndVersion());
                addToExtraConfigMap(Base_Map_Param_Key_model, BaseDeviceInfoHelper.getBuildModel());
                addToExtraConfigMap(Base_Map_Param_Key_build, BaseDeviceInfoHelper.getBuildId());
                addToExtraConfigMap(Base_Map_Param_Key_brand, BaseDeviceInfoHelper.getBuildBrand());
                addToExtraConfigMap(Base_Map_Param_Key_system_version, BaseDeviceInfoHelper.getBuildVersion());
                addToExtraConfigMap(Base_Map_Param_Key_w, BaseDeviceInfoHelper.getDmWidth(context));
                addToExtraConfigMap(Base_Map_Param_Key_h, BaseDeviceInfoHelper.getDmHeight(context));
                addToExtraConfigMap(Base_Map_Param_Key_install_fb, BaseDeviceInfoHelper.hasFB(context) ? "1" : "0");

                // Numeric results are turned into strings by concatenating with "", so a memory
                // total of 2048 becomes "2048".
                addToExtraConfigMap(Base_Map_Param_Key_mem, BaseDeviceInfoHelper.getTotalMemory(context) + "");
                addToExtraConfigMap(Base_Map_Param_Key_disk, BaseDeviceInfoHelper.getDiskSpace() + "");
                addToExtraConfigMap(Base_Map_Param_Key_disk_free, BaseDeviceInfoHelper.getDiskFreeSpace() + "");
                addToExtraConfigMap(Base_Map_Param_Key_cpu, BaseDeviceInfoHelper.getCpuInfo());

            }

            // These two identifiers are added whatever the consent result.
            addToExtraConfigMap(Base_Map_Param_Key_android_id, BaseDeviceInfoHelper.getAId(context));
            addToExtraConfigMap(Base_Map_Param_Key_device_id, BaseDeviceInfoHelper.getDId(context));
        } catch (Throwable ignored) {

        }

    }

    public static void removeGaidDefined() {

        try {
            Context context = OpenUpBaseSDK.getContext();

            // Removing only the shared entry does not last: the next build() calls initConfigMap,
            // which puts gaid back whenever getGaid returns a non-null value.
            CONFIG_MAP.remove(Base_Map_Param_Key_gaid);
            BaseSpHelper.remove(context, KEY_GAID);
        } catch (Throwable ignored) {

        }
    }

    /**
     * Removes every consent-gated key that initExtraConfigMap adds after consent.
     */
    public static void removePrivacyInfoConfigDefined() {
        try {
            EXTRA_CONFIG_MAP.remove(Base_Map_Param_Key_language);
            EXTRA_CONFIG_MAP.remove(Base_Map_Param_Key_model);
            EXTRA_CONFIG_MAP.remove(Base_Map_Param_Key_brand);
            EXTRA_CONFIG_MAP.remove(Base_Map_Param_Key_system_version);
            EXTRA_CONFIG_MAP.remove(Base_Map_Param_Key_w);
            EXTRA_CONFIG_MAP.remove(Base_Map_Param_Key_h);
            EXTRA_CONFIG_MAP.remove(Base_Map_Param_Key_install_fb);
            EXTRA_CONFIG_MAP.remove(Base_Map_Param_Key_location);
            EXTRA_CONFIG_MAP.remove(Base_Map_Param_Key_oav);
            EXTRA_CONFIG_MAP.remove(Base_Map_Param_Key_build);
            EXTRA_CONFIG_MAP.remove(Base_Map_Param_Key_mem);
            EXTRA_CONFIG_MAP.remove(Base_Map_Param_Key_disk);
            EXTRA_CONFIG_MAP.remove(Base_Map_Param_Key_disk_free);
            EXTRA_CONFIG_MAP.remove(Base_Map_Param_Key_cpu);
        } catch (Throwable ignored) {

        }
    }

    /**
     * Private, so instances come only from build(). Copying CONFIG_MAP first lets later addParams
     * calls override any of its keys.
     */
    private BaseTrackingHelper() {
        initConfigMap();
        addParams(CONFIG_MAP);
    }

    public static BaseTrackingHelper build() {
        return new BaseTrackingHelper();
    }

    public BaseTrackingHelper setKey(String eventName) {
        this.eventName = eventName;
        return this;
    }

    /**
     * Copies entries one by one, skipping empty keys and null values. A value removed concurrently
     * from a shared source map reads as null and is skipped too. For duplicate keys the latest
     * value wins.
     */
    public BaseTrackingHelper addParams(Map<String, String> params) {

        if (params != null) {
            for (String key : params.keySet()) {
                String value = params.get(key);
                if (!TextUtils.isEmpty(key) && value != null) {
                    this.params.put(key, value);
                }
            }
        }

        return this;
    }

    /**
     * Replaces any name set by setKey with the exception event name, so the chained key is lost. A
     * null message sends the event without the error_msg field.
     */
    public void error(String error) {
        eventName = Base_Param_NAME__NEW_EXCEPTION;

        if (error != null) {
            params.put(Base_Map_Param_Key_error_msg, error);
        }

        reportEvent(error);
    }

    /**
     * Nothing is sent when the log flag is false. Otherwise the event is sent whenever a name and
     * a context exist, and send failures are swallowed.
     */
    public void log(boolean log) {

        if (!log || TextUtils.isEmpty(eventName)) {
            return;
        }

        Context context = OpenUpBaseSDK.getContext();

        if (context == null) {
            return;
        }

        try {
            OuterSdkBridge.reportOuterEvent(context, eventName, params);
        } catch (Throwable ignored) {

        }

    }

    /**
     * Rebuilds EXTRA_CONFIG_MAP and copies it over the current params, so its fields win over
     * same-named fields added earlier.
     */
    public BaseTrackingHelper withExtraConfigMap() {
        initExtraConfigMap();
        addParams(EXTRA_CONFIG_MAP);
        return this;
    }

    /**
     * Chosen by the compiler when the argument's static type is HashMap. It filters exactly as the
     * Map overload does.
     */
    public BaseTrackingHelper addParams(HashMap<String, String> params) {
        if (params != null) {
            for (String key : params.keySet()) {
                if (!TextUtils.isEmpty(key) && params.get(key) != null) {
                    this.params.put(key, params.get(key));
                }
            }
        }
        return this;
    }

    /**
     * Sends only when OpenUpBaseSDK.isOpenReporting() returns true, then follows log(boolean).
     */
    public void log() {
        log(OpenUpBaseSDK.isOpenReporting());
    }


}
