// Stand-in for the AppLovin MAX SDK's app-open ad (stubs/): see PlaceholderFullscreenAd.
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAdListener;

public class MaxAppOpenAd extends PlaceholderFullscreenAd {

    public MaxAppOpenAd(String adUnitId) {
        super("app_open");
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void showAd() {
        show();
    }
}
