/*
 * WebViewClient for the main page views. It keeps navigation to URLs that UrlsLogic accepts,
 * drives a progress bar and a pull-to-refresh spinner, keeps a favorites toolbar button in step
 * with the current page, and strips ad requests and elements from listed sites. Page start and
 * page finish both refresh the favorite icon and its click action from CacheUtils. Page finish
 * also injects JavaScript: one script hides ad-like elements every second on URLs matching
 * Config.userBlockNetworkLoads, and another reports every document click to AndroidFunction.
 * Resource requests are checked against the hosts of every site in Config.categoryList and are
 * stubbed out when they look like ads. HTTP auth asks for credentials in a dialog.
 */
package cysato.esheeqappwithlove;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;

import java.io.ByteArrayInputStream;

import cysato.esheeqappwithlove.data.Config;
import cysato.esheeqappwithlove.data.MyObject;
import cysato.esheeqappwithlove.logic.CacheUtils;
import cysato.esheeqappwithlove.logic.UrlsLogic;
import cysato.esheeqappwithlove.models.Category;
import cysato.esheeqappwithlove.models.Site;
import cysato.esheeqappwithlove.models.Subcategory;

class CWebVewClient extends WebViewClient {

    final UrlsLogic urlsLogic = new UrlsLogic();
    Activity activity;
    SwipeRefreshLayout swipeRefreshLayout;
    ProgressBar progressBar;
    /**
     * Stored in each favorite saved from this client.
     */
    boolean isWeb;
    MaterialToolbar toolbar;

    public CWebVewClient(SwipeRefreshLayout swipeRefreshLayout, ProgressBar progressBar, Activity activity, MaterialToolbar toolbar, boolean isWeb) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.progressBar = progressBar;
        this.activity = activity;
        this.toolbar = toolbar;
        this.isWeb = isWeb;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Internal URLs get the default handling, which lets the WebView load them. Any other URL
        // returns true, so the WebView drops that navigation and nothing here opens it elsewhere.
        if (urlsLogic.isInternal(url))
            return super.shouldOverrideUrlLoading(view, url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // While the swipe spinner is showing, the separate progress bar stays hidden so only one
        // indicator appears.
        if (!swipeRefreshLayout.isRefreshing())
            progressBar.setVisibility(View.VISIBLE);
        // At page start getTitle may still return the previous page's title, so the icon is
        // refreshed again in onPageFinished.
        updateFavoriteButton(view.getTitle(), url);
        // Network loads are switched back on at every page start.
        view.getSettings().setBlockNetworkLoads(false);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        progressBar.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
        // Matching is a plain substring search on the URL. The break stops after the first match,
        // so the hiding script is injected at most once per finish.
        for (String s : Config.userBlockNetworkLoads)
            if (url.contains(s)) {
                // Every second the script hides iframes, common ad classes and ids, and anything
                // whose class contains close or popup, together with each element's nearest div
                // ancestor, so elements added later are caught too.
                view.loadUrl("javascript:(function() {" +
                        "setInterval(function() {" +
                        "    document.querySelectorAll('iframe, .adsbygoogle, [id^=\"ad\"], .ad, .ads, " +
                        "[class*=\"close\"], [class*=\"popup\"]')" +
                        ".forEach(el => {" +
                        "        const parent = el.closest('div');" +
                        "        if (parent) parent.style.display = 'none';" +
                        "        el.style.display = 'none';" +
                        "    });" +
                        "}, 1000);" +
                        "})()");
                break;
            }
        // Each click anywhere in the document calls onClickDetected on an object the page must see
        // as AndroidFunction. Without such an object the call throws inside the page and the app
        // receives nothing.
        view.loadUrl("javascript:(function() { document.addEventListener('click', function() { " +
                "    AndroidFunction.onClickDetected();" +
                "});" +
                "})()");
        updateFavoriteButton(view.getTitle(), url);
    }


