package reporter;

/**
 * Uploads the stored events: report() starts a pass, resume() one that waited for the user id.
 */
public interface DbReporter {
    /**
     * The session supplies readiness, turns on the database thread, and the user-id check.
     */
    void setSession(DbSession session);

    void report();

    void resume();
}
