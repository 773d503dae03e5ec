// Stand-in for the Google Mobile Ads SDK's banner size (stubs/): an adaptive banner is the given width
// and 50 dp high.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }

    /**
     * Width and context are ignored and the height is always 50 dp; Google derives the adaptive
     * height from the width and screen.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        return new AdSize(50);
    }
}
