/*
 * Turns ad lifecycle events into tracking logs. Each report method copies fields of an AffEntity
 * into a new string map, URL-encoding the ad JSON and the extra info, and sends it through
 * BaseTrackingHelper under a key that a subclass supplies. Subclasses fix the event keys and the
 * ad type, and the ad type decides which extra fields show and click add. Every report method
 * catches any Throwable, so a failure while building or logging drops that one event without
 * reaching the caller. No state is kept between calls, because each call builds its own map.
 */
package ad.tracking;

import com.ms.sdk.adapter.common.MsAdType;
import com.ms.sdk.string.SdkKeyStore;
import com.peldetro.common.base.string.BaseStrTable;
import com.peldetro.common.base.utils.BaseTrackingHelper;
import com.peldetro.common.tool.LogHelper;

import java.net.URLEncoder;
import java.util.HashMap;

/**
 * Subclasses only supply constant keys and an ad type, and getAdType is consulted while the show
 * and click maps are built, so it must already return a value when the first event is reported.
 */
public abstract class BaseAdReporter implements AdEventReporter {

    @Override
    public void reportShow(AffEntity entity) {
        try {
            // A null entity or null ad info makes the call a silent no-op, so nothing is logged.
            if (entity == null || entity.getAffInfo() == null) {
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            // The ad JSON is optional: without it the map simply lacks pool14Key1, because
            // URLEncoder.encode would throw NullPointerException on null and the catch would drop
            // the whole event.
            if (entity.getAffInfo().mAffJson != null) {
                params.put(SdkKeyStore.pool14Key1, URLEncoder.encode(entity.getAffInfo().mAffJson, BaseStrTable.Base_Param_NAME_UTF8));
            }
            params.put(SdkKeyStore.pool28Key7, entity.getPlacementId());
            params.put(SdkKeyStore.pool29Key5, entity.getSourceId());
            // Example: a reward video show with ad JSON logs four entries (encoded JSON,
            // placement, source, order ID), while an interstitial show logs the placement ID
            // twice, under pool28Key7 and under pool14Key5.
            if (getAdType() == MsAdType.REWARDVIDEO) {
                params.put(SdkKeyStore.pool14Key2, entity.getOrderId());
            } else if (getAdType() == MsAdType.INTERSTITIAL) {
                params.put(SdkKeyStore.pool14Key5, entity.getPlacementId());
            }
            // The map shape is shared across ad types, and only the subclass key tells the two
            // apart in the log.
            BaseTrackingHelper.build().setKey(getShowEventKey()).addParams(params).log();
        }catch (Throwable ignore){

        }
    }

    @Override
    public void reportClick(AffEntity entity) {
        try {
            if (entity == null || entity.getAffInfo() == null) {
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            if (entity.getAffInfo().mAffJson != null) {
                params.put(SdkKeyStore.pool14Key1, URLEncoder.encode(entity.getAffInfo().mAffJson, BaseStrTable.Base_Param_NAME_UTF8));
            }
            // Unlike show, click records the order and placement IDs for both ad types, with
            // placement under pool14Key4.
            params.put(SdkKeyStore.pool14Key2, entity.getOrderId());
            params.put(SdkKeyStore.pool14Key4, entity.getPlacementId());
            // For a reward video the same map is logged twice, so the second log carries every key
            // of the first plus the source ID.
            BaseTrackingHelper.build().setKey(getClickEventKey()).addParams(params).log();

            // A reward video click is also logged under its click key, with the source id added;
            // an interstitial click is logged once.
            if (getAdType() == MsAdType.REWARDVIDEO) {
                params.put(SdkKeyStore.pool29Key5, entity.getSourceId());
                BaseTrackingHelper.build().setKey(SdkKeyStore.pool13Key1).addParams(params).log();
            }
        }catch (Throwable ignore){

        }
    }

    @Override
    public void reportPlay(AffEntity entity) {
        try {
            if (entity == null || entity.getAffInfo() == null) {
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            if (entity.getAffInfo().mAffJson != null) {
                params.put(SdkKeyStore.pool14Key1, URLEncoder.encode(entity.getAffInfo().mAffJson, BaseStrTable.Base_Param_NAME_UTF8));
            }
            params.put(SdkKeyStore.pool14Key2, entity.getOrderId());
            params.put(SdkKeyStore.pool29Key5, entity.getSourceId());
            // affExtra starts as an empty string, but if a caller has set it to null, encode
            // throws and the catch drops the whole play event rather than just this entry.
            params.put("__s_aff_info", URLEncoder.encode(entity.getAffExtra(), BaseStrTable.Base_Param_NAME_UTF8));
            params.put(SdkKeyStore.pool28Key7, entity.getPlacementId());
            BaseTrackingHelper.build().setKey(getPlayEventKey()).addParams(params).log();
        }catch (Throwable ignore){

        }
    }

    @Override
    public void reportReward(AffEntity entity) {
        try {
            if (entity == null || entity.getAffInfo() == null) {
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            if (entity.getAffInfo().mAffJson !=null){
                params.put(SdkKeyStore.pool14Key1, URLEncoder.encode(entity.getAffInfo().mAffJson, BaseStrTable.Base_Param_NAME_UTF8));

            }
            // The reward event stores the placement ID under pool14Key3, not under pool28Key7 as
            // show and play do or under pool14Key4 as click does.
            params.put(SdkKeyStore.pool14Key2, entity.getOrderId());
            params.put(SdkKeyStore.pool14Key3, entity.getPlacementId());
            params.put(SdkKeyStore.pool29Key5, entity.getSourceId());
            BaseTrackingHelper.build().setKey(getRewardEventKey()).addParams(params).log();
        }catch (Throwable ignore){

        }
    }

    @Override
    public void reportClose(AffEntity entity) {
        // This check sits outside the try, so a missing entity is written to LogHelper.e. The
        // show, click, play, reward and complete methods return silently instead.
        if (entity == null || entity.getAffInfo() == null) {
            LogHelper.e("entity is null in reportClose");
            return;
        }
        try {
            HashMap<String, String> params = new HashMap<>();
            if (entity.getAffInfo().mAffJson !=null){
                params.put(SdkKeyStore.pool14Key1, URLEncoder.encode(entity.getAffInfo().mAffJson, BaseStrTable.Base_Param_NAME_UTF8));

            }
            params.put(SdkKeyStore.pool14Key2, entity.getOrderId());
            params.put(SdkKeyStore.pool29Key5, entity.getSourceId());
            params.put("aff_rewarded", entity.getPlacementId());
            BaseTrackingHelper.build().setKey(getCloseEventKey()).addParams(params).log();
        }catch (Throwable ignore){

        }
    }

    @Override
    public void reportRewardOk(AffEntity entity) {
        // Same logged null check as reportClose.
        if (entity == null || entity.getAffInfo() == null) {
            LogHelper.e("entity is null in reportRewardOk");
            return;
        }
        try {
            HashMap<String, String> params = new HashMap<>();
            if (entity.getAffInfo().mAffJson != null) {
                params.put(SdkKeyStore.pool14Key1, URLEncoder.encode(entity.getAffInfo().mAffJson, BaseStrTable.Base_Param_NAME_UTF8));
            }
            params.put("__s_aff_info", URLEncoder.encode(entity.getAffExtra(), BaseStrTable.Base_Param_NAME_UTF8));
            params.put(SdkKeyStore.pool29Key5, entity.getSourceId());
            params.put(SdkKeyStore.pool14Key2, entity.getOrderId());
            BaseTrackingHelper.build().setKey(getRewardOkEventKey()).addParams(params).log();
        }catch (Throwable ignore){

        }
    }

    /**
     * Sends the same four fields as reportRewardOk and differs only in the event key.
     */
    @Override
    public void reportComplete(AffEntity entity) {
        try {
            if (entity == null || entity.getAffInfo() == null) {
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            if (entity.getAffInfo().mAffJson != null) {
                params.put(SdkKeyStore.pool14Key1, URLEncoder.encode(entity.getAffInfo().mAffJson, BaseStrTable.Base_Param_NAME_UTF8));
            }
            params.put("__s_aff_info", URLEncoder.encode(entity.getAffExtra(), BaseStrTable.Base_Param_NAME_UTF8));
            params.put(SdkKeyStore.pool14Key2, entity.getOrderId());
            params.put(SdkKeyStore.pool29Key5, entity.getSourceId());
            BaseTrackingHelper.build().setKey(getCompleteEventKey()).addParams(params).log();
        }catch (Throwable ignore){

        }
    }

    @Override
    public void reportErrorEvent(String code, String message) {
        try {
            // No entity is needed here, and code and message are put into the map as given, since
            // HashMap accepts null values.
            HashMap<String, String> params = new HashMap<>();
            params.put(SdkKeyStore.pool13Key9, message);
            params.put(SdkKeyStore.pool14Key5, code);
            BaseTrackingHelper.build().setKey(getErrorEventKey()).addParams(params).log();
        }catch (Throwable ignore){

        }
    }

    /**
     * Abstract method to get reward event key.
     *
     * @return Reward event key
     */
    public abstract String getRewardEventKey();

    /**
     * Abstract method to get show event key.
     *
     * @return Show event key
     */
    public abstract String getShowEventKey();

    /**
     * Abstract method to get close event key.
     *
     * @return Close event key
     */
    public abstract String getCloseEventKey();

    /**
     * Abstract method to get complete event key.
     *
     * @return Complete event key
     */
    public abstract String getCompleteEventKey();

    /**
     * Abstract method to get play event key.
     *
     * @return Play event key
     */
    public abstract String getPlayEventKey();

    /**
     * Abstract method to get click event key.
     *
     * @return Click event key
     */
    public abstract String getClickEventKey();

    /**
     * Abstract method to get reward OK event key.
     *
     * @return Reward OK event key
     */
    public abstract String getRewardOkEventKey();

    /**
     * Abstract method to get the advertising type.
     *
     * @return Advertising type
     */
    public abstract MsAdType getAdType();

    /**
     * Abstract method to get error event key.
     *
     * @return Error event key
     */
    public abstract String getErrorEventKey();
}
