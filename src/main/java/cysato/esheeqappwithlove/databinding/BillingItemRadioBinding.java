/*
 * Holds typed references to the views of the billing_item_radio layout: a LinearLayout root
 * containing fdsfds, a RadioButton and three TextViews. Both inflate overloads end in bind, which
 * needs all five children; the private constructor runs only after every lookup succeeds, so each
 * field is non-null for the binding's lifetime.
 */
package cysato.esheeqappwithlove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cysato.esheeqappwithlove.R;

public final class BillingItemRadioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout found below the root by its id, checked first in bind.
   */
  @NonNull
  public final LinearLayout fdsfds;

  @NonNull
  public final TextView offerDetailsText;

  @NonNull
  public final TextView offerPriceText;

  @NonNull
  public final RadioButton offerRadioButton;

  @NonNull
  public final TextView offerTitleText;

  private BillingItemRadioBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fdsfds, @NonNull TextView offerDetailsText,
      @NonNull TextView offerPriceText, @NonNull RadioButton offerRadioButton,
      @NonNull TextView offerTitleText) {
    this.rootView = rootView;
    this.fdsfds = fdsfds;
    this.offerDetailsText = offerDetailsText;
    this.offerPriceText = offerPriceText;
    this.offerRadioButton = offerRadioButton;
    this.offerTitleText = offerTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillingItemRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillingItemRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToRoot stays false so the returned view is the
    // layout root that bind expects, not the parent.
    View root = inflater.inflate(R.layout.billing_item_radio, parent, false);
    // attachToParent true requires a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillingItemRadioBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups go fdsfds, details, price, radio button, title; with both offer_price_text and
    // offer_title_text absent, the error names offer_price_text.
    missingId: {
      id = R.id.fdsfds;
      LinearLayout fdsfds = ViewBindings.findChildViewById(rootView, id);
      if (fdsfds == null) {
        break missingId;
      }

      id = R.id.offer_details_text;
      TextView offerDetailsText = ViewBindings.findChildViewById(rootView, id);
      if (offerDetailsText == null) {
        break missingId;
      }

      id = R.id.offer_price_text;
      TextView offerPriceText = ViewBindings.findChildViewById(rootView, id);
      if (offerPriceText == null) {
        break missingId;
      }

      id = R.id.offer_radio_button;
      RadioButton offerRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (offerRadioButton == null) {
        break missingId;
      }

      id = R.id.offer_title_text;
      TextView offerTitleText = ViewBindings.findChildViewById(rootView, id);
      if (offerTitleText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; other types throw ClassCastException.
      return new BillingItemRadioBinding((LinearLayout) rootView, fdsfds, offerDetailsText,
          offerPriceText, offerRadioButton, offerTitleText);
    }
    // id keeps the value from the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    // For example: "Missing required view with ID:
    // cysato.esheeqappwithlove:id/offer_radio_button".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
