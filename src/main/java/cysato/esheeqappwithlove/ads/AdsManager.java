/*
 * Chooses and shows full-screen and native ads on two rotations. Each click counted by
 * handleAdClick moves toward the threshold for the entry at currentClicksPosition in
 * Config.adsClicksArr. A repeating CountDownTimer marks a round ready, and handleVideo then shows
 * the entry at currentVideoPosition in Config.videoArr. An entry of "reward" or "native" selects
 * the AppLovin MAX rewarded ad or a Google Mobile Ads native ad, and any other string selects the
 * MAX interstitial. Show calls either display a ready ad or start a load, and the load listeners
 * show the ad once it has loaded.
 */
package cysato.esheeqappwithlove.ads;

import android.app.Activity;
import android.os.CountDownTimer;
import android.os.Handler;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import cysato.esheeqappwithlove.NativeAdFragment;
import cysato.esheeqappwithlove.R;
import cysato.esheeqappwithlove.data.Config;

public  class AdsManager  {

    Activity activity;
    FrameLayout nativeFrame;
    /**
     * Counted clicks since handleAdClick last showed an ad; it is reset to 0 only when it equals
     * the threshold for the current entry.
     */
    int currentClicks = 0;
    /**
     * Index into Config.adsClicksArr. It advances only when an ad is shown, so the same entry
     * keeps counting until its threshold is hit.
     */
    int currentClicksPosition = 0;
    /**
     * Index into Config.videoArr, advanced once for each ad that handleVideo shows.
     */
    int currentVideoPosition = 0;
    /**
     * Static finals are evaluated once, when the class initialises, so both Config lists must be
     * filled before AdsManager is first touched. With 3 entries, positions cycle 0, 1, 2, 0.
     */
    static final int maxClicksPosition = Config.adsClicksArr.size();
    static final int maxVideoPosition = Config.videoArr.size();
    NativeAd nativeAd ; //admob

    private MaxInterstitialAd interstitialAd; //applovin

    private int retryAttemptInterstitial = 0;
    private long lastClickTime = 0;

    private MaxRewardedAd rewardedAd; //applovin

    private int retryAttemptRewarded = 0;

    private CountDownTimer videoTimer;
    /**
     * Remaining time of the current round. It is kept across stopVideoTimer and resumeVideoTimer,
     * so a paused round resumes rather than restarts.
     */
    private long timeLeftInMillis = Config.videoTimer;
    private boolean isTimerRunning = false;
    /**
     * Set when a round finishes and cleared by handleVideo; no ad is shown until handleVideo runs.
     */
    private boolean isReady = false;

    AdLoader.Builder nativeBuilder;


    /**
     * No ad is loaded here; the first show call for each format starts its load.
     */
    public AdsManager( Activity activity, FrameLayout nativeFrame) {
        this.activity = activity;
        this.nativeFrame = nativeFrame;

        interstitialAd = new MaxInterstitialAd(activity.getResources().getString(R.string.InterstitialAdId));
        interstitialAd.setListener(interstitialAdListener);

        rewardedAd = MaxRewardedAd.getInstance(activity.getResources().getString(R.string.RewardAdId));
        rewardedAd.setListener(rewardedAdListener);

    }