    /**
     * The menu must contain action_add_to_favorites, since that item is used without a null check.
     * isFavorite is fixed when the listener is built, so after a tap the method calls itself to
     * rebuild icon and listener from the new cache state. For example, a saved page shows
     * fav_fill, a tap removes it, and the rebuilt item shows fav_empty with an add action.
     */
    public void updateFavoriteButton(String title, String currentLink) {
        if (toolbar == null)
            return;
        boolean isFavorite = CacheUtils.isObjectInCache(activity, currentLink);
        toolbar.getMenu().findItem(R.id.action_add_to_favorites).setIcon(isFavorite ? R.drawable.fav_fill : R.drawable.fav_empty);
        toolbar.getMenu().findItem(R.id.action_add_to_favorites).setOnMenuItemClickListener(item -> {
            if (isFavorite)
                CacheUtils.removeObjectFromCache(activity, currentLink);
            else {
                MyObject myObject = new MyObject(title, currentLink, isWeb);
                CacheUtils.saveObjectToCache(activity, myObject);
            }
            updateFavoriteButton(title, currentLink);
            return true;
        });
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // The WebView calls this on a background thread for every resource request, not only for
        // pages.
        Uri uri = request.getUrl();
        String url = uri.toString();
        String requestHost = uri.getHost();
        boolean isForbiddenHost = false;
        // A request is marked when its host equals the host of any site link, either directly in a
        // category or inside a subcategory. The inner breaks leave only the site loop, and the
        // check after each category ends the outer loop. A null requestHost never matches, because
        // getHost never returns null.
        for (Category category : Config.categoryList) {
            if (category.getSites() != null) {
                for (Site site : category.getSites()) {
                    if (site.getLink() != null && getHost(site.getLink()).equals(requestHost)) {
                        isForbiddenHost = true;
                        break;
                    }
                }
            }
            if (category.getSubcategories() != null) {
                for (Subcategory subcategory : category.getSubcategories()) {
                    if (subcategory.getSites() != null) {
                        for (Site site : subcategory.getSites()) {
                            if (site.getLink() != null && getHost(site.getLink()).equals(requestHost)) {
                                isForbiddenHost = true;
                                break;
                            }
                        }
                    }
                }
            }
            if (isForbiddenHost) break;
        }
        // Only when the host is listed and the URL contains doubleclick.net, ads. or advertisement
        // is the response replaced with a hidden empty div. For example, a request on a listed
        // host for /images/logo.png passes through unchanged.
        if (isForbiddenHost && (url.contains("doubleclick.net") || url.contains("ads.") || url.contains("advertisement"))) {
            return new WebResourceResponse("text/html", "utf-8", new ByteArrayInputStream("<div style='display:none;'></div>".getBytes()));
        }
        return super.shouldInterceptRequest(view, request);
    }

    private String getHost(String link) {
        try {
            String host = Uri.parse(link).getHost();
            return host == null ? "" : host;
        } catch (Exception e) {
            // On parse failure, or for a link without a host, the empty string is returned so the
            // caller can still call equals on the result.
            return "";
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
    }

    @Override
    public void onReceivedHttpAuthRequest(final WebView view, final HttpAuthHandler handler, final String host,
                                          final String realm) {

        final Context context = view.getContext();

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);

        final View dialogView = LayoutInflater.from(context).inflate(R.layout.activity_dialog_credentials,
                new LinearLayout(context));

        final EditText username = dialogView.findViewById(R.id.username);
        final EditText password = dialogView.findViewById(R.id.password);

        // The positive button gets no listener here, so tapping it does not close the dialog by
        // itself; the real handler is attached after show.
        builder.setView(dialogView).setTitle(R.string.auth_dialogtitle)

                .setPositiveButton(R.string.submit, null)
                .setNegativeButton(android.R.string.cancel, (dialog1, which) -> handler.cancel())
                .setOnDismissListener(dialog12 -> handler.cancel());

        final AlertDialog dialog = builder.create();

        // getButton returns the button only once the dialog is shown, so show must come before the
        // listener is set.
        dialog.show();

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(view1 -> {

            // The username is checked first, so an empty username shows its error even when the
            // password is also empty; the dialog stays open until both fields are filled.
            if (TextUtils.isEmpty(username.getText())) {

                username.setError(context.getResources().getString(R.string.user_name_required));

            } else if (TextUtils.isEmpty(password.getText())) {

                password.setError(context.getResources().getString(R.string.password_name_required));

            } else {

                String name = username.getText().toString();

                String pass = password.getText().toString();

                // This is the only path in this handler that closes the dialog, and it runs only
                // after both fields pass validation.
                handler.proceed(name, pass);
                dialog.dismiss();

            }
        });

    }
}
