/*
 * Holds one DSBridge handler and forwards each result string to it unchanged, with no parsing or
 * checks of its own.
 */
package com.telmeno.core.base.web;

import wendu.dsbridge.CompletionHandler;

/** Hands a native result, as a JSON string, to the web page's JS callback through DSBridge's handler. */
public class CompletionHandlerWrapper {

    private final CompletionHandler<String> handler;

    public CompletionHandlerWrapper(CompletionHandler<String> handler) {
        this.handler = handler;
    }

    public void complete(String result) {
        handler.complete(result);
    }
}
