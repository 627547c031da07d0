/*
 * Counts ad events whose loader reports event type 6 or 4, keeps the running total in an MMKV
 * store and passes each new total to the caller's callback. The count is loaded once at
 * construction. After that it only grows under a write lock, so two events at the same time each
 * see a different total.
 */
package com.telmeno.core;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.utils.MMKVUtils;
import com.telmeno.core.base.utils.log.LogUtils;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.StringHelper;

public class AdLoadCounter implements AdCountListener {

    private static final String logTag = StringHelper.translate("");
    private static final String shownKey = StringHelper.translate("");
    private static final String countKey = StringHelper.translate("");

    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV store = MMKVUtils.mmkvWithID(StringHelper.translate(""));


    private int count;

    public AdLoadCounter() {
        count = store.getInt(StringHelper.translate(""), 0);
    }

    @Override
    public void setCallback(ResultCallback listener) {}

    @Override
    public void onAdEvent(final AdLoader loader, ResultCallback callback) {
        if (loader == null) {
            return;
        }
        int resultType = loader.getEventType();
        // Any other event type returns before the lock is taken, leaving the count unchanged.
        if (resultType != 6 && resultType != 4) {
            return;
        }
        lock.writeLock().lock();
        try {
            count++;
            String adId = loader.getAdId();
            LogUtils.logd(logTag, StringHelper.translate("") + adId);
            LogUtils.logd(logTag, StringHelper.translate("") + count);
            // The callback must be non-null here. It gets the new total as a string, e.g. "3"
            // after the third matching event, and this happens before the value is written to the
            // store.
            callback.onResult(String.valueOf(count));
            store.encode(countKey, count);
        } finally {
            lock.writeLock().unlock();
        }
    }

    @Override
    public int getType() {
        return 5;
    }
}
