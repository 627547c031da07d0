/*
 * A lazily created singleton that forwards each event name and its JSON properties to
 * StatisticsManager.
 */
package com.telmeno.core.adcore.ad.controller;

import android.content.Context;

import com.telmeno.core.statistics.StatisticsManager;

import org.json.JSONObject;

/** Hands the ad core's statistic events to the SDK's statistics, which send them or keep them. */
public class StatisticsController {

    private static volatile StatisticsController instance;
    private final Context context;

    private StatisticsController(Context context) {
        // Keeps the application context, so the singleton holds no Activity. The context from the
        // first call is used from then on; later ones are ignored.
        this.context = context.getApplicationContext();
    }

    public static StatisticsController getInstance(Context context) {
        if (instance == null) {
            synchronized (StatisticsController.class) {
                if (instance == null) {
                    instance = new StatisticsController(context);
                }
            }
        }
        return instance;
    }

    public void track(String eventName, JSONObject properties) {
        // StatisticsManager is looked up on every track call.
        StatisticsManager.getIns(context).doStatistics(eventName, properties);
    }
}
