/*
 * Wraps a file-backed sink so that records are filtered before they are stored, and stored records
 * are flushed when the app goes to the background. One shared instance is created lazily by
 * getInstance. start must run before record, because record calls the filter directly. start also
 * counts the app's started activities; when that count falls to zero, it flushes the sink.
 */
package com.telmeno.core.statistics.cache;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.statistics.FileStatSink;
import com.telmeno.core.statistics.StatSink;
import com.telmeno.core.statistics.support.StatFilter;

import org.json.JSONObject;

import unnamed.StringHelper;

public final class StatCacheManager implements StatSink {

    public static volatile StatCacheManager instance;
    public final StatSink delegate;
    public StatFilter filter;

    /**
     * Double-checked locking on the volatile field builds the instance at most once. Only the
     * Context given on the first call reaches the file sink; contexts passed later are ignored.
     */
    public static StatCacheManager getInstance(Context context) {
        if (instance == null) {
            synchronized (StatCacheManager.class) {
                if (instance == null) {
                    instance = new StatCacheManager(context);
                }
            }
        }
        return instance;
    }

    public StatCacheManager(Context context) {
        delegate = new FileStatSink(context);
    }

    /**
     * Stores the filter and registers the counting callback on the application that the ad service
     * returns.
     */
    public void start(StatFilter filter) {
        this.filter = filter;

        IModuleSceneAdService mAdService = ModuleService.getService(IModuleSceneAdService.class);
        mAdService.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Started minus stopped activities. Example: A starts (1), B starts (2), A stops (1),
            // B stops (0), and that last stop flushes the sink.
            public int count;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                count += 1;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                count -= 1;
                // flush once no activity of the app is visible anymore
                if (count <= 0) {
                    flush();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    @Override
    public void record(String action, JSONObject data) {
        // A record that passes the filter goes to the file sink. A dropped record is only logged,
        // together with its action name.
        if (!filter.shouldDrop(action, data)) {
            delegate.record(action, data);
        } else {
            LogUtils.logd(
                    StringHelper.translate(""),
                    StringHelper.translate("") + action + StringHelper.translate("")
            );
        }
    }

    @Override
    public void flush() {
        delegate.flush();
    }

}
