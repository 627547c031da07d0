/*
 * Builds and caches two Volley request queues, each backed by a disk cache under the app's cache
 * directory and a HurlStack network. getRequestQueue lazily creates a queue that uses Volley's
 * default delivery to the main thread. getRequeQueueRespondInAsyn lazily creates one whose
 * ExecutorDelivery runs callbacks one at a time through SERIAL_EXECUTOR on threads of a private
 * pool. Both getters are synchronized on the class, so concurrent first calls still create a
 * single queue each.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.ExecutorDelivery;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.BaseHttpStack;

import java.io.File;
import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.StringHelper;

public class NetWorker {
    private NetWorker() {
    }

    private static RequestQueue requestQueue;
    private static RequestQueue asyncRequestQueue;
    /**
     * With 4 processors, CORE_POOL_SIZE is 5 and MAX_POOL_SIZE is 9.
     */
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    private static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;
    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            // Thread names are a translated prefix followed by a counter that starts at 1.
            return new Thread(r, StringHelper.translate("") + threadNumber.getAndIncrement());
        }
    };
    /**
     * Bounded to 128 tasks, so the pool grows past its core size only when this queue is full. In
     * this class only SerialExecutor submits here, and it submits one task at a time.
     */
    private static final BlockingQueue<Runnable> poolWorkQueue = new LinkedBlockingQueue<Runnable>(128);
    public static final Executor SERIAL_EXECUTOR = new SerialExecutor();
    private static final Executor threadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE,
            1, TimeUnit.SECONDS, poolWorkQueue, THREAD_FACTORY);
    /**
     * Number of network dispatcher threads for the queue made by getRequeQueueRespondInAsyn.
     */
    private static int asyncThreadCount = 3;

    private static RequestQueue createRequestQueue(Context context) {
        BasicNetwork network = new BasicNetwork(new HurlStack());
        File file = new File(context.getCacheDir(), StringHelper.translate(""));
        // Clamps the thread count to 4 through 6: 1 CPU gives max(3, 4) = 4, 2 CPUs give 5, and 3
        // or more CPUs give 7 or more, which is capped at 6.
        int threadCount = Math.min(6, Math.max(MAX_POOL_SIZE, 4));
        final RequestQueue queue = new RequestQueue(new DiskBasedCache(file),
                network, threadCount);
        // Without start() the dispatchers never run and queued requests are never processed.
        queue.start();
        return queue;
    }

    /**
     * Creates and starts a new queue on every call, so callers that need a single queue should go
     * through getRequeQueueRespondInAsyn.
     */
    public static RequestQueue getAsynRequeQueueRespond(Context context, int taskThreadCount) {
        File file = new File(context.getCacheDir(), StringHelper.translate(""));
        BaseHttpStack hurlStack = new HurlStack();
        BasicNetwork network = new BasicNetwork(hurlStack);
        RequestQueue queue = new RequestQueue(new DiskBasedCache(file),
                network, taskThreadCount, new ExecutorDelivery(SERIAL_EXECUTOR));
        queue.start();
        return queue;
    }

    /**
     * The context is used only on the first call; later calls return the cached queue.
     */
    public static synchronized RequestQueue getRequeQueueRespondInAsyn(Context context) {
        if (null == asyncRequestQueue) {
            asyncRequestQueue = getAsynRequeQueueRespond(context, asyncThreadCount);
        }
        return asyncRequestQueue;
    }

    public static synchronized RequestQueue getRequestQueue(Context context) {
        if (null == requestQueue) {
            requestQueue = createRequestQueue(context);
        }
        return requestQueue;
    }

    /**
     * Runs submitted commands strictly one after another on threadPoolExecutor. activeTask is null
     * only when no command is running or waiting.
     */
    private static class SerialExecutor implements Executor {

        final ArrayDeque<Runnable> taskQueue = new ArrayDeque<Runnable>();
        Runnable activeTask;

        public synchronized void execute(final Runnable command) {
            taskQueue.offer(new Runnable() {
                public void run() {
                    try {
                        command.run();
                    } finally {
                        // In finally so the next queued command still starts when this one throws.
                        scheduleNext();
                    }
                }
            });
            // Starts the chain only when idle; otherwise the running task's finally block will
            // pick up this command.
            if (activeTask == null) {
                scheduleNext();
            }
        }

        protected synchronized void scheduleNext() {
            // When the deque is empty, activeTask becomes null, so the next execute call restarts
            // the chain.
            if ((activeTask = taskQueue.poll()) != null) {
                threadPoolExecutor.execute(activeTask);
            }
        }
    }
}
