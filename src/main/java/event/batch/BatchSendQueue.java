/*
 * Sends queued event batches one page at a time from a task posted to the handler. enqueue wraps a
 * row list in an EventBatch and posts sendTask unless a run is active or already pending. Each run
 * takes the head batch and folds later untouched batches into it. It then builds or reuses a page
 * payload, posts it with ReportSender, and keeps, retries or removes the batch. When the listener
 * is not ready, the run stops and sets paused, and a later connectivity callback reschedules it.
 */
package event.batch;

import app.network.receiver.NetworkListener;
import app.network.receiver.NetworkMonitor;
import app.thread.base.ThreadedQueue;
import app.tracking.ReportSender;

import java.util.List;

public class BatchSendQueue extends ThreadedQueue<EventBatch> implements NetworkListener {

    /**
     * Gets each finished batch and is asked about readiness before each run and after failures;
     * when it is null, runs never pause.
     */
    private BatchSendListener listener;

    /**
     * Set when a run stops because the listener was not ready; only onConnectivityChanged checks
     * it, and a run that finds the listener ready clears it.
     */
    private boolean paused;

    private int batchCounter;

    // 发送任务
    private Runnable sendTask = new Runnable() {
        @Override
        public void run() {
            try {
                // Cleared first so a post made while this run winds down is not blocked; batches
                // enqueued during the loop need no post, since running stays set and the loop
                // re-reads the list.
                scheduled = false;
                
                if (listener != null && !listener.isReadyToSend()) {
                    paused = true;
                    return;
                }
                
                paused = false;
                
                boolean moreItems = true;
                while (moreItems) {
                    EventBatch batch = null;
                    
                    lockWrite();
                    // Set under the same lock enqueueBatch reads it with, so an enqueue sees
                    // either a live loop that will reach its batch or a cleared flag that makes it
                    // post a new run.
                    running = true;
                    int size = items.size();
                    
                    if (size > 0) {
                        batch = items.get(0);
                        
                        if (batch.items != null) {
                            // 把后续未发送的批次合并进第一个批次，直到达到 50 条
                            if (batch.getSentIndex() == 0 && batch.items.size() < 50) {
                                int i = 1;
                                while (i < size && batch.items.size() < 50) {
                                    EventBatch nextBatch = items.get(i);
                                    
                                    if (nextBatch.items != null && nextBatch.getSentIndex() == 0) {
                                        // The cap is checked only between merges: a 40-row head
                                        // plus an untouched 30-row batch gives 70 rows, and the
                                        // loop then stops.
                                        batch.items.addAll(nextBatch.items);
                                        // Removal shifts later batches down, so continue re-reads
                                        // index i instead of advancing.
                                        items.remove(nextBatch);
                                        size = items.size();
                                        continue;
                                    }
                                    i++;
                                }
                            }
                        }
                    } else {
                        moreItems = false;
                        // Cleared under the lock, so a batch enqueued from here on posts a new run.
                        running = false;
                    }
                    unlockWrite();
                    
                    if (batch != null && batch.items != null) {
                        String payload = null;
                        boolean isRetry = batch.getRetryCount() > 0;
                        
                        // A batch with a retry pending resends its cached last page; otherwise
                        // nextPayload builds the next page from sentIndex.
                        if (isRetry || batch.hasMoreItems()) {
                            if (isRetry) {
                                payload = batch.getPayload();
                            } else {
                                payload = batch.nextPayload();
                            }
                            
                            // A null payload drops the batch without a listener callback.
                            if (payload == null) {
                                lockWrite();
                                items.remove(batch);
                                unlockWrite();
                            } else {
                                boolean sent = false;
                                try {
                                    // The postData result picks the success or failure path. An
                                    // OutOfMemoryError leaves it false.
                                    sent = ReportSender.postData(payload);
                                    // Skipped when postData throws OutOfMemoryError, so such
                                    // attempts do not count toward the 128-send limit.
                                    batch.incSendCount();
                                } catch (OutOfMemoryError e) {
                                    e.printStackTrace();
                                }
                                
                                if (!sent) {
                                    // Retries up to 3 times unless sendCount is over 128. When the
                                    // listener is not ready, the first failure still counts as a
                                    // retry, so the next run resends the same payload.
                                    if (batch.canRetry() && !batch.isSentTooOften()) {
                                        if (listener != null && !listener.isReadyToSend()) {
                                            if (batch.getRetryCount() == 0) {
                                                batch.incRetry();
                                            }
                                            paused = true;
                                            moreItems = false;
                                        } else {
                                            batch.incRetry();
                                        }
                                    } else {
                                        // While the listener stays ready, the first three failures
                                        // raise retryCount to 1, 2 and 3, and the fourth lands
                                        // here.
                                        finishBatch(batch, false);
                                        
                                        if (listener != null && !listener.isReadyToSend()) {
                                            paused = true;
                                            moreItems = false;
                                        }
                                    }
                                } else {
                                    finishBatch(batch, true);
                                }
                            }
                        } else {
                            // A batch with every row paged and no retry pending is removed here.
                            lockWrite();
                            items.remove(batch);
                            unlockWrite();
                        }
                    }
                }
                
                // Needed for the paused exits, which leave the loop with running still set.
                lockRead();
                running = false;
                unlockRead();
            } catch (Throwable t) {
                t.printStackTrace();
                // A failed run must not keep later enqueues from posting the next one.
                running = false;
            }
        }
    };

