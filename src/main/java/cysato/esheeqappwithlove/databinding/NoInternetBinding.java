/*
 * Binds the no_internet layout, whose root is itself a FrameLayout, so noInternetLayout and
 * getRoot return the same view. inflate builds the view and passes it to bind, which only checks
 * and casts the root because there are no children to look up.
 */
package cysato.esheeqappwithlove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cysato.esheeqappwithlove.R;

public final class NoInternetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout noInternetLayout;

  private NoInternetBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout noInternetLayout) {
    this.rootView = rootView;
    this.noInternetLayout = noInternetLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoInternetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false; addView below attaches only when attachToParent is true, so true with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.no_internet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoInternetBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView. A root that is not a
    // FrameLayout throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout noInternetLayout = (FrameLayout) rootView;

    return new NoInternetBinding((FrameLayout) rootView, noInternetLayout);
  }
}
