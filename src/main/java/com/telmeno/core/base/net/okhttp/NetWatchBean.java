/*
 * Timing record for one call. Each save method stores the current wall-clock time under a fixed
 * phase name, and getPhases returns a snapshot in the order the phases were first saved. The phase
 * map is guarded by the object's lock, so the recording thread and a reader never touch it at the
 * same time. requestRd is a separate value, stored and returned as given.
 */
package com.telmeno.core.base.net.okhttp;

import java.util.LinkedHashMap;
import java.util.Map;

/** When each phase of one OkHttp call happened, in the order they came. */
public class NetWatchBean {

    private long requestRd;
    /**
     * LinkedHashMap keeps first-insertion order. Saving a phase again overwrites its time but
     * keeps its place: callStart, dnsStart, then callStart again still iterates callStart first.
     */
    private final Map<String, Long> phases = new LinkedHashMap<>();

    public long getRequestRd() {
        return requestRd;
    }

    public void saveRequestRd(long requestRd) {
        this.requestRd = requestRd;
    }

    /**
     * Returns a copy made under the lock, so callers can iterate it while saves go on.
     */
    public synchronized Map<String, Long> getPhases() {
        return new LinkedHashMap<>(phases);
    }

    private synchronized void save(String phase) {
        // Times are epoch milliseconds, and a phase's duration is the difference of two entries.
        // For example, dnsStart 1000 and dnsEnd 1040 give 40 ms of DNS.
        phases.put(phase, System.currentTimeMillis());
    }

    public void saveCallStart() {
        save("callStart");
    }

    public void saveCallEnd() {
        save("callEnd");
    }

    public void saveCallFail() {
        save("callFail");
    }

    public void saveDnsStart() {
        save("dnsStart");
    }

    public void saveDnsEnd() {
        save("dnsEnd");
    }

    public void saveConnectStart() {
        save("connectStart");
    }

    public void saveConnectEnd() {
        save("connectEnd");
    }

    public void saveSecureConnectStart() {
        save("secureConnectStart");
    }

    public void saveSecureConnectEnd() {
        save("secureConnectEnd");
    }

    public void saveRequestHeadersStart() {
        save("requestHeadersStart");
    }

    public void saveRequestHeadersEnd() {
        save("requestHeadersEnd");
    }

    public void saveRequestBodyStart() {
        save("requestBodyStart");
    }

    public void saveRequestBodyEnd() {
        save("requestBodyEnd");
    }

    public void saveResponseHeadersStart() {
        save("responseHeadersStart");
    }

    public void saveResponseHeadersEnd() {
        save("responseHeadersEnd");
    }

    public void saveResponseBodyStart() {
        save("responseBodyStart");
    }

    public void saveResponseBodyEnd() {
        save("responseBodyEnd");
    }
}
