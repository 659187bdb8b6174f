/*
 * Describes one download: source URL, target path, expected size, optional MD5 and result
 * callback.
 */
package com.peldetro.common.tool.down;

public class ResRequest {
    public String url;
    public String name;
    public String md5;
    /**
     * Becomes totalSize on a fresh start; 0 leaves no block to fetch.
     */
    public long fileSize;
    public int retryTimes;
    public String savepath;// + ".tmp"作为中间下载状态文件
    public DownQueue.DownCallback processCallback;
}
