/*
 * Holds typed references to the home_button layout: a RelativeLayout root with a Button and a
 * ProgressBar. Both inflate overloads end in bind, which finds the two children by id and creates
 * the binding only when both exist.
 */
package cysato.esheeqappwithlove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cysato.esheeqappwithlove.R;

public final class HomeButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button customButton;

  @NonNull
  public final ProgressBar progressBarButton;

  private HomeButtonBinding(@NonNull RelativeLayout rootView, @NonNull Button customButton,
      @NonNull ProgressBar progressBarButton) {
    this.rootView = rootView;
    this.customButton = customButton;
    this.progressBarButton = progressBarButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToRoot stays false so the returned view is the
    // layout root that bind expects.
    View root = inflater.inflate(R.layout.home_button, parent, false);
    // attachToParent true requires a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeButtonBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // custom_button is checked before progress_bar_button, so it is the one named when both are
    // missing.
    missingId: {
      id = R.id.custom_button;
      Button customButton = ViewBindings.findChildViewById(rootView, id);
      if (customButton == null) {
        break missingId;
      }

      id = R.id.progress_bar_button;
      ProgressBar progressBarButton = ViewBindings.findChildViewById(rootView, id);
      if (progressBarButton == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; other types throw ClassCastException.
      return new HomeButtonBinding((RelativeLayout) rootView, customButton, progressBarButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
