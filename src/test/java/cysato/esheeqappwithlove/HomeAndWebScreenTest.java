/*
 * Follows SplashActivity into MainActivity and checks three things. It checks the category,
 * subcategory and site rows built from the shared Config.categoryList. It checks the favourites
 * row, fed by the toolbar star of WebViewScreen. It checks the WebView and chrome clients of the
 * web screen. Helpers read the shipped content instead of fixed values, picking categories by
 * whether they have subcategories, so the tests follow whatever content the resources hold. The
 * home controller is kept in a field so a test can stop home while web screens run, then bring it
 * back. No page really loads under Robolectric, so WebView callbacks are called directly on the
 * clients the shadow captured.
 */
package cysato.esheeqappwithlove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.appbar.MaterialToolbar;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowJsPromptResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import cysato.esheeqappwithlove.models.Category;
import cysato.esheeqappwithlove.models.Site;
import cysato.esheeqappwithlove.models.Subcategory;

/**
 * From the launcher to the home screen, its categories and favourites, and the web screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeAndWebScreenTest {

    /**
     * Set by openHome; the favourites test drives home's lifecycle through it.
     */
    private ActivityController<MainActivity> home;

    /** Starts the launcher as the user does and follows it to the home screen. */
    private MainActivity openHome() {
        // After setup the splash has already filled Config, started home and begun finishing.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        home = Robolectric.buildActivity(MainActivity.class, next).setup();
        return home.get();
    }

    private static List<Category> categories() {
        return cysato.esheeqappwithlove.data.Config.categoryList;
    }

    /**
     * Returns the index of the first category whose subcategory list is non-empty when the
     * argument is true, or empty when it is false. For example, with categories having 0 and 2
     * subcategories, true gives 1 and false gives 0. It throws if the content has no such
     * category.
     */
    private static int firstCategory(boolean withSubcategories) {
        for (int i = 0; i < categories().size(); i++) {
            if (categories().get(i).getSubcategories().isEmpty() != withSubcategories) return i;
        }
        throw new AssertionError("no such category in the shipped content");
    }

    /** HomeButton and CateButton hand clicks to their inner button. */
    private static Button inner(View button) {
        Button b = button.findViewById(R.id.custom_button);
        // Falls back to the second button id; the result is null if the child has neither.
        return b != null ? b : button.findViewById(R.id.custom_button_c);
    }

    private static List<String> texts(LinearLayout row) {
        List<String> texts = new ArrayList<>();
        // Unlike the start test's helper, this reads every child, whatever its visibility.
        for (int i = 0; i < row.getChildCount(); i++) texts.add(inner(row.getChildAt(i)).getText().toString());
        return texts;
    }

    private static List<String> titles(List<Site> sites) {
        List<String> titles = new ArrayList<>();
        for (Site s : sites) titles.add(s.getTitle());
        return titles;
    }

    private static boolean selected(LinearLayout row, int i) {
        // Every child of these rows is a CateButton, and isSelectedState is that button's own
        // selected flag.
        return ((CateButton) row.getChildAt(i)).isSelectedState();
    }

    /** Taps the category, then its site at index, and returns the intent the home screen sent. */
    private Intent tapSite(MainActivity main, int category, int index) {
        // The category tap rebuilds the site row, so the index counts within the chosen category.
        // For a category with subcategories, these are the sites of its first subcategory, which
        // starts out selected.
        inner(((LinearLayout) main.findViewById(R.id.categoryContainer)).getChildAt(category)).performClick();
        inner(((LinearLayout) main.findViewById(R.id.siteContainer)).getChildAt(index)).performClick();
        // getNextStartedActivity removes the intent it returns, so each tap's intent is read
        // exactly once.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewScreen.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static WebView webViewOf(WebViewScreen screen) {
        return screen.findViewById(R.id.webView);
    }

    /** Opens the first site of a category without subcategories in the web screen, as home does. */
    private WebView openFirstSite(MainActivity main) {
        Intent intent = tapSite(main, firstCategory(false), 0);
        return webViewOf(Robolectric.buildActivity(WebViewScreen.class, intent).setup().get());
    }

    @Test
    public void theLauncherFillsConfigFromTheContentInTheDeviceLanguage() throws Exception {
        MainActivity main = openHome();
        // The content is JSON held in a string resource; its first category's name must be the
        // first entry in Config.
        String first = new JSONObject(main.getString(R.string.home_content_en))
                .getJSONArray("categories").getJSONObject(0).getString("name");
        assertEquals(first, categories().get(0).getName());
        assertTrue(categories().size() >= 3);
    }

    @Test
    @Config(qualifiers = "ar")
    public void anArabicDeviceGetsTheArabicContent() throws Exception {
        MainActivity main = openHome();
        String first = new JSONObject(main.getString(R.string.home_content_ar))
                .getJSONArray("categories").getJSONObject(0).getString("name");
        assertEquals(first, categories().get(0).getName());
        assertEquals(first, inner(((LinearLayout) main.findViewById(R.id.categoryContainer)).getChildAt(0)).getText().toString());
    }

    @Test
    public void categoriesShowTheirSubcategoriesOrTheirOwnSites() {
        MainActivity main = openHome();
        LinearLayout cats = main.findViewById(R.id.categoryContainer);
        LinearLayout subs = main.findViewById(R.id.subcategoryContainer);
        LinearLayout sites = main.findViewById(R.id.siteContainer);
        View subRow = main.findViewById(R.id.subcategoryScroll);
        assertEquals(categories().size(), cats.getChildCount());
        // The first category starts out selected.
        assertTrue(selected(cats, 0));

        int withSubs = firstCategory(true);
        List<Subcategory> subcategories = categories().get(withSubs).getSubcategories();
        inner(cats.getChildAt(withSubs)).performClick();
        assertTrue(selected(cats, withSubs));
        assertEquals(View.VISIBLE, subRow.getVisibility());
        List<String> names = new ArrayList<>();
        for (Subcategory s : subcategories) names.add(s.getName());
        assertEquals(names, texts(subs));
        assertTrue(selected(subs, 0));
        assertEquals(titles(subcategories.get(0).getSites()), texts(sites));

        // This needs the chosen category to have at least two subcategories; otherwise getChildAt
        // returns null.
        inner(subs.getChildAt(1)).performClick();
        assertFalse(selected(subs, 0));
        assertTrue(selected(subs, 1));
        assertEquals(titles(subcategories.get(1).getSites()), texts(sites));

        int withoutSubs = firstCategory(false);
        inner(cats.getChildAt(withoutSubs)).performClick();
        assertTrue(selected(cats, withoutSubs));
        assertFalse(selected(cats, withSubs));
        // Switching to a category without subcategories hides the subcategory row and removes its
        // buttons.
        assertEquals(View.GONE, subRow.getVisibility());
        assertEquals(0, subs.getChildCount());
        assertEquals(titles(categories().get(withoutSubs).getSites()), texts(sites));
    }

    @Test
    public void aSiteOpensTheWebScreenWithItsLinkLoaded() {
        MainActivity main = openHome();
        int withSubs = firstCategory(true);
        int withoutSubs = firstCategory(false);
        Site[] expected = {
                categories().get(withSubs).getSubcategories().get(0).getSites().get(1),
                categories().get(withoutSubs).getSites().get(0)};
        // Both taps happen on the same home screen before any web screen is built.
        Intent[] intents = {tapSite(main, withSubs, 1), tapSite(main, withoutSubs, 0)};
        for (int i = 0; i < 2; i++) {
            assertEquals(expected[i].getLink(), intents[i].getStringExtra("link"));
            // The default is the opposite of the expected value, so a missing extra fails the
            // check.
            assertEquals(expected[i].isWeb(), intents[i].getBooleanExtra("isWeb", !expected[i].isWeb()));
            WebViewScreen screen = Robolectric.buildActivity(WebViewScreen.class, intents[i]).setup().get();
            WebView web = webViewOf(screen);
            assertEquals(expected[i].getLink(), shadowOf(web).getLastLoadedUrl());
            assertTrue(web.getSettings().getJavaScriptEnabled());
            // The click script that CWebVewClient injects calls this interface.
            assertNotNull(shadowOf(web).getJavascriptInterface("AndroidFunction"));
        }
    }

    /** Taps the toolbar star of a web screen whose page has finished loading. */
    private static void tapStar(Intent intent) {
        // The screen is built, starred and destroyed, as when the user leaves the page after
        // tapping the star.
        ActivityController<WebViewScreen> screen = Robolectric.buildActivity(WebViewScreen.class, intent).setup();
        WebView web = webViewOf(screen.get());
        // The finish is fired with the intent's link, so the star acts on a finished page.
        shadowOf(web).getWebViewClient().onPageFinished(web, intent.getStringExtra("link"));
        MaterialToolbar toolbar = screen.get().findViewById(R.id.toolbar);
        // performIdentifierAction returns true only when the item was handled.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_add_to_favorites, 0));
        screen.pause().stop().destroy();
    }

    private List<String> favouriteLinks(MainActivity main) {
        LinearLayout favourites = main.findViewById(R.id.favoritesLayout);
        List<String> links = new ArrayList<>();
        // Each tap pops its own intent, so the started-activity queue is empty afterwards.
        for (int i = 0; i < favourites.getChildCount(); i++) {
            inner(favourites.getChildAt(i)).performClick();
            links.add(shadowOf(main).getNextStartedActivity().getStringExtra("link"));
        }
        return links;
    }

    @Test
    public void theStarAddsAndRemovesHomeFavouritesNewestFirst() {
        MainActivity main = openHome();
        View placeholder = main.findViewById(R.id.dsfdsaf);
        assertEquals(View.VISIBLE, placeholder.getVisibility());
        assertTrue(favouriteLinks(main).isEmpty());

        Intent first = tapSite(main, firstCategory(false), 0);
        Intent second = tapSite(main, firstCategory(true), 0);
        // Favourites are checked only after home comes back through restart, start and resume, as
        // when the user returns to it.
        home.pause().stop();
        tapStar(first);
        tapStar(second);
        home.restart().start().resume();
        assertEquals(View.GONE, placeholder.getVisibility());
        List<String> links = favouriteLinks(main);
        // The second site was starred last and is listed first.
        assertEquals(List.of(second.getStringExtra("link"), first.getStringExtra("link")), links);

        // A favourite reopens its page (without a subscription flag); a second star tap removes it.
        inner(((LinearLayout) main.findViewById(R.id.favoritesLayout)).getChildAt(1)).performClick();
        Intent reopened = shadowOf(main).getNextStartedActivity();
        assertEquals(first.getStringExtra("link"), reopened.getStringExtra("link"));
        home.pause().stop();
        // Starring a page that is already a favourite removes it.
        tapStar(reopened);
        home.restart().start().resume();
        assertEquals(List.of(second.getStringExtra("link")), favouriteLinks(main));
        assertEquals(View.GONE, placeholder.getVisibility());

        home.pause().stop();
        tapStar(second);
        home.restart().start().resume();
        assertTrue(favouriteLinks(main).isEmpty());
        // With no favourites left, the dsfdsaf view is shown again.
        assertEquals(View.VISIBLE, placeholder.getVisibility());
    }

    private static WebResourceRequest request(String url) {
        // A main-frame GET with a gesture and no headers; only the URL varies between calls.
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void internalLinksStayInTheWebViewAndExternalOnesAreStopped() {
        MainActivity main = openHome();
        WebView web = openFirstSite(main);
        WebViewClient client = shadowOf(web).getWebViewClient();
        String host = Uri.parse(shadowOf(web).getLastLoadedUrl()).getHost();

        // False means the client lets the WebView load the link itself.
        assertFalse(client.shouldOverrideUrlLoading(web, request("https://" + host + "/next-page")));
        assertTrue(client.shouldOverrideUrlLoading(web, request("https://elsewhere.invalid/page")));
        // A host that merely starts with the site's host is a different host and is stopped too.
        assertTrue(client.shouldOverrideUrlLoading(web, request("https://" + host + ".elsewhere.invalid/")));
        // Listed parts are stopped even on an allowed domain.
        for (String part : cysato.esheeqappwithlove.data.Config.shouldOverrides) {
            // Each listed part is used as the whole host, and the part itself is the assertion
            // message, so a failure names it.
            assertTrue(part, client.shouldOverrideUrlLoading(web, request("https://" + part + "/banner")));
        }
    }

    @Test
    public void adRequestsOfListedSitesGetABlankAnswerWhileAHostlessLinkIsListed() throws Exception {
        MainActivity main = openHome();
        WebView web = openFirstSite(main);
        WebViewClient client = shadowOf(web).getWebViewClient();
        String host = Uri.parse(shadowOf(web).getLastLoadedUrl()).getHost();
        // A link written without its scheme has no host.
        categories().get(0).getSites().add(0, new Site("Bare", "example.org/page", true));

        WebResourceResponse blank = client.shouldInterceptRequest(web, request("https://" + host + "/ads.js"));
        // The blank answer's body is a hidden empty div.
        assertEquals("<div style='display:none;'></div>", new String(blank.getData().readAllBytes()));
        // A non-ad path on the same host returns null, so the WebView loads it normally.
        assertNull(client.shouldInterceptRequest(web, request("https://" + host + "/page.js")));
        // An ad path on a host that is not listed is not intercepted.
        assertNull(client.shouldInterceptRequest(web, request("https://elsewhere.invalid/ads.js")));
    }

    @Test
    public void scriptConfirmAndPromptClosedWithBackAnswerThePageAsCancelled() {
        MainActivity main = openHome();
        WebView web = openFirstSite(main);
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        String url = shadowOf(web).getLastLoadedUrl();
        // Shadow results record whether cancel was called.
        JsResult confirm = ShadowJsPromptResult.newInstance();
        JsPromptResult prompt = ShadowJsPromptResult.newInstance();

        assertTrue(chrome.onJsConfirm(web, url, "Leave?", confirm));
        // cancel is what pressing back does to a dialog, which triggers its cancel listener rather
        // than a button.
        ShadowDialog.getLatestDialog().cancel();
        assertTrue(chrome.onJsPrompt(web, url, "Name?", "x", prompt));
        ShadowDialog.getLatestDialog().cancel();
        // Idling runs the cancel callbacks posted to the main looper before the results are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(confirm).wasCancelled());
        assertTrue(shadowOf(prompt).wasCancelled());
    }

    /** Records what the dialog hands on, as the WebView's real handler would receive it. */
    private static class RecordingAuthHandler extends HttpAuthHandler {
        String name;
        String password;

        @Override
        public void proceed(String name, String password) {
            this.name = name;
            this.password = password;
        }

        @Override
        public void cancel() {
        }
    }

    @Test
    public void theHttpAuthDialogNeedsBothFieldsBeforeItProceeds() {
        MainActivity main = openHome();
        WebView web = openFirstSite(main);
        RecordingAuthHandler handler = new RecordingAuthHandler();
        // Called directly on the captured client, as the WebView would on an auth challenge; it
        // opens the login dialog.
        shadowOf(web).getWebViewClient().onReceivedHttpAuthRequest(web, handler, "members.example.org", "members");

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.username);
        EditText password = dialog.findViewById(R.id.password);
        Button submit = dialog.getButton(DialogInterface.BUTTON_POSITIVE);

        // The positive button keeps the dialog open while a field is empty and sets an error on
        // it. The name is checked before the password.
        submit.performClick();
        assertEquals(main.getString(R.string.user_name_required), String.valueOf(name.getError()));
        assertTrue(dialog.isShowing());

        name.setText("reader");
        submit.performClick();
        assertEquals(main.getString(R.string.password_name_required), String.valueOf(password.getError()));
        assertTrue(dialog.isShowing());
        // The handler is not called while the input is incomplete.
        assertNull(handler.name);

        password.setText("secret");
        submit.performClick();
        assertFalse(dialog.isShowing());
        assertEquals("reader", handler.name);
        assertEquals("secret", handler.password);
    }

    private static String shownMessage() {
        // The dialog is dismissed after its message is read, so the next tap's dialog becomes the
        // latest.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.dismiss();
        return message;
    }

    @Test
    public void theDmcaAndPrivacyDialogsShowTheirTexts() {
        MainActivity main = openHome();
        main.findViewById(R.id.dmca_lnr).performClick();
        assertEquals(main.getString(R.string.dmca), shownMessage());
        main.findViewById(R.id.privacy_lnr).performClick();
        assertEquals(main.getString(R.string.privacy), shownMessage());
    }
}
