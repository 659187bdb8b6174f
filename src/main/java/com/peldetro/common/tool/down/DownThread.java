/*
 * Downloads one block over HTTP into the target file, starting at the block's position. Each
 * attempt sends a GET, with a Range from the current position when resume is true. The body is
 * streamed in 4 KB chunks through a RandomAccessFile, and each chunk is reported to the listener,
 * which moves block.position forward. There are up to three attempts with a one-second pause after
 * each failed one, and the counter resets whenever bytes arrive. Once the loop ends, a single
 * onFinish reports whether the body was read in full, the last error, the status and the content
 * length.
 */
package com.peldetro.common.tool.down;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownThread implements Runnable {
    /**
     * True once the body was read to its end with no stop. It is passed to onFinish as success.
     */
    private boolean finished;
    /**
     * Set by stop from another thread and read between chunks and between attempts.
     */
    private boolean stopped;
    private String url;

    private File file;
    private boolean resume;
    private DownBlock block;
    private DownThreadListener listener;
    private static long threadCounter;
    private long id;
    String fileName = null;

    public DownThread(String url, DownBlock block, File file, boolean resume) {
        this.url = url;

        this.file = file;
        this.resume = resume;
        this.block = block;
        id = ++threadCounter;
        // fileName is the part after the last slash. It stays null when the only slash is at
        // position 0 or there is none.
        int start = url.lastIndexOf("/");
        if (start > 0) {
            fileName = url.substring(start + 1);
        }
    }

    /**
     * Downloads file.
     */
    private void download() {
        HttpURLConnection connection = null;
        finished = false;
        InputStream input = null;
        RandomAccessFile acessor = null;
        long position = 0;
        long length = 0;
        int status = -1;
        Throwable error = null;
        int retries = 0;
        // Example: two connection failures and then a 206 that delivers bytes reset retries to 0,
        // so a stall after that gets three fresh attempts.
        while (!finished && !stopped && retries < 3) {
            retries++;
            // Reread on every attempt because onProgress moves block.position. A retry then
            // continues where the last recorded bytes landed.
            position = block.position;
            try {
                // Spaces are replaced with %20 before the URL is built, as URL does not encode
                // them.
                url = url.replaceAll(" ", "%20");
                connection = (HttpURLConnection) new URL(url).openConnection();

                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setRequestMethod("GET");
                connection.setRequestProperty("User-Agent", "Mozilla/5.0 ( compatible ) ");
                connection.setRequestProperty("Accept", "*/*");
                if (resume) {
                    // An open-ended range: for example, position 1000 sends bytes=1000-.
                    connection.setRequestProperty("Range", "bytes=" + position + "-");
                }

                // Asks for the plain bytes, so the length is known; a header can only be set
                // before getContentLength connects.
                connection.setRequestProperty("Accept-Encoding", "identity");
                // The length of this response, so on a ranged request it counts only the remaining
                // bytes. It is -1 when the server sends no length.
                length = connection.getContentLength();

                status = connection.getResponseCode();

                // && binds tighter than ||, so this accepts 206, or 200 only when no Range was
                // sent. A 200 answer to a ranged request carries the file from byte 0 while
                // writing would start at position, so that attempt counts as failed.
                if (status == HttpURLConnection.HTTP_PARTIAL || status == HttpURLConnection.HTTP_OK && !resume) {
                    input = connection.getInputStream();
                    // In rwd mode each content write goes straight to the device, and the file is
                    // created if it is missing.
                    acessor = new RandomAccessFile(file, "rwd");
                    acessor.seek(position);
                    byte buffer[] = new byte[4096];
                    int size = 0;
                    while (!this.stopped) {
                        size = input.read(buffer, 0, buffer.length);
                        if (size > 0) {
                            acessor.write(buffer, 0, size);
                            reportProgress(size);

                            if (retries > 0) {
                                retries = 0;
                            }

                        } else if (size <= 0) {
                            break;
                        }
                    }

                    // A stop during the body leaves finished false. The loop then exits without
                    // retrying, and the stopped DownTask ignores the onFinish.
                    if (!this.stopped) {
                        finished = true;
                    }
                }

            } catch (Throwable e) {
                error = e;
            } finally {
                try {
                    if (input != null) {
                        input.close();
                    }
                } catch (Throwable e) {
                }

                try {
                    if (acessor != null) {
                        acessor.close();
                    }
                } catch (Throwable e) {
                }

                try {
                    if (connection != null) {
                        connection.disconnect();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            if (stopped)
                break;

            // 休眠一秒后再重试
            if (!finished) {
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                }
            }
        }

        // With no error the Exception has no cause, and status stays -1 if no response was read.
        reportFinish(new Exception(error), status, length);
    }

    /**
     * Sets or removes listener.
     */
    void setListener(DownThreadListener listener) {
        this.listener = listener;
    }

    /**
     * Stops task.
     */
    void stop() {
        this.stopped = true;
    }

    /**
     * Notifies progress.
     */
    private void reportProgress(int steps) {
        // Copied to a local so that a concurrent setListener(null) cannot clear it between the
        // check and the call.
        DownThreadListener listener = this.listener;
        if (listener != null) {
            listener.onProgress(steps, block.index);
        }
    }

    /**
     * Notifies task is finished.
     */
    private void reportFinish(Exception e, int status, long filesize) {
        DownThreadListener listener = this.listener;
        if (listener != null) {
            listener.onFinish(finished, e, status, block, filesize);
        }
    }

    @Override
    public void run() {
        download();
    }
}
