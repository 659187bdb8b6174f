// Stand-in for Play Billing's BillingClientStateListener (a billing service, not rebuilt), under the obfuscated name the
// game calls.
package com.android.billingclient.api;

public interface f_2 {
    void onBillingSetupFinished(h_2 billingResult);

    void onBillingServiceDisconnected();
}
