/*
 * Holds typed references to the six views of the activity_technical_support layout, under a
 * LinearLayout root. Both inflate overloads end in bind, which can also be called on a view tree
 * inflated elsewhere. bind resolves every child id before the private constructor fills the final
 * fields, so a binding never exists with one of its views missing, and the references stay fixed
 * for its lifetime.
 */
package cysato.esheeqappwithlove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cysato.esheeqappwithlove.R;

public final class ActivityTechnicalSupportBinding implements ViewBinding {
  /**
   * The layout root, exposed through getRoot rather than as a public field like the child views.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddScreenshot;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText inputEmail;

  @NonNull
  public final EditText inputTs;

  /**
   * Looked up like the other children; bind never adds views to it, so its contents are whatever
   * the layout or later code puts there.
   */
  @NonNull
  public final LinearLayout screenshotsContainer;

  @NonNull
  public final TextView welcomeText;

  private ActivityTechnicalSupportBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAddScreenshot, @NonNull Button btnSubmit, @NonNull EditText inputEmail,
      @NonNull EditText inputTs, @NonNull LinearLayout screenshotsContainer,
      @NonNull TextView welcomeText) {
    this.rootView = rootView;
    this.btnAddScreenshot = btnAddScreenshot;
    this.btnSubmit = btnSubmit;
    this.inputEmail = inputEmail;
    this.inputTs = inputTs;
    this.screenshotsContainer = screenshotsContainer;
    this.welcomeText = welcomeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is neither attached nor given layout params from a
   * parent.
   */
  @NonNull
  public static ActivityTechnicalSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTechnicalSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left false so the inflater returns
    // the layout root itself, not the parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.activity_technical_support, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTechnicalSupportBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in this fixed order, so if several views are missing the error names the
    // earliest one, btn_add_screenshot before btn_submit and so on.
    missingId: {
      id = R.id.btn_add_screenshot;
      Button btnAddScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (btnAddScreenshot == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.input_email;
      EditText inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.input_ts;
      EditText inputTs = ViewBindings.findChildViewById(rootView, id);
      if (inputTs == null) {
        break missingId;
      }

      id = R.id.screenshots_container;
      LinearLayout screenshotsContainer = ViewBindings.findChildViewById(rootView, id);
      if (screenshotsContainer == null) {
        break missingId;
      }

      id = R.id.welcome_text;
      TextView welcomeText = ViewBindings.findChildViewById(rootView, id);
      if (welcomeText == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityTechnicalSupportBinding((LinearLayout) rootView, btnAddScreenshot,
          btnSubmit, inputEmail, inputTs, screenshotsContainer, welcomeText);
    }
    // Reached only by a break, so id holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, e.g. "Missing required view with ID:
    // cysato.esheeqappwithlove:id/input_ts".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
