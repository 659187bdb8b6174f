/*
 * Base for queues that keep items in a list guarded by a fair read/write lock. Work runs on a
 * Handler bound to a HandlerThread that each instance starts in its constructor. Subclasses wrap
 * item access in the lockRead/unlockRead or lockWrite/unlockWrite pairs and use running and
 * scheduled as their own flags.
 */
package app.thread.base;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class ThreadedQueue<T> {
    private ReadWriteLock lock;
    private Lock readLock;
    private Lock writeLock;
    protected Handler handler;
    protected List<T> items;
    public boolean running;
    public boolean scheduled;
    public ThreadedQueue() {
        lock = new ReentrantReadWriteLock(true);
        readLock = lock.readLock();
        writeLock = lock.writeLock();
        items = new ArrayList<T>();
        HandlerThread handlerThread = new HandlerThread("alydbsession");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    protected void lockRead(){
        readLock.lock();
    }

    protected void lockWrite(){
        writeLock.lock();
    }

    protected void unlockWrite(){
        writeLock.unlock();
    }
    protected void unlockRead(){
        readLock.unlock();
    }
}
