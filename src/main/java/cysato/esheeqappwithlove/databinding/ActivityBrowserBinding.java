/*
 * Binds the browser screen: inflate reads the activity_browser layout and hands its root to bind.
 * bind finds each required child by id, fails with a message naming the first one missing, and
 * otherwise returns an object holding the ten views as final fields. The root is itself a drawer,
 * kept both as the private root returned by getRoot and as the public drawerLayout field.
 */
package cysato.esheeqappwithlove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import cysato.esheeqappwithlove.R;

public final class ActivityBrowserBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final View appBarDivider;

  @NonNull
  public final AppBarLayout browserAppBar;

  @NonNull
  public final BottomNavigationView browserBottomNav;

  @NonNull
  public final EditText browserEditText;

  @NonNull
  public final ProgressBar browserProgressBar;

  @NonNull
  public final RelativeLayout browserSearchBar;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final ImageButton reloadBtn;

  @NonNull
  public final WebView webViewBrowser;

  private ActivityBrowserBinding(@NonNull DrawerLayout rootView, @NonNull View appBarDivider,
      @NonNull AppBarLayout browserAppBar, @NonNull BottomNavigationView browserBottomNav,
      @NonNull EditText browserEditText, @NonNull ProgressBar browserProgressBar,
      @NonNull RelativeLayout browserSearchBar, @NonNull DrawerLayout drawerLayout,
      @NonNull NavigationView navigationView, @NonNull ImageButton reloadBtn,
      @NonNull WebView webViewBrowser) {
    this.rootView = rootView;
    this.appBarDivider = appBarDivider;
    this.browserAppBar = browserAppBar;
    this.browserBottomNav = browserBottomNav;
    this.browserEditText = browserEditText;
    this.browserProgressBar = browserProgressBar;
    this.browserSearchBar = browserSearchBar;
    this.drawerLayout = drawerLayout;
    this.navigationView = navigationView;
    this.reloadBtn = reloadBtn;
    this.webViewBrowser = webViewBrowser;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is attached nowhere and the caller decides
    // where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so this call returns the layout's own root rather than
    // the parent; when attaching is asked for, it is done by hand afterwards, and in that case
    // parent must not be null.
    View root = inflater.inflate(R.layout.activity_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrowserBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break it still names the view that
    // was not found.
    int id;
    // Each lookup that returns null breaks out of this labeled block to the throw below, and the
    // return inside is reached only when all nine children were found. Lookups run in the order
    // written, so only the first missing id is reported.
    missingId: {
      id = R.id.appBarDivider;
      View appBarDivider = ViewBindings.findChildViewById(rootView, id);
      if (appBarDivider == null) {
        break missingId;
      }

      id = R.id.browserAppBar;
      AppBarLayout browserAppBar = ViewBindings.findChildViewById(rootView, id);
      if (browserAppBar == null) {
        break missingId;
      }

      id = R.id.browserBottomNav;
      BottomNavigationView browserBottomNav = ViewBindings.findChildViewById(rootView, id);
      if (browserBottomNav == null) {
        break missingId;
      }

      id = R.id.browserEditText;
      EditText browserEditText = ViewBindings.findChildViewById(rootView, id);
      if (browserEditText == null) {
        break missingId;
      }

      id = R.id.browserProgressBar;
      ProgressBar browserProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (browserProgressBar == null) {
        break missingId;
      }

      id = R.id.browserSearchBar;
      RelativeLayout browserSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (browserSearchBar == null) {
        break missingId;
      }

      // The drawer is the root view itself, so it needs no lookup and no null check; a root of
      // another type fails here with a ClassCastException instead.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.navigationView;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.reloadBtn;
      ImageButton reloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (reloadBtn == null) {
        break missingId;
      }

      id = R.id.webViewBrowser;
      WebView webViewBrowser = ViewBindings.findChildViewById(rootView, id);
      if (webViewBrowser == null) {
        break missingId;
      }

      return new ActivityBrowserBinding((DrawerLayout) rootView, appBarDivider, browserAppBar,
          browserBottomNav, browserEditText, browserProgressBar, browserSearchBar, drawerLayout,
          navigationView, reloadBtn, webViewBrowser);
    }
    // Turns the numeric id into its full resource name of package, type and entry, such as
    // cysato.esheeqappwithlove:id/reloadBtn, for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
