/*
 * Hands an event name and its JSON fields to StatisticsManager, using AdCore's stored context, so
 * callers need no Context of their own.
 */
package unnamed;

import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.statistics.StatisticsManager;

import org.json.JSONObject;

/** Reports the game's events with their fields, through the SDK's statistics. */
public class EventReporter {

    public static void report(String event, JSONObject params) {
        StatisticsManager.getIns(AdCore.getContext()).doStatistics(event, params);
    }
}
