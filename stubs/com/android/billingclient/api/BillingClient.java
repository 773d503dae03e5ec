// Stand-in for Google Play Billing (stubs/): no Play Store. It connects at once, answers product
// details from the catalogue file billing/catalogue.json, and answers purchases from what it holds,
// which is nothing unless a test adds one (addPurchaseForTesting). A billing flow always answers
// unpaid (USER_CANCELED): the stand-in never grants a purchase by itself.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class BillingClient {

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
    }

    public static final class ProductType {
        public static final String SUBS = "subs";
    }

    /** The purchases of this device's Play account. */
    private static final List<Purchase> purchases = new ArrayList<>();
    /** Numbers the purchases, so each has its own order id and token. */
    private static int purchaseCount;

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is ignored here; Play Billing binds to the Play Store service through it.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** For tests: the account now holds a bought, unacknowledged subscription to productId. */
    public static Purchase addPurchaseForTesting(Context context, String productId) {
        if (catalogueEntry(productId) == null) {
            throw new IllegalArgumentException("Not in billing/catalogue.json: " + productId);
        }
        Purchase purchase;
        synchronized (purchases) {
            int number = ++purchaseCount;
            purchase = new Purchase(productId, "GPA.0000-0000-0000-" + number,
                    "purchase-token-" + productId + "-" + number, System.currentTimeMillis(),
                    context.getPackageName());
            purchases.add(purchase);
        }
        return purchase;
    }

    /** For tests: the account holds no purchases again. */
    public static void clearPurchasesForTesting() {
        synchronized (purchases) {
            purchases.clear();
        }
    }

    public void startConnection(BillingClientStateListener stateListener) {
        post(() -> {
            // Setup always succeeds at once here, and onBillingServiceDisconnected is never
            // called; Play Billing connects to the Play Store service and can report a failed
            // setup or a lost connection.
            ready = true;
            stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.products) {
            JSONObject entry = catalogueEntry(product.productId);
            if (entry != null) {
                found.add(new ProductDetails(entry));
            }
        }
        post(() -> responseListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), found));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        List<Purchase> held;
        synchronized (purchases) {
            held = new ArrayList<>(purchases);
        }
        post(() -> responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), held));
    }

    /** The flow opens and the user leaves it unpaid. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null));
        return new BillingResult(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        synchronized (purchases) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                    purchase.acknowledged = true;
                }
            }
        }
        post(() -> responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK)));
    }

    private static JSONObject catalogueEntry(String productId) {
        try (InputStream in = BillingClient.class.getClassLoader().getResourceAsStream("billing/catalogue.json")) {
            JSONArray products = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("products");
            for (int i = 0; i < products.length(); i++) {
                if (products.getJSONObject(i).getString("productId").equals(productId)) {
                    return products.getJSONObject(i);
                }
            }
            return null;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("billing/catalogue.json can't be read", e);
        }
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Nothing is checked here; Play Billing's build throws when no purchases-updated listener
         * was set.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
