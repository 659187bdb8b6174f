package storage;

/**
 * Told after a batch of inserts changed its table.
 */
public interface DbListener {
    /**
     * table is the order's table: ConfigLoader.EVENT_TABLE for event inserts.
     */
    void onTableChanged(String table);
}
