// Stand-in for Play Billing's BillingResult (a billing service, not rebuilt), under the obfuscated name the
// game calls. b() is the response code, a() the debug message.
package com.android.billingclient.api;

public class h_2 {
    private final int responseCode;
    private final String debugMessage;

    h_2(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int b() {
        return responseCode;
    }

    public String a() {
        return debugMessage;
    }
}
