/*
 * When shouldDrop returns true the event is left out; StatCacheFilter decides by name.
 */
package com.telmeno.core.statistics.support;

import org.json.JSONObject;

/** Decides which statistic events the cache leaves out. */
public interface StatFilter {

    boolean shouldDrop(String eventName, JSONObject params);
}
