// Stand-in for the AppLovin MAX SDK (stubs/): no network; initialising completes on the main thread,
// and every load gives a plain placeholder ad.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AppLovinSdk {

    /** Record for tests: the format of each full-screen ad shown ("interstitial", "rewarded", "app_open"), in order. */
    public static final List<String> shownAds = new ArrayList<>();

    private static final AppLovinSdk INSTANCE = new AppLovinSdk();
    private Context context;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdk sdk);
    }

    /** Keeps the application context: the banner view (built from an ad unit id alone) takes it from here. */
    public static AppLovinSdk getInstance(Context context) {
        INSTANCE.context = context.getApplicationContext();
        return INSTANCE;
    }

    /**
     * The configuration is not read and initialising always succeeds, whereas the AppLovin SDK
     * takes its SDK key and mediation provider from it.
     */
    public void initialize(AppLovinSdkInitializationConfiguration configuration, SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSdkInitialized(this));
    }

    /** For the stand-in's own views: the context kept by getInstance. */
    public static Context viewContext() {
        if (INSTANCE.context == null) {
            throw new IllegalStateException("AppLovinSdk.getInstance(context) must be called before creating ad views");
        }
        return INSTANCE.context;
    }
}