    public BatchSendQueue() {
        NetworkMonitor.getInstance().addListener(this);
    }

    /**
     * A success resets the retry count, so the next loop pass builds the following page, and the
     * batch stays at the head until its last page is sent. A failure removes the batch even if it
     * still has unpaged rows, and the listener receives the batch to read them from.
     */
    private void finishBatch(EventBatch batch, boolean success) {
        if (success) {
            batch.resetRetry();
        }
        
        if (!success || !batch.hasMoreItems()) {
            lockWrite();
            items.remove(batch);
            unlockWrite();
        }
        
        if (listener != null) {
            listener.onBatchResult(batch, success);
        }
    }

    private void enqueueBatch(EventBatch batch) {
        lockWrite();
        items.add(batch);
        batch.sequenceNumber = ++batchCounter;
        boolean isRunning = running;
        boolean isScheduled = scheduled;
        unlockWrite();
        
        // While a run is active its loop reaches the new batch, so only an idle queue posts
        // sendTask, after 50 ms.
        if (!isRunning && !isScheduled) {
            scheduled = true;
            handler.postDelayed(sendTask, 50L);
        }
    }

    public int getPendingCount() {
        int count = 0;
        lockRead();
        if (items != null) {
            count = items.size();
        }
        unlockRead();
        return count;
    }

    @Override
    public void onConnectivityChanged(boolean connected, boolean wifi) {
        // Restarts only a run that paused for readiness, and only on a connected notice; the wifi
        // flag is ignored.
        if (paused && connected) {
            paused = false;
            scheduleSend(100);
        }
    }

    public void scheduleSend(int delayMs) {
        lockRead();
        boolean isRunning = running;
        boolean isScheduled = scheduled;
        unlockRead();
        if(!isRunning && !isScheduled){
            scheduled = true;
            handler.postDelayed(sendTask, delayMs);
        }
    }

    /**
     * Null or empty lists are ignored; the batch keeps the given list itself, and later merges
     * append to it.
     */
    public void enqueue(List eventItems) {
        if (eventItems != null && eventItems.size() > 0) {
            EventBatch batch = new EventBatch(eventItems);
            enqueueBatch(batch);
        }
    }

    /**
     * True with two or more batches waiting, counting the one being sent.
     */
    public boolean isBacklogged() {
        return getPendingCount() >= 2;
    }

    public int getQueueSize() {
        int size = 0;
        if (items != null) {
            size = items.size();
        }
        return size;
    }

    public void setListener(BatchSendListener listener) {
        this.listener = listener;
    }
}
