// Stand-in for Play Billing's BillingClient (a billing service, not rebuilt), under the obfuscated
// names the game calls: i(context) gives the builder (c(listener), b() pending purchases, a() builds);
// f() isReady, q() startConnection, j() queryProductDetailsAsync, g() launchBillingFlow,
// b() consumeAsync, m() queryPurchasesAsync. Results arrive on the main thread, as Billing's do.
// The store knows every product it is asked about; a purchase flow ends unpaid (USER_CANCELED)
// unless a test has called setPaidForTest(true). Paid purchases stay owned until consumed.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class d_2 {
    private static final String TAG = "BillingStandIn";
    private static final int OK = 0, USER_CANCELED = 1, DEVELOPER_ERROR = 5, ITEM_NOT_OWNED = 8;
    /**
     * This list is static, so purchases stay owned across clients and across tests in one JVM
     * until they are consumed.
     */
    private static final List<Purchase> owned = new ArrayList<>();
    private static boolean paid = false;
    private static int orders = 0;

    private final Context context;
    private final t_2 listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready = false;

    /** Only a test's own call: the next purchase flows are paid. */
    public static void setPaidForTest(boolean value) {
        paid = value;
    }

    private d_2(Context context, t_2 listener) {
        this.context = context;
        this.listener = listener;
    }

    public static Builder i(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private t_2 listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder c(t_2 purchasesUpdatedListener) {
            listener = purchasesUpdatedListener;
            return this;
        }

        public Builder b() {
            return this;
        }

        /**
         * This builds with no listener and without b(), where Play Billing's build() throws in
         * both cases.
         */
        public d_2 a() {
            return new d_2(context, listener);
        }
    }

    public boolean f() {
        return ready;
    }

    public void q(final f_2 stateListener) {
        Log.i(TAG, "startConnection");
        main.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(new h_2(OK, ""));
        });
    }

    public void j(u_2 params, final q_2 productListener) {
        final List<p_2> details = new ArrayList<>();
        for (u_2.b_2 product : params.products) {
            details.add(new p_2(product.productId, product.productType));
        }
        Log.i(TAG, "queryProductDetailsAsync " + details.size() + " product(s)");
        main.post(() -> productListener.onProductDetailsResponse(new h_2(OK, ""), details));
    }

    /**
     * The activity is ignored and no purchase screen opens, unlike Play Billing.
     */
    public h_2 g(Activity activity, g_2 params) {
        if (!ready || params.products == null || params.products.size() != 1) {
            return new h_2(DEVELOPER_ERROR, "launchBillingFlow needs a ready client and one product");
        }
        final String productId = params.products.get(0).productDetails.productId;
        Log.i(TAG, "launchBillingFlow " + productId + " account=" + params.accountId + " profile=" + params.profileId
                + (paid ? " (paid)" : " (unpaid)"));
        if (!paid) {
            main.post(() -> listener.onPurchasesUpdated(new h_2(USER_CANCELED, "The user did not pay"), null));
            return new h_2(OK, "");
        }
        final List<Purchase> bought = new ArrayList<>();
        bought.add(buy(productId, params.accountId, params.profileId));
        main.post(() -> listener.onPurchasesUpdated(new h_2(OK, ""), bought));
        return new h_2(OK, "");
    }

    private Purchase buy(String productId, String accountId, String profileId) {
        String orderId = String.format("GPA.%04d-%04d", ++orders, System.currentTimeMillis() % 10000);
        String token = UUID.randomUUID().toString();
        JSONObject json = new JSONObject();
        try {
            json.put("orderId", orderId).put("packageName", context.getPackageName()).put("productId", productId)
                    .put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
                    .put("purchaseToken", token).put("obfuscatedAccountId", accountId)
                    .put("obfuscatedProfileId", profileId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        Purchase purchase = new Purchase(orderId, profileId, productId, json.toString(), sign(json.toString()), token);
        synchronized (owned) {
            owned.add(purchase);
        }
        return purchase;
    }

    /** The stand-in store's signature: a digest of the purchase JSON, Base64. */
    private static String sign(String data) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(data.getBytes("UTF-8"));
            return Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public void b(i_2 params, final j_2 consumeListener) {
        boolean found = false;
        synchronized (owned) {
            for (int n = 0; n < owned.size() && !found; n++) {
                if (owned.get(n).i().equals(params.purchaseToken)) {
                    owned.remove(n);
                    found = true;
                }
            }
        }
        Log.i(TAG, "consumeAsync " + params.purchaseToken + (found ? " consumed" : " not owned"));
        final h_2 result = found ? new h_2(OK, "") : new h_2(ITEM_NOT_OWNED, "Item not owned");
        main.post(() -> consumeListener.onConsumeResponse(result, params.purchaseToken));
    }

    /**
     * The product type is only logged and all owned purchases come back, where Play Billing
     * returns only that type's.
     */
    public void m(w_2 params, final s_2 purchasesListener) {
        final List<Purchase> copy;
        synchronized (owned) {
            copy = new ArrayList<>(owned);
        }
        Log.i(TAG, "queryPurchasesAsync " + params.productType + ": " + copy.size() + " owned");
        main.post(() -> purchasesListener.onQueryPurchasesResponse(new h_2(OK, ""), copy));
    }
}
