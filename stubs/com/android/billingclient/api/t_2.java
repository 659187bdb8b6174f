// Stand-in for Play Billing's PurchasesUpdatedListener (a billing service, not rebuilt), under the obfuscated name the
// game calls.
package com.android.billingclient.api;

import java.util.List;

public interface t_2 {
    void onPurchasesUpdated(h_2 billingResult, List<Purchase> purchases);
}
