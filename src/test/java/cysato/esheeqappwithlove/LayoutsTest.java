/*
 * Inflates each generated view binding and checks that it yields a root view, so a layout whose
 * views no longer match its binding fails here. One activity supplies the inflater for all of
 * them, and every binding is reached by reflection through its static inflate method.
 */
package cysato.esheeqappwithlove;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cysato.esheeqappwithlove.databinding.*;

/** Every shipped layout inflates through its binding class: a missing view, id or view type fails. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutBindsAllItsViews() throws Exception {
        // An activity context rather than the application, so each layout inflates under that
        // activity's theme.
        LayoutInflater inflater = LayoutInflater.from(
                Robolectric.buildActivity(MainActivity.class).create().get());
        Class<?>[] bindings = {
                ActivityBrowserBinding.class, ActivityDialogCredentialsBinding.class,
                ActivityHistoryBinding.class, ActivityMainBinding.class, ActivitySearchBinding.class,
                ActivitySplashBinding.class, ActivityTechnicalSupportBinding.class,
                ActivityWebViewScreenBinding.class, BillingItemRadioBinding.class, CateButtonBinding.class,
                DialogEnginesBinding.class, DialogFeedbackBinding.class, DialogHelpBinding.class,
                FragmentNativeAdBinding.class, HomeButtonBinding.class, ItemEngineBinding.class,
                ItemHistoryEntryBinding.class, ItemHistoryHeaderBinding.class, ItemSuggestionBinding.class,
                LayoutSubscriptionDialogBinding.class, NativeAdLayoutBinding.class,
                NativeCustomAdViewBinding.class, NoInternetBinding.class};
        for (Class<?> binding : bindings) {
            // The static inflate(LayoutInflater, ViewGroup, boolean) is called with a null
            // receiver, no parent and no attaching; an error thrown inside it arrives as an
            // InvocationTargetException and fails the test.
            ViewBinding b = (ViewBinding) binding
                    .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, null, false);
            // The binding's simple name is the failure message, so a failure names the broken
            // layout.
            assertNotNull(binding.getSimpleName(), b.getRoot());
        }
    }
}
