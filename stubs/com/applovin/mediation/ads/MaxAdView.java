// Stand-in for the AppLovin MAX SDK's banner view (stubs/): no network; a load shows a plain
// placeholder banner on the main thread and reports loaded.
package com.applovin.mediation.ads;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.sdk.AppLovinSdk;

public class MaxAdView extends FrameLayout {

    private MaxAdViewAdListener listener;
    private boolean destroyed;

    /** Built from an ad unit id alone, so the view takes the context AppLovinSdk.getInstance kept. */
    public MaxAdView(String adUnitId) {
        super(AppLovinSdk.viewContext());
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                return;
            }
            TextView placeholder = new TextView(getContext());
            placeholder.setText("Ad");
            placeholder.setGravity(Gravity.CENTER);
            placeholder.setBackgroundColor(Color.LTGRAY);
            removeAllViews();
            addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (listener != null) {
                // A load never fails here, so onAdLoadFailed is never called; the AppLovin SDK
                // reports failed loads through it.
                listener.onAdLoaded(new MaxAd() {
                });
            }
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
