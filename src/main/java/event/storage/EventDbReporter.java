/*
 * report() adds a ThrottleToken and, when idle, posts flushTask. flushTask stops until the session
 * has a user id. For each token not within 20 ms of the last query, it asks the DbSession to run
 * flushEvents against the database. flushEvents prunes the table, reads up to 200 ready rows,
 * marks them sendState 2 and hands them to uploadQueue as one batch. Results return through
 * onBatchResult, which deletes sent rows or marks failed ones, then calls report() again to keep
 * draining.
 */
package event.storage;

import android.database.sqlite.SQLiteDatabase;

import app.database.queue.CursorReader;
import app.strings.ConfigLoader;
import app.thread.base.ThreadedQueue;
import com.zaltavik.analysis.sdk.api.ALYSDKConstant;
import com.zaltavik.analysis.utils.LogUtils;
import event.batch.BatchSendListener;
import event.batch.BatchSendQueue;
import event.batch.EventBatch;
import orders.DbOrder;
import orders.DbOrderCallback;
import reporter.DbReporter;
import reporter.DbSession;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 事件数据库上报器
 * 继承 ThreadedQueue<ThrottleToken>，负责从 SQLite 数据库中读取待发送的事件，
 * 通过 BatchSendQueue 分批上报，并根据结果删除已发送的记录或标记失败。
 */
public class EventDbReporter extends ThreadedQueue<ThrottleToken> implements DbReporter, BatchSendListener {

    /** 上次执行发送检查的时间戳（用于节流控制） */
    private long lastRunTime;

    /** 清理计数器，用于控制数据库清理的频率 */
    private int cleanupCount;

    /** 数据库操作会话 */
    private DbSession dbSession;

    /** 是否还有待发送的数据库数据 */
    private boolean hasPendingData;

    /** userId 是否已准备好 */
    private boolean userIdReady;

    /** userId 未获取时置位，之后 resume() 会重新触发上报 */
    private boolean userIdRequested;

    private Runnable flushTask = new Runnable() {
        @Override
        public void run() {
            lockRead();
            // Clears the pending-post flag and sets the running flag under the lock. Until the loop
            // finds no token, a report() call only adds a token, and this loop picks it up.
            scheduled = false;
            boolean keepProcessing = true;
            running = true;
            unlockRead();
            
            // The session is asked for a user id once. After a miss, userIdRequested blocks
            // further checks and each run exits at once with its tokens left queued, until
            // resume() clears the flag and calls report().
            if (dbSession != null && !userIdReady) {
                if (!userIdRequested) {
                    userIdReady = dbSession.hasUserId();
                }
                if (!userIdReady) {
                    userIdRequested = true;
                    if (ALYSDKConstant.sVerboseLog) {
                        LogUtils.debug("tryExeQueryRequest, userid，未获取");
                    }
                    keepProcessing = false;
                }
            }
            
            while (keepProcessing) {
                ThrottleToken token = null;
                
                lockRead();
                if (items.size() > 0) {
                    token = items.remove(0);
                } else {
                    keepProcessing = false;
                    // Cleared under the lock, so a report() from here on posts flushTask again.
                    running = false;
                }
                unlockRead();
                
                if (token != null) {
                    // With lastRunTime 1000, a token at 1015 differs by 15 < 20 and is dropped,
                    // while one at 1030 triggers a query; the absolute value also drops tokens
                    // stamped just before the last query.
                    if (lastRunTime > 0) {
                        long tokenTime = token.timestamp;
                        if (tokenTime > 0 && Math.abs(tokenTime - lastRunTime) < 20L) {
                            continue;
                        }
                    }
                    
                    if (dbSession != null) {
                        // Recorded when the query is handed to the session, not when it finishes.
                        lastRunTime = System.currentTimeMillis();
                        DbOrderCallback callback = new DbOrderCallback() {
                            @Override
                            public void onComplete(DbOrder order, boolean success) {}
                            
                            @Override
                            public void onCursor(DbOrder order, CursorReader cursor) {}
                            
                            @Override
                            public void onVoidCall(DbOrder order, SQLiteDatabase database) {
                                try {
                                    // Any Throwable from flushEvents is caught and printed, so it
                                    // does not escape into the session's callback.
                                    flushEvents(database);
                                } catch (Throwable t) {
                                    t.printStackTrace();
                                }
                            }
                        };
                        dbSession.execute(callback, null);
                    } else if (ALYSDKConstant.sVerboseLog) {
                        LogUtils.debug("tryExeQueryRequest, 未设置_dbSessionCallback，无法查询发送数据");
                    }
                }
            }
            
            // Needed when the user-id check skipped the loop, leaving running set.
            lockRead();
            running = false;
            unlockRead();
        }
    };

