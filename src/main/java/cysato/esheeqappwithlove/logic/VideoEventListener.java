/*
 * Implemented by WebViewScreen, which records the state in MyApplication.
 */
package cysato.esheeqappwithlove.logic;

/**
 * Told by CWebChromeClient when a page's video enters and leaves full screen.
 */
public interface VideoEventListener {
    void onVideoOpened();

    void onVideoClosed();
}
