/*
 * Receives a named SDK result event with its params and graphic strings.
 */
package com.zaltavik.unity;

public interface TraceCallback {
    public void sendEvent(String event, String params, String graphic);
}
