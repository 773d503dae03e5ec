/*
 * Handles WebView chrome events for fullscreen video, permission requests and JavaScript dialogs.
 * Fullscreen works in two main-thread steps. First the current orientation is saved and landscape
 * is requested. Then, 200 ms later, the video view and a transparent touch overlay are added to
 * the window's decor view, immersive flags are set and the listener is told. Hiding undoes these
 * steps with the same split. The optional AdsManager is told about overlay touches, and its video
 * timer is resumed or stopped around fullscreen.
 */
package cysato.esheeqappwithlove;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import cysato.esheeqappwithlove.ads.AdsManager;
import cysato.esheeqappwithlove.logic.VideoEventListener;

public class CWebChromeClient extends WebChromeClient {

    Activity activity;
    VideoEventListener videoFullScreenListener;

    /**
     * mCustomView, mCustomViewCallback and mOriginalSystemUiVisibility are set together in the
     * delayed show step and cleared in the hide step; a non-null mCustomView means fullscreen is
     * showing.
     */
    private View mCustomView;
    private int mOriginalSystemUiVisibility;
    private CustomViewCallback mCustomViewCallback;

    private WebView webView;
    ProgressBar progressBar;

    private View customView;
    /**
     * Transparent layer placed over the fullscreen video; it exists only between a show and the
     * following hide.
     */
    FrameLayout overlay;

    private final AdsManager adsManager;
    /**
     * All view and window changes are posted to this handler so they run on the main thread.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private int mOriginalOrientation;

    public CWebChromeClient(Activity activity, VideoEventListener videoFullScreenListener, AdsManager adsManager) {
        this.activity = activity;
        this.videoFullScreenListener = videoFullScreenListener;
        this.adsManager = adsManager;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // A second show request while fullscreen is up acts as a toggle: it closes the current
        // view and ignores the new one.
        if (view == null || callback == null) return;
        if (mCustomView != null) {
            onHideCustomView();
            return;
        }

        overlay = new FrameLayout(activity);
        overlay.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        if (adsManager != null) {
            // Each ACTION_DOWN notifies the AdsManager, and returning false leaves the touch
            // unconsumed so it can still reach the video view beneath.
            overlay.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    adsManager.handleVideo();
                }
                return false;
            });
        }

        uiHandler.post(() -> {
            // The orientation saved here is the one restored in the delayed hide step.
            mOriginalOrientation = activity.getRequestedOrientation();
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        });

        // Runs 200 ms after the orientation step. Until then mCustomView is still null, so the
        // fullscreen state is not yet recorded.
        uiHandler.postDelayed(() -> {
            videoFullScreenListener.onVideoOpened();
            this.mCustomView = view;
            this.mOriginalSystemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
            this.mCustomViewCallback = callback;

            FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
            decor.addView(this.mCustomView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // The overlay is added after the video view, so it sits on top in the decor's z-order
            // and gets touches first.
            decor.addView(overlay);

            // These flags hide the status and navigation bars and lay content out under them; the
            // previous flags were saved above so they can be restored.
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_IMMERSIVE;
            activity.getWindow()
                    .getDecorView()
                    .setSystemUiVisibility(flags);
        }, 200);

        // Runs right away, before the delayed attach.
        if(adsManager != null) adsManager.resumeVideoTimer();
    }

    @Override
    public void onHideCustomView() {
        // There is nothing to undo when no fullscreen view has been recorded, and that includes
        // the 200 ms before the show step completes.
        if (mCustomView == null  || mCustomViewCallback == null)
            return;

        uiHandler.post(() -> {
            ((FrameLayout) activity.getWindow().getDecorView()).removeView(mCustomView);
            ((FrameLayout) activity.getWindow().getDecorView()).removeView(overlay);

            overlay = null;

            activity.getWindow().getDecorView().setSystemUiVisibility(this.mOriginalSystemUiVisibility);
            // The callback hands the video back to the WebView. The fields are cleared after it so
            // the guard above rejects a second hide.
            this.mCustomViewCallback.onCustomViewHidden();

            mCustomViewCallback = null;
            mCustomView = null;
        });
        // Runs 200 ms later: it notifies the listener, restores the orientation saved in the show
        // step and stops the ad video timer.
        uiHandler.postDelayed(() -> {
            videoFullScreenListener.onVideoClosed();
            activity.setRequestedOrientation(mOriginalOrientation);
            if(adsManager != null) adsManager.stopVideoTimer();
        }, 200);

    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        // Returns no poster unless fullscreen is showing. Otherwise it decodes a bitmap from a
        // bundled resource through the WebView's context, so setWebView must have been called
        // first.
        if (mCustomView == null)
            return null;

        return BitmapFactory.decodeResource(webView.getContext().getResources(), 2130837573);
    }

    @Override
    public void onPermissionRequest(final PermissionRequest request) {
        // The dialog lists the requesting origin, then each requested resource on its own line. OK
        // grants every requested resource, while Cancel or dismissing with back denies the whole
        // request.
        uiHandler.post(() -> new AlertDialog.Builder(activity)
                .setTitle(activity.getResources().getString(R.string.app_name))
                .setMessage(request.getOrigin() + "\n" + TextUtils.join("\n", request.getResources()))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> request.grant(request.getResources()))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> request.deny())
                .setOnCancelListener(dialog -> request.deny())
                .show());
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message,
                             final JsResult result) {
        // The dialog is shown and the result confirmed straight away, so the page's script
        // continues without waiting for the OK tap; the OK button only closes the dialog.
        new AlertDialog.Builder(view.getContext())
                .setTitle(activity.getResources().getString(R.string.app_name))
                .setMessage(message)
                .setPositiveButton("OK", (dialog, which) -> {
                })
                .create().show();
        result.confirm();
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message,
                               final JsResult result) {
        // The result is resolved only by the user's choice: OK confirms, and Cancel or back
        // cancels. Returning true tells the WebView the app shows its own dialog.
        new AlertDialog.Builder(view.getContext())
                .setTitle(activity.getResources().getString(R.string.app_name))
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> result.confirm())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> result.cancel())
                .setOnCancelListener(dialog -> result.cancel())
                .show();
        return true;
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {

        // Single-line text field prefilled with the page's default value. OK returns its current
        // text, and Cancel or back cancels the prompt.
        final EditText et = new EditText(activity);
        et.setInputType(InputType.TYPE_CLASS_TEXT);
        et.setText(defaultValue);

        new AlertDialog.Builder(activity)
                .setTitle(activity.getResources().getString(R.string.app_name))
                .setView(et)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> result.confirm(et.getText().toString()))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> result.cancel())
                .setOnCancelListener(dialog -> result.cancel()).create().show();

        return true;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // Returns true but never sends resultMsg, so no new WebView is attached and no new window
        // is created.
        return true;
    }
}
