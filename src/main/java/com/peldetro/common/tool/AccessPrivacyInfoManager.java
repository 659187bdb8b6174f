/*
 * Reads the stored privacy consent state from shared preferences and answers three questions:
 * whether device details may be collected, whether the user still needs to be asked, and whether
 * GAID may be read. BaseTrackingHelper consults isPrivacyInfoAccepted before adding its
 * consent-gated fields.
 */
package com.peldetro.common.tool;

import static com.peldetro.common.base.string.BaseStrTable.*;

import android.content.Context;

import com.peldetro.common.base.utils.BaseDeviceInfoHelper;
import com.peldetro.common.base.utils.BaseSpHelper;
import com.peldetro.common.base.utils.BaseTrackingHelper;

public class AccessPrivacyInfoManager {

    /**
     * Initializes device info with the application context before filling the shared config map,
     * since initConfigMap reads device values. A null context throws here.
     */
    public static void init(Context context) {
        BaseDeviceInfoHelper.init(context.getApplicationContext());

        BaseTrackingHelper.initConfigMap();

    }

    public enum UPAccessPrivacyInfoStatusEnum {
        UPAccessPrivacyInfoStatusUnkown,
        UPAccessPrivacyInfoStatusAccepted,
        UPAccessPrivacyInfoStatusDefined;

        /**
         * Maps a stored ordinal back to a constant: 0, 1 and 2 map in order. Any other number,
         * such as 5 or -1, throws inside the array lookup and yields Unkown.
         */
        public static UPAccessPrivacyInfoStatusEnum valueOf(int status) {
            try {
                return values()[status];
            } catch (Throwable ignored) {
                return UPAccessPrivacyInfoStatusUnkown;
            }
        }
    }

    public static boolean isPrivacyInfoAccepted(Context context) {

        if (context == null) {
            return false;
        }

        int status = BaseSpHelper.getInt(context, KEY_PRIVACY_STATUS);

        // Status 2 means refused and 1 means accepted. Status 0 counts as accepted only when the
        // GDPR check flag is false, and any other value refuses.
        if (status == UPAccessPrivacyInfoStatusEnum.UPAccessPrivacyInfoStatusDefined.ordinal()) {

            return false;

        } else if (status == UPAccessPrivacyInfoStatusEnum.UPAccessPrivacyInfoStatusAccepted.ordinal()) {

            return true;

        } else if (status == UPAccessPrivacyInfoStatusEnum.UPAccessPrivacyInfoStatusUnkown.ordinal()) {

            return BaseSpHelper.getBooleanWithDefault(context, KEY_GDPR_CHECK, false) == false;

        }

        return false;

    }

    public static boolean isPrivacyInfoNeedAsk(Context context) {
        if (context == null) {
            return false;
        }

        boolean gdpr = BaseSpHelper.getBooleanWithDefault(context, KEY_GDPR_CHECK, false);

        int status = BaseSpHelper.getInt(context, KEY_PRIVACY_STATUS);

        // Asking is needed only when the GDPR check is on and no answer has been stored yet.
        if (gdpr && status == UPAccessPrivacyInfoStatusEnum.UPAccessPrivacyInfoStatusUnkown.ordinal()) {
            return true;
        }

        return false;
    }

    public static boolean isGetGaidAllowed(Context context) {
        // Defaults to allowed when the flag was never stored.
        return BaseSpHelper.getBooleanWithDefault(context, KEY_GDPR_GAID, true);
    }

    public static boolean isPrivacyInfoDefined(Context context) {

        // Reads the privacy type key, not the status key used above.
        return context == null ? false :
                BaseSpHelper.getInt(context, KEY_PRIVACY_TYPE) == UPAccessPrivacyInfoStatusEnum.UPAccessPrivacyInfoStatusDefined.ordinal();

    }

}
