/*
 * Keeps a download's progress in memory and in a sidecar file at the save path plus .tmp, so the
 * download can resume. The constructor calls load, which accepts the file only if its stored URL
 * equals the requested one. valid then tells the caller whether to reuse the record or build new
 * blocks with setTotalSize and addBlock. During the transfer, addProgress moves a block's position
 * and the overall byte count, save writes the state back, and delete removes the file once the
 * download is done.
 */
package com.peldetro.common.tool.down;

import android.util.SparseArray;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Holds download task progress.
 */
public class DownRecord {

    private String url;
    /**
     * True only when load read a record for this URL. DownStartTask checks it to choose between
     * resuming and starting fresh.
     */
    protected boolean valid;
    private String tmpPath;
    private long totalSize;// in bytes
    private long downloaded = 0;// in bytes
    /**
     * save looks blocks up by the keys 0..count-1, so block indexes must run without gaps from 0.
     */
    private SparseArray<DownBlock> blocks;

    /**
     * Creates progress record.
     * 
     * @param path
     *            File path with extension appended to create progress record file path
     */
    public DownRecord(String rurl, String path) throws IllegalStateException {
        url = rurl;
        tmpPath = path + ".tmp";
        valid = load(rurl);
    }

    /**
     * Returns download block.
     * 
     * @param index
     *            Block index
     * @return DownBlock or null if block with passed index is not found
     */
    DownBlock getBlock(int index) {
        if (blocks == null) {
            return null;
        }
        return blocks.get(index);
    }

    /**
     * 保存当前进度状态
     */
    boolean save() {
        FileOutputStream stream = null;
        DataOutputStream output = null;
        try {
            File file = new File(tmpPath);
            // getParentFile is null for a bare file name. The NullPointerException that follows is
            // caught, and save returns false.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }

            stream = new FileOutputStream(file);
            output = new DataOutputStream(stream);
            // blocks must already be set by load or addBlock. If it is null the call fails and
            // save returns false.
            final int count = blocks.size();
            // Layout: url as UTF, block count as int, downloaded, totalSize, then position and end
            // for each block. load reads in the same order, so a change to one needs the same
            // change in the other.
            output.writeUTF(url);
            output.writeInt(count);
            output.writeLong(downloaded);
            output.writeLong(totalSize);
            for (int i = 0; i < count; i++) {
                DownBlock block = blocks.get(i);
                output.writeLong(block.position);
                output.writeLong(block.end);
            }
            // Closed here so the data is flushed before true is returned. The close in finally
            // runs again and its errors are swallowed.
            output.close();
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            try {
                if (output != null) {
                    output.close();
                }
            } catch (Throwable e) {
            }
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (Throwable e) {
            }
        }
        return false;
    }

    /**
     * Sets total bytes count in file.
     * 
     * @param size
     *            Total size in bytes
     */
    void setTotalSize(long size) {
        totalSize = size;
    }

    /**
     * Synchronized because every block thread reports through here. An unknown index is ignored,
     * so the total only grows by bytes that belong to a known block.
     */
    synchronized void addProgress(long size, int blockIndex) {
        DownBlock block = blocks.get(blockIndex);
        if (block != null) {
            advance(block, size);
        }
    }

    public void delete() {
        try {
            File file = new File(tmpPath);
            if (file.exists()) {
                file.delete();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Advances download counter for specified block and current value.
     * 
     * @param block
     *            DownBlock
     * @param value
     *            Value by which counter is advanced
     */
    void advance(DownBlock block, long value) {
        // Example: a block at position 1000 that receives 4096 bytes moves to 5096, and downloaded
        // also grows by 4096.
        block.position += value;
        downloaded += value;
    }

    /**
     * 读取保存的状态
     */
    boolean load(String rurl) {
        FileInputStream stream = null;
        DataInputStream input = null;
        try {
            // Cleared first so that a missing, mismatched or failed read leaves the record
            // invalid.
            valid = false;
            File file = new File(tmpPath);
            if (!file.exists()) {
                return false;
            }

            stream = new FileInputStream(file);
            input = new DataInputStream(stream);

            url = input.readUTF();// read url
            // A record left at the same path by another URL is ignored but not deleted. The
            // requested URL is restored, so a later save overwrites that record with this
            // download's own.
            if (!rurl.equals(url)) {
                url = rurl;
                return false;
            }

            int count = 0;
            count = input.readInt();
            downloaded = input.readLong();
            totalSize = input.readLong();

            // The old map is cleared and replaced, so repeated loads never mix blocks from two
            // reads.
            if (blocks != null) {
                blocks.clear();
            }
            blocks = new SparseArray<DownBlock>();

            for (int i = 0; i < count; i++) {
                DownBlock block = new DownBlock();
                block.position = input.readLong();
                block.end = input.readLong();
                // Indexes come from read order, which matches the order in which save wrote the
                // blocks.
                block.index = i;

                blocks.append(i, block);
            }

            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            // Any read error, such as a truncated file, deletes the record, so the next attempt
            // starts from scratch.
            delete();
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (Throwable e) {
            }
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (Throwable e) {
            }
        }
        return false;
    }

    /**
     * 添加一个下载块
     */
    void addBlock(long start, long end, int index) {
        if (blocks == null) {
            blocks = new SparseArray<DownBlock>();
        }
        DownBlock block = new DownBlock();
        block.position = start;
        block.end = end;
        block.index = index;
        // index is both the map key and the block's own index. save later looks each block up by
        // that key.
        blocks.append(index, block);
    }

    long getTotalSize() {
        return totalSize;
    }

    /**
     * Returns number of blocks in this download.
     * 
     * @return Blocks count
     */
    int getBlockCount() {
        return (blocks == null ? 0 : blocks.size());
    }

    public long getDownloaded() {
        return downloaded;
    }

    boolean isComplete() {
        // Example: totalSize 5000 with 5000 downloaded is complete; 4999, or any count past 5000,
        // is not. A total of 0 never counts as complete.
        return downloaded > 0 && downloaded == totalSize;
    }
}
