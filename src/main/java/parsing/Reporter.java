/*
 * Interface for sending messages, optionally with a tag, and reading the reporter's state.
 */
package parsing;

public interface Reporter {
    ReporterState getState();

    void report(String message);

    void reportWithTag(String message, String tag);
}
