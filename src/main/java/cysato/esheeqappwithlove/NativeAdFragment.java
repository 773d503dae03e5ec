/*
 * Fills the native ad layout with the ad that the hosting WebViewScreen's AdsManager holds when
 * the view is created. onCreateView inflates the binding, fetches the ad through the activity and
 * passes it with the inner layout to bindAd, which copies the ad's text, icon and media into the
 * views and then registers those views with the NativeAdView. If no ad is held yet, the layout is
 * returned unfilled.
 */
package cysato.esheeqappwithlove;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import cysato.esheeqappwithlove.databinding.FragmentNativeAdBinding;
import cysato.esheeqappwithlove.databinding.NativeAdLayoutBinding;

/**
 * Shows the native ad that the web screen's AdsManager has loaded, inside nativeFrameWebView.
 */
public class NativeAdFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FragmentNativeAdBinding binding = FragmentNativeAdBinding.inflate(inflater, container, false);
        // The cast means this fragment can only be attached to a WebViewScreen; any other host
        // activity throws ClassCastException here.
        NativeAd nativeAd = ((WebViewScreen) requireActivity()).getAdsManager().getNativeAd();
        if (nativeAd != null) {
            bindAd(binding.innerLayout, nativeAd);
        }
        return binding.getRoot();
    }

    private void bindAd(NativeAdLayoutBinding views, NativeAd nativeAd) {
        views.adHeadline.setText(nativeAd.getHeadline());
        views.adBody.setText(nativeAd.getBody());
        views.adCallToAction.setText(nativeAd.getCallToAction());
        // An ad without an icon hides the icon view instead of leaving an empty slot.
        if (nativeAd.getIcon() != null) {
            views.adAppIcon.setImageDrawable(nativeAd.getIcon().getDrawable());
        } else {
            views.adAppIcon.setVisibility(View.GONE);
        }
        views.adMedia.setMediaContent(nativeAd.getMediaContent());

        NativeAdView adView = views.nativeAdView;
        adView.setHeadlineView(views.adHeadline);
        adView.setBodyView(views.adBody);
        adView.setCallToActionView(views.adCallToAction);
        adView.setIconView(views.adAppIcon);
        adView.setMediaView(views.adMedia);
        // setNativeAd comes last, after every asset view is registered, so the SDK binds the ad
        // against the full set of views.
        adView.setNativeAd(nativeAd);
    }
}
