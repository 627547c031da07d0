/*
 * Holds one shared thread pool, built on first use, behind a process-wide singleton.
 * createDefaultPool sizes it from the CPU core count and returns a ThreadPoolProxy, which waits
 * until the first execute call to build its ThreadPoolExecutor. Every executor built here uses one
 * static thread factory, so worker names keep numbering upward across them.
 */
package com.telmeno.core.base.utils.thread;

import androidx.annotation.NonNull;

import com.telmeno.core.base.utils.device.Machine;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.StringHelper;

public class WorkThreadManager {
	/**
	 * 默认线程池
	 */
	private volatile ThreadPoolProxy defaultPool;
    /**
     * A zero-length array used only as the monitor for creating defaultPool.
     */
    private final Byte[] lock = new Byte[0];

	private WorkThreadManager() {

	}

	private volatile static WorkThreadManager instance;

	/**
	 * Double-checked locking on a volatile field, so every caller gets the same instance.
	 */
	public static WorkThreadManager getInstance() {
		if (instance == null) {
			synchronized (WorkThreadManager.class) {
				if (instance == null) {
					instance = new WorkThreadManager();
				}
			}
		}
		return instance;
	}

	/**
	 * Example: with 4 cores the pool gets 5 core threads, at most 9 threads and a 30000 ms
	 * keep-alive. Later calls return the same proxy and do not read the core count again.
	 */
	public ThreadPoolProxy createDefaultPool() {
        if (defaultPool == null) {
            synchronized (lock) {
                if (defaultPool == null) {
                    int numberCores = Machine.getNumberOfCPUCores();
                    int corePoolSize = numberCores + 1;
                    int maxPoolSize = numberCores * 2 + 1;
                    long keepAliveTime = 30 * 1000;
                    defaultPool = new ThreadPoolProxy(corePoolSize, maxPoolSize, keepAliveTime);
                }
            }
        }
        return defaultPool;

	}

    private static final ThreadFactory threadFactory = new ThreadFactory() {
        // Static, so numbering starts at 1 and keeps counting across every executor that uses this
        // factory.
        private final AtomicInteger counter = new AtomicInteger(1);

        @Override
        public Thread newThread(@NonNull Runnable r) {
            return new Thread(r, StringHelper.translate("") + counter.getAndIncrement());
        }
    };

	/**
	 * 线程池代理类，注意该类中除了"核心参数"外，还包括其它一些参数（corePoolSize、maximumPoolSize、keepAliveTime）
	 */
	public static class ThreadPoolProxy {
		/**
		 * 核心线程数目
		 */
		private int corePoolSize;
		/**
		 * 最大线程数目
		 */
		private int maxPoolSize;
		/**
		 * 缓存线程保持存活时间
		 */
		private long keepAliveTime;
		/**
		 * 线程池执行器
		 */
		private volatile ThreadPoolExecutor executor;

		/**
		 * 构造函数。仅仅设置线程池参数，"核心参数"在提交{@link #execute(Runnable)}时才被创建
		 *
		 * @param corePoolSize
		 * @param maximumPoolSize
		 * @param keepAliveTime
		 */
		ThreadPoolProxy(int corePoolSize, int maximumPoolSize, long keepAliveTime) {
			this.corePoolSize = corePoolSize;
			this.maxPoolSize = maximumPoolSize;
			this.keepAliveTime = keepAliveTime;
		}

		/**
		 * 执行任务
		 *
		 * @param task 提交后的任务
		 */
		public synchronized void execute(final Runnable task) {
			// 1. 第一次提交任务，创建"核心参数"
			if (executor == null) {
				// The LinkedBlockingQueue is bounded at 128, so threads beyond corePoolSize start
				// only once the queue is full. When all maxPoolSize threads are busy and 128 tasks
				// are waiting, DiscardOldestPolicy drops the task that has waited longest to admit
				// the new one, and no exception is thrown.
				executor = new ThreadPoolExecutor(corePoolSize, // 核心线程数目
						maxPoolSize,// 最大线程数目
						keepAliveTime,// 缓存线程保持存活时间
						TimeUnit.MILLISECONDS,// 存活时间单位
						new LinkedBlockingQueue<Runnable>(128), // 线程队列
                        threadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());
			}
			// 2. 将任务提交给线程池
			executor.execute(task);
		}

		/**
		 * 取消任务
		 * @param task
		 */
		public synchronized void cancel(Runnable task) {
			// Both methods synchronize on the proxy, so cancel never races the creation of the
			// executor. ThreadPoolExecutor.remove takes only tasks still waiting in the queue; a
			// running task keeps going. A null task or an executor not yet built leaves nothing to
			// do.
			if (task != null) {
				if (executor != null && !executor.isShutdown() && !executor.isTerminated()) {
					executor.remove(task);
				}
			}
		}

	}
}
