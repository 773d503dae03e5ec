/*
 * Robolectric tests that drive the app from SplashActivity through MainActivity and WebViewScreen.
 * They check home and web ads, ads counted by clicks, the app-open ad, subscription state, the VIP
 * dialog, the privacy menu item and the update dialog. Each test starts at the launcher through
 * startHome, so Config is filled as the app fills it, and opens a site with openFirstSite. The
 * controllers are kept in fields so tests can pause, stop and restart them. Config values that
 * tests change are captured when the instance is built and restored in tearDown, along with the
 * recorded purchases, so no test leaks state into the next.
 */
package cysato.esheeqappwithlove;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdView;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cysato.esheeqappwithlove.ads.AdsManager;
import cysato.esheeqappwithlove.data.Config;

/**
 * Ads, subscription, consent and updates, from the launcher on, over the ad, consent and billing
 * stand-ins in stubs/. AppLovinSdk.shownAds records the full-screen ads the stand-in showed; the
 * billing stand-in holds a purchase only when a test adds one.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsAndSubscriptionTest {

    /**
     * Field initializers run for each test's new instance, so these hold Config's values before
     * the test changed them, and tearDown puts them back.
     */
    private final int[] clicks = {Config.interstitialAdClick, Config.nativeAdClick, Config.rewardedVideoClick};
    private final int openAppAdWaitTime = Config.openAppAdWaitTime;
    /**
     * Only the list reference is saved; this works because tests replace Config.adsClicksArr
     * rather than changing its contents.
     */
    private final List<String> adsClicksArr = Config.adsClicksArr;
    private Application app;
    private ActivityController<MainActivity> home;
    private ActivityController<WebViewScreen> web;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A new ANDROID_ID for each test gives each run its own records under
        // users/subscriptions/<id>, so the VIP test finds only its own purchase.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "ads-test-" + System.nanoTime());
    }

    @After
    public void tearDown() {
        BillingClient.clearPurchasesForTesting();
        Config.interstitialAdClick = clicks[0];
        Config.nativeAdClick = clicks[1];
        Config.rewardedVideoClick = clicks[2];
        Config.openAppAdWaitTime = openAppAdWaitTime;
        Config.adsClicksArr = adsClicksArr;
        Config.updateLink = "";
    }

    @Test
    public void nonSubscriberSeesHomeAdsAndWebAdsInConfiguredClickOrder() throws Exception {
        MainActivity main = startHome();
        assertEquals(View.VISIBLE, main.findViewById(R.id.subscribe_vip_layout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.subscribed_layout).getVisibility());
        // child searches only the direct children of the content root, where the home banner is
        // expected; having children of its own means an ad was placed in it.
        MaxAdView banner = child(main.findViewById(android.R.id.content), MaxAdView.class);
        assertTrue(banner.getChildCount() > 0);
        AdView admobBanner = child(main.findViewById(R.id.bannerAdViewHome2), AdView.class);
        assertTrue(admobBanner.getChildCount() > 0);
        TextView nativeTitle = main.findViewById(R.id.main_native_frame).findViewById(R.id.title_text_view);
        assertEquals("Placeholder ad", nativeTitle.getText().toString());

        // false means a non-subscriber, so the intent must carry isUserSubscribed false and
        // WebViewScreen builds an AdsManager.
        WebViewScreen screen = openFirstSite(main, false);
        Object page = shadowOf((WebView) screen.findViewById(R.id.webView)).getJavascriptInterface("AndroidFunction");
        // With every threshold at 2, each ad type takes two accepted clicks, and the loop covers
        // every entry of adsClicksArr in order.
        Config.interstitialAdClick = 2;
        Config.nativeAdClick = 2;
        Config.rewardedVideoClick = 2;
        boolean first = true;
        for (String type : Config.adsClicksArr) {
            int[] before = webAds(screen);
            // needed is the threshold for the type whose turn it is. For example, for "native" it
            // is nativeAdClick, 2, so one click must change nothing and the second must add one
            // native ad.
            int needed = "reward".equals(type) ? Config.rewardedVideoClick
                    : "native".equals(type) ? Config.nativeAdClick : Config.interstitialAdClick;
            for (int i = 1; i < needed; i++) {
                click(page);
                if (first) {
                    // Within 0.6 s of the last click: ignored, though it would be the last one needed.
                    press(page);
                    first = false;
                }
                // No count may move before the last needed click, including after the extra quick
                // report sent on the first pass.
                assertArrayEquals(type + " after " + i + " clicks", before, webAds(screen));
            }
            click(page);
            int[] expected = before.clone();
            // Indexes webAds' triple (0 interstitials, 1 rewarded, 2 native children of the
            // frame); only the slot for this type rises by one.
            expected["reward".equals(type) ? 1 : "native".equals(type) ? 2 : 0]++;
            assertArrayEquals(type + " after " + needed + " clicks", expected, webAds(screen));
        }
        // Confirms that the loop produced a native ad, so the headline check below has something
        // to find.
        assertTrue(Config.adsClicksArr.contains("native"));
        TextView headline = screen.findViewById(R.id.nativeFrameWebView).findViewById(R.id.ad_headline);
        assertEquals("Placeholder ad", headline.getText().toString());
    }

    @Test
    public void webAdsThatArriveAfterTheScreenStopsOrClosesAreHandledQuietly() throws Exception {
        MainActivity main = startHome();
        // The native ad arrives after the user left the screen, and shows when they come back.
        // (The lists are set once the ads code is loaded: it reads their sizes as it loads.)
        WebViewScreen screen = openFirstSite(main, false);
        // With adsClicksArr set to just "native" and a threshold of 1, the next accepted click
        // asks for a native ad.
        Config.adsClicksArr = List.of("native");
        Config.nativeAdClick = 1;
        // report is not followed by idle, so whatever the click posts stays queued until after the
        // screen stops, and idle then delivers it to a stopped screen.
        report(shadowOf((WebView) screen.findViewById(R.id.webView)).getJavascriptInterface("AndroidFunction"));
        web.pause().stop();
        idle();
        web.restart().resume();
        idle();
        TextView headline = screen.findViewById(R.id.nativeFrameWebView).findViewById(R.id.ad_headline);
        assertEquals("Placeholder ad", headline.getText().toString());

        // An interstitial load and a rewarded retry that end after the screen closed show nothing.
        screen = openFirstSite(main, false);
        Config.adsClicksArr = List.of("interstitial");
        Config.interstitialAdClick = 1;
        // rewardedAdListener is private in AdsManager, so reflection fetches it to report a failed
        // rewarded load directly.
        Field listener = AdsManager.class.getDeclaredField("rewardedAdListener");
        listener.setAccessible(true);
        MaxRewardedAdListener rewarded = (MaxRewardedAdListener) listener.get(screen.getAdsManager());
        int[] before = {count("interstitial"), count("rewarded")};
        report(shadowOf((WebView) screen.findViewById(R.id.webView)).getJavascriptInterface("AndroidFunction"));
        rewarded.onAdLoadFailed("rewarded", () -> "No fill");
        web.pause().stop().destroy();
        // Moving the main looper three seconds ahead lets any delayed interstitial or rewarded
        // retry fire after destroy, and the counts must stay as before.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertArrayEquals(before, new int[]{count("interstitial"), count("rewarded")});
    }

    @Test
    public void nonSubscriberGetsAppOpenAdOnReturnToForeground() {
        startHome();
        int shown = count("app_open");
        Config.openAppAdWaitTime = 0;
        home.pause().stop();
        idle();
        // Going to the background shows nothing; the ad is expected exactly once, on restart.
        assertEquals(shown, count("app_open"));
        home.restart();
        idle();
        assertEquals(shown + 1, count("app_open"));
    }

    @Test
    public void subscriberGetsSubscribedLayoutAndNoAds() throws Exception {
        // The purchase is added before startHome, so the home screen's first billing query already
        // finds a subscription.
        Purchase purchase = BillingClient.addPurchaseForTesting(app, "vip_monthly");
        // Counting all shown ads, not one format, checks that no full-screen ad of any kind
        // appears for the subscriber.
        int shown = AppLovinSdk.shownAds.size();
        Config.openAppAdWaitTime = 0;
        MainActivity main = startHome();
        assertEquals(View.VISIBLE, main.findViewById(R.id.subscribed_layout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.subscribe_vip_layout).getVisibility());
        // The app must acknowledge the purchase it finds.
        assertTrue(purchase.isAcknowledged());
        assertNull(child(main.findViewById(android.R.id.content), MaxAdView.class));
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.bannerAdViewHome2)).getChildCount());
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.main_native_frame)).getChildCount());

        WebViewScreen screen = openFirstSite(main, true);
        assertNull(screen.getAdsManager());
        Object page = shadowOf((WebView) screen.findViewById(R.id.webView)).getJavascriptInterface("AndroidFunction");
        // Quick reports with no AdsManager exercise the null path, and nothing may reach the
        // native frame.
        for (int i = 0; i < 4; i++) {
            press(page);
        }
        assertEquals(0, ((ViewGroup) screen.findViewById(R.id.nativeFrameWebView)).getChildCount());

        home.pause().stop();
        home.restart().resume();
        idle();
        assertEquals(shown, AppLovinSdk.shownAds.size());
    }

    @Test
    public void vipOffersFromCatalogue_confirmAnswersUnpaid_purchaseResultIsRecorded() {
        MainActivity main = startHome();
        main.findViewById(R.id.subscribe_vip_layout).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup offers = dialog.findViewById(R.id.subscription_linear_layout);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < offers.getChildCount(); i++) {
            rows.add(text(offers.getChildAt(i), R.id.offer_title_text) + " " + text(offers.getChildAt(i), R.id.offer_price_text));
        }
        // Rows read title then price, in the order the dialog lays them out.
        assertEquals(List.of("VIP monthly $1.99", "VIP yearly $14.99", "VIP yearly $8.99"), rows);

        dialog.findViewById(R.id.subscribe_confirm_button).performClick();
        assertEquals("اختر عرض للاشتراك", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // Clicking the row, not its radio button, must check the row's radio button.
        offers.getChildAt(0).performClick();
        assertTrue(((RadioButton) offers.getChildAt(0).findViewById(R.id.offer_radio_button)).isChecked());
        dialog.findViewById(R.id.subscribe_confirm_button).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // The billing flow answered unpaid: still the VIP entry, still ads.
        assertEquals(View.VISIBLE, main.findViewById(R.id.subscribe_vip_layout).getVisibility());
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.main_native_frame)).getChildCount());

        // The user pays in Play; the home screen learns it when it resumes.
        Purchase purchase = BillingClient.addPurchaseForTesting(app, "vip_monthly");
        // pause then resume is enough for the home screen to query billing again.
        home.pause().resume();
        idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.subscribed_layout).getVisibility());
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.main_native_frame)).getChildCount());

        String deviceId = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        DocumentSnapshot record = null;
        // Records live under users/subscriptions/<ANDROID_ID>, and the one for this purchase is
        // found by its token.
        for (DocumentSnapshot doc : FirebaseFirestore.getInstance().collection("users").document("subscriptions")
                .collection(deviceId).get().getResult().getDocuments()) {
            if (purchase.getPurchaseToken().equals(doc.get("purchaseToken"))) record = doc;
        }
        assertNotNull(record);
        assertEquals("$1.99", record.get("price"));
        assertEquals("P1M", record.get("billingPeriodRaw"));
        assertEquals("vip_monthly", record.get("productId"));
        Calendar expiry = Calendar.getInstance();
        expiry.setTimeInMillis(purchase.getPurchaseTime());
        expiry.add(Calendar.MONTH, 1);
        // The expected expiry is purchase time plus one calendar month, matching P1M. Calendar.add
        // clamps to the month's last day when the day does not exist, and the stored value must
        // agree exactly.
        assertEquals(expiry.getTime(), ((Timestamp) record.get("estimatedExpiryTime")).toDate());
    }

    @Test
    public void optionsPopupShowsPrivacyItemOnlyWhenConsentRequiresIt() {
        MainActivity main = startHome();
        // The consent stand-in answers a moment after the request: until then nothing is required.
        assertFalse(openOptions(main).getMenu().findItem(R.id.privacy_settings).isVisible());

        // Advancing the main looper one second lets the delayed consent answer arrive, after which
        // the item is shown.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        PopupMenu popup = openOptions(main);
        assertTrue(popup.getMenu().findItem(R.id.privacy_settings).isVisible());
        // The click must be consumed, and no toast may follow.
        assertTrue(shadowOf(popup).getOnMenuItemClickListener()
                .onMenuItemClick(popup.getMenu().findItem(R.id.privacy_settings)));
        idle();
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void updateLinkShowsBlockingUpdateDialog() {
        // updateLink holds a package name, and the store intent below is built from it.
        Config.updateLink = "org.example.reader";
        MainActivity main = startHome();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(Config.updateMessage, text(dialog.getWindow().getDecorView(), android.R.id.message));

        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Not cancelable and still showing after the button: the dialog keeps blocking the app,
        // and each press sends the user to the store.
        assertTrue(dialog.isShowing());
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The intent targets the Play Store app package directly, not any app that can open the
        // link.
        assertEquals("com.android.vending", store.getPackage());
        assertEquals("https://play.google.com/store/apps/details?id=org.example.reader", store.getDataString());
    }

    /** The launcher fills Config and opens the home screen, which then gets its billing and ad answers. */
    private MainActivity startHome() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        // The splash finished itself; destroying its controller ends its lifecycle as the system
        // would.
        splash.pause().stop().destroy();
        home = Robolectric.buildActivity(MainActivity.class, next).setup();
        idle();
        return home.get();
    }

    private WebViewScreen openFirstSite(MainActivity main, boolean subscribed) {
        ViewGroup sites = main.findViewById(R.id.siteContainer);
        sites.getChildAt(0).findViewById(R.id.custom_button).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The default is the opposite of the expected value, so a missing extra fails the check.
        assertEquals(subscribed, next.getBooleanExtra("isUserSubscribed", !subscribed));
        // The controller is stored in web so that tests can drive the screen's lifecycle later.
        web = Robolectric.buildActivity(WebViewScreen.class, next).setup();
        idle();
        return web.get();
    }

    private PopupMenu openOptions(MainActivity main) {
        shadowOf(main).clickMenuItem(R.id.action_more);
        return ShadowPopupMenu.getLatestPopupMenu();
    }

    /** A click on the page, as the page script reports it, more than 0.6 s after the last one. */
    private static void click(Object page) throws Exception {
        // 650 ms is just over the 0.6 s window in which a new click is ignored.
        Thread.sleep(650);
        press(page);
    }

    private static void press(Object page) throws Exception {
        report(page);
        // idle runs whatever the click posted, such as ad loads and shows, before the caller
        // checks counts.
        idle();
    }

    /** The page script's click report, handled at once on the main thread. */
    private static void report(Object page) throws Exception {
        Method onClickDetected = page.getClass().getMethod("onClickDetected");
        // onClickDetected belongs to a private inner class, so it is made accessible before being
        // invoked.
        onClickDetected.setAccessible(true);
        onClickDetected.invoke(page);
    }

    /** Interstitials shown, rewarded ads shown, native ads in the web screen's frame. */
    private static int[] webAds(WebViewScreen screen) {
        return new int[]{count("interstitial"), count("rewarded"),
                ((ViewGroup) screen.findViewById(R.id.nativeFrameWebView)).getChildCount()};
    }

    private static int count(String format) {
        // AppLovinSdk.shownAds accumulates across the run, so callers compare counts before and
        // after rather than absolute values.
        return Collections.frequency(AppLovinSdk.shownAds, format);
    }

    /**
     * Returns the first direct child of the given type, or null; deeper views are not searched.
     */
    private static <T extends View> T child(ViewGroup parent, Class<T> type) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (type.isInstance(parent.getChildAt(i))) return type.cast(parent.getChildAt(i));
        }
        return null;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Runs every task due on the main looper without advancing its clock, so delayed work
        // stays pending.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
