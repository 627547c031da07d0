/*
 * Keeps one process-wide registry and, within it, one AlarmScheduler per action name, so callers
 * asking for the same action share one receiver and one id table.
 */
package com.telmeno.core;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

import unnamed.StringHelper;

public class AlarmSchedulerRegistry {
    private Context context;
    private HashMap<String, AlarmScheduler> schedulers = new HashMap<>();
    private static final String separator = StringHelper.translate("");
    private static AlarmSchedulerRegistry instance;

    private AlarmSchedulerRegistry(Context ctx) {
        // Holds the application context when there is one; otherwise it falls back to ctx.
        Context appContext = ctx.getApplicationContext();
        this.context = appContext != null ? appContext : ctx;
    }

    public static AlarmSchedulerRegistry getInstance(Context context) {
        // Only the first call's context is kept, and later ones are ignored.
        if (instance == null) {
            instance = new AlarmSchedulerRegistry(context);
        }
        return instance;
    }

    public AlarmScheduler getScheduler(String action) {
        // A null or empty action yields null instead of a scheduler.
        if (TextUtils.isEmpty(action)) {
            return null;
        }
        synchronized (schedulers) {
            AlarmScheduler scheduler = schedulers.get(action);
            if (scheduler == null) {
                // The broadcast action is the package name, a separator, then the action, which
                // scopes it to this app.
                scheduler = new AlarmScheduler(context, context.getPackageName() + separator + action);
                schedulers.put(action, scheduler);
            }
            return scheduler;
        }
    }
}
