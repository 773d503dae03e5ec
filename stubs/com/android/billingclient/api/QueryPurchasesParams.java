// Stand-in for Google Play Billing's purchases-query parameters (stubs/): the stand-in only sells
// subscriptions, so the product type is not kept.
package com.android.billingclient.api;

public class QueryPurchasesParams {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public Builder setProductType(String productType) {
            return this;
        }

        /**
         * Play Billing's build throws when no product type was set; this one never does.
         */
        public QueryPurchasesParams build() {
            return new QueryPurchasesParams();
        }
    }
}
