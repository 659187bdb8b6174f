// Stand-in for Play Billing's ConsumeResponseListener (a billing service, not rebuilt), under the obfuscated name the
// game calls.
package com.android.billingclient.api;

public interface j_2 {
    void onConsumeResponse(h_2 billingResult, String purchaseToken);
}
