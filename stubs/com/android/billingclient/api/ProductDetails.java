// Stand-in for Google Play Billing's product details (stubs/): a subscription from
// billing/catalogue.json, with its name and offers (token, billing period, formatted price).
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProductDetails {

    private final String name;
    private final List<SubscriptionOfferDetails> offers = new ArrayList<>();

    ProductDetails(JSONObject entry) {
        try {
            name = entry.getString("name");
            JSONArray array = entry.getJSONArray("offers");
            for (int i = 0; i < array.length(); i++) {
                JSONObject offer = array.getJSONObject(i);
                offers.add(new SubscriptionOfferDetails(offer.getString("offerToken"),
                        new PricingPhase(offer.getString("billingPeriod"), offer.getString("formattedPrice"))));
            }
        } catch (JSONException e) {
            throw new IllegalStateException("Bad entry in billing/catalogue.json: " + entry, e);
        }
    }

    public String getName() {
        return name;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return offers;
    }

    public static class SubscriptionOfferDetails {
        private final String offerToken;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(String offerToken, PricingPhase phase) {
            this.offerToken = offerToken;
            // Each offer here has exactly one pricing phase; Play Billing offers can list several,
            // such as a free trial followed by a paid phase.
            this.pricingPhases = new PricingPhases(Collections.singletonList(phase));
        }

        public String getOfferToken() {
            return offerToken;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    public static class PricingPhases {
        private final List<PricingPhase> pricingPhaseList;

        PricingPhases(List<PricingPhase> pricingPhaseList) {
            this.pricingPhaseList = pricingPhaseList;
        }

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    public static class PricingPhase {
        private final String billingPeriod;
        private final String formattedPrice;

        PricingPhase(String billingPeriod, String formattedPrice) {
            this.billingPeriod = billingPeriod;
            this.formattedPrice = formattedPrice;
        }

        public String getBillingPeriod() {
            return billingPeriod;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }
    }
}
