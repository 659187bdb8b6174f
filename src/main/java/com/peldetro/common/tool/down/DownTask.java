/*
 * Drives one request. DownStartTask or resume fills in the record and the totals, then
 * createThreads starts one DownThread for each unfinished block on the shared executor. Each
 * thread reports back through onProgress and onFinish. onProgress adds bytes to the record, saves
 * it at most about once a second, and forwards the progress with a speed. onFinish checks the size
 * and the optional MD5, reports success or failure, and calls listener.onDownEnd so the queue can
 * move on. stopped and failed gate both callbacks, and lastSaveTime is static, so all tasks share
 * one save throttle.
 */
package com.peldetro.common.tool.down;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.Vector;

public class DownTask implements DownThreadListener {

    /**
     * DownQueue sets this before schedule or resume. release clears it.
     */
    protected DownExecutor executor;
    /**
     * Set by stopThreads and cleared on start or resume. While it is set, onProgress and onFinish
     * return at once.
     */
    boolean stopped;
    /**
     * Set on the first outcome in onFinish, success included, so any later thread finish is
     * ignored.
     */
    boolean failed;
    protected DownQueueListener listener;

    DownRecord record;
    protected ResRequest request;
    private Vector<DownThread> threads = new Vector<DownThread>();

    long totalSize = 0;// in bytes
    long downloaded = 0;// in bytes

    private File file;

    public DownTask(ResRequest req) {
        this.request = req;
        stopped = false;
    }

    /**
     * Starts one DownThread for each block that still has bytes left; end is inclusive, so a
     * block whose position is past its end gets no thread.
     */
    final void createThreads() throws IOException {
        // Only the parent folder is made here. Each thread's RandomAccessFile creates the file
        // itself.
        file = new File(request.savepath);
        if (!file.exists()) {
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
        }

        int count = record.getBlockCount();
        if (count > 0) {
            Vector<DownThread> tmpThreads = new Vector<DownThread>();
            for (int i = 0; i < count; i++) {
                DownBlock block = record.getBlock(i);
                if (block.end - block.position >= 0) {
                    DownThread thread = new DownThread(request.url, block, file, true);
                    thread.setListener(this);
                    tmpThreads.add(thread);
                }
            }

            // Replaced before any thread is submitted, so a stop during the loop stops the new set;
            // the loop runs over a copy, which that stop does not clear.
            DownThread[] toRun = tmpThreads.toArray(new DownThread[0]);
            threads = tmpThreads;
            for (int i = toRun.length - 1; i >= 0; i--) {
                executor.execute(toRun[i]);
            }
        }
    }

    final void notifySuccess() {
        if (request != null) {
            DownQueue.DownCallback cb = request.processCallback;
            if (cb != null) {
                cb.onDownSuccess(request);
            }
        }

    }

    /**
     * The speed window: its start time and the bytes counted since then. resetSpeedWindow restarts
     * both on each start or resume.
     */
    private long windowStart;
    private long bytesInWindow;

    final void resetSpeedWindow() {
        windowStart = System.currentTimeMillis();
        bytesInWindow = 0;
    }

