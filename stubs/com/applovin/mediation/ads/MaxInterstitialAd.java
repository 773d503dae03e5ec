// Stand-in for the AppLovin MAX SDK's interstitial ad (stubs/): see PlaceholderFullscreenAd.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd extends PlaceholderFullscreenAd {

    public MaxInterstitialAd(String adUnitId) {
        super("interstitial");
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        // The activity is ignored here; the AppLovin SDK presents the ad over it.
        show();
    }

    /** The placeholder ad holds nothing to release. */
    public void destroy() {
    }
}
