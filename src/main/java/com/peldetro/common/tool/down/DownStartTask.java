/*
 * Runs on the executor to start or restart a DownTask. It builds a DownRecord from the request's
 * URL and save path. A fresh start takes the size from request.fileSize, lays out the blocks,
 * saves the record and starts the block threads. A saved record that is complete is deleted and
 * reported as a success without downloading; one that is not complete resumes. Errors are reported
 * with status 1002.
 */
package com.peldetro.common.tool.down;

class DownStartTask implements Runnable {

    final DownTask task;

    @Override
    public void run() {
        task.stopped = false;
        task.failed = false;
        // Reads any .tmp left by an earlier attempt; the record's valid flag picks the branch
        // below.
        task.record = new DownRecord(task.request.url, task.request.savepath);
        task.downloaded = 0;
        if (!task.record.valid) {
            try {
                task.totalSize = task.request.fileSize;
                task.resetSpeedWindow();
                task.notifyProgress(task.downloaded, task.totalSize, 0);

                task.initBlocks(task.totalSize);
                // With 0, the first onProgress only stamps the time, so the next save comes at
                // least a second after the one just below.
                DownTask.lastSaveTime = 0;
                task.record.save();
                task.createThreads();
            } catch (Throwable e) {
                e.printStackTrace();
                task.notifyFailure(new Exception(e), 1002);
            }
        } else {
            try {
                task.totalSize = task.record.getTotalSize();
                task.downloaded = task.record.getDownloaded();

                if (task.record.isComplete()) {
                    task.record.delete();
                    task.notifySuccess();

                    if (task.listener != null) {
                        task.listener.onDownEnd();
                    }
                } else {
                    task.resetSpeedWindow();
                    task.notifyProgress(task.downloaded, task.totalSize, 0);
                    task.createThreads();
                }
            } catch (Throwable e) {
                e.printStackTrace();
                task.notifyFailure(new Exception(e), 1002);
            }
        }
    }

    DownStartTask(DownTask task) {
        this.task = task;
    }
}
