/*
 * Application-wide startup: initializes Firebase, registers itself for activity lifecycle
 * callbacks and creates the AppOpenAdManager. It counts started activities to detect when the app
 * returns to the foreground. At that point it shows an app-open ad unless the user is subscribed,
 * a video is open, or the restart is only a configuration change. The ad also needs the manager to
 * report that the last ad was hidden at least Config.openAppAdWaitTime ago. isUserSubscribed
 * starts as true, so no ad is shown until setUserSubscribed(false) is called.
 */
package cysato.esheeqappwithlove;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.firebase.FirebaseApp;

import cysato.esheeqappwithlove.ads.AppOpenAdManager;
import cysato.esheeqappwithlove.data.Config;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Number of started but not yet stopped activities; zero means the app is in the background.
     */
    private int activityReferences = 0;
    /**
     * Recorded on stop. A rotation stops and restarts an activity with the count at zero, and this
     * flag keeps that from counting as a return to the foreground.
     */
    private boolean isActivityChangingConfigurations = false;
    private boolean isVideoOpened = false;
    private AppOpenAdManager appOpenAdManager;
    public boolean isUserSubscribed = true;
    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
        registerActivityLifecycleCallbacks(this);
        appOpenAdManager = new AppOpenAdManager(this);
    }

    public void setUserSubscribed(boolean isSubscribed) {
        this.isUserSubscribed = isSubscribed;
    }

    public void setVideoOpened(boolean isVideoOpened) {
        this.isVideoOpened = isVideoOpened;
    }

    /**
     * Manual trigger that skips the foreground and wait-time checks but still respects the
     * subscription flag.
     */
    public void showOpenAd(){
        if (!isUserSubscribed) {
            appOpenAdManager.showAdIfAvailable();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // App comes to the foreground: show the app-open ad for non-subscribers
        if (activityReferences == 0 && !isActivityChangingConfigurations && !isVideoOpened && !isUserSubscribed) {
            // Only when the last ad was hidden at least the configured wait time ago
            if (appOpenAdManager.wasHiddenAtLeastSecondsAgo(Config.openAppAdWaitTime)) {
                appOpenAdManager.showAdIfAvailable();
            }
        }
        // Increment the activity reference count
        ++activityReferences;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        --activityReferences;
        isActivityChangingConfigurations = activity.isChangingConfigurations();
    }

    @Override public void onActivityCreated(Activity a, Bundle b) {}
    @Override public void onActivityResumed(Activity activity) {}  // Ignored
    @Override public void onActivityPaused(Activity activity) {}   // Ignored
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
    @Override public void onActivityDestroyed(Activity activity) {}
}
