// Stand-in for Play Billing's ProductDetails (a billing service, not rebuilt), under the obfuscated name the
// game calls. d() is the product id.
package com.android.billingclient.api;

public class p_2 {
    final String productId;
    final String productType;

    p_2(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }

    public String d() {
        return productId;
    }
}
