/*
 * Downloads requests one at a time. Requests wait in a Vector, and at most one DownTask is active,
 * with this object as that task's DownQueueListener. Starting a task wires in this queue and the
 * shared DownExecutor, then schedules the task. When the task calls onDownEnd, the next request is
 * taken from the head of the queue unless the queue is paused. pause stops the active task's
 * threads but keeps the task for resume; stop releases the task and empties the queue. Requests
 * are matched by URL, so a repeat of a queued URL is dropped.
 */
package com.peldetro.common.tool.down;

import android.text.TextUtils;

import com.peldetro.common.OpenUpBaseSDK;
import com.peldetro.common.base.utils.BaseDeviceInfoHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class DownQueue implements DownQueueListener {

    /**
     * Pending requests, first in first out: enqueue appends and dequeue takes index 0.
     */
    private Vector<ResRequest> queue = new Vector<ResRequest>(4);
    private DownTask currentTask = null;
    private DownExecutor executor = new DownExecutor();
    /**
     * Set by pause and stop. While set, onDownEnd does not chain to the next request; start and
     * resume clear it.
     */
    private boolean paused;

    private void enqueue(ResRequest res) {
        try {
            // A URL that is already waiting is skipped, so the first request for that URL keeps
            // its callback and save path. A URL that matches the active task is handled by
            // addDownResRequest.
            if (!isExist(res.url)) {
                queue.add(res);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void addDownResRequest(ResRequest res) {
        if (TextUtils.isEmpty(res.url) || TextUtils.isEmpty(res.savepath)) {
            throw new IllegalArgumentException("The url or savepath is null or empty.");
        }

        // A request for the URL that is downloading now is not queued. It replaces the active
        // task's request object, so later callbacks go to the new request's processCallback.
        if (currentTask != null && currentTask.request != null) {
            if (res.url.equals(currentTask.request.url)) {
                currentTask.request = res;
                return;
            }
        }

        enqueue(res);
    }

    public void deleteDownResRequest(String url) {
        try {
            if (queue.size() > 0) {
                // Matches are collected first and removed afterwards, because removing from the
                // Vector inside the for-each loop would throw ConcurrentModificationException.
                List<ResRequest> removelist = new ArrayList<ResRequest>(2);
                for (ResRequest r : queue) {
                    if (r != null && r.url != null && r.url.equals(url)) {
                        removelist.add(r);
                    }
                }

                if (removelist.size() > 0) {
                    queue.removeAll(removelist);
                }
            }

            // release stops and saves the active task, then clears its listener, so that task
            // never calls onDownEnd. The queue does not advance until start is called.
            if (currentTask != null && currentTask.request != null) {
                if (url.equals(currentTask.request.url)) {
                    currentTask.release();
                    currentTask = null;
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public boolean isExist(String url) {
        boolean exist = false;
        for (int i = queue.size() - 1; i >= 0; i--) {
            ResRequest r = queue.get(i);
            if (r != null && r.url != null && r.url.equals(url)) {
                exist = true;
                break;
            }
        }
        return exist;
    }

    public boolean isHasNext() {
        synchronized (queue) {
            return queue.size() > 0;
        }
    }

    @Override
    public synchronized void onDownEnd() {
        currentTask = null;

        boolean hasnext = !paused && isHasNext();
        if (hasnext) {
            currentTask = new DownTask(dequeue());
            currentTask.listener = this;
            currentTask.executor = executor;
            currentTask.schedule();
        }
    }

    public void pause() {
        if (!paused) {
            paused = true;
            if (currentTask != null) {
                currentTask.pauseThreads();
            }
        }
    }

    public void resume() {
        // Acts when the queue is paused, and also when nothing is active even though it is not
        // paused. An existing task is rescheduled, which rebuilds its record from the .tmp file.
        // With no task, start picks the head of the queue.
        if (paused || currentTask == null) {
            paused = false;
            if (currentTask != null) {
                currentTask.schedule();
            } else {
                start();
            }
        }
    }

    /**
     * With an empty queue and no active task, this returns without touching paused. Otherwise it
     * clears paused. A stopped active task is resumed from its in-memory record, a running one is
     * left alone, and with no active task the head of the queue becomes the new task.
     */
    public synchronized void start() {
        boolean hasnext = false;
        synchronized (queue) {
            hasnext = queue.size() > 0;
        }
        if (!hasnext && currentTask == null) {
            return;
        }

        paused = false;
        if (currentTask != null) {
            if (currentTask.isStopped()) {
                currentTask.listener = this;
                currentTask.executor = executor;
                currentTask.resume();
            }
        } else if (hasnext) {
            currentTask = new DownTask(dequeue());
            currentTask.listener = this;
            currentTask.executor = executor;
            currentTask.schedule();
        }
    }

    public void stop() {
        // Only acts when the queue is not already paused. So stop after pause leaves both the
        // queue and the paused task in place.
        if (!paused) {
            paused = true;
            if (currentTask != null) {
                currentTask.release();
                currentTask = null;
            }
            queue.clear();
        }
    }

    private ResRequest dequeue() {
        synchronized (queue) {
            // Vector.remove(0) throws ArrayIndexOutOfBoundsException on an empty queue, so callers
            // check the size first.
            return queue.remove(0);
        }
    }

    /**
     * An empty url or savepath throws before anything is queued or started.
     */
    public void start(final ResRequest res) {
        addDownResRequest(res);
        start();
    }

    public boolean isDowning() {
        // A paused task is still the current task, but it counts as not downloading because its
        // stopped flag is set.
        return currentTask != null && currentTask.isStopped() != true;
    }

    @Override
    public synchronized boolean isNetConnected() {
        return BaseDeviceInfoHelper.isNetworkConnected(OpenUpBaseSDK.getContext());
    }

    public boolean isStoped() {
        return paused;
    }

    /**
     * Per-request callbacks that DownTask calls from executor threads. onReceive gets the bytes so
     * far, the total, and a speed in bytes per second.
     */
    public static interface DownCallback {

        void onDownSuccess(ResRequest res);

        void onDownFail(Exception error, int status, ResRequest res);

        void onReceive(long downloaded, long totalSize, long speed);
    }

}
