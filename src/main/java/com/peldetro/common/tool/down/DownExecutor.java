/*
 * Creates a fixed pool of two threads on the first execute call, then hands each task to that
 * pool.
 */
package com.peldetro.common.tool.down;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownExecutor {

    private ExecutorService executor = null;

    private void ensureExecutor() {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(2);
        }
    }

    public void execute(Runnable task) {
        ensureExecutor();
        executor.execute(task);
    }
}
