// Stand-in for the Google Mobile Ads SDK's native ad (stubs/): a plain placeholder ad with fixed texts,
// a plain icon and media without video.
package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

public class NativeAd {

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public static class Image {
        public Drawable getDrawable() {
            return new ColorDrawable(Color.LTGRAY);
        }
    }

    private final MediaContent mediaContent = new MediaContent();

    public String getHeadline() {
        return "Placeholder ad";
    }

    public String getBody() {
        return "This space shows a native ad.";
    }

    public String getCallToAction() {
        return "Open";
    }

    public Image getIcon() {
        return new Image();
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    /**
     * Nothing is released here; Google's destroy frees the ad's resources, after which it must not
     * be used.
     */
    public void destroy() {
    }
}
