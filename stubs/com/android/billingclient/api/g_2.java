// Stand-in for Play Billing's BillingFlowParams (a billing service, not rebuilt), under the obfuscated name the
// game calls. a() gives the builder: e(product details params), c(account id), d(profile id),
// a() builds; b_2 is ProductDetailsParams (c(product details), a() builds).
package com.android.billingclient.api;

import java.util.List;

public class g_2 {
    final List<b_2> products;
    final String accountId;
    final String profileId;

    private g_2(Builder builder) {
        products = builder.products;
        accountId = builder.accountId;
        profileId = builder.profileId;
    }

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private List<b_2> products;
        private String accountId;
        private String profileId;

        public Builder e(List<b_2> productDetailsParamsList) {
            products = productDetailsParamsList;
            return this;
        }

        public Builder c(String obfuscatedAccountId) {
            accountId = obfuscatedAccountId;
            return this;
        }

        public Builder d(String obfuscatedProfileId) {
            profileId = obfuscatedProfileId;
            return this;
        }

        /**
         * This builds with no products, where Play Billing's build() throws.
         */
        public g_2 a() {
            return new g_2(this);
        }
    }

    public static class b_2 {
        final p_2 productDetails;

        private b_2(p_2 productDetails) {
            this.productDetails = productDetails;
        }

        public static Builder a() {
            return new Builder();
        }

        public static class Builder {
            private p_2 productDetails;

            public Builder c(p_2 details) {
                productDetails = details;
                return this;
            }

            public b_2 a() {
                return new b_2(productDetails);
            }
        }
    }
}
