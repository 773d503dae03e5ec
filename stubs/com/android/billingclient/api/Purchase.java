// Stand-in for Google Play Billing's purchase (stubs/): a bought, auto-renewing subscription to one
// product, as addPurchaseForTesting makes it; unsigned (no Play Store signs it here).
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public class Purchase {

    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }

    private final String productId;
    private final String orderId;
    private final String purchaseToken;
    private final long purchaseTime;
    private final String packageName;
    boolean acknowledged;

    Purchase(String productId, String orderId, String purchaseToken, long purchaseTime, String packageName) {
        this.productId = productId;
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.purchaseTime = purchaseTime;
        this.packageName = packageName;
    }

    /**
     * This is always PURCHASED in this stub, whereas Play Billing can also report PENDING.
     */
    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public boolean isAutoRenewing() {
        return true;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getOrderId() {
        return orderId;
    }

    public List<String> getProducts() {
        return Collections.singletonList(productId);
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * This is always the empty string here; Play Billing gives the signature of the purchase data.
     */
    public String getSignature() {
        return "";
    }
}
