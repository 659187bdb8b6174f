/*
 * Contract for a database queue: open it, submit orders, and register per-table change listeners.
 */
package app.database.queue;

import android.content.Context;

import storage.DbListener;
import orders.DbOrder;

public interface DbService {
    void enqueue(DbOrder order);
    void registerListener(String table, DbListener listener);
    void init(Context context, String dbName, int databaseVersion);
}
