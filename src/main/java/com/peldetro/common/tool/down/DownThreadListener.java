package com.peldetro.common.tool.down;

/**
 * Callbacks from DownThread workers, which may come from several threads at once.
 */
public interface DownThreadListener {

    /**
     * Notifies progress was made.
     * 
     * @param steps
     *            Steps progress was made by, non-negative
     */
    void onProgress(long steps, int blockIndex);

    /**
     * Notifies task finish.
     * 
     * @param success
     *            true if task finished successfully, false otherwise
     * @param status
     *            HTTP status code or -1 if none
     */

    void onFinish(boolean success, Exception e, int status, DownBlock block, long filesize);

}
