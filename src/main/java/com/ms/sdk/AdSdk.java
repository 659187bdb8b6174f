package com.ms.sdk;

import android.content.Context;

import com.ms.sdk.managerad.config.AdConfigManager;
import com.ms.sdk.managerad.state.AdSdkSettings;
import com.ms.sdk.privacy.PrivacyManager;
import com.peldetro.common.OpenUpBaseSDK;
import com.peldetro.common.base.string.BaseStrTable;
import com.peldetro.common.base.utils.BaseSpHelper;
import com.peldetro.common.tool.LogHelper;

import java.util.concurrent.atomic.AtomicBoolean;

import listener.AdStateListener;

/**
 * The ad SDK's entry: init keeps the game's activity, starts the common tools and fetches the ad
 * config, which starts the mediation network and then loads the placements.
 */
public class AdSdk {

    /** Set once the placements of a config have been handed to loading. */
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    /** The game's activity; SdkLifecycle swaps in a recreated one. */
    static volatile Context context;

    /**
     * The listener hears once whether the config was fetched and the mediation network started.
     * context must be an Activity, since the network's ads are made with it.
     */
    public static void init(Context ctx, AdStateListener listener) {
        // context is set first, so getContext and getInstance already return the activity while
        // the common tools and config fetch start below.
        context = ctx;
        AdSdkSettings.setListener(listener);
        // The common tools keep the application context, not this activity, so an activity swap in
        // SdkLifecycle does not reach them.
        OpenUpBaseSDK.init(ctx);
        AdConfigManager.getInstance().start();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Returns the same activity as getContext, not an instance of this class.
     */
    public static Context getInstance() {
        return context;
    }

    public static boolean isLogOpened() {
        return LogHelper.sDebuggable;
    }

    public static void setLogEnabled(boolean enabled) {
        LogHelper.enableDebugMode(enabled);
    }

    /**
     * GDPR is kept under the common tools' privacy status, whose ordinals agree with these, so
     * their consent-gated tracking fields follow it; CCPA and COPPA have a key each.
     */
    private static String privacyKey(PrivacyManager.AccessPrivacyNameEnum name) {
        // Example: GDPR uses key_privacy_status, and CCPA uses key_privacy_status_CCPA, so all
        // three keys share one prefix.
        return name == PrivacyManager.AccessPrivacyNameEnum.GDPR ? BaseStrTable.KEY_PRIVACY_STATUS
                : BaseStrTable.KEY_PRIVACY_STATUS + "_" + name.name();
    }

    public static void setAccessPrivacyInfoStatus(Context context, PrivacyManager.AccessPrivacyNameEnum name,
                                                  PrivacyManager.AccessPrivacyInfoStatusEnum status) {
        // A null name or status writes nothing and leaves any stored value unchanged.
        if (name == null || status == null) {
            return;
        }
        // The ordinal is stored, so reordering AccessPrivacyInfoStatusEnum changes what values
        // saved earlier mean.
        BaseSpHelper.putInt(context, privacyKey(name), status.ordinal());
    }

    public static PrivacyManager.AccessPrivacyInfoStatusEnum getAccessPrivacyInfoStatus(Context context,
                                                                                         PrivacyManager.AccessPrivacyNameEnum name) {
        // With no name there is no key to read, so the status is unknown.
        if (name == null) {
            return PrivacyManager.AccessPrivacyInfoStatusEnum.AccessPrivacyInfoStatusUnkown;
        }
        // A stored int outside the enum's range reads back as unknown rather than failing.
        return PrivacyManager.getAccessPrivacyInfoStatusEnum(BaseSpHelper.getInt(context, privacyKey(name)));
    }
}
