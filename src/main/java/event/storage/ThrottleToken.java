/*
 * Timestamped token that each EventDbReporter report() call queues, used to drop close repeats.
 */
package event.storage;

public class ThrottleToken {
    public long timestamp;

    public static ThrottleToken now() {
        ThrottleToken token = new ThrottleToken();
        token.timestamp = System.currentTimeMillis();
        return token;
    }
}