    /**
     * Reuses the in-memory record rather than rereading the .tmp file. With no record, as after
     * release, it falls back to schedule. Errors here report status 1001.
     */
    void resume() {
        try {
            stopped = false;
            failed = false;
            if (record != null) {
                if (record.isComplete()) {
                    record.delete();
                    notifySuccess();

                    if (listener != null) {
                        listener.onDownEnd();
                    }
                } else {
                    totalSize = record.getTotalSize();
                    downloaded = record.getDownloaded();
                    resetSpeedWindow();
                    notifyProgress(downloaded, totalSize, 0);
                    createThreads();
                }
            } else {
                schedule();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            notifyFailure(new Exception(e), 1001);
        }
    }

    void schedule() {
        executor.execute(new DownStartTask(this));
    }

    protected void pauseThreads() {
        stopThreads(false);
    }

    /**
     * Stops the threads and saves through pauseThreads, then drops listener, executor and record,
     * so this task can no longer advance the queue or record progress.
     */
    protected void release() {
        try {
            pauseThreads();
            listener = null;
            executor = null;
            record = null;
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * blockNum is 1, so the whole file is one block running from 0 to size-1. Example: a size of
     * 5000 gives the block 0..4999. A size of 0 gives end -1, and createThreads then starts no
     * thread.
     */
    final void initBlocks(long size) {
        int blockNum = 1;
        record.setTotalSize(size);
        long average = size / blockNum;
        long start = 0;
        long end = 0;
        for (int i = 0; i < blockNum; i++) {
            if (i < 0) {
                end = start + average - 1;
            } else {
                end = size - 1;
            }
            record.addBlock(start, end, i);
            start += average;
        }
    }

    /**
     * Tells every thread to stop after its current read. It then either deletes both the record
     * and the partial file (delete true) or saves the progress. Resetting lastSaveTime means the
     * next onProgress only stamps the time.
     */
    private void stopThreads(boolean delete) {
        if (threads != null) {
            stopped = true;
            for (DownThread thrd : threads) {
                thrd.stop();
            }

            if (record != null) {
                lastSaveTime = 0;
                if (delete) {
                    record.delete();
                    if (file != null && file.exists()) {
                        file.delete();
                    }
                } else {
                    record.save();
                }
            }
            // Emptied so that a later stop does not signal threads from an earlier run.
            threads.clear();
        }
    }

    public boolean isStopped() {
        return stopped;
    }

    protected void notifyFailure(Exception error, int status) {
        if (request != null) {
            DownQueue.DownCallback cb = request.processCallback;
            if (cb != null) {
                cb.onDownFail(error, status, request);
            }
        }
    }

    final void notifyProgress(long downloaded, long totalSize, long speed) {
        if (request != null) {
            DownQueue.DownCallback cb = request.processCallback;
            if (cb != null) {
                cb.onReceive(downloaded, totalSize, speed);
            }
        }
    }

    static long lastSaveTime;

    @Override
    public synchronized void onProgress(long step, int blockindex) {
        try {
            // Bytes reported after a stop stay in the file but not in the record. The resume Range
            // therefore starts at the recorded position and writes those bytes again.
            if (stopped) {
                return;
            }

            DownQueue.DownCallback cb = request.processCallback;
            if (record != null) {
                record.addProgress(step, blockindex);
                downloaded = record.getDownloaded();

                // 每隔至少一秒保存一次进度
                if (lastSaveTime != 0) {
                    if (System.currentTimeMillis() - lastSaveTime >= 1000L) {
                        lastSaveTime = System.currentTimeMillis();
                        record.save();
                    }
                } else {
                    lastSaveTime = System.currentTimeMillis();
                }

                // Average speed in bytes per second since the window start
                long speed = 0;
                // Example: 8192 bytes arriving 500 ms after the window start give 8192*1000/500 =
                // 16384 bytes per second.
                bytesInWindow += step;
                if (windowStart > 0) {
                    long delta = System.currentTimeMillis() - windowStart;
                    speed = (bytesInWindow * 1000L / delta);
                } else {
                    windowStart = System.currentTimeMillis();
                }

                if (cb != null) {
                    cb.onReceive(downloaded, totalSize, speed);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized void onFinish(boolean success, Exception e, int status, DownBlock block, long fileSize) {
        // 如果已经失败或停止，则不处理
        if (failed)
            return;

        if (stopped)
            return;

        // 如果失败，则停止所有的线程
        if (!success) {
            // Progress is saved before stopping so a later start resumes from it. The queue
            // advances only when the network is up. With no connection the task stays current and
            // stopped, so the queue's start or resume restarts it.
            failed = true;
            record.save();
            pauseThreads();

            // 报告失败
            notifyFailure(e, status);

            // 网络可用时才调度下一个任务
            if (isNetworkAvailable()) {
                if (listener != null)
                    listener.onDownEnd();
            }
            return;
        }

        // 下载的大小与预期不符，保存进度以便续传
        if (!record.isComplete()) {
            // Reached when the thread read to the end of the body but the recorded count is not
            // equal to totalSize. The progress is saved so the download can resume.
            failed = true;
            record.save();
            pauseThreads();

            notifyFailure(new Exception("Downloaded size does not match the expected size."), status);

            if (isNetworkAvailable()) {
                if (listener != null)
                    listener.onDownEnd();
            }
            return;
        }

        // 文件MD5与预期不符，删除文件和进度记录
        if (!isMd5Matched()) {
            // Deleting both the file and the record makes the next attempt start from byte 0. The
            // queue advances whether or not the network is up.
            failed = true;
            stopThreads(true);

            notifyFailure(new Exception("MD5 of the downloaded file does not match."), status);

            if (listener != null) {
                listener.onDownEnd();
            }
            return;
        }

        // 下载完成，删除进度记录并通知成功
        failed = true;// 防止重复调用
        record.delete();
        notifySuccess();

        if (listener != null) {
            listener.onDownEnd();
        }
    }

    /**
     * A null or blank expected value skips the check. Otherwise the whole saved file is hashed in
     * 8 KB reads, and the hex digest is compared ignoring case and surrounding spaces. Any read
     * error counts as a mismatch, which leads onFinish to delete the file.
     */
    private boolean isMd5Matched() {
        String expected = request.md5;
        if (expected == null || expected.trim().length() == 0) {
            return true;
        }
        FileInputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // b & 0xff turns the signed byte into 0..255, and a leading 0 is added below 16,
                // so every byte gives exactly two hex digits.
                String hex = Integer.toHexString(b & 0xff);
                if (hex.length() < 2) {
                    sb.append('0');
                }
                sb.append(hex);
            }
            return sb.toString().equalsIgnoreCase(expected.trim());
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Throwable e) {
            }
        }
    }

    /**
     * With no listener, as after release, the network is taken to be up.
     */
    public boolean isNetworkAvailable() {
        boolean b = true;
        if (listener != null) {
            b = listener.isNetConnected();
        }

        return b;
    }

}
