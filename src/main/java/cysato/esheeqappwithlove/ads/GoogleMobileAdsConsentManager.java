/*
 * Wraps the User Messaging Platform consent information for the application. gatherConsent first
 * refreshes the consent status and, on success, loads and shows the form only if the SDK says one
 * is needed. Either outcome, or a failed update, ends in one call to the listener.
 * isPrivacyOptionsRequired reads the status left by the last update, so it is meaningful only
 * after gatherConsent has completed. showPrivacyOptionsForm opens the form for changing the choice
 * later.
 */
package cysato.esheeqappwithlove.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Gathers the user's ad consent through the consent SDK and tells whether the privacy options entry
 * must be offered.
 */
public class GoogleMobileAdsConsentManager {

    private static GoogleMobileAdsConsentManager instance;

    private final Context application;
    private final ConsentInformation consentInformation;

    /** Called once consent gathering ends; error is null when it succeeded. */
    public interface OnConsentGatheringCompleteListener {
        void consentGatheringComplete(FormError error);
    }

    private GoogleMobileAdsConsentManager(Context application) {
        this.application = application;
        consentInformation = UserMessagingPlatform.getConsentInformation(application);
    }

    /**
     * One manager per application.
     */
    public static GoogleMobileAdsConsentManager getInstance(Context context) {
        Context application = context.getApplicationContext();
        // A new manager is built only if none exists or the application context differs, so
        // callers passing any activity of the same application share one instance.
        if (instance == null || instance.application != application) {
            instance = new GoogleMobileAdsConsentManager(application);
        }
        return instance;
    }

    /**
     * Updates the consent information, then shows the consent form if the SDK requires one.
     */
    public void gatherConsent(Activity activity, OnConsentGatheringCompleteListener listener) {
        // The success callback of the update chains straight into the form. The failure callback
        // skips the form and reports the update error to the same listener method.
        consentInformation.requestConsentInfoUpdate(
                activity,
                new ConsentRequestParameters.Builder().build(),
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                        activity, listener::consentGatheringComplete),
                listener::consentGatheringComplete);
    }

    public boolean isPrivacyOptionsRequired() {
        return consentInformation.getPrivacyOptionsRequirementStatus()
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    public void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, listener);
    }
}