    public void startVideoTimer() {
        // A Config.videoTimer of 0 turns the timed rotation off.
        if(Config.videoTimer != 0) {
            // Stops a second timer from running alongside the first when start is called twice.
            if(!isTimerRunning) {
                videoTimer = new CountDownTimer(timeLeftInMillis, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // With 1000 ms ticks the stored value can lag by up to a second, so a
                        // resumed round may run that much longer.
                        timeLeftInMillis = millisUntilFinished;
                    }

                    @Override
                    public void onFinish() {
                        isReady = true;
                        // each round waits 30 seconds longer than the previous one
                        Config.videoTimer = Config.videoTimer + (30 * 1000);
                        // Config.videoTimer is static, so the growth is shared across the process:
                        // 600000 ms becomes 630000 ms, then 660000 ms.
                        timeLeftInMillis = Config.videoTimer;
                        // Cleared before the recursive start call, because startVideoTimer does
                        // nothing while this flag is true.
                        isTimerRunning = false;
                        startVideoTimer();
                    }
                }.start();
                isTimerRunning = true;
            }
        }

    }

    public void stopVideoTimer() {
        if(videoTimer != null) {
            videoTimer.cancel();
            // timeLeftInMillis is left as is, which lets resumeVideoTimer continue the same round.
            isTimerRunning = false;
        }
    }
    
    public NativeAd getNativeAd() {
        return nativeAd;
    }


    public void resumeVideoTimer() {
        startVideoTimer();

    }

    /**
     * Call this last: the show methods and the display-failure listeners use interstitialAd and
     * rewardedAd without a null check.
     */
    public void destroy() {
        if(nativeAd != null){
            if (nativeAd.getMediaContent() != null) {
                nativeAd.getMediaContent().getVideoController().setVideoLifecycleCallbacks(null);
            }
            nativeAd.destroy();
        }
        stopVideoTimer();
        interstitialAd.destroy();
        interstitialAd = null;

        // Once rewardedAd is null, the null checks in the rewarded load and retry callbacks skip
        // their work.
        rewardedAd = null;
    }

    public void handleVideo() {
        // Clearing isReady first means one ad per finished round, however often this is called.
        if(isReady) {
            isReady = false;
            // Config.videoArr must be non-empty here, because get(currentVideoPosition) runs on
            // every ready round.
            switch (Config.videoArr.get(currentVideoPosition)){
                case "reward":
                    showRewarded();
                    updateCurrentVideoPosition();
                    break;
                case "native":
                    showNative();
                    updateCurrentVideoPosition();
                    break;
                default:
                    showInterstitial();
                    updateCurrentVideoPosition();
                    break;
            }
        }
    }

    private void updateCurrentVideoPosition() {
        // Wraps to 0 after the last entry; with 2 entries the position goes 0, 1, 0.
        if(currentVideoPosition+1 < maxVideoPosition) {
            currentVideoPosition++;
        } else {
            currentVideoPosition = 0;
        }
    }

    /**
     * millis is compared against a millisecond difference, so 600 means 0.6 s. Returns false while
     * no click has been recorded.
     */
    public boolean wasLastClickLessThanAgo(long millis){
        if (lastClickTime == 0) {
            return false;
        }
        long diff = new Date().getTime() - this.lastClickTime;
        return diff < (millis);
    }

    public void handleAdClick(){
        // clicks arriving too quickly after the previous one are ignored
        if(wasLastClickLessThanAgo(600)) {
            // The ignored click still refreshes the timestamp, so clicks 400 ms apart keep being
            // ignored until a gap of 600 ms or more.
            lastClickTime = (new Date()).getTime();
            return;
        }
        currentClicks ++;
        lastClickTime = (new Date()).getTime();
        // Example with the defaults: for an entry other than "reward" or "native", the third
        // counted click equals interstitialAdClick 3. It shows the interstitial, resets the count
        // and moves to the next entry.
        switch (Config.adsClicksArr.get(currentClicksPosition)) {
            case "reward":
                if (currentClicks == Config.rewardedVideoClick) {
                    currentClicks = 0;
                    showRewarded();
                    updateCurrentClicksPosition();
                }
                break;
            case "native":
                if (currentClicks == Config.nativeAdClick) {
                    currentClicks = 0;
                    showNative();
                    updateCurrentClicksPosition();
                }
                break;
            default:
                if (currentClicks == Config.interstitialAdClick) {
                    currentClicks = 0;
                    showInterstitial();
                    updateCurrentClicksPosition();
                }
                break;
        }
    }

    private void updateCurrentClicksPosition() {
        if(currentClicksPosition+1 < maxClicksPosition) {
            currentClicksPosition++;
        } else {
            currentClicksPosition = 0;
        }
    }





    private void destroyNativeAd() {
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        nativeBuilder  =  null;
    }



    
    private void showInterstitial() {
        if(activity == null){
            return;
        }
        // When the ad is not ready, loadAd starts and interstitialAdListener.onAdLoaded shows it
        // once it arrives, so the ad appears either now or after the load.
        if (interstitialAd.isReady()) {
            interstitialAd.showAd(activity);
        } else {
            interstitialAd.loadAd();
        }
    }

    public void showRewarded(){
        if(activity == null){
            return;
        }
        // Same show-or-load pattern as showInterstitial, finished by
        // rewardedAdListener.onAdLoaded.
        if (rewardedAd.isReady()) {
            rewardedAd.showAd(activity);
        } else {
            rewardedAd.loadAd();
        }
    }

    private void showNative() {
        // The activity must be an AppCompatActivity for the fragment transaction in the load
        // callback.
        AdLoader.Builder builder = new AdLoader.Builder(activity, activity.getResources().getString(R.string.NativeAdId))
                .forNativeAd(
                        nativead -> {
                            // Frees the previous native ad before the new one replaces it.
                            destroyNativeAd();
                            nativeAd = nativead ;

                            FragmentTransaction fragmentTransaction = ((AppCompatActivity) activity).getSupportFragmentManager().beginTransaction();
                            NativeAdFragment fragment = new NativeAdFragment();
                            // The fragment goes into R.id.nativeFrameWebView, not the nativeFrame
                            // field, and is put on the back stack so Back removes it. The loaded
                            // ad is reachable through getNativeAd.
                            fragmentTransaction.add(R.id.nativeFrameWebView,fragment).addToBackStack(null);
                            fragmentTransaction.show(fragment);
                            // commitAllowingStateLoss lets the commit go through even after the
                            // activity has saved its state, where commit would throw.
                            fragmentTransaction.commitAllowingStateLoss();
                        });
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }
        }).build().loadAd(new AdRequest.Builder().build());

 
    }

    MaxRewardedAdListener rewardedAdListener = new MaxRewardedAdListener() {
        @Override
        public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
         
        }

        @Override
        public void onAdLoaded(MaxAd maxAd) {
            // Reset retry attempt
            retryAttemptRewarded = 0;
            // The null check covers a load that completes after destroy.
            if(rewardedAd != null && rewardedAd.isReady()){
                rewardedAd.showAd(activity);
            }
        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError maxError) {
            // Rewarded ad failed to load
            // Retry with exponentially higher delays up to a maximum delay (in this case 256 seconds)

            retryAttemptRewarded++;
            // Worked values: attempt 1 waits 2 s, attempt 3 waits 8 s, and attempt 8 and later
            // wait 256 s. A successful load resets the count.
            long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min( 8, retryAttemptRewarded ) ) );

            // A no-argument Handler posts to the looper of the thread running this callback.
            new Handler().postDelayed( () -> {
                if (rewardedAd != null) rewardedAd.loadAd();
            }, delayMillis );
        }

        @Override
        public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
         
            rewardedAd.loadAd();
        }

        @Override
        public void onAdDisplayed(MaxAd maxAd) {
        
        }

        @Override
        public void onAdClicked(MaxAd maxAd) {
         
        }

        @Override
        public void onAdHidden(MaxAd maxAd) {
          
        }
    };




    MaxAdListener interstitialAdListener = new MaxAdListener() {
        @Override
        public void onAdLoaded(MaxAd maxAd) {
            // Reset retry attempt
            retryAttemptInterstitial = 0;
            // Loading and showing are chained, so every completed load is shown at once.
            if(interstitialAd != null && interstitialAd.isReady()){
                interstitialAd.showAd(activity);
            }

        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError maxError) {
        }

        @Override
        public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
            // Interstitial ad failed to display, load the next ad
            interstitialAd.loadAd();
        }

        @Override
        public void onAdDisplayed(MaxAd maxAd) {
        }

        @Override
        public void onAdClicked(MaxAd maxAd) {
        }

        @Override
        public void onAdHidden(MaxAd maxAd) {

        }
    };





}
