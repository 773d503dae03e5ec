/*
 * Loads the link from the intent into a WebView and wires its clients, toolbar, pull-to-refresh
 * and, for non-subscribers, ads. Page clicks arrive through AndroidFunction on a script thread,
 * are posted to the main thread and reach AdsManager.handleAdClick. Full-screen video events reach
 * MyApplication through this activity as the VideoEventListener. adsManager stays null for
 * subscribers and is cleared in onDestroy, and the click path checks for null.
 */
package cysato.esheeqappwithlove;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import androidx.appcompat.app.AppCompatActivity;

import cysato.esheeqappwithlove.ads.AdsManager;
import cysato.esheeqappwithlove.databinding.ActivityWebViewScreenBinding;
import cysato.esheeqappwithlove.logic.VideoEventListener;

/**
 * Shows one site in a WebView. Non-subscribers get an AdsManager, which the page's clicks reach
 * through the AndroidFunction script interface.
 */
public class WebViewScreen extends AppCompatActivity implements VideoEventListener {

    private ActivityWebViewScreenBinding binding;
    private AdsManager adsManager;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebViewScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String link = getIntent().getStringExtra("link");
        String title = getIntent().getStringExtra("title");
        // Without the extra, the page is treated as a web page.
        boolean isWeb = getIntent().getBooleanExtra("isWeb", true);
        // Favourites don't send the flag, so the app's last known subscription state is used.
        boolean isUserSubscribed = getIntent().getBooleanExtra("isUserSubscribed",
                ((MyApplication) getApplication()).isUserSubscribed);

        if (title != null) binding.toolbar.setTitle(title);
        binding.toolbar.inflateMenu(R.menu.toolbar_menu);

        if (!isUserSubscribed) {
            // The manager must exist before the clients below are built, because CWebChromeClient
            // receives it in its constructor; a subscriber's chrome client gets null.
            adsManager = new AdsManager(this, binding.nativeFrameWebView);
        }

        binding.webView.getSettings().setJavaScriptEnabled(true);
        // The name "AndroidFunction" is the global the page script calls, so it must match the
        // injected script.
        binding.webView.addJavascriptInterface(new AndroidFunction(), "AndroidFunction");
        binding.webView.setWebViewClient(new CWebVewClient(binding.refresherId, binding.progressBar,
                this, binding.toolbar, isWeb));
        CWebChromeClient chromeClient = new CWebChromeClient(this, this, adsManager);
        chromeClient.setWebView(binding.webView);
        chromeClient.setProgressBar(binding.progressBar);
        binding.webView.setWebChromeClient(chromeClient);

        // CWebVewClient ends the refresh when the page finishes.
        binding.refresherId.setOnRefreshListener(() -> binding.webView.reload());

        // Loading starts only after both clients and the refresh listener are attached, so the
        // first page's events reach them.
        binding.webView.loadUrl(link);
    }

    public AdsManager getAdsManager() {
        return adsManager;
    }

    @Override
    public void onVideoOpened() {
        ((MyApplication) getApplication()).setVideoOpened(true);
    }

    @Override
    public void onVideoClosed() {
        ((MyApplication) getApplication()).setVideoOpened(false);
    }

    @Override
    protected void onDestroy() {
        if (adsManager != null) {
            adsManager.destroy();
            // A click still queued for the main thread then finds no manager.
            adsManager = null;
        }
        binding.webView.destroy();
        super.onDestroy();
    }

    /**
     * Called by the script that CWebVewClient injects, on the WebView's script thread.
     */
    private class AndroidFunction {
        @JavascriptInterface
        public void onClickDetected() {
            // The null check is made when the posted task runs, not when the click arrives.
            runOnUiThread(() -> {
                if (adsManager != null) adsManager.handleAdClick();
            });
        }
    }
}
