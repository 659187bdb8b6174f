package com.peldetro.outer;

import static com.peldetro.common.base.string.BaseStrTable.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.peldetro.common.OpenUpBaseSDK;
import com.peldetro.common.base.utils.BaseSpHelper;
import com.peldetro.common.base.utils.BaseTrackingHelper;
import com.peldetro.common.tool.analytics.AnalyticsHelper;
import com.zaltavik.sdk.ALYAnalysis;
import com.zaltavik.sdk.AnalysisTestSupport;

import java.net.URLDecoder;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Tracking events reach the analytics SDK; the AnalyticsHelper facade reaches ALYAnalysis. */
@RunWith(RobolectricTestRunner.class)
public class OuterSdkBridgeTest extends AnalysisTestSupport {

    private JSONObject fields(String key) throws Exception {
        // The record's "value" is a URL-encoded JSON array; the event's fields are in its first
        // object.
        String value = new JSONObject(uploaded(key).record).getString("value");
        return new JSONArray(URLDecoder.decode(value, "UTF-8")).getJSONObject(0);
    }

    @Test
    public void trackingEventsCarryCommonFieldsAndConsentGatedOnesOnlyWithConsent() throws Exception {
        ALYAnalysis.init(app, "key1", "ch1");
        // Events carry the analytics user id as sta_token, so wait until the SDK has one.
        waitFor(() -> ALYAnalysis.getUserId() != null);
        OpenUpBaseSDK.init(app);

        // Cleared before each event so fields from an earlier consent state don't carry over.
        BaseTrackingHelper.EXTRA_CONFIG_MAP.clear();
        BaseTrackingHelper.build().setKey("t_consent").addParams(Collections.singletonMap("a", "1"))
                .withExtraConfigMap().log();
        // GDPR applies and nothing is decided, which is not accepted: device fields such as model,
        // language and w drop out, while os and sta_token stay.
        BaseSpHelper.putBoolean(app, KEY_GDPR_CHECK, true); // GDPR applies and nothing is decided
        BaseTrackingHelper.EXTRA_CONFIG_MAP.clear();
        BaseTrackingHelper.build().setKey("t_no_consent").withExtraConfigMap().log();
        // error() is sent under Base_Param_NAME__NEW_EXCEPTION, not the given key, and without the
        // common fields such as os.
        BaseTrackingHelper.build().setKey("t_lost").error("boom");
        waitFor(() -> uploaded("t_consent") != null && uploaded("t_no_consent") != null
                && uploaded(Base_Param_NAME__NEW_EXCEPTION) != null);

        JSONObject consent = fields("t_consent");
        assertEquals("1", consent.getString("a"));
        assertEquals(app.getPackageName(), consent.getString(Base_Map_Param_Key_pkg));
        assertEquals(ALYAnalysis.getUserId(), consent.getString(Base_Map_Param_Key_sta_token));
        assertEquals(ALYAnalysis.getOpenId(app), consent.getString(Base_Map_Param_Key_open_id));
        assertEquals("android", consent.getString(Base_Map_Param_Key_os));
        // Robolectric reports "robolectric" as the model and "en" as the language.
        assertEquals("robolectric", consent.getString(Base_Map_Param_Key_model));
        assertEquals("en", consent.getString(Base_Map_Param_Key_language));

        JSONObject noConsent = fields("t_no_consent");
        assertEquals("android", noConsent.getString(Base_Map_Param_Key_os));
        assertTrue(noConsent.has(Base_Map_Param_Key_sta_token));
        assertFalse(noConsent.has(Base_Map_Param_Key_model));
        assertFalse(noConsent.has(Base_Map_Param_Key_language));
        assertFalse(noConsent.has(Base_Map_Param_Key_w));

        JSONObject error = fields(Base_Param_NAME__NEW_EXCEPTION);
        assertEquals("boom", error.getString(Base_Map_Param_Key_error_msg));
        assertFalse(error.has(Base_Map_Param_Key_os));
    }

    @Test
    public void analyticsHelperReachesTheAnalyticsSdk() throws Exception {
        // A customer id set before init still reaches later uploads as customerId.
        AnalyticsHelper.setCustomerId("c7");
        AnalyticsHelper.init(app, "key7", "ch7");
        waitFor(() -> AnalyticsHelper.getUserId() != null);
        AnalyticsHelper.logEventWithMap("h1", Collections.singletonMap("b", "2"));
        waitFor(() -> uploaded("h1") != null);

        // Registration carries the app key and open id that were passed in.
        assertEquals("key7", server.registrations.get(0).get("appKey"));
        assertEquals(AnalyticsHelper.getOpenId(app), server.registrations.get(0).get("openId"));
        assertEquals("c7", uploaded("h1").params.get("customerId"));
        assertEquals(AnalyticsHelper.getUserId(), uploaded("h1").params.get("token"));
        assertEquals("2", fields("h1").getString("b"));
    }

    @Test
    public void revokedConsentDropsEveryConsentGatedField() throws Exception {
        ALYAnalysis.init(app, "key1", "ch1");
        waitFor(() -> ALYAnalysis.getUserId() != null);
        OpenUpBaseSDK.init(app);

        BaseTrackingHelper.build().setKey("t_given").withExtraConfigMap().log();
        BaseSpHelper.putInt(app, KEY_PRIVACY_STATUS,
                com.peldetro.common.tool.AccessPrivacyInfoManager.UPAccessPrivacyInfoStatusEnum.UPAccessPrivacyInfoStatusDefined.ordinal());
        // With Defined stored, this drops every consent-gated field from later events; t_given
        // still had location "US".
        BaseTrackingHelper.removePrivacyInfoConfigDefined();
        BaseTrackingHelper.build().setKey("t_revoked").withExtraConfigMap().log();
        waitFor(() -> uploaded("t_given") != null && uploaded("t_revoked") != null);

        assertEquals("US", fields("t_given").getString(Base_Map_Param_Key_location));
        JSONObject revoked = fields("t_revoked");
        assertEquals("android", revoked.getString(Base_Map_Param_Key_os));
        for (String key : new String[] {Base_Map_Param_Key_location, Base_Map_Param_Key_oav, Base_Map_Param_Key_build,
                Base_Map_Param_Key_mem, Base_Map_Param_Key_disk, Base_Map_Param_Key_disk_free, Base_Map_Param_Key_cpu}) {
            assertFalse(key, revoked.has(key));
        }
    }

    @Test
    public void logWithTheFlagOffSendsNothing() throws Exception {
        ALYAnalysis.init(app, "key1", "ch1");
        waitFor(() -> ALYAnalysis.getUserId() != null);
        OpenUpBaseSDK.init(app);

        BaseTrackingHelper.build().setKey("t_off").log(false);
        BaseTrackingHelper.build().setKey("t_on").log(true);
        waitFor(() -> uploaded("t_on") != null);
        // Checked only after t_on, logged later, has arrived, so a missing t_off is not just a
        // slow upload.
        assertEquals(null, uploaded("t_off"));
    }
}
