package tracking;

/**
 * An event on its way to the event table.
 */
public abstract class BaseEvent {
    public String key;
    public int level;
    /**
     * Stamped when the event object is made, not when it is stored or sent.
     */
    public long date = System.currentTimeMillis();

    /** The text uploaded as it is; it ends with a newline, so records can be sent one after another. */
    public abstract String toRecord();
}
