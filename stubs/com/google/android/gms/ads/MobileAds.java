// Stand-in for the Google Mobile Ads SDK's entry point (stubs/): the ad inspector has nothing to
// inspect and closes at once without error.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobileAds {

    public interface OnAdInspectorClosedListener {
        void onAdInspectorClosed(AdInspectorError error);
    }

    /** The stand-in's inspector never fails, so none is made. */
    public abstract static class AdInspectorError {
        public abstract String getMessage();
    }

    public static void openAdInspector(Context context, OnAdInspectorClosedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdInspectorClosed(null));
    }
}
