// Stand-in for the Google Mobile Ads SDK's ad listener (stubs/): a class whose methods do nothing
// until overridden.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
