/*
 * Executes database orders one at a time on its own handler thread. init must run first, since it
 * creates the open helper, the lock, the pending list and the thread. enqueue appends an order and
 * posts the worker after 50 ms unless a run is pending or active. The worker opens the writable
 * database on first use and drains the list from its head. A run of consecutive inserts becomes
 * one transaction, and the tables it touched are then reported to their listeners; any other order
 * is removed alone and dispatched by its type.
 */
package app.database.queue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import storage.DbListener;
import storage.DbOpenHelper;
import orders.DbOrder;
import orders.DbOrderType;

public class SqlQueueExecutor implements DbService {
    private DbOpenHelper dbHelper;
    private Handler handler;
    private Runnable worker = new Runnable() {
        @Override
        public void run() {
            // Cleared at the start of the run, so from here on only busy keeps enqueue from
            // posting another run.
            SqlQueueExecutor.this.scheduled = false;
            if(!opened){
                try{
                    database = dbHelper.getWritableDatabase();
                    opened = database!=null && database.isOpen();
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
            // If the database cannot be opened, the run ends with its orders still listed and busy
            // still false, so the next enqueue posts a fresh attempt.
            if(!opened){return;}
            ArrayList<DbOrder> dbOrders = new ArrayList<DbOrder>();
            busy = true;
            boolean loop = true;
            while (loop){
                DbOrder dbOrder = null;
                dbOrders.clear();
                readLock.lock();
                // consecutive insert orders at the head of the queue are batched into one transaction
                if(pendingOrders.size()>0) {
                    dbOrder = pendingOrders.get(0);
                    while (dbOrder.type == DbOrderType.ALYDBOrderTypeInsertData){
                        dbOrders.add(dbOrder);
                        pendingOrders.remove(dbOrder);
                        if(pendingOrders.size()>0){
                            dbOrder = pendingOrders.get(0);
                        }else{
                            dbOrder = null;
                            break;
                        }
                    }
                    // An empty batch means the head is not an insert, so that order is taken
                    // alone. After a batch, dbOrder is the first non-insert and stays at the head:
                    // for example, with [insert A, insert B, query Q], A and B run together and Q
                    // runs on the next pass.
                    if(dbOrders.size() == 0){
                        pendingOrders.remove(dbOrder);
                    }
                }else{
                    loop = false;
                    // Cleared under the lock, so an order enqueued from here on posts a new run.
                    busy = false;
                }
                readLock.unlock();
                if(!loop){break;}
                try {
                    if(dbOrders.size()>0){
                        ArrayList<String> tables = listeners==null?null:new ArrayList<String>();
                        database.beginTransaction();
                        boolean success = false;
                        try {
                            for (DbOrder order:dbOrders) {
                                if(!TextUtils.isEmpty(order.sql)){
                                    // execSQL with a bind array rejects null, so orders without
                                    // args get an empty array.
                                    database.execSQL(order.sql, order.args == null ? new Object[0] : order.args);
                                }
                                // Each table is recorded once, so its listener fires once per
                                // batch however many rows were inserted.
                                if(listeners!=null&&!TextUtils.isEmpty(order.table)&&tables!=null&&!tables.contains(order.table)) {
                                    tables.add(order.table);
                                }
                            }
                            database.setTransactionSuccessful();
                            database.endTransaction();
                            success = true;

                            // Listeners run only after the transaction has ended, and success is
                            // already true, so a throwing listener does not cause a second
                            // endTransaction below.
                            if(listeners!=null && tables.size()>0){
                                for (String table:tables){
                                    DbListener listener = listeners.get(table);
                                    if(listener!=null){
                                        listener.onTableChanged(table);
                                    }
                                }
                            }
                        } catch (Throwable ex) {
                            // Ends a transaction that failed before setTransactionSuccessful,
                            // which rolls the whole batch back.
                            if(!success){
                                try {
                                    database.endTransaction();
                                }catch (Throwable e){

                                }
                            }
                            ex.printStackTrace();
                        }finally {
                            dbOrders.clear();
                        }
                    }else if(dbOrder!=null){
                        if(!TextUtils.isEmpty(dbOrder.sql) && dbOrder.type == DbOrderType.ALYDBOrderTypeQueryData){
                            Cursor cursor = null;
                            try {
                                cursor = database.rawQuery(dbOrder.sql, null);
                                // The callback receives the open cursor through a CursorReader and
                                // is left to close it; without a callback the cursor is closed
                                // here.
                                CursorReader reader = new CursorReader();
                                reader.setCursor(cursor);
                                if(dbOrder.callback!=null){
                                    dbOrder.callback.onCursor(dbOrder,reader);
                                }else{
                                    if(cursor!=null){
                                        cursor.close();
                                    }
                                }
                            }catch (Exception ex){
                                ex.printStackTrace();
                                if(cursor!=null){
                                    cursor.close();
                                }
                            }
                        }else if(dbOrder.type == DbOrderType.ALYDBOrderTypeExeVoidCall){
                            if(dbOrder.callback!=null){
                                // Void-call orders get the database itself and run on this thread,
                                // outside any transaction.
                                dbOrder.callback.onVoidCall(dbOrder,database);
                            }
                        }else if(!TextUtils.isEmpty(dbOrder.sql)
                                && (dbOrder.type== DbOrderType.ALYDBOrderTypeExeSql
                                ||dbOrder.type== DbOrderType.ALYDBOrderTypeResetSendState
                                ||dbOrder.type== DbOrderType.ALYDBOrderTypeDeleteData)){
                            // These types run their SQL without bind arguments and report through
                            // onComplete whether execSQL threw.
                            boolean success = false;
                            try {
                                database.execSQL(dbOrder.sql);
                                success = true;
                            }catch (Exception ex){
                                // failure is reported through the callback
                            }
                            if(dbOrder.callback!=null){
                                dbOrder.callback.onComplete(dbOrder,success);
                            }
                        }
                    }
                }catch (Throwable ex){
                    ex.printStackTrace();
                }
            }
        }
    };
    /**
     * Holds at most one listener per table. It is created on first registration and is a
     * concurrent map, since the worker reads it on the handler thread.
     */
    private Map<String, DbListener> listeners;

    private SQLiteDatabase database;
    private List<DbOrder> pendingOrders;
    private ReadWriteLock rwLock;
    private Lock readLock;
    private Lock writeLock;
    /**
     * opened caches a successful open so later runs skip getWritableDatabase; busy is true while
     * the worker drains the list; scheduled is true from a post until the worker starts.
     */
    private boolean opened;
    private boolean busy;
    private boolean scheduled;

    @Override
    public void init(Context context,String dbName,int version){
        dbHelper = new DbOpenHelper(context,dbName,null,version);
        // A fair lock: enqueue takes the write side and the worker the read side, so their changes
        // to the pending list exclude each other.
        rwLock = new ReentrantReadWriteLock(true);
        readLock = rwLock.readLock();
        writeLock = rwLock.writeLock();
        pendingOrders = new ArrayList<DbOrder>();
        HandlerThread thread = new HandlerThread("channelSDK");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    @Override
    public void enqueue(DbOrder order) {
        writeLock.lock();
        // An order already in the list, by equals, is not added a second time.
        if(!pendingOrders.contains(order)){
            pendingOrders.add(order);
        }
        boolean busy = this.busy;
        boolean isScheduled = this.scheduled;
        writeLock.unlock();
        if(!busy && !isScheduled) {
            scheduled = true;
            handler.postDelayed(worker, 50);
        }
    }

    @Override
    public void registerListener(String table, DbListener listener) {
        if(table!=null && listener!=null) {
            if (listeners == null) {
                listeners = new ConcurrentHashMap<String, DbListener>();
            }
            listeners.put(table, listener);
        }
    }
}
