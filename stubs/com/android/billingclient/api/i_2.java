// Stand-in for Play Billing's ConsumeParams (a billing service, not rebuilt), under the obfuscated name the
// game calls. b() gives the builder: b(purchase token), a() builds.
package com.android.billingclient.api;

public class i_2 {
    final String purchaseToken;

    private i_2(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public static Builder b() {
        return new Builder();
    }

    public static class Builder {
        private String purchaseToken;

        public Builder b(String token) {
            purchaseToken = token;
            return this;
        }

        /**
         * This builds with no token, where Play Billing's build() throws.
         */
        public i_2 a() {
            return new i_2(purchaseToken);
        }
    }
}
