/*
 * Builds a JSON body of the event name and the cached flag, and sends it along with type and
 * duration. Each call uses a new ReportNetController, and the reply or error is only logged.
 */
package com.telmeno.core;

import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.base.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringHelper;

/** Reports the device token's timings as statistics events: a JSON of the event, sent through {@link ReportNetController}. */
public class StatisticsJsonHelper {

    private static final String resultEvent = StringHelper.translate("");
    private static final String timingEvent = StringHelper.translate("");

    /** @param cached whether the token was given from an earlier result; type: 0 callback, 1 init, -1 handed out */
    public static void reportResultEvent(boolean cached, int type, long duration) {
        report(resultEvent, cached, type, duration);
    }

    /**
     * Takes duration before type, unlike reportResultEvent; both reach report in the same order.
     */
    public static void reportTimingEvent(boolean cached, long duration, int type) {
        report(timingEvent, cached, type, duration);
    }

    private static void report(String event, boolean cached, int type, long duration) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringHelper.translate(""), event);
            json.put(StringHelper.translate(""), cached);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Needs AdCore.getContext() to be set. The cast keeps only the low 32 bits of duration, so
        // values above Integer.MAX_VALUE wrap.
        new ReportNetController(AdCore.getContext()).reportEvent(type, (int) duration, json.toString(),
                response -> LogUtils.logi(DeviceIdManager.logTag, response.toString()),
                error -> LogUtils.logw(DeviceIdManager.logTag, error.getMessage()));
    }
}