    private BatchSendQueue uploadQueue = new BatchSendQueue();

    public EventDbReporter() {
        uploadQueue.setListener(this);
    }

    /**
     * ids is the full " WHERE ID IN (...)" clause built in onBatchResult, appended after the table
     * name.
     */
    private void deleteRows(SQLiteDatabase database, String ids) {
        String sql = ConfigLoader.SQL_DELETE_FROM + ConfigLoader.EVENT_TABLE + ids;
        database.execSQL(sql);
    }

    private void markRowsFailed(SQLiteDatabase database, String ids) {
        if (ids == null || ids.length() < 3) {
            return;
        }
        long timestamp = System.currentTimeMillis();
        // The failure time written here is what flushEvents' ready clause tests, since that clause
        // ends with now minus failtime being over 20 seconds.
        String sql = "UPDATE  " + ConfigLoader.EVENT_TABLE + ConfigLoader.SQL_SET_FAILED + timestamp + ids;
        database.execSQL(sql);
    }

    @Override
    public void report() {
        // Above 16 waiting batches no token is added, so database reads pause; onBatchResult calls
        // report() again once the queue drains.
        if (uploadQueue != null && uploadQueue.getQueueSize() > 16) {
            return;
        }
        
        lockWrite();
        items.add(ThrottleToken.now());
        boolean isRunning = running;
        boolean isScheduled = scheduled;
        unlockWrite();
        
        // While a run is active its loop takes the new token, so only an idle reporter posts
        // flushTask, after 10 ms.
        if (isRunning || isScheduled) {
            return;
        }
        
        scheduled = true;
        handler.postDelayed(flushTask, 10L);
    }

    @Override
    public void resume() {
        // Acts only after a run stopped for a missing user id, restarting the flow with a fresh
        // token.
        if (userIdRequested) {
            userIdRequested = false;
            report();
        }
    }

    @Override
    public void onBatchResult(final EventBatch batch, final boolean success) {
        if (dbSession != null) {
            DbOrderCallback callback = new DbOrderCallback() {
                @Override
                public void onComplete(DbOrder order, boolean success) {}
                
                @Override
                public void onCursor(DbOrder order, CursorReader cursor) {}
                
                @Override
                public void onVoidCall(DbOrder order, SQLiteDatabase database) {
                    // On success this is the sent page's ID list, such as "5,6,7,". Stripping the
                    // trailing comma gives " WHERE ID IN (5,6,7)", and those rows are deleted.
                    String ids = (String) order.payload;
                    
                    if (batch != null && ids != null) {
                        if (!success) {
                            // On failure the list widens through buildIdList to the failed page
                            // plus the rows never paged, since BatchSendQueue has dropped the
                            // whole batch.
                            ids = batch.buildIdList();
                        }
                        
                        String whereClause = " WHERE ID IN (";
                        String idList = ids;
                        
                        if (idList.endsWith(",")) {
                            idList = idList.substring(0, idList.length() - 1);
                        }
                        idList = whereClause + idList + ")";
                        ids = idList;
                        
                        if (!success) {
                            markRowsFailed(database, ids);
                        } else {
                            deleteRows(database, ids);
                        }
                    }
                    
                    // Reports again when flushEvents saw more ready rows and fewer than two
                    // batches wait, or whenever the queue is empty.
                    if ((hasPendingData && !uploadQueue.isBacklogged()) || 
                            uploadQueue.getPendingCount() == 0) {
                        report();
                    }
                }
            };
            dbSession.execute(callback, batch.getPendingIds());
        }
    }

