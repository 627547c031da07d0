/*
 * Decides by name alone: shouldDrop ignores the params and checks membership in the collection
 * stored at construction, which is held as given.
 */
package com.telmeno.core.statistics;

import com.telmeno.core.statistics.support.StatFilter;

import org.json.JSONObject;

import java.util.Collection;

/** The statistics cache's filter: it leaves out the events of the given names; null leaves out none. */
public class StatCacheFilter implements StatFilter {

    private final Collection<String> droppedEvents;

    public StatCacheFilter(Collection<String> droppedEvents) {
        this.droppedEvents = droppedEvents;
    }

    @Override
    public boolean shouldDrop(String eventName, JSONObject params) {
        return droppedEvents != null && droppedEvents.contains(eventName);
    }
}
