// Stand-in for the AppLovin MAX SDK's native ad loader (stubs/): no network; a load fills the given
// view with a placeholder ad on the main thread and reports it loaded, then its revenue.
package com.applovin.mediation.nativeAds;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

public class MaxNativeAdLoader {

    private MaxNativeAdListener nativeAdListener;
    private MaxAdRevenueListener revenueListener;

    public MaxNativeAdLoader(String adUnitId) {
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        nativeAdListener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    public void loadAd(MaxNativeAdView view) {
        new Handler(Looper.getMainLooper()).post(() -> {
            MaxAd ad = new MaxAd() {
            };
            view.showPlaceholder();
            // Loads never fail here, so onNativeAdLoadFailed is never called; the AppLovin SDK
            // reports failures through it.
            if (nativeAdListener != null) {
                nativeAdListener.onNativeAdLoaded(view, ad);
            }
            if (revenueListener != null) {
                revenueListener.onAdRevenuePaid(ad);
            }
        });
    }

    /** The placeholder ad holds nothing to release. */
    public void destroy(MaxAd ad) {
    }

    /** Nor does the loader. */
    public void destroy() {
    }
}
