// Stand-in for the AppLovin MAX SDK's native ad view binder (stubs/): keeps the layout and the ids of
// the text views the placeholder ad fills; the other asset views are left as the layout has them.
package com.applovin.mediation.nativeAds;

public class MaxNativeAdViewBinder {

    final int layoutResId;
    final int titleId, bodyId, advertiserId, callToActionId;

    private MaxNativeAdViewBinder(Builder builder) {
        layoutResId = builder.layoutResId;
        titleId = builder.titleId;
        bodyId = builder.bodyId;
        advertiserId = builder.advertiserId;
        callToActionId = builder.callToActionId;
    }

    public static class Builder {
        private final int layoutResId;
        private int titleId, bodyId, advertiserId, callToActionId;

        public Builder(int layoutResId) {
            this.layoutResId = layoutResId;
        }

        public Builder setTitleTextViewId(int id) {
            titleId = id;
            return this;
        }

        public Builder setBodyTextViewId(int id) {
            bodyId = id;
            return this;
        }

        public Builder setAdvertiserTextViewId(int id) {
            advertiserId = id;
            return this;
        }

        public Builder setCallToActionButtonId(int id) {
            callToActionId = id;
            return this;
        }

        /**
         * This id is ignored here, as are the icon, media and options ids; the AppLovin SDK binds
         * these views to the ad's assets.
         */
        public Builder setStarRatingContentViewGroupId(int id) {
            return this;
        }

        public Builder setIconImageViewId(int id) {
            return this;
        }

        public Builder setMediaContentViewGroupId(int id) {
            return this;
        }

        public Builder setOptionsContentViewGroupId(int id) {
            return this;
        }

        public MaxNativeAdViewBinder build() {
            return new MaxNativeAdViewBinder(this);
        }
    }
}
