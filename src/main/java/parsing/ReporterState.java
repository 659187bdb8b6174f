/*
 * Interface exposing an integer code and a readiness flag for a reporter.
 */
package parsing;

public interface ReporterState {
    int getCode();

    boolean isReady();
}
