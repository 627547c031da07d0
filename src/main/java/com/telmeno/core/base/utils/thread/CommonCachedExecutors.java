/*
 * Shared cached thread pool: a new thread is made when none is idle, idle threads are reused, and
 * there is no upper limit on how many exist.
 */
package com.telmeno.core.base.utils.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CommonCachedExecutors {

    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static void runInThread(Runnable runnable) {
        executor.execute(runnable);
    }
}
