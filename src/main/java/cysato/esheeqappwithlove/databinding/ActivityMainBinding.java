/*
 * Binds the home screen: inflate reads activity_main and passes its root to bind, which looks up
 * eighteen children by id, one after another, and returns them all as public final fields of one
 * object. The first lookup that finds nothing stops the run and raises a NullPointerException
 * naming that id, so a layout change that removes or renames any of these ids fails at bind time.
 * The root here has no field of its own and is reached only through getRoot.
 */
package cysato.esheeqappwithlove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cysato.esheeqappwithlove.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; the eighteen fields below are all found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bannerAdViewHome1;

  @NonNull
  public final FrameLayout bannerAdViewHome2;

  @NonNull
  public final LinearLayout categoryContainer;

  /**
   * The id dmca_lnr is read into dmcaLnr, and the other underscored ids map to camel-case fields
   * the same way, so the layout id and the field must change together.
   */
  @NonNull
  public final LinearLayout dmcaLnr;

  @NonNull
  public final TextView dsfdsaf;

  @NonNull
  public final TextView fakeSearchText;

  @NonNull
  public final LinearLayout favoritesLayout;

  @NonNull
  public final LinearLayout mainNativeFrame;

  @NonNull
  public final LinearLayout privacyLnr;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final LinearLayout siteContainer;

  @NonNull
  public final LinearLayout subcategoryContainer;

  @NonNull
  public final HorizontalScrollView subcategoryScroll;

  @NonNull
  public final FrameLayout subscribeVipLayout;

  @NonNull
  public final TextView subscribeVipTitle;

  @NonNull
  public final LinearLayout subscribedLayout;

  @NonNull
  public final TextView subscribedTitle;

  @NonNull
  public final Button supportBtn;

  /**
   * Private: instances come only from bind, which passes every view already checked for null.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bannerAdViewHome1, @NonNull FrameLayout bannerAdViewHome2,
      @NonNull LinearLayout categoryContainer, @NonNull LinearLayout dmcaLnr,
      @NonNull TextView dsfdsaf, @NonNull TextView fakeSearchText,
      @NonNull LinearLayout favoritesLayout, @NonNull LinearLayout mainNativeFrame,
      @NonNull LinearLayout privacyLnr, @NonNull LinearLayout searchLayout,
      @NonNull LinearLayout siteContainer, @NonNull LinearLayout subcategoryContainer,
      @NonNull HorizontalScrollView subcategoryScroll, @NonNull FrameLayout subscribeVipLayout,
      @NonNull TextView subscribeVipTitle, @NonNull LinearLayout subscribedLayout,
      @NonNull TextView subscribedTitle, @NonNull Button supportBtn) {
    this.rootView = rootView;
    this.bannerAdViewHome1 = bannerAdViewHome1;
    this.bannerAdViewHome2 = bannerAdViewHome2;
    this.categoryContainer = categoryContainer;
    this.dmcaLnr = dmcaLnr;
    this.dsfdsaf = dsfdsaf;
    this.fakeSearchText = fakeSearchText;
    this.favoritesLayout = favoritesLayout;
    this.mainNativeFrame = mainNativeFrame;
    this.privacyLnr = privacyLnr;
    this.searchLayout = searchLayout;
    this.siteContainer = siteContainer;
    this.subcategoryContainer = subcategoryContainer;
    this.subcategoryScroll = subcategoryScroll;
    this.subscribeVipLayout = subscribeVipLayout;
    this.subscribeVipTitle = subscribeVipTitle;
    this.subscribedLayout = subscribedLayout;
    this.subscribedTitle = subscribedTitle;
    this.supportBtn = supportBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches, so the call yields the layout root rather than the parent;
    // when attachToParent is true the root is added by hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so that the error after the block can name the view that
    // was missing.
    int id;
    // Every null result breaks out of this labeled block; because lookups run in the order
    // written, only the first absent id is reported even when several are missing.
    missingId: {
      // The two banner frames are looked up first, so their absence is reported before any other
      // missing view.
      id = R.id.bannerAdViewHome1;
      FrameLayout bannerAdViewHome1 = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdViewHome1 == null) {
        break missingId;
      }

      id = R.id.bannerAdViewHome2;
      FrameLayout bannerAdViewHome2 = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdViewHome2 == null) {
        break missingId;
      }

      id = R.id.categoryContainer;
      LinearLayout categoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (categoryContainer == null) {
        break missingId;
      }

      id = R.id.dmca_lnr;
      LinearLayout dmcaLnr = ViewBindings.findChildViewById(rootView, id);
      if (dmcaLnr == null) {
        break missingId;
      }

      id = R.id.dsfdsaf;
      TextView dsfdsaf = ViewBindings.findChildViewById(rootView, id);
      if (dsfdsaf == null) {
        break missingId;
      }

      id = R.id.fakeSearchText;
      TextView fakeSearchText = ViewBindings.findChildViewById(rootView, id);
      if (fakeSearchText == null) {
        break missingId;
      }

      id = R.id.favoritesLayout;
      LinearLayout favoritesLayout = ViewBindings.findChildViewById(rootView, id);
      if (favoritesLayout == null) {
        break missingId;
      }

      id = R.id.main_native_frame;
      LinearLayout mainNativeFrame = ViewBindings.findChildViewById(rootView, id);
      if (mainNativeFrame == null) {
        break missingId;
      }

      id = R.id.privacy_lnr;
      LinearLayout privacyLnr = ViewBindings.findChildViewById(rootView, id);
      if (privacyLnr == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.siteContainer;
      LinearLayout siteContainer = ViewBindings.findChildViewById(rootView, id);
      if (siteContainer == null) {
        break missingId;
      }

      id = R.id.subcategoryContainer;
      LinearLayout subcategoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (subcategoryContainer == null) {
        break missingId;
      }

      id = R.id.subcategoryScroll;
      HorizontalScrollView subcategoryScroll = ViewBindings.findChildViewById(rootView, id);
      if (subcategoryScroll == null) {
        break missingId;
      }

      // subscribe_vip_layout and subscribed_layout are distinct ids with distinct fields, and both
      // must exist for bind to succeed.
      id = R.id.subscribe_vip_layout;
      FrameLayout subscribeVipLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscribeVipLayout == null) {
        break missingId;
      }

      id = R.id.subscribe_vip_title;
      TextView subscribeVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (subscribeVipTitle == null) {
        break missingId;
      }

      id = R.id.subscribed_layout;
      LinearLayout subscribedLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscribedLayout == null) {
        break missingId;
      }

      id = R.id.subscribed_title;
      TextView subscribedTitle = ViewBindings.findChildViewById(rootView, id);
      if (subscribedTitle == null) {
        break missingId;
      }

      // support_btn is the last check, so when only it is absent, every earlier lookup has already
      // run before the throw.
      id = R.id.support_btn;
      Button supportBtn = ViewBindings.findChildViewById(rootView, id);
      if (supportBtn == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups returned a view; the root is cast to LinearLayout,
      // so a root of another type fails here.
      return new ActivityMainBinding((LinearLayout) rootView, bannerAdViewHome1, bannerAdViewHome2,
          categoryContainer, dmcaLnr, dsfdsaf, fakeSearchText, favoritesLayout, mainNativeFrame,
          privacyLnr, searchLayout, siteContainer, subcategoryContainer, subcategoryScroll,
          subscribeVipLayout, subscribeVipTitle, subscribedLayout, subscribedTitle, supportBtn);
    }
    // getResourceName gives the full name, such as cysato.esheeqappwithlove:id/support_btn, which
    // is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
