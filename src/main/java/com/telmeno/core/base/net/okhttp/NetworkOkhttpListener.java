/*
 * OkHttp EventListener that forwards each lifecycle callback of a call to NetWatchUtil, keyed by
 * the request URL. The factory makes one listener per call, and the key is fixed when the listener
 * is made. callStart creates the watch, and every later callback only adds a phase under that key.
 * Separate calls to the same URL share one key.
 */
package com.telmeno.core.base.net.okhttp;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/** Records each phase of an OkHttp call in its {@link NetWatchUtil} watch, keyed by the call's URL. */
public class NetworkOkhttpListener extends EventListener {

    private final String key;

    /**
     * Private, so instances come only from the factory. OkHttp hands over the call when it creates
     * the listener, before callStart, so the URL is known from the first event on.
     */
    private NetworkOkhttpListener(Call call) {
        key = call.request().url().toString();
    }

    /**
     * Register this with OkHttpClient.Builder.eventListenerFactory; the constructor reference then
     * builds a fresh listener for each Call.
     */
    public static EventListener.Factory get() {
        return NetworkOkhttpListener::new;
    }

    @Override
    public void callStart(Call call) {
        // The watch is created before the callStart phase is saved. Every other callback only
        // saves into the watch made here.
        NetWatchUtil.createWatch(key);
        NetWatchUtil.saveCallStart(key);
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        // DNS and connect phases fire only when OkHttp opens a new connection. A call that reuses
        // a pooled connection records none of them.
        NetWatchUtil.saveDnsStart(key);
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        NetWatchUtil.saveDnsEnd(key);
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        NetWatchUtil.saveConnectStart(key);
    }

    @Override
    public void secureConnectStart(Call call) {
        // The secure-connect phases fire only for HTTPS, so plain HTTP calls have no secure
        // entries.
        NetWatchUtil.saveSecureConnectStart(key);
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        NetWatchUtil.saveSecureConnectEnd(key);
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        NetWatchUtil.saveConnectEnd(key);
    }

    @Override
    public void requestHeadersStart(Call call) {
        NetWatchUtil.saveRequestHeadersStart(key);
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        NetWatchUtil.saveRequestHeadersEnd(key);
    }

    @Override
    public void requestBodyStart(Call call) {
        NetWatchUtil.saveRequestBodyStart(key);
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        NetWatchUtil.saveRequestBodyEnd(key);
    }

    @Override
    public void responseHeadersStart(Call call) {
        NetWatchUtil.saveResponseHeadersStart(key);
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        NetWatchUtil.saveResponseHeadersEnd(key);
    }

    @Override
    public void responseBodyStart(Call call) {
        NetWatchUtil.saveResponseBodyStart(key);
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        NetWatchUtil.saveResponseBodyEnd(key);
    }

    @Override
    public void callEnd(Call call) {
        // A call ends in either callEnd or callFailed. A timeout, for example, records callFail
        // and no callEnd.
        NetWatchUtil.saveCallEnd(key);
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        NetWatchUtil.saveCallFail(key);
    }
}
