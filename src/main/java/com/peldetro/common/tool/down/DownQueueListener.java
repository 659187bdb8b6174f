/*
 * Lets a DownTask tell its queue that it has ended, and ask whether the network is up.
 */
package com.peldetro.common.tool.down;

public interface DownQueueListener {

    void onDownEnd();

    boolean isNetConnected();
}
