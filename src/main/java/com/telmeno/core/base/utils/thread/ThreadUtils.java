/*
 * Static helpers that run Runnables on the main thread, on a HandlerThread started on first use
 * for delayed background work, or on CommonCachedExecutors for immediate background work. Both
 * Handlers are created on first use and shared by every caller. The remove methods can only cancel
 * work that was posted through these Handlers.
 */
package com.telmeno.core.base.utils.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import unnamed.StringHelper;

@SuppressWarnings("ALL")
public class ThreadUtils {

    private static HandlerThread workThread;
    private static Handler workHandler;

    private static Handler uiHandler;

    /**
     * Synchronized on the class, the same lock used by initWorkHandler and runInUIThread, so
     * concurrent first calls end up sharing one main-thread Handler.
     */
    private static synchronized void initUiHandler() {
        if (uiHandler == null) {
            uiHandler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * Double-checked creation: the outer check skips the lock once the handler exists. Inside the
     * lock the thread is started before getLooper, which blocks until the thread's Looper is
     * ready.
     */
    private static void initWorkHandler() {
        if (workHandler == null) {
            synchronized (ThreadUtils.class) {
                if (workHandler == null) {
                    workThread = new HandlerThread(StringHelper.translate(""));
                    workThread.start();
                    workHandler = new Handler(workThread.getLooper());
                }
            }
        }
    }

    /**
     * Only work queued through runInGlobalWorkThreadDelay can be removed here, because
     * runInGlobalWorkThread hands tasks to CommonCachedExecutors rather than to workHandler. If
     * the handler was never created there is nothing to remove.
     */
    public static void removeFromGlobalWorkThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }

        if (workHandler != null) {
            workHandler.removeCallbacks(runnable);
        }
    }

    public static void removeFromUiThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }

        if (uiHandler != null) {
            uiHandler.removeCallbacks(runnable);
        }
    }

    public static void runInGlobalWorkThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        CommonCachedExecutors.runInThread(runnable);
    }

    public static void runInGlobalWorkThreadDelay(Runnable runnable, long delayMillis) {
        if (runnable == null) {
            return;
        }

        initWorkHandler();
        workHandler.postDelayed(runnable, delayMillis);
    }

    public static void runInUIThread(Runnable runnable, boolean delay) {
        if (runnable == null) {
            return;
        }
		if (uiHandler == null) {
			synchronized (ThreadUtils.class) {
				if (uiHandler == null) {
					uiHandler = new Handler(Looper.getMainLooper());
				}
			}
		}
		// With delay false and a caller already on the main thread, the runnable runs
		// synchronously before this method returns. In every other case it is posted to the end of
		// the main queue.
		if (Looper.myLooper() == Looper.getMainLooper() && !delay) {
			runnable.run();
		} else {
			uiHandler.post(runnable);
		}
    }

    public static void runInUIThreadDelayed(Runnable runnable, long delayMillis) {
        if (runnable == null) {
            return;
        }

        initUiHandler();
        uiHandler.postDelayed(runnable, delayMillis);
    }

    /**
     * Defaults delay to true, so the runnable is always posted, even when called from the main
     * thread.
     */
    public static void runInUIThread(Runnable runnable) {
        runInUIThread(runnable, true);
    }

}
