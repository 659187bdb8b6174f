package orders;

/**
 * One piece of work for the database queue: SQL to run (with its bound values, if any), or a
 * callback to run with the open database.
 */
public class DbOrder {
    public DbOrderType type;
    public String sql;
    /** Values bound to the SQL's '?' marks; null when it has none. */
    public Object[] args;
    /** The table the SQL changes, whose listener is told afterwards. */
    public String table;
    public DbOrderCallback callback;
    /**
     * Set only on callback orders, where it goes along with the callback.
     */
    public Object payload;
}
