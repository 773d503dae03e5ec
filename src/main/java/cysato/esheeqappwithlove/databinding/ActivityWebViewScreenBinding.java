/*
 * Holds typed references to the views of the activity_web_view_screen layout: a RelativeLayout
 * root with a toolbar, a SwipeRefreshLayout, a WebView, a ProgressBar and the containers
 * bannerWebView and nativeFrameWebView. Both inflate overloads end in bind, which looks up six
 * children by id and takes main from the root itself, then builds a binding whose final fields
 * never change.
 */
package cysato.esheeqappwithlove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import cysato.esheeqappwithlove.R;

public final class ActivityWebViewScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bannerWebView;

  /**
   * Same reference as rootView; bind takes it from the root by cast rather than by id lookup.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final FrameLayout nativeFrameWebView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout refresherId;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final WebView webView;

  private ActivityWebViewScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bannerWebView, @NonNull RelativeLayout main,
      @NonNull FrameLayout nativeFrameWebView, @NonNull ProgressBar progressBar,
      @NonNull SwipeRefreshLayout refresherId, @NonNull MaterialToolbar toolbar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.bannerWebView = bannerWebView;
    this.main = main;
    this.nativeFrameWebView = nativeFrameWebView;
    this.progressBar = progressBar;
    this.refresherId = refresherId;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params come from one and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout params matching the parent
    // while still returning the layout root, which bind needs.
    View root = inflater.inflate(R.layout.activity_web_view_screen, parent, false);
    // attachToParent true requires a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewScreenBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Order matters for the error: bannerWebView is checked first and webView last, so the
    // earliest missing one is reported.
    missingId: {
      id = R.id.bannerWebView;
      RelativeLayout bannerWebView = ViewBindings.findChildViewById(rootView, id);
      if (bannerWebView == null) {
        break missingId;
      }

      // main is the root itself, so it is cast rather than looked up among the root's children and
      // can never be the view reported missing; a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.nativeFrameWebView;
      FrameLayout nativeFrameWebView = ViewBindings.findChildViewById(rootView, id);
      if (nativeFrameWebView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refresherId;
      SwipeRefreshLayout refresherId = ViewBindings.findChildViewById(rootView, id);
      if (refresherId == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // rootView and main receive the same reference.
      return new ActivityWebViewScreenBinding((RelativeLayout) rootView, bannerWebView, main,
          nativeFrameWebView, progressBar, refresherId, toolbar, webView);
    }
    // id still holds the value set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // For example: "Missing required view with ID: cysato.esheeqappwithlove:id/refresherId".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
