/*
 * Returns the same logging implementation on every call. It writes the event name and the
 * properties' JSON text to the debug log and sends nothing.
 */
package com.telmeno.core.statistics.third_party;

import android.content.Context;

import com.telmeno.core.base.utils.log.LogUtils;

import org.json.JSONObject;

/**
 * Gives the third-party analytics service of the app. The app carries no third-party analytics SDK, so the
 * events are only logged.
 */
public class ThirdPartyFactory {

    private static final String TAG = "ThirdPartyStatistics";
    private static final IThirdPartyStatistics statistics = new IThirdPartyStatistics() {
        @Override
        public void execUpload(Context context, String eventName, JSONObject properties) {
            // A null properties object is logged as the word null through string concatenation.
            LogUtils.logd(TAG, eventName + " " + properties);
        }
    };

    public static IThirdPartyStatistics getStatistics() {
        return statistics;
    }
}
