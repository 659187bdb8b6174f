// Stand-in for Play Billing's Purchase (a billing service, not rebuilt), with the obfuscated getters
// the game calls: c() order id, a() account identifiers (b() the profile id), l() products,
// d() original JSON, k() signature, i() purchase token.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public class Purchase {
    private final String orderId;
    private final AccountIdentifiers accountIdentifiers;
    private final List<String> products;
    private final String originalJson;
    private final String signature;
    private final String purchaseToken;

    /**
     * These fields are held apart from d(), whereas Play Billing's Purchase reads them all from
     * that JSON.
     */
    Purchase(String orderId, String profileId, String productId, String originalJson, String signature,
             String purchaseToken) {
        this.orderId = orderId;
        this.accountIdentifiers = new AccountIdentifiers(profileId);
        this.products = Collections.singletonList(productId);
        this.originalJson = originalJson;
        this.signature = signature;
        this.purchaseToken = purchaseToken;
    }

    public String c() {
        return orderId;
    }

    public AccountIdentifiers a() {
        return accountIdentifiers;
    }

    public List<String> l() {
        return products;
    }

    public String d() {
        return originalJson;
    }

    public String k() {
        return signature;
    }

    public String i() {
        return purchaseToken;
    }

    public static class AccountIdentifiers {
        private final String profileId;

        AccountIdentifiers(String profileId) {
            this.profileId = profileId;
        }

        public String b() {
            return profileId;
        }
    }
}
