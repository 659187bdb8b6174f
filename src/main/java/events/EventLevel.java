package events;

/**
 * Event priority, kept in the level column; when the table is too full the lowest go first.
 */
public class EventLevel {
    /**
     * Events at this level outlast lower ones when the table is trimmed.
     */
    public static final int ALYEventLevel_High_Prority = 2;
}
