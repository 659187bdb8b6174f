package orders;

import android.database.sqlite.SQLiteDatabase;

import app.database.queue.CursorReader;

/**
 * Results of a DbOrder, on the database thread.
 */
public interface DbOrderCallback {
    /** After SQL of an exec, reset or delete order ran; success is false when it threw. */
    void onComplete(DbOrder order, boolean success);

    /** A query's rows; the callback closes the reader. */
    void onCursor(DbOrder order, CursorReader cursor);

    /** A callback order's turn, with the open database. */
    void onVoidCall(DbOrder order, SQLiteDatabase database);
}
