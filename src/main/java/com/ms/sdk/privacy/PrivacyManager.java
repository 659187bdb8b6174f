package com.ms.sdk.privacy;

import android.content.Context;

import com.ms.sdk.AdSdk;

/**
 * The user's privacy choices (GDPR consent, CCPA sale, COPPA age) that the SDK hands to the
 * mediation networks. The ordinals are what the engine side passes.
 */
public class PrivacyManager {

    /**
     * The engine side passes these ordinals, so reordering the constants changes which law a
     * passed value means.
     */
    public enum AccessPrivacyNameEnum {
        GDPR, CCPA, COPPA
    }

    /**
     * Ordinal 0 is unknown, the fallback for any value that can't be read.
     */
    public enum AccessPrivacyInfoStatusEnum {
        AccessPrivacyInfoStatusUnkown, AccessPrivacyInfoStatusAccepted, AccessPrivacyInfoStatusDenied
    }

    public static AccessPrivacyInfoStatusEnum getPrivacyInfo(Context context, AccessPrivacyNameEnum name) {
        return AdSdk.getAccessPrivacyInfoStatus(context, name);
    }

    /** Null for an ordinal that names no privacy law. */
    public static AccessPrivacyNameEnum getAccessPrivacyNameEnum(int ordinal) {
        AccessPrivacyNameEnum[] names = AccessPrivacyNameEnum.values();
        // Example: 2 gives COPPA, while 3 or -1 gives null.
        return ordinal >= 0 && ordinal < names.length ? names[ordinal] : null;
    }

    /** Unknown for an ordinal that names no status. */
    public static AccessPrivacyInfoStatusEnum getAccessPrivacyInfoStatusEnum(int ordinal) {
        AccessPrivacyInfoStatusEnum[] statuses = AccessPrivacyInfoStatusEnum.values();
        // Example: 1 gives accepted, while 5 or -1 gives unknown instead of throwing.
        return ordinal >= 0 && ordinal < statuses.length ? statuses[ordinal]
                : AccessPrivacyInfoStatusEnum.AccessPrivacyInfoStatusUnkown;
    }
}
