// Stand-in for Play Billing's PurchasesResponseListener (a billing service, not rebuilt), under the obfuscated name the
// game calls.
package com.android.billingclient.api;

import java.util.List;

public interface s_2 {
    void onQueryPurchasesResponse(h_2 billingResult, List<Purchase> purchases);
}
