// Stand-in for the AppLovin MAX SDK's native ad view (stubs/): the binder's layout, inflated into
// this view; MaxNativeAdLoader fills its texts with a placeholder ad.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MaxNativeAdView extends FrameLayout {

    private final MaxNativeAdViewBinder binder;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        this.binder = binder;
        LayoutInflater.from(context).inflate(binder.layoutResId, this, true);
    }

    /**
     * Only the four texts are set; no icon, media or star rating is filled, as the AppLovin SDK's
     * rendering would fill them.
     */
    void showPlaceholder() {
        setText(binder.titleId, "Placeholder ad");
        setText(binder.advertiserId, "Ad service stand-in");
        setText(binder.bodyId, "This space shows a native ad.");
        setText(binder.callToActionId, "Open");
    }

    private void setText(int id, String text) {
        TextView view = id == 0 ? null : findViewById(id);
        if (view != null) {
            view.setText(text);
        }
    }
}
