// Stand-in for the Google Mobile Ads SDK's video controller (stubs/): there is no video to report on.
package com.google.android.gms.ads;

public class VideoController {

    public abstract static class VideoLifecycleCallbacks {
    }

    /**
     * The callbacks are not kept, so none ever runs.
     */
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }
}
