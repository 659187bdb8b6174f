package ad.tracking;

import com.ms.sdk.adapter.common.MsAffInfo;

/**
 * Entity class that wraps the original ad information.
 * <p>
 * Wraps the original MsAffInfo object and additional information for reporting needs, including placement ID, source ID, and other details.
 */
public class AffEntity {
    private MsAffInfo affInfo;
    private String sourceId;
    private String orderId;
    /**
     * Defaults to "" rather than null so the three-argument constructor leaves a non-null
     * placement ID.
     */
    private String placementId = "";
    /**
     * Starts as "" so the reporters can URL-encode it without a null check when the setter is
     * never called.
     */
    private String affExtra = "";

    /**
     * Constructs an AffEntity from the original advertising information.
     *
     * @param affInfo Original advertising information
     * @param sourceId Ad source ID
     * @param orderId Ad order ID
     */
    public AffEntity(MsAffInfo affInfo, String sourceId,String orderId) {
        // Fields are stored as given; no argument is checked here, so nulls reach the reporters
        // unchanged.
        this.affInfo = affInfo;
        this.sourceId = sourceId;
        this.orderId = orderId;
    }
    /**
     * Same as the three-argument form but also sets the placement ID, replacing the "" default.
     */
    public AffEntity(MsAffInfo affInfo, String sourceId,String orderId,String placementId) {
        this.affInfo = affInfo;
        this.sourceId = sourceId;
        this.orderId = orderId;
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public MsAffInfo getAffInfo() {
        return affInfo;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getAffExtra() {
        return affExtra;
    }



    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setAffInfo(MsAffInfo affInfo) {
        this.affInfo = affInfo;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Passing null here makes the later encoding of this value throw inside the reporters, which
     * drop that event.
     */
    public void setAffExtra(String affExtra) {
        this.affExtra = affExtra;
    }


}
