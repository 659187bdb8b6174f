// Stand-in for Play Billing's ProductDetailsResponseListener (a billing service, not rebuilt), under the obfuscated name the
// game calls.
package com.android.billingclient.api;

import java.util.List;

public interface q_2 {
    void onProductDetailsResponse(h_2 billingResult, List<p_2> productDetailsList);
}
