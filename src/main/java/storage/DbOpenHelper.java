package storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.strings.ConfigLoader;

/**
 * The analytics database: one table of events waiting for upload. sendState is '1' when ready and
 * '2' while in flight; failtime is when the last upload failed (ms), extra_int how often it failed.
 */
public class DbOpenHelper extends SQLiteOpenHelper {

    public DbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT never reuses an ID after a delete. The defaults make a new row ready ('1')
        // with no failure time and no failure count.
        db.execSQL("CREATE TABLE " + ConfigLoader.EVENT_TABLE + " (ID INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " key TEXT, value TEXT, level INTEGER, date INTEGER, sendState TEXT DEFAULT '1',"
                + " failtime INTEGER DEFAULT 0, extra_int INTEGER DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
