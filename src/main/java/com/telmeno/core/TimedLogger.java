/*
 * Writes log lines to logcat in debug mode and to a local file when the config enables it, and
 * runs a repeating alarm that fires a timer hook and a statistics event. startReporting reuses one
 * static scheduler and cancels alarm 4 before scheduling it again, so repeated calls leave a
 * single schedule.
 */
package com.telmeno.core;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.base.utils.log.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

import unnamed.StringHelper;

public class TimedLogger {
    private static final String LOG_TAG = StringHelper.translate("");
    private static AlarmScheduler reportTimer = null;

    public static String currentTimeText() {
        Date now = new Date();
        // A new formatter per call, because SimpleDateFormat is not thread-safe and alarm
        // callbacks may run on another thread.
        SimpleDateFormat formatter = new SimpleDateFormat(StringHelper.translate(""));
        return formatter.format(now);
    }

    /**
     * Empty body; initLogger therefore has no effect.
     */
    private static void setupContext(Context appContext) {
    }

    static void initLogger(Context appContext) {
        setupContext(appContext);
    }

    static void logMessage(String text) {
        writeLog(text);
    }

    public static void startReporting() {
        if (reportTimer != null) {
            // Cancelling id 4 before rescheduling keeps a second startReporting call from stacking
            // another alarm.
            reportTimer.cancel(4);
        } else {
            reportTimer = AlarmSchedulerRegistry.getInstance(AdCore.getApplication()).getScheduler(StringHelper.translate(""));
        }
        writeLog(currentTimeText() + StringHelper.translate(""));

        // 5 * 60 * 1000 is 300000 ms and 25 * 60 * 1000 is 1500000 ms, passed with alarm id 4.
        reportTimer.schedule(4, 5 * 60 * 1000, 25 * 60 * 1000, true, new AlarmScheduler.AlarmCallback() {
            @Override
            public void onAlarm(int alarmId) {
                Application applicationContext = AdCore.getApplication();
                // Without an application the timer hook and event are skipped, but the line below
                // is still logged.
                if (applicationContext != null) {
                    TimerTaskHandler.getInstance().onTimer();
                    JSONObject configParams = new JSONObject();
                    AdStatisticsReporter.sendEvent(StringHelper.translate(""), configParams);
                    initLogger(applicationContext);
                }
                logMessage(currentTimeText() + StringHelper.translate(""));
            }
        });
    }

    private static void writeLog(String text) {
        if (AdCore.isDebugMode()) {
            Log.i(StringHelper.translate(""), text);
        }
        // A null config counts as file logging disabled.
        boolean writeLogsEnabled = AdCore.getConfig() != null ? AdCore.getConfig().isWriteLogToFile() : false;
        if (writeLogsEnabled) {
            LogUtils.saveLocal(LOG_TAG).writeContent(text);
        }
    }
}
