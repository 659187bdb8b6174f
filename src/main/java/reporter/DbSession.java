package reporter;

import orders.DbOrderCallback;

/**
 * What the event reporter needs from its owner: whether uploads can go, a turn on the database
 * thread, and whether the user id is known.
 */
public interface DbSession {
    boolean isReady();

    /**
     * payload is handed along with the callback for its turn on the database thread.
     */
    void execute(DbOrderCallback callback, Object payload);

    boolean hasUserId();
}
