package com.peldetro.common.tool;

import static com.peldetro.common.base.string.BaseStrTable.*;
import static com.peldetro.common.tool.AccessPrivacyInfoManager.UPAccessPrivacyInfoStatusEnum.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.peldetro.common.base.utils.BaseSpHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The privacy state read from prefs. */
@RunWith(RobolectricTestRunner.class)
public class AccessPrivacyInfoManagerTest {

    private final Context c = RuntimeEnvironment.getApplication();

    @Test
    public void undecidedIsAcceptedUnlessGdprApplies() {
        // With empty prefs (no GDPR check, no stored decision) privacy counts as accepted, nothing
        // is asked and the ad id is allowed.
        assertTrue(AccessPrivacyInfoManager.isPrivacyInfoAccepted(c));
        assertFalse(AccessPrivacyInfoManager.isPrivacyInfoNeedAsk(c));
        assertTrue(AccessPrivacyInfoManager.isGetGaidAllowed(c));

        // Once GDPR applies and nothing is decided, privacy is not accepted and must be asked.
        BaseSpHelper.putBoolean(c, KEY_GDPR_CHECK, true);
        assertFalse(AccessPrivacyInfoManager.isPrivacyInfoAccepted(c));
        assertTrue(AccessPrivacyInfoManager.isPrivacyInfoNeedAsk(c));
        // A null context is never accepted.
        assertFalse(AccessPrivacyInfoManager.isPrivacyInfoAccepted(null));
    }

    @Test
    public void storedDecisionWins() {
        BaseSpHelper.putBoolean(c, KEY_GDPR_CHECK, true);
        // The status is stored as the enum ordinal; a stored Accepted wins over the GDPR flag.
        BaseSpHelper.putInt(c, KEY_PRIVACY_STATUS, UPAccessPrivacyInfoStatusAccepted.ordinal());
        assertTrue(AccessPrivacyInfoManager.isPrivacyInfoAccepted(c));
        assertFalse(AccessPrivacyInfoManager.isPrivacyInfoNeedAsk(c));

        BaseSpHelper.putBoolean(c, KEY_GDPR_CHECK, false);
        // A stored Defined is not accepted even when the GDPR check is off.
        BaseSpHelper.putInt(c, KEY_PRIVACY_STATUS, UPAccessPrivacyInfoStatusDefined.ordinal());
        assertFalse(AccessPrivacyInfoManager.isPrivacyInfoAccepted(c));
        // KEY_GDPR_GAID false alone blocks the ad id.
        BaseSpHelper.putBoolean(c, KEY_GDPR_GAID, false);
        assertFalse(AccessPrivacyInfoManager.isGetGaidAllowed(c));

        // An int with no matching status maps to Unkown instead of throwing.
        assertEquals(UPAccessPrivacyInfoStatusUnkown, AccessPrivacyInfoManager.UPAccessPrivacyInfoStatusEnum.valueOf(9));
    }
}
