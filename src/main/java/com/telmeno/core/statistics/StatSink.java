/*
 * Implemented by FileStatSink, which writes events to a file and sends them again on flush.
 */
package com.telmeno.core.statistics;

import org.json.JSONObject;

/** Where statistic events go: {@link #record} takes one, {@link #flush} hands on what was kept. */
public interface StatSink {

    void record(String eventName, JSONObject params);

    void flush();
}
