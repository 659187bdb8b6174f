// Stand-in for Play Billing's QueryProductDetailsParams (a billing service, not rebuilt), under the obfuscated name the
// game calls. a() gives the builder: b(product list), a() builds; b_2 is its Product
// (b(product id), c(product type), a() builds).
package com.android.billingclient.api;

import java.util.List;

public class u_2 {
    final List<b_2> products;

    private u_2(List<b_2> products) {
        this.products = products;
    }

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private List<b_2> products;

        public Builder b(List<b_2> productList) {
            products = productList;
            return this;
        }

        /**
         * This builds with no list or with mixed product types, where Play Billing's build()
         * throws for both.
         */
        public u_2 a() {
            return new u_2(products);
        }
    }

    public static class b_2 {
        final String productId;
        final String productType;

        private b_2(String productId, String productType) {
            this.productId = productId;
            this.productType = productType;
        }

        public static Builder a() {
            return new Builder();
        }

        public static class Builder {
            private String productId;
            private String productType;

            public Builder b(String id) {
                productId = id;
                return this;
            }

            public Builder c(String type) {
                productType = type;
                return this;
            }

            public b_2 a() {
                return new b_2(productId, productType);
            }
        }
    }
}
