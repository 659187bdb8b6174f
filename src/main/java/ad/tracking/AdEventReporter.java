package ad.tracking;

/**
 * Interface for advertising event reporting.
 * <p>
 * Defines the contract for reporting various advertising events such as shows, clicks, plays, rewards, and completions.
 */
public interface AdEventReporter {

    /**
     * Reports an advertising show event.
     *
     * @param entity Entity containing the advertising information
     */
    void reportShow(AffEntity entity);

    /**
     * Reports an advertising click event.
     *
     * @param entity Entity containing the advertising information
     */
    void reportClick(AffEntity entity);

    /**
     * Reports an advertising play event.
     *
     * @param entity Entity containing the advertising information
     */
    void reportPlay(AffEntity entity);

    /**
     * Reports an advertising reward event.
     *
     * @param entity Entity containing the advertising information
     */
    void reportReward(AffEntity entity);

    /**
     * Reports an advertising close event.
     *
     * @param entity Entity containing the advertising information
     */
    void reportClose(AffEntity entity);

    /**
     * Reports an advertising reward confirmation event.
     *
     * @param entity Entity containing the advertising information
     */
    void reportRewardOk(AffEntity entity);

    /**
     * Reports an advertising completion event.
     *
     * @param entity Entity containing the advertising information
     */
    void reportComplete(AffEntity entity);

    /**
     * Reports an advertising error event.
     *
     * @param code Error code
     * @param message Error message
     */
    void reportErrorEvent(String code, String message);
}
