/*
 * Main home screen. It builds category, subcategory and site buttons from Config.categoryList, and
 * checks Google Play subscriptions through a BillingClient. Each purchase it finds is written to
 * Firestore, and the result decides whether ads are shown or torn down. Ads come from an AppLovin
 * MAX banner and native ad plus a Google Mobile Ads banner, and the screen also runs the Play
 * in-app update flow and ad consent gathering. Most methods share the view and ad fields set up in
 * onCreate, so findViews must run before anything that touches views. The isUserSubscribed flag,
 * updated only by handlePurchasesUpdated, drives the ad and layout decisions.
 */
package cysato.esheeqappwithlove;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.applovin.sdk.AppLovinMediationProvider;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.common.collect.ImmutableList;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cysato.esheeqappwithlove.ads.GoogleMobileAdsConsentManager;
import cysato.esheeqappwithlove.data.Config;
import cysato.esheeqappwithlove.data.MyObject;
import cysato.esheeqappwithlove.logic.CacheUtils;
import cysato.esheeqappwithlove.models.Category;
import cysato.esheeqappwithlove.models.Site;
import cysato.esheeqappwithlove.models.Subcategory;

/**
 * The activity is its own purchase listener, so results of a launched billing flow arrive in
 * onPurchasesUpdated. It is also the revenue listener passed to the native ad loader.
 */
public class MainActivity extends AppCompatActivity implements PurchasesUpdatedListener, MaxAdRevenueListener {

    /**
     * Holds one CateButton per category, in Config.categoryList order; buildUI relies on that
     * order to pick child 0 as the first category.
     */
    LinearLayout categoryContainer;

    /**
     * Filled with subcategory buttons only when the selected category has subcategories; its
     * scroll parent is hidden otherwise.
     */
    LinearLayout subcategoryContainer;
    HorizontalScrollView subcategoryScroll;

    FirebaseFirestore db;

    /**
     * Rebuilt with one HomeButton per site on every category or subcategory selection.
     */
    LinearLayout siteContainer;

    /**
     * Google Mobile Ads banner inside adBannerFrame2; null when not loaded or after being torn
     * down.
     */
    AdView bannerView2;
    /**
     * AppLovin MAX banner added straight onto the android.R.id.content frame, not into
     * adBannerFrame1; null when absent so loadBanner1 can recreate it.
     */
    MaxAdView bannerView1;
    FrameLayout adBannerFrame2;
    FrameLayout adBannerFrame1;

    /**
     * Set while a banner load is in flight so repeated calls don't start a second load; each ad
     * listener clears it on success or failure.
     */
    private boolean loadingBanner1 = false;
    private boolean loadingBanner2 = false;
    /**
     * Becomes true after the first site list is built, so only that first list gets the skip
     * timer.
     */
    private boolean firstLoaded = false;

    /**
     * Shows a one-time welcome dialog the first time it sees no stored launch date. On every call
     * it also copies Config.openAppAd into the ConfigDefaultSettings preferences.
     */
    private static void showFirstLaunchDialog(final Context context) {
        SharedPreferences settings = context.getSharedPreferences(
                "App Settings",
                MODE_PRIVATE
        );

        // A stored value of 0 means no launch date was saved yet; that is also the default
        // returned when the key is missing.
        long timestamp = settings.getLong("first_launch_date", 0);
        if (timestamp == 0L) {
            timestamp = System.currentTimeMillis();
            SharedPreferences.Editor editor = settings.edit();
            editor.putLong("first_launch_date", timestamp);

            new AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar)
                    .setTitle(R.string.first_launch_title)
                    .setMessage(R.string.first_launch_message)
                    .setPositiveButton(android.R.string.ok, null)
                    .create()
                    .show();

            // The launch date is committed only after the dialog is shown, so the dialog never
            // reappears once this apply runs.
            editor.apply();
        }

