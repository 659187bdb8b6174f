// Stand-in for Play Billing's QueryPurchasesParams (a billing service, not rebuilt), under the obfuscated name the
// game calls. a() gives the builder: b(product type), a() builds.
package com.android.billingclient.api;

public class w_2 {
    final String productType;

    private w_2(String productType) {
        this.productType = productType;
    }

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private String productType;

        public Builder b(String type) {
            productType = type;
            return this;
        }

        /**
         * This builds with no type, where Play Billing's build() throws.
         */
        public w_2 a() {
            return new w_2(productType);
        }
    }
}
