/*
 * Wraps one MaxAppOpenAd and tracks whether a load or a show is in progress. showAdIfAvailable
 * either shows a ready ad or starts at most one load, and onAdLoaded then shows that ad
 * immediately. The listener callbacks clear the flags, and onAdHidden records the time that
 * wasHiddenAtLeastSecondsAgo compares against, so callers can space out ads.
 */
package cysato.esheeqappwithlove.ads;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;

import java.util.Date;

import cysato.esheeqappwithlove.R;

public class AppOpenAdManager implements MaxAdListener {

    public final MaxAppOpenAd appOpenAd;

    public AppOpenAdManager(Context context) {
        appOpenAd = new MaxAppOpenAd(context.getResources().getString(R.string.OpenAppAdId));
        appOpenAd.setListener(this);
    }

    public boolean isLoadingAd = false;
    public boolean isShowingAd = false;

    public long lastHiddenTime = 0;


    public void showAdIfAvailable() {
          if (appOpenAd == null || isShowingAd) {
            return;
        }
          if(appOpenAd.isReady()){
              appOpenAd.showAd();
              isShowingAd = true;
          } else {
              // Repeat calls during a load return here instead of starting another load.
              if (isLoadingAd) {
                  return;
              }
              isLoadingAd = true;
              appOpenAd.loadAd();
          }
    }

    // true when no ad was shown yet or at least numSec seconds have passed since the last one was hidden
    public boolean wasHiddenAtLeastSecondsAgo(long numSec) {
        if (lastHiddenTime == 0) {
            return true;
        }
        long diff = new Date().getTime() - this.lastHiddenTime;
        // Example: numSec 20 needs a difference of 20000 ms or more.
        return diff >= (numSec * 1000);
    }

    public boolean isAdAvailable() {
        // appOpenAd is final and assigned in the constructor, so this reports only that the object
        // exists, not that an ad is ready.
        return (appOpenAd != null);
    }


    @Override
    public void onAdLoaded(MaxAd maxAd) {
        isLoadingAd = false;
        appOpenAd.showAd();
        isShowingAd = true;
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {

    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        isShowingAd = false;
        lastHiddenTime = (new Date()).getTime();
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError maxError) {
        isLoadingAd = false;
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        isShowingAd = false;
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {

    }
}
