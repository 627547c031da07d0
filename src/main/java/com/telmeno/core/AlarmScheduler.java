/*
 * Schedules wake-up alarms keyed by an int id and delivers each one as a broadcast with this
 * instance's action, caught by an inner receiver that the constructor registers as not exported.
 * schedule builds one PendingIntent per id that carries the id as an extra, and it stores an
 * AlarmEntry. The receiver reads the id back, finds the entry and runs its callback. Entries not
 * marked exact are dropped after they fire, while exact ones re-arm intervalMillis later on API 23
 * and above. cancel cancels the alarm and drops its entry.
 */
package com.telmeno.core;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;

import unnamed.StringHelper;

public class AlarmScheduler {
    private AlarmManager alarmManager = null;
    private AlarmReceiver receiver = null;
    /**
     * Alarms this instance has set, keyed by id, that have not yet been cancelled or dropped after
     * firing.
     */
    private SparseArray<AlarmEntry> entries = new SparseArray<>();
    private static final String extraKey = StringHelper.translate("");
    private Context context;
    private String action;

    public interface AlarmCallback {
        void onAlarm(int id);
    }

    private class AlarmEntry {
        PendingIntent pendingIntent;
        AlarmCallback callback;
        /**
         * When true, the entry stays registered and re-arms itself after each firing.
         */
        boolean exact;
        int flags;
        long intervalMillis;

        AlarmEntry(PendingIntent pendingIntent, AlarmCallback callback, boolean exact, int flags, long intervalMillis) {
            this.pendingIntent = pendingIntent;
            this.callback = callback;
            this.exact = exact;
            this.flags = flags;
            this.intervalMillis = intervalMillis;
        }
    }

    private class AlarmReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Broadcasts with another action are ignored; a missing id extra reads as -1 and
            // matches an entry only if one was scheduled under -1.
            if (AlarmScheduler.this.action.equals(action)) {
                int id = intent.getIntExtra(StringHelper.translate(""), -1);
                AlarmEntry entry = entries.get(id);
                if (entry != null) {
                    if (!entry.exact) {
                        entries.remove(id);
                    } else {
                        // 版本判断
                        try {
                            // Below API 23 nothing is re-armed here, and any failure is swallowed
                            // so that the callback still runs.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + entry.intervalMillis, entry.pendingIntent);
                            }

                        } catch (Throwable e) {
                        }
                    }
                    // Runs only after the entry has been removed or re-armed.
                    entry.callback.onAlarm(id);
                }
            }
        }
    }

    public AlarmScheduler(Context context, String action) {
        this.context = context;
        alarmManager = (AlarmManager) context.getSystemService(StringHelper.translate(""));
        receiver = new AlarmReceiver();
        this.action = action;
        registerAlarmReceiver();
    }

    private void registerAlarmReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(action);
        // Not exported, so only this app's broadcasts reach the receiver; schedule sets the
        // package on every intent to match.
        ContextCompat.registerReceiver(context, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public void cancel(int id) {
        AlarmEntry entry = entries.get(id);
        if (entry != null) {
            alarmManager.cancel(entry.pendingIntent);
            entries.remove(id);
        }
    }

    /**
     * Fires delayMillis from now. On API 23 and above it sets one exact alarm whatever exact is,
     * and intervalMillis serves only for re-arming; on API 19–22 it is the window length, and
     * below that it is the repeat interval. Reusing an id updates the PendingIntent and overwrites
     * the entry, and any exception is printed, leaving no entry stored.
     */
    public void schedule(int id, long delayMillis, long intervalMillis, boolean exact, AlarmCallback callback) {
        if (callback == null)
            throw new IllegalArgumentException(StringHelper.translate(""));
        try {
            Intent intent = new Intent(action);
            intent.setPackage(context.getPackageName());
            intent.putExtra(extraKey, id);
            // Using the id as request code gives each id its own PendingIntent, which
            // FLAG_UPDATE_CURRENT refreshes in place.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            long futureMillis = System.currentTimeMillis() + delayMillis;
            int flags = 0;
            if (!exact) {
                flags = 1;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, futureMillis, pendingIntent);

            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    alarmManager.setWindow(AlarmManager.RTC_WAKEUP, futureMillis, intervalMillis, pendingIntent);
                } else {
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, futureMillis, intervalMillis, pendingIntent);
                }
            }
            // Stored only after the alarm was set without throwing.
            entries.put(id, new AlarmEntry(pendingIntent, callback, exact, flags, intervalMillis));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
