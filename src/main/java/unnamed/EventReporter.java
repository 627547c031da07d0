package unnamed;

import com.telmeno.core.base.utils.log.LogUtils;

import org.json.JSONObject;

/** Reports the game's events with their fields. */
public class EventReporter {

    private static final String TAG = "EventReporter";

    public static void report(String event, JSONObject params) {
        LogUtils.logi(TAG, event + " " + params);
    }
}
