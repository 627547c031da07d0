/*
 * Wraps a CountDownLatch so that each integer id counts down at most once. countDown records ids
 * in a SparseBooleanArray, and only the first call for an id decrements the latch. await blocks
 * until count distinct ids have arrived or the timeout ends.
 */
package unnamed;

import android.util.SparseBooleanArray;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 用于多个消息完成后的同步
 */
public class CompletionLatch {
    private final CountDownLatch latch;
    private final SparseBooleanArray doneIds;

    public CompletionLatch(int count) {
        latch = new CountDownLatch(count);
        doneIds = new SparseBooleanArray();
    }

    private boolean isDone(int id) {
        return doneIds.get(id);
    }

    private void markDone(int id) {
        doneIds.put(id, true);
    }

    /**
     * Synchronized because SparseBooleanArray is not thread-safe and the check-then-mark must be
     * atomic. For example, with count 2, calls with ids 5, 5, 7 release await only after 7.
     */
    public synchronized void countDown(int id) {
        if (!isDone(id)) {
            markDone(id);
            latch.countDown();
        }
    }

    /**
     * Not synchronized, so a waiting thread doesn't block countDown. Returns false if the timeout
     * runs out first.
     */
    public boolean await(long timeout, TimeUnit unit) throws Exception {
        return latch.await(timeout, unit);
    }
}
