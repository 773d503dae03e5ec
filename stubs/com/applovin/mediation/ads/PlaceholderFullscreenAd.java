// Shared part of the AppLovin MAX full-screen ad stand-ins (stubs/): no network; a load completes on
// the main thread with a placeholder ad; a show is added to AppLovinSdk.shownAds and reports
// displayed, then (on a later post) hidden.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.sdk.AppLovinSdk;

abstract class PlaceholderFullscreenAd {

    private final String format;
    private final MaxAd ad = new MaxAd() {
    };
    MaxAdListener listener;
    private boolean ready;

    PlaceholderFullscreenAd(String format) {
        this.format = format;
    }

    public boolean isReady() {
        return ready;
    }

    public void loadAd() {
        post(() -> {
            ready = true;
            // A load never fails here; the AppLovin SDK can report onAdLoadFailed instead.
            listener.onAdLoaded(ad);
        });
    }

    void show() {
        if (!ready) {
            post(() -> listener.onAdDisplayFailed(ad, () -> "No ad is ready to show"));
            return;
        }
        ready = false;
        AppLovinSdk.shownAds.add(format);
        post(() -> listener.onAdDisplayed(ad));
        post(() -> {
            beforeHidden(ad);
            listener.onAdHidden(ad);
        });
    }

    /** Runs as the ad closes, before onAdHidden. */
    void beforeHidden(MaxAd ad) {
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