    void flushEvents(SQLiteDatabase database) {
        if (database == null) {
            return;
        }
        
        // Read before the increment below, so the over-limit trim may run at cleanupCount 0, 10,
        // 20, and the extra_int delete runs at 0, 5, 10.
        boolean needCleanup = cleanupCount % 10 == 0;
        
        if (cleanupCount % 5 == 0) {
            String sql = ConfigLoader.SQL_DELETE_FROM + ConfigLoader.EVENT_TABLE + " WHERE extra_int > 16";
            database.execSQL(sql);
        }
        
        long now = System.currentTimeMillis();
        // The count, the trim and the page query all use this clause, which embeds the current
        // time.
        String whereClause = ConfigLoader.SQL_READY_WHERE + now + "-failtime>20*1000)";
        
        String countSql = ConfigLoader.SQL_COUNT_FROM + ConfigLoader.EVENT_TABLE + whereClause;
        CursorReader cursor = new CursorReader();
        cursor.setCursor(database.rawQuery(countSql, null));
        int totalCount = 0;
        
        if (cursor.hasMore()) {
            cursor.moveToFirst();
            totalCount = cursor.getIntAt(0, 0);
        }
        
        cursor.close();
        cleanupCount++;
        
        // 超过上限时按 level、date 升序删除多出的记录
        int maxEvents = 6000;
        if (needCleanup && totalCount > maxEvents) {
            // With 6250 ready rows on a trim run, LIMIT is 250, deleting the 250 ready rows lowest
            // in level, then oldest by date.
            String cleanupSql = whereClause + " ORDER  BY level ASC, date ASC LIMIT " + (totalCount - maxEvents) + " OFFSET 0 ";
            String subQuery = "SELECT id FROM " + ConfigLoader.EVENT_TABLE + cleanupSql;
            String deleteSql = ConfigLoader.SQL_DELETE_FROM + ConfigLoader.EVENT_TABLE + " WHERE ID in (" + subQuery + ")";
            database.execSQL(deleteSql);
            
            // The recount has no ready clause, so totalCount afterwards covers every row in the
            // table.
            String countAllSql = ConfigLoader.SQL_COUNT_FROM + ConfigLoader.EVENT_TABLE;
            CursorReader countCursor = new CursorReader();
            countCursor.setCursor(database.rawQuery(countAllSql, null));
            if (countCursor.hasMore()) {
                countCursor.moveToFirst();
                totalCount = countCursor.getIntAt(0, 0);
                countCursor.close();
            }
        }
        
        if (totalCount > 0) {
            // At most 200 rows are read per run, in SQL_ORDER_LIMIT order.
            String pageClause = whereClause + ConfigLoader.SQL_ORDER_LIMIT + "200  OFFSET 0 ";
            String pageSql = "SELECT ID,key,value FROM " + ConfigLoader.EVENT_TABLE + pageClause;
            
            CursorReader pageCursor = new CursorReader();
            pageCursor.setCursor(database.rawQuery(pageSql, null));
            
            if (pageCursor.hasMore()) {
                pageCursor.moveToFirst();
                ArrayList eventList = new ArrayList();
                pageCursor.moveToFirst();
                StringBuilder idBuilder = new StringBuilder();
                // For IDs 4 and 9 this builds " ( 4,9 ) ": the trailing comma is removed before
                // the closing parenthesis.
                idBuilder.append(" ( ");
                
                while (pageCursor.hasMore()) {
                    HashMap eventData = new HashMap();
                    eventData.put(ConfigLoader.COLUMN_ID, Integer.valueOf(pageCursor.getIntByNameOrMinusOne(ConfigLoader.COLUMN_ID)));
                    eventData.put(ConfigLoader.COLUMN_KEY, pageCursor.getStringByName(ConfigLoader.COLUMN_KEY));
                    eventData.put(ConfigLoader.COLUMN_VALUE, pageCursor.getStringByName(ConfigLoader.COLUMN_VALUE));
                    eventList.add(eventData);
                    idBuilder.append(pageCursor.getIntByNameOrMinusOne(ConfigLoader.COLUMN_ID)).append(",");
                    pageCursor.moveToNext();
                }
                
                pageCursor.close();
                
                if (eventList.size() > 0) {
                    idBuilder.deleteCharAt(idBuilder.length() - 1);
                    idBuilder.append(" ) ");
                    String updateSql = "UPDATE " + ConfigLoader.EVENT_TABLE + " set sendState='2' WHERE ID IN " + idBuilder.toString();
                    database.execSQL(updateSql);
                    
                    // totalCount becomes the rows still waiting: 350 ready with 200 taken leaves
                    // 150, so hasPendingData is set.
                    totalCount -= eventList.size();
                    // The list becomes the batch's rows without copying, and the queue may append
                    // other lists to it.
                    uploadQueue.enqueue(eventList);
                } else if (ALYSDKConstant.sDebugLog) {
                    LogUtils.debug("doQueryEventInDBGcd, 当前表中没有符合条件的数据: ");
                }
                
                if (totalCount > 0) {
                    hasPendingData = true;
                    // Posts no report while two or more batches wait or the session is not ready;
                    // onBatchResult's check then resumes reading.
                    if (!uploadQueue.isBacklogged()) {
                        if (dbSession.isReady()) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    report();
                                }
                            }, 10L);
                        } else if (ALYSDKConstant.sVerboseLog) {
                            LogUtils.debug("网络未连接，放弃本次数据库轮循");
                        }
                    }
                } else {
                    hasPendingData = false;
                }
            }
        }
    }

    @Override
    public boolean isReadyToSend() {
        return dbSession.isReady();
    }

    @Override
    public void setSession(DbSession session) {
        dbSession = session;
    }
}