        SharedPreferences configDefaults = context.getSharedPreferences(
                "ConfigDefaultSettings",
                MODE_PRIVATE
        );
        SharedPreferences.Editor configEditor = configDefaults.edit();
        // Written on every launch, not just the first, so the stored value always follows the
        // current Config.openAppAd.
        configEditor.putBoolean("openAppAd", Config.openAppAd);
        configEditor.apply();
    }

    /**
     * Set in onCreate and cleared in onDestroy; openSite and onPause use it to log SELECT_CONTENT
     * events.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Guards checkSubscriptionStatus against overlapping queries; handlePurchasesUpdated clears it
     * when any result arrives.
     */
    boolean isChecking = false;
    /**
     * Starts as true, so no ads load until a billing check finds no active purchase and flips it
     * to false.
     */
    boolean isUserSubscribed = true;
    /**
     * Nothing in this class sets this to false, so handlePurchasesUpdated only calls showAds or
     * hideAds when the subscription state actually changes.
     */
    boolean firstSubChecked = true;
    /**
     * Makes showAds run its body at most once per activity instance.
     */
    boolean firstAdSets = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // findViews calls setContentView, so it must come before every step below that looks up or
        // wires views.
        super.onCreate(savedInstanceState);
        findViews();
        // This sets googleMobileAdsConsentManager, which onOptionsItemSelected uses later without
        // a null check.
        gatherConsent();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        db = FirebaseFirestore.getInstance();

        // The billing connection is asynchronous; checkSubscriptionStatus runs from its setup
        // callback, not here.
        initBillingClient();

        setupContentListeners();

        // Registers the activity-result launcher, which AndroidX allows only before the activity
        // is started, so this has to stay in onCreate.
        checkForUpdates();

        buildUI();

        // The first-launch dialog and the update dialog below can both be shown; the update dialog
        // is created last and so appears on top.
        showFirstLaunchDialog(this);

        // The update dialog appears only when Config.updateLink has more than three characters;
        // that value is used as the Play Store package id.
        if (!Config.updateLink.isEmpty() && Config.updateLink.length() > 3) {
            updateDialog();
        }

    }

    LinearLayout favoritesLayout;

    /**
     * Called from onResume, so favorites saved on other screens show up each time the user comes
     * back here.
     */
    private void showFavorites() {
        favoritesLayout.removeAllViews();

        List<MyObject> objectList = CacheUtils.getObjectsFromCache(this);

        // Reverses the cached list in place before display.
        Collections.reverse(objectList);

        for (MyObject myObject : objectList) {
            HomeButton homeButton = new HomeButton(this);
            homeButton.setButtonText(myObject.getTitle());
            homeButton.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            // Each button opens WebViewScreen with the saved link, title and isWeb flag taken from
            // the cached object.
            homeButton.setOnClickListener(v -> {
                Intent intent = new Intent(MainActivity.this, WebViewScreen.class);
                intent.putExtra("link", myObject.getLink());
                intent.putExtra("title", myObject.getTitle());
                intent.putExtra("isWeb", myObject.getIsWeb());
                startActivity(intent);
            });

            favoritesLayout.addView(homeButton);
        }

        // The view with id dsfdsaf is visible only when there are no favorites, and hidden
        // otherwise.
        if (objectList.isEmpty()) {
            findViewById(R.id.dsfdsaf).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.dsfdsaf).setVisibility(View.GONE);
        }
    }

    /**
     * Builds the category row and then selects the first category, which also builds its
     * subcategories and sites.
     */
    private void buildUI() {
        buildCategoryButtons();

        if (!Config.categoryList.isEmpty()) {
            // Child 0 is the button made for categoryList.get(0), because buildCategoryButtons
            // adds buttons in list order.
            onCategorySelected(Config.categoryList.get(0),
                    (CateButton) categoryContainer.getChildAt(0));
        }
    }

    /**
     * Clears and rebuilds the category row; a null or empty list is logged and leaves the row
     * empty.
     */
    private void buildCategoryButtons() {
        categoryContainer.removeAllViews();

        if (Config.categoryList == null || Config.categoryList.isEmpty()) {
            Log.e("UI_ERROR", "categoryList is empty or null!");
            return;
        }

        for (Category cat : Config.categoryList) {

            Log.d("BUILD_UI", "Adding category: " + cat.getName());

            CateButton btn = createToggle(cat.getName());
            // Each listener captures its own category and button, so a click selects exactly that
            // pair.
            btn.setOnClickListener(v -> onCategorySelected(cat, btn));
            categoryContainer.addView(btn);
        }
        Log.d("BUILD_UI", "Total buttons added: " + categoryContainer.getChildCount());
    }

    /**
     * Highlights the clicked category, then chooses what to show. With no subcategories, the
     * subcategory row is hidden and the category's own sites are listed. Otherwise subcategory
     * buttons are built and the first one is auto-selected.
     */
    private void onCategorySelected(Category cat, CateButton clicked) {
        highlightSelected(categoryContainer, clicked);

        if (cat.getSubcategories() == null || cat.getSubcategories().isEmpty()) {
            subcategoryScroll.setVisibility(View.GONE);
            subcategoryContainer.removeAllViews();
            buildSiteButtons(cat.getSites());
        } else {
            buildSubcategoryButtons(cat.getSubcategories());
            subcategoryScroll.setVisibility(View.VISIBLE);
            // Child 0 matches subcategories.get(0) because buildSubcategoryButtons adds buttons in
            // list order.
            onSubcategorySelected(cat.getSubcategories().get(0),
                    (CateButton) subcategoryContainer.getChildAt(0));
        }
    }

    private void buildSubcategoryButtons(List<Subcategory> subs) {
        subcategoryContainer.removeAllViews();
        for (Subcategory sub : subs) {
            CateButton btn = createToggle(sub.getName());
            btn.setOnClickListener(v -> onSubcategorySelected(sub, btn));
            subcategoryContainer.addView(btn);
        }
    }

    /**
     * A null button is tolerated: the sites are still built, just without changing the highlight.
     */
    private void onSubcategorySelected(Subcategory sub, CateButton clicked) {
        if (clicked != null) highlightSelected(subcategoryContainer, clicked);
        buildSiteButtons(sub.getSites());
    }

    /**
     * Replaces the site list. Only on the very first build does each button get
     * Config.skipTimeHome through setTimer; later builds skip it because firstLoaded is then true.
     */
    private void buildSiteButtons(List<Site> sites) {
        siteContainer.removeAllViews();
        for (Site s : sites) {
            HomeButton homeBtn = new HomeButton(this);
            homeBtn.setButtonText(s.getTitle());
            homeBtn.setOnClickListener(v -> {
                openSite(s);
            });
            siteContainer.addView(homeBtn);
            if (!firstLoaded) {
                homeBtn.setTimer(Config.skipTimeHome);
            }
        }
        firstLoaded = true;

    }

    private CateButton createToggle(String text) {
        CateButton btn = new CateButton(this);
        btn.setButtonText(text);
        return btn;
    }

    /**
     * Compares by reference, so exactly one CateButton (the selected one) ends up selected;
     * non-CateButton children are left alone.
     */
    private void highlightSelected(ViewGroup container, CateButton selectedBtn) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof CateButton) {
                ((CateButton) child).setSelectedState(child == selectedBtn);
            }
        }
    }

    /**
     * Logs the tap, tears down both banners, then opens WebViewScreen with the site link, its
     * isWeb flag and the current subscription flag.
     */
    private void openSite(Site s) {

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, s.getTitle());
        bundle.putString(FirebaseAnalytics.Param.CONTENT, "User Clicked: " + s.getTitle());
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        // bannerView1's parent is the content frame it was added to in loadBanner1. Clearing the
        // field lets onResume call loadBanner1 again to build a new banner.
        if (bannerView1 != null) {
            ((ViewGroup) bannerView1.getParent()).removeView(bannerView1);
            bannerView1.destroy();
            bannerView1 = null;
        }
        // bannerView2 is only created from showAds, which runs once, so after this it stays absent
        // for the rest of the activity's life.
        if (bannerView2 != null) {
            adBannerFrame2.removeView(bannerView2);
            bannerView2.destroy();
            bannerView2 = null;
        }
        Intent intent = new Intent(MainActivity.this, WebViewScreen.class);
        intent.putExtra("link", s.getLink());
        intent.putExtra("isWeb", s.isWeb());
        intent.putExtra("isUserSubscribed", isUserSubscribed);
        startActivity(intent);
    }

    LinearLayout dmcaLnr, privacyLnr;

    Button tecSupport;

    /**
     * Wires the DMCA and privacy rows to show static text dialogs, and the support button to open
     * TechnicalSupportActivity.
     */
    private void setupContentListeners() {

        dmcaLnr.setOnClickListener(v -> {
            new AlertDialog.Builder(this)
                    .setTitle("Digital Millennium Copyright Act (DMCA) Notice")
                    .setMessage(getResources().getString(R.string.dmca))
                    .setCancelable(true)
                    .setPositiveButton("Ok", null)
                    .show();
        });

        privacyLnr.setOnClickListener(v -> {
            new AlertDialog.Builder(this)
                    .setTitle("Privacy Policy")
                    .setCancelable(true)
                    .setMessage(getResources().getString(R.string.privacy))
                    .setPositiveButton("Ok", null)
                    .show();
        });

        tecSupport.setOnClickListener(v -> {
            Intent intent = new Intent(MainActivity.this, TechnicalSupportActivity.class);
            startActivity(intent);
        });
    }

    /**
     * subscribedLayout and subscribeVipLayout are toggled against each other by
     * updateSubscriptionLayout; the VIP layout opens the plan dialog.
     */
    LinearLayout subscribedLayout;
    FrameLayout subscribeVipLayout;

    /**
     * Replaced whenever initBillingClient runs, which onResume does whenever the current client is
     * not ready yet.
     */
    private BillingClient billingClient;

    /**
     * Builds a client with this activity as purchase listener and connects. Only a successful
     * setup triggers a subscription query; a disconnect is just logged, and reconnection happens
     * through onResume.
     */
    void initBillingClient() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    checkSubscriptionStatus();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.d("BILLING", "Disconnected");
            }
        });
    }

    /**
     * Asks Play for owned subscriptions; the answer goes to handlePurchasesUpdated. A call made
     * while a query is in flight returns immediately.
     */
    void checkSubscriptionStatus() {
        if (isChecking) return;
        isChecking = true;

        QueryPurchasesParams params = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build();

        billingClient.queryPurchasesAsync(params, this::handlePurchasesUpdated);
    }

    /**
     * Results of a billing flow started by launchSubscription are handled exactly like a purchase
     * query.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        handlePurchasesUpdated(billingResult, purchases);
    }

    /**
     * Recomputes isUserSubscribed from scratch as false, then sets it true if any purchase is
     * PURCHASED. Example: starting true, finding no purchase makes it false, so the state changed
     * and showAds runs. Finding a purchase keeps it true and returns early after refreshing the
     * layout.
     */
    void handlePurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        isChecking = false;
        boolean isSubscribedCached = isUserSubscribed;
        isUserSubscribed = false;

        if (purchases != null) {
            for (Purchase purchase : purchases) {

                // Each purchase is written to Firestore before its state is checked, but the loop
                // stops at the first PURCHASED one, so purchases after it are not written.
                updateSubscriptionInFirestore(purchase);

                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    isUserSubscribed = true;

                    // Purchases that are never acknowledged are refunded by Google Play after a
                    // few days, so unacknowledged ones are acknowledged here; the callback only
                    // logs success.
                    if (!purchase.isAcknowledged()) {
                        AcknowledgePurchaseParams ackParams = AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();

                        billingClient.acknowledgePurchase(ackParams, result -> {
                            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                Log.d("Billing", "تم تأكيد الشراء (Acknowledged)");
                            }
                        });
                    }
                    break;
                }
            }
        }

        updateSubscriptionLayout();

        // Because firstSubChecked is always true here, ads are only switched when the subscription
        // result differs from the previous value.
        if (firstSubChecked && isUserSubscribed == isSubscribedCached) {
            return;
        }
        firstSubChecked = true;

        if (isUserSubscribed) {
            hideAds();
        } else {
            showAds();
        }
    }

    /**
     * Merges a purchase record into Firestore at users/subscriptions/{ANDROID_ID}/{purchaseToken},
     * so each purchase token gets its own document per device. With SetOptions.merge, fields not
     * in this map are kept from earlier writes.
     */
    private void updateSubscriptionInFirestore(Purchase purchase) {
        String userId = getAndroidId();
        if (userId == null) return;

        String purchaseStateString;
        // Converts the numeric purchase state into a readable label with an English key word and
        // an Arabic gloss.
        switch (purchase.getPurchaseState()) {
            case Purchase.PurchaseState.PURCHASED:
                purchaseStateString = "PURCHASED (تم الشراء)";
                break;
            case Purchase.PurchaseState.PENDING:
                purchaseStateString = "PENDING (معلق)";
                break;
            case Purchase.PurchaseState.UNSPECIFIED_STATE:
                purchaseStateString = "UNSPECIFIED_STATE (حالة غير محددة)";
                break;
            default:
                purchaseStateString = "UNKNOWN (غير معروف)";
                break;
        }

        // Use explicit Map Type to allow mixed values (String, Boolean, Date)
        Map<String, Object> updates = new HashMap<>();

        // Core Purchase Data
        updates.put("purchaseToken", purchase.getPurchaseToken());
        updates.put("orderId", purchase.getOrderId());
        // Records only the first product id of the purchase.
        updates.put("productId", purchase.getProducts().get(0));
        updates.put("purchaseTime", new Date(purchase.getPurchaseTime()));
        updates.put("purchaseState", purchaseStateString);
        updates.put("isAcknowledged", purchase.isAcknowledged());
        updates.put("isAutoRenewing", purchase.isAutoRenewing());
        updates.put("packageName", purchase.getPackageName());
        updates.put("lastUpdated", new Date(System.currentTimeMillis()));
        updates.put("signature", purchase.getSignature());

        // --- Associate Manually Selected Data ---
        if (lastSelectedProductDetails != null && lastSelectedOfferToken != null) {

            // 1. Find the exact SubscriptionOfferDetails object using the token
            ProductDetails.SubscriptionOfferDetails selectedOffer = null;
            if (lastSelectedProductDetails.getSubscriptionOfferDetails() != null) {
                for (ProductDetails.SubscriptionOfferDetails offer : lastSelectedProductDetails.getSubscriptionOfferDetails()) {
                    if (offer.getOfferToken().equals(lastSelectedOfferToken)) {
                        selectedOffer = offer;
                        break;
                    }
                }
            }

            // The first pricing phase of the chosen offer supplies the price and billing period.
            if (selectedOffer != null && !selectedOffer.getPricingPhases().getPricingPhaseList().isEmpty()) {

                // We assume the main subscription pricing phase is the first one
                ProductDetails.PricingPhase pricingPhase = selectedOffer.getPricingPhases().getPricingPhaseList().get(0);

                // 2. Store Price and Duration Details
                updates.put("price", pricingPhase.getFormattedPrice());
                String rawBillingPeriod = pricingPhase.getBillingPeriod(); // e.g., P1M
                updates.put("billingPeriodRaw", rawBillingPeriod);
                updates.put("billingPeriodFormatted", parseBillingPeriod(rawBillingPeriod));

                // 3. Calculate Estimated Expiry Time
                Calendar expiryCal = Calendar.getInstance();
                // Set to purchase time, then add the duration
                expiryCal.setTimeInMillis(purchase.getPurchaseTime());

                // Parse the period (e.g., P1D, P1M, P1Y)
                if (rawBillingPeriod.startsWith("P")) {
                    String unit = rawBillingPeriod.substring(1);
                    if (unit.contains("Y")) {
                        expiryCal.add(Calendar.YEAR, Integer.parseInt(unit.replace("Y", "")));
                    } else if (unit.contains("M")) {
                        expiryCal.add(Calendar.MONTH, Integer.parseInt(unit.replace("M", "")));
                    } else if (unit.contains("W")) {
                        expiryCal.add(Calendar.WEEK_OF_YEAR, Integer.parseInt(unit.replace("W", "")));
                    } else if (unit.contains("D")) {
                        expiryCal.add(Calendar.DAY_OF_YEAR, Integer.parseInt(unit.replace("D", "")));
                    }
                }

                updates.put("estimatedExpiryTime", expiryCal.getTime());
            }

        } else {
            Log.w("Firestore", "lastSelectedProductDetails or lastSelectedOfferToken is null. Cannot store full price/duration details.");
        }

        // Only the document write is issued; its result is not observed here.
        db.collection("users")
                .document("subscriptions")
                .collection(userId)
                .document(purchase.getPurchaseToken())
                .set(updates, SetOptions.merge());
    }

    // Helper for unique user ID
    private String getAndroidId() {
        // The ANDROID_ID value serves as the Firestore user key.
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Requests details for every SUBS product id in Config.subscriptionsList. It opens the plan
     * dialog only on an OK result with at least one product, and shows a toast otherwise.
     */
    void querySubscriptions() {
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        for (String id : Config.subscriptionsList) {
            productList.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(id)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build());
        }

        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build();

        billingClient.queryProductDetailsAsync(params, (billingResult, productDetailsList) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && !productDetailsList.isEmpty()) {
                showSubscriptionDialog(productDetailsList);
            } else {
                Toast.makeText(this, "تعذر تحميل الباقات", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // References to store the user's final selection details for the Firestore write
    private ProductDetails lastSelectedProductDetails;
    /**
     * Set together with lastSelectedProductDetails when a plan is confirmed, and matched against
     * offer tokens when the purchase is later written to Firestore.
     */
    private String lastSelectedOfferToken;

    /**
     * Lists one radio row per subscription offer across all products, skipping products without
     * offers. Confirming looks up the product that owns the chosen offer and launches billing for
     * it.
     */
    void showSubscriptionDialog(List<ProductDetails> products) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_subscription_dialog, null);
        builder.setView(dialogView);

        // runOnUiThread lets the dialog be created on the UI thread whichever thread the billing
        // callback arrives on.
        runOnUiThread(() -> {
            AlertDialog dialog = builder.create();
            dialog.show();

            LinearLayout subscriptionListLayout = dialogView.findViewById(R.id.subscription_linear_layout);
            Button confirmButton = dialogView.findViewById(R.id.subscribe_confirm_button);
            TextView commentText = dialogView.findViewById(R.id.comment_message);
            commentText.setText(Config.subscriptionHint);

            // A one-element array holds the current choice because the click lambdas can only
            // capture effectively final variables.
            final ProductDetails.SubscriptionOfferDetails[] selectedOfferDetailsArray = {null};

            for (ProductDetails details : products) {
                if (details.getSubscriptionOfferDetails() == null || details.getSubscriptionOfferDetails().isEmpty()) {
                    continue;
                }

                for (ProductDetails.SubscriptionOfferDetails offer : details.getSubscriptionOfferDetails()) {
                    View itemView = LayoutInflater.from(this).inflate(R.layout.billing_item_radio, null);

                    RadioButton radioButton = itemView.findViewById(R.id.offer_radio_button);
                    TextView titleText = itemView.findViewById(R.id.offer_title_text);
                    TextView detailsText = itemView.findViewById(R.id.offer_details_text);
                    TextView priceText = itemView.findViewById(R.id.offer_price_text);

                    // Duration and price come from the offer's first pricing phase; the duration
                    // label comes from parseBillingPeriod.
                    String duration = "لمدة " + parseBillingPeriod(offer.getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod());
                    String price = offer.getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();

                    titleText.setText(details.getName());
                    detailsText.setText(duration);
                    priceText.setText(price);

                    // The tag carries the offer object so either click handler can read back the
                    // offer for this row.
                    radioButton.setTag(offer);

                    if (subscriptionListLayout != null) {
                        subscriptionListLayout.addView(itemView);
                    }

                    // Rows are not in a RadioGroup, so single choice is kept by hand: every row's
                    // radio is unchecked and then this one is checked. The row and the radio
                    // button share this logic so a tap on either selects the offer.
                    itemView.setOnClickListener(v -> {
                        if (subscriptionListLayout != null) {
                            for (int i = 0; i < subscriptionListLayout.getChildCount(); i++) {
                                View childView = subscriptionListLayout.getChildAt(i);
                                RadioButton rb = childView.findViewById(R.id.offer_radio_button);
                                if (rb != null) rb.setChecked(false);
                            }
                        }

                        radioButton.setChecked(true);
                        selectedOfferDetailsArray[0] = (ProductDetails.SubscriptionOfferDetails) radioButton.getTag();
                    });

                    radioButton.setOnClickListener(v -> {
                        if (subscriptionListLayout != null) {
                            for (int i = 0; i < subscriptionListLayout.getChildCount(); i++) {
                                View childView = subscriptionListLayout.getChildAt(i);
                                RadioButton rb = childView.findViewById(R.id.offer_radio_button);
                                if (rb != null) rb.setChecked(false);
                            }
                        }

                        radioButton.setChecked(true);
                        selectedOfferDetailsArray[0] = (ProductDetails.SubscriptionOfferDetails) radioButton.getTag();
                    });
                }
            }

            if (confirmButton != null) {
                confirmButton.setOnClickListener(v -> {
                    if (selectedOfferDetailsArray[0] != null) {
                        ProductDetails foundProductDetails = null;

                        // Offers carry no link back to their product, so the owning product is
                        // found by comparing offer tokens across all products.
                        for (ProductDetails details : products) {
                            if (details.getSubscriptionOfferDetails() != null) {
                                for (ProductDetails.SubscriptionOfferDetails offer : details.getSubscriptionOfferDetails()) {
                                    if (offer.getOfferToken().equals(selectedOfferDetailsArray[0].getOfferToken())) {
                                        foundProductDetails = details;
                                        break;
                                    }
                                }
                            }
                            if (foundProductDetails != null) break;
                        }

                        if (foundProductDetails != null) {
                            // Saved before launching so the Firestore write that follows a
                            // purchase can attach the price, period and estimated expiry of this
                            // offer.
                            this.lastSelectedProductDetails = foundProductDetails;
                            this.lastSelectedOfferToken = selectedOfferDetailsArray[0].getOfferToken();

                            launchSubscription(
                                    foundProductDetails,
                                    selectedOfferDetailsArray[0].getOfferToken()
                            );
                            dialog.dismiss();
                        } else {
                            Toast.makeText(this, "خطأ: لم يتم العثور على تفاصيل المنتج.", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "اختر عرض للاشتراك", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Starts the Play purchase screen for one product and one offer token; the outcome arrives in
     * onPurchasesUpdated.
     */
    void launchSubscription(ProductDetails selectedProduct, String offerId) {
        BillingFlowParams params = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(ImmutableList.of(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(selectedProduct)
                                .setOfferToken(offerId)
                                .build()
                ))
                .setIsOfferPersonalized(true)
                .build();
        billingClient.launchBillingFlow(this, params);
    }

    // تحويل الرموز مثل P1M, P6M, P1Y إلى كلام عربي
    private String parseBillingPeriod(String billingPeriod) {
        if (billingPeriod == null) return "";
        if (billingPeriod.startsWith("P")) {
            String period = billingPeriod.substring(1); // يشيل P
            if (period.contains("W")) {
                return period.replace("W", "") + " أسبوع";
            } else if (period.contains("M")) {
                String count = period.replace("M", "");
                switch (count) {
                    case "1":
                        return "١ شهر";
                    case "3":
                        return "٣ أشهر";
                    case "6":
                        return "٦ أشهر";
                    default:
                        return count + " أشهر";
                }
            } else if (period.contains("Y")) {
                String count = period.replace("Y", "");
                if (count.equals("1")) {
                    return "١ سنة";
                } else {
                    return count + " سنوات";
                }
            } else if (period.contains("D")) {
                return period.replace("D", "") + " يوم";
            }
        }
        return billingPeriod;
    }

    /**
     * Runs on the UI thread because billing results may arrive on another thread. The VIP entry is
     * hidden when no subscription ids are configured, and MyApplication is told the new state.
     * showOpenAd is called every time a check finds no subscription.
     */
    void updateSubscriptionLayout() {
        runOnUiThread(() -> {
            if (!isUserSubscribed) {
                subscribedLayout.setVisibility(View.GONE);
                if (Config.subscriptionsList.isEmpty()) {
                    subscribeVipLayout.setVisibility(View.GONE);
                } else {
                    subscribeVipLayout.setVisibility(View.VISIBLE);
                }
                ((MyApplication) getApplication()).setUserSubscribed(false);
                ((MyApplication) getApplication()).showOpenAd();
            } else {
                subscribeVipLayout.setVisibility(View.GONE);
                subscribedLayout.setVisibility(View.VISIBLE);
                ((MyApplication) getApplication()).setUserSubscribed(true);
            }
        });
    }

    /**
     * Initializes the AppLovin SDK with the app key and loads both banners and the native ad once
     * initialization completes.
     */
    void showAds() {

        if (firstAdSets) {
            return;
        }

        firstAdSets = true;

        AppLovinSdkInitializationConfiguration initConfig = AppLovinSdkInitializationConfiguration.builder(
                getResources().getString(R.string.AppKey)
        ).setMediationProvider(AppLovinMediationProvider.MAX).build();
        AppLovinSdk.getInstance(this).initialize(initConfig, sdk -> {

            loadBanner1();
            loadBanner2();

            loadNative();
        });
    }

    /**
     * Loads a native ad only when the user is not subscribed, Config.homeNativeAd is on, and no
     * native ad is already held.
     */
    private void loadNative() {

        if (isUserSubscribed) {
            return;
        }

        if (Config.homeNativeAd && (nativeAd == null)) {
            nativeAdLoader = new MaxNativeAdLoader(getResources().getString(R.string.NativeAdId));
            nativeAdLoader.setRevenueListener(this);

            nativeAdLoader.setNativeAdListener(
                    new MaxNativeAdListener() {
                        @Override
                        public void onNativeAdLoaded(@Nullable MaxNativeAdView nativeAdView, MaxAd ad) {
                            // Destroys the ad this replaces before swapping the new view into
                            // nativeFrame.
                            if (nativeAd != null) {
                                nativeAdLoader.destroy(nativeAd);
                            }
                            nativeAd = ad;
                            nativeFrame.removeAllViews();
                            nativeFrame.addView(nativeAdView);
                        }

                        @Override
                        public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                            super.onNativeAdLoadFailed(adUnitId, error);
                        }

                    });
            nativeAdLoader.loadAd(createNativeAdView());
        }
    }

    /**
     * Maps the ids in native_custom_ad_view to the parts of a native ad; each call returns a new
     * view.
     */
    private MaxNativeAdView createNativeAdView() {
        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.native_custom_ad_view)
                .setTitleTextViewId(R.id.title_text_view)
                .setBodyTextViewId(R.id.body_text_view)
                .setStarRatingContentViewGroupId(R.id.star_rating_view)
                .setAdvertiserTextViewId(R.id.advertiser_text_view)
                .setIconImageViewId(R.id.icon_image_view)
                .setMediaContentViewGroupId(R.id.media_view_container)
                .setOptionsContentViewGroupId(R.id.options_view)
                .setCallToActionButtonId(R.id.cta_button)
                .build();
        return new MaxNativeAdView(binder, this);
    }

    /**
     * Kept for the activity's life; hideAds destroys only the loaded ad, and onDestroy destroys
     * the loader itself.
     */
    private MaxNativeAdLoader nativeAdLoader;
    private LinearLayout nativeFrame;
    MaxAd nativeAd;

    /**
     * Destroys the native ad and both banners and clears their fields, but keeps the loader.
     * Because showAds runs only once, a later loss of subscription rebuilds only banner 1 through
     * onResume.
     */
    void hideAds() {
        if (nativeAd != null) {
            nativeAdLoader.destroy(nativeAd);
            nativeAd = null;
            nativeFrame.removeAllViews();
        }
        if (bannerView1 != null) {
            ((ViewGroup) bannerView1.getParent()).removeView(bannerView1);
            bannerView1.destroy();
            bannerView1 = null;
        }
        if (bannerView2 != null) {
            adBannerFrame2.removeView(bannerView2);
            bannerView2.destroy();
            bannerView2 = null;
        }
    }

    /**
     * Shows a dialog that can't be cancelled and whose button opens the Play Store page for
     * Config.updateLink.
     */
    void updateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(Config.updateTitle);
        builder.setMessage(Config.updateMessage);
        builder.setPositiveButton(Config.updateButtonText, null);

        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        dialog.show();

        // The button exists only after show(). Setting its click listener here replaces the
        // dialog's own dismissing handler, so pressing it opens the store and keeps the dialog up.
        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setTextColor(getResources().getColor(R.color.primaryColor));
        button.setTextSize(18);
        button.setTypeface(button.getTypeface(), android.graphics.Typeface.BOLD);

        button.setOnClickListener(v -> {
            try {
                String link = "https://play.google.com/store/apps/details?id=" + Config.updateLink;
                Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link));
                // Targets the Play Store app first; if no activity handles that, the catch opens
                // the same link with any handler.
                intent.setPackage("com.android.vending");
                startActivity(intent);
            } catch (android.content.ActivityNotFoundException e) {
                String link = "https://play.google.com/store/apps/details?id=" + Config.updateLink;
                startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link)));
            }
        });
    }

    private AppUpdateManager appUpdateManager;
    private ActivityResultLauncher<IntentSenderRequest> activityResultLauncher;
    /**
     * Set only for immediate updates, so only those are requested again after a cancel or a
     * non-cancelled flow result.
     */
    private AppUpdateInfo updateInfo;
    /**
     * Prefers an immediate update when both types are allowed, and falls back to a flexible one
     * otherwise.
     */
    OnSuccessListener<AppUpdateInfo> checkUpdateVersionListener = appUpdateInfo -> {
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                requestForUpdate(appUpdateInfo, AppUpdateType.IMMEDIATE);
            } else if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                requestForUpdate(appUpdateInfo, AppUpdateType.FLEXIBLE);
            }
        }
    };
    /**
     * A cancelled install re-requests an immediate update, but only once an immediate flow has
     * been started before.
     */
    InstallStateUpdatedListener installStateUpdatedListener = state -> {
        if (state.installStatus() == InstallStatus.CANCELED) {
            if (updateInfo != null) {
                requestForUpdate(updateInfo, AppUpdateType.IMMEDIATE);
            }
        }
    };

    /**
     * The launcher is registered before the info task can complete, so requestForUpdate always has
     * a launcher to use. The install listener registered here is also registered again in onResume
     * and unregistered in onStop.
     */
    private void checkForUpdates() {
        appUpdateManager = AppUpdateManagerFactory.create(this);
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        appUpdateInfoTask.addOnSuccessListener(checkUpdateVersionListener);
        appUpdateManager.registerListener(installStateUpdatedListener);

        activityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartIntentSenderForResult(),
                result -> {
                    // Any result other than RESULT_CANCELED starts the immediate flow again with
                    // the saved update info.
                    if (result.getResultCode() != RESULT_CANCELED) {
                        if (updateInfo != null) {
                            requestForUpdate(updateInfo, AppUpdateType.IMMEDIATE);
                        }
                    }
                }
        );
    }

    /**
     * Remembers the info only for immediate updates, then starts the chosen flow through the
     * launcher registered in checkForUpdates.
     */
    private void requestForUpdate(AppUpdateInfo appUpdateInfo, int appUpdateType) {
        if (appUpdateType == AppUpdateType.IMMEDIATE) {
            updateInfo = appUpdateInfo;
        }
        appUpdateManager.startUpdateFlowForResult(
                appUpdateInfo,
                activityResultLauncher,
                AppUpdateOptions.newBuilder(appUpdateType).build());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        return true;
    }

    /**
     * Set by gatherConsent in onCreate and read when the overflow menu is used.
     */
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The popup anchors to the view whose id matches the menu item. It expects
        // googleMobileAdsConsentManager to have been set by gatherConsent().
        View menuItemView = findViewById(item.getItemId());
        PopupMenu popup = new PopupMenu(this, menuItemView);
        popup.getMenuInflater().inflate(R.menu.popup_menu, popup.getMenu());
        MenuItem privacyItem = popup.getMenu().findItem(R.id.privacy_settings);
        // The privacy settings entry is visible only when the consent manager reports that privacy
        // options are required.
        privacyItem.setVisible(googleMobileAdsConsentManager.isPrivacyOptionsRequired());
        popup.show();
        popup.setOnMenuItemClickListener(item1 -> {
            if (item1.getItemId() == R.id.privacy_settings) {
                googleMobileAdsConsentManager.showPrivacyOptionsForm(
                        this,
                        formError -> {
                            if (formError != null) {
                                Toast.makeText(this, formError.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        });
                return true;
            } else if (item1.getItemId() == R.id.ad_inspector) {
                MobileAds.openAdInspector(this, error -> {
                    if (error != null) {
                        Toast.makeText(this, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

                return true;
            }
            return false;
        });
        return super.onOptionsItemSelected(item);
    }

    /**
     * The callback runs whether or not consent gathering failed; it only refreshes the menu when
     * privacy options are needed.
     */
    private void gatherConsent() {
        googleMobileAdsConsentManager =
                GoogleMobileAdsConsentManager.getInstance(getApplicationContext());
        googleMobileAdsConsentManager.gatherConsent(
                this,
                consentError -> {
                    if (googleMobileAdsConsentManager.isPrivacyOptionsRequired()) {
                        // Regenerate the options menu to include a privacy setting.
                        invalidateOptionsMenu();
                    }
                });
    }

    /**
     * Loads the Google banner when it is enabled, absent and not already loading. Each load picks
     * one of two ad unit ids at random with equal odds.
     */
    void loadBanner2() {
        Log.v("sdasdasdfkasdasd", "dfksafkadsfk");
        if (Config.showHomeBanner2 && bannerView2 == null && !loadingBanner2) {
            loadingBanner2 = true;
            if (adBannerFrame2 == null) {
                adBannerFrame2 = findViewById(R.id.bannerAdViewHome2);
            }
            bannerView2 = new AdView(this);
            // The adaptive size is computed from the screen width in dp returned by getAdWidth.
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) getAdWidth());
            bannerView2.setAdSize(adSize);

            String adUnitId;
            if (Math.random() < 0.5) {
                adUnitId = getResources().getString(R.string.Banner1AdId);
            } else {
                adUnitId = getResources().getString(R.string.Banner2AdId);
            }

            bannerView2.setAdUnitId(adUnitId);
            adBannerFrame2.addView(bannerView2);

            AdRequest adRequest = new AdRequest.Builder().build();
            bannerView2.loadAd(adRequest);

            bannerView2.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    loadingBanner2 = false;
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                    loadingBanner2 = false;
                }
            });
        }
    }

    /**
     * Adds an AppLovin banner of height banner_height at the bottom of the content frame. It is
     * skipped for subscribers, when disabled in Config, when a banner exists, or while one is
     * loading.
     */
    void loadBanner1() {

        if (isUserSubscribed) {
            return;
        }

        if (Config.showHomeBanner1 && bannerView1 == null && !loadingBanner1) {
            loadingBanner1 = true;
            // This uses the same Banner1AdId string resource as one of the Google banner's two
            // unit ids.
            bannerView1 = new MaxAdView(getResources().getString(R.string.Banner1AdId));

            int bannerHeightPx = getResources().getDimensionPixelSize(R.dimen.banner_height);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    bannerHeightPx
            );
            params.gravity = android.view.Gravity.BOTTOM;

            FrameLayout contentView = findViewById(android.R.id.content);
            contentView.addView(bannerView1, params);

            bannerView1.setListener(new MaxAdViewAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    Log.d("MAX_LOG", "Banner loaded successfully");
                    loadingBanner1 = false;
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    loadingBanner1 = false;
                    Log.e("MAX_LOG", "Banner failed to load: " + error.getMessage());
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {
                    Log.d("", "Banner displayed");
                }

                @Override
                public void onAdHidden(MaxAd ad) {
                }

                @Override
                public void onAdClicked(MaxAd ad) {
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    Log.e("MAX_LOG", "Banner failed to display: " + error.getMessage());
                }

                @Override
                public void onAdExpanded(MaxAd ad) {
                }

                @Override
                public void onAdCollapsed(MaxAd ad) {
                }
            });

            bannerView1.loadAd();
        }
    }

    /**
     * Converts the usable width from pixels to dp. For example, 1080 px at density 2.625 gives 411
     * dp. On API 30 and later the current window bounds replace the display width.
     */
    public int getAdWidth() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        float density = displayMetrics.density;
        int adWidthPixels = displayMetrics.widthPixels;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            adWidthPixels = this.getWindowManager().getCurrentWindowMetrics().getBounds().width();
        }
        // The cast truncates the fraction, so the width is rounded down.
        return (int) (adWidthPixels / density);
    }

    /**
     * Inflates the layout and binds the view fields; every later view lookup depends on this
     * running first.
     */
    void findViews() {
        setContentView(R.layout.activity_main);
        subcategoryScroll = findViewById(R.id.subcategoryScroll);
        categoryContainer = findViewById(R.id.categoryContainer);
        subcategoryContainer = findViewById(R.id.subcategoryContainer);
        siteContainer = findViewById(R.id.siteContainer);
        subscribedLayout = findViewById(R.id.subscribed_layout);
        subscribeVipLayout = findViewById(R.id.subscribe_vip_layout);
        nativeFrame = findViewById(R.id.main_native_frame);
        tecSupport = findViewById(R.id.support_btn);
        privacyLnr = findViewById(R.id.privacy_lnr);
        dmcaLnr = findViewById(R.id.dmca_lnr);
        subscribeVipLayout.setClickable(true);
        subscribeVipLayout.setFocusable(true);
        // A tap on the VIP layout fetches plan details and then shows the plan dialog.
        subscribeVipLayout.setOnClickListener(v -> {
            querySubscriptions();
        });
        favoritesLayout = findViewById(R.id.favoritesLayout);
        searchBar = findViewById(R.id.searchLayout);
        searchBar.setOnClickListener(v -> {
            Intent searchIntent = new Intent(MainActivity.this, SearchActivity.class);
            startActivity(searchIntent);
        });
    }

    LinearLayout searchBar;

    /**
     * Refreshes subscription state on every return. If the client is not ready, a new one is built
     * and connected.
     */
    @Override
    protected void onResume() {

        super.onResume();
        if (billingClient != null && billingClient.isReady()) {
            checkSubscriptionStatus();
        } else {
            initBillingClient();
        }
        if (!isUserSubscribed) {
            // Rebuilds banner 1 after openSite tore it down, as long as the user is not
            // subscribed.
            loadBanner1();
        }
        // Paired with the unregister in onStop so install updates are heard only while the screen
        // is visible.
        appUpdateManager.registerListener(installStateUpdatedListener);

        showFavorites();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the Google banner is paused here; the AppLovin banner and native ad are left as
        // they are.
        if (bannerView2 != null) {
            bannerView2.pause();
        }

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "onPause Screen Called");
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Main Activity");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    @Override
    protected void onDestroy() {
        // Both banners, the native ad and its loader are destroyed here, and the references are
        // dropped with the activity.
        if (bannerView1 != null) {
            bannerView1.destroy();
        }
        if (bannerView2 != null) {
            bannerView2.destroy();
        }
        if (nativeAd != null) {
            nativeAdLoader.destroy(nativeAd);
        }
        if (nativeAdLoader != null) {
            nativeAdLoader.destroy();
        }
        appUpdateManager = null;
        activityResultLauncher = null;
        mFirebaseAnalytics = null;
        super.onDestroy();
    }

    /**
     * Unregisters the install listener that onResume registers.
     */
    @Override
    protected void onStop() {
        super.onStop();
        appUpdateManager.unregisterListener(installStateUpdatedListener);
    }

    /**
     * Receives revenue callbacks from the native ad loader, which registers this activity in
     * loadNative; the body does nothing with them.
     */
    @Override
    public void onAdRevenuePaid(@NonNull MaxAd ad) {
    }
}
