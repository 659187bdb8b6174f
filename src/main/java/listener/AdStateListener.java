package listener;

/**
 * The answer to AdSdk.init: the config was fetched and the first mediation network started, or
 * why not.
 */
public interface AdStateListener {
    /**
     * Called once both the config fetch and the first network's start succeed.
     */
    void onSuccess();

    void onFail(String error);
}
