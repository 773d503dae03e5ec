/*
 * Hosts a single in-app browser page: a WebView with JavaScript and DOM storage, a URL bar that
 * shows the page title, a reload button, a progress bar that swaps places with a divider, bottom
 * navigation for back and forward, and a drawer that opens the history screen. onCreate wires
 * views, WebView clients and listeners in that order, then loads the url extra if one was passed.
 * Two client objects held as fields drive the UI as a page loads. Page start and progress update
 * the bar and navigation buttons, a received icon is kept as Base64, and page finish writes a
 * history row on a background thread.
 */
package cysato.esheeqappwithlove;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import java.io.ByteArrayOutputStream;

import cysato.esheeqappwithlove.data.AppDatabase;
import cysato.esheeqappwithlove.data.HistoryDao;
import cysato.esheeqappwithlove.data.HistoryManager;
import cysato.esheeqappwithlove.models.HistoryItem;

public class BrowserActivity extends AppCompatActivity {

    private EditText urlBar;
    private ImageButton reloadBtn;
    private WebView webView;
    private ProgressBar progressBar;

    private RelativeLayout browserSearchBar;
    private AppBarLayout appBar;
    private View divider;

    private BottomNavigationView bottomNav;

    DrawerLayout drawerLayout;
    NavigationView navigationView;
    HistoryManager historyManager;
    /**
     * Base64 PNG of the most recent favicon the WebView reported. It is null until the first icon
     * arrives and is not cleared between pages, so a history row stores whatever icon came last
     * before that page finished.
     */
    private String lastFaviconBase64;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_browser);

        initViews();
        setupWebView();
        setupListeners();
        // This must run after setupListeners. Both set the bottom navigation's item listener and
        // only the last one set stays, so the drawer version is the one in effect: it handles the
        // menu item and forwards the rest.
        setupDrawer();

        Intent intent = getIntent();
        String url = intent.getStringExtra("url");

        // Without a url extra nothing is loaded, and the bar stays empty until the user searches.
        if (url != null) {
            webView.loadUrl(url);
            urlBar.setText(url);
        }
    }

    private void setupDrawer() {
        historyManager = new HistoryManager(this);

        // The menu item opens the drawer from the start edge; back and forward fall through to
        // onBottomNavItemSelected.
        bottomNav.setOnItemSelectedListener(item -> {
            if (item.getItemId() == R.id.action_menu) {
                drawerLayout.openDrawer(GravityCompat.START);
                return true;
            }
            return onBottomNavItemSelected(item);
        });

        // Only the history entry is handled; returning false for any other entry leaves it
        // unselected.
        navigationView.setNavigationItemSelectedListener(item -> {
            if (item.getItemId() == R.id.nav_history) {
                startActivity(new Intent(this, HistoryActivity.class));
                drawerLayout.closeDrawers();
                return true;
            }
            return false;
        });
    }

    private void initViews() {
        drawerLayout = findViewById(R.id.drawerLayout);
        navigationView = findViewById(R.id.navigationView);

        urlBar = findViewById(R.id.browserEditText);
        reloadBtn = findViewById(R.id.reloadBtn);
        webView = findViewById(R.id.webViewBrowser);
        progressBar = findViewById(R.id.browserProgressBar);
        browserSearchBar = findViewById(R.id.browserSearchBar);
        appBar = findViewById(R.id.browserAppBar);
        bottomNav = findViewById(R.id.browserBottomNav);

        divider = findViewById(R.id.appBarDivider);
    }

    private void setupWebView() {
        // JavaScript and DOM storage are turned on before the clients are attached and before
        // onCreate loads the first URL.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
    }

    private void setupListeners() {
        reloadBtn.setOnClickListener(view -> {
            webView.reload();
        });

        // The bar is a tap target, not an editor. It opens SearchActivity and passes the current
        // page URL kept in the bar's tag, which is null until a page has finished loading.
        urlBar.setOnClickListener(view -> {
            Intent intent = new Intent(this, SearchActivity.class);
            intent.putExtra("query", (String) urlBar.getTag());
            startActivity(intent);
        });

        bottomNav.setOnItemSelectedListener(this::onBottomNavItemSelected);
    }


    /**
     * Returns true for back, forward and menu even when the WebView has nowhere to go, so the item
     * still counts as handled; any other id returns false.
     */
    private boolean onBottomNavItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_back) {
            if (webView.canGoBack()) {
                webView.goBack();
                updateNavButtons();
            }
            return true;
        } else if (id == R.id.action_forward) {
            if (webView.canGoForward()) {
                webView.goForward();
                updateNavButtons();
            }
            return true;
        } else if (id == R.id.action_menu) {
            return true;
        }
        return false;
    }

    /**
     * Enables each arrow only when the WebView history allows that move. It is called after every
     * page start, page finish and navigation, so the buttons follow the current page.
     */
    private void updateNavButtons() {
        MenuItem backItem = bottomNav.getMenu().findItem(R.id.action_back);
        MenuItem forwardItem = bottomNav.getMenu().findItem(R.id.action_forward);

        backItem.setEnabled(webView.canGoBack());
        forwardItem.setEnabled(webView.canGoForward());
    }


    @Override
    public void onBackPressed() {
        // The system back key walks WebView history first and leaves the activity only when there
        // is no earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
            updateNavButtons();
        } else {
            super.onBackPressed();
        }
    }

    private final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each new page re-expands the app bar, hides the divider and resets the progress bar
            // to zero, undoing the state left by the previous load.
            appBar.setExpanded(true, true);
            divider.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(0);
            updateNavButtons();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The bar shows the page title while the URL is stored in its tag, which the bar's
            // click handler hands to SearchActivity.
            String title = view.getTitle();
            urlBar.setText(title);
            urlBar.setTag(url);
            progressBar.setProgress(0);


            // The insert runs on a new thread, off the main thread. Title and url are the values
            // read above, the icon is whatever lastFaviconBase64 holds when the thread runs, and
            // the timestamp is the current time in milliseconds.
            new Thread(() -> {
                HistoryDao historyDao = AppDatabase.getInstance(getApplicationContext()).historyDao();
                HistoryItem item = new HistoryItem();
                item.title = title;
                item.url = url;
                item.favicon = lastFaviconBase64;
                item.timestamp = System.currentTimeMillis();
                historyDao.insert(item);
            }).start();

            updateNavButtons();
        }
    };

    private final WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // For example, 42 shows the bar at 42 with the divider hidden, while 100 hides the bar
            // and shows the divider in its place.
            if (newProgress < 100) {
                divider.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            } else {
                progressBar.setVisibility(View.GONE);
                divider.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Titles can arrive before onPageFinished, so the bar updates early; onPageFinished
            // then sets the title again.
            urlBar.setText(title);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            // PNG is lossless, so the quality argument has no effect; NO_WRAP keeps the Base64
            // text on one line.
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            icon.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] byteArray = stream.toByteArray();
            lastFaviconBase64 = Base64.encodeToString(byteArray, Base64.NO_WRAP);
        }
    };
}
