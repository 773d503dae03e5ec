// Stand-in for Google's consent SDK (User Messaging Platform, stubs/): no consent server; the forms
// close at once without error.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UserMessagingPlatform {

    private static ConsentInformation consentInformation;

    /** One ConsentInformation per application, as an install keeps one. */
    public static ConsentInformation getConsentInformation(Context context) {
        Context application = context.getApplicationContext();
        if (consentInformation == null || consentInformation.application != application) {
            consentInformation = new ConsentInformation(application);
        }
        return consentInformation;
    }

    /**
     * No form is ever shown here, whatever the consent state; Google's SDK shows one when consent
     * is required.
     */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
    }
}
