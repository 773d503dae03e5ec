/*
 * Binds the cate_button layout, whose root is itself a Button, so bind does no child lookups and
 * only checks and casts the view it is given.
 */
package cysato.esheeqappwithlove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cysato.esheeqappwithlove.R;

public final class CateButtonBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  /**
   * Same object as rootView, since the button is the whole layout.
   */
  @NonNull
  public final Button customButtonC;

  private CateButtonBinding(@NonNull Button rootView, @NonNull Button customButtonC) {
    this.rootView = rootView;
    this.customButtonC = customButtonC;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static CateButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CateButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cate_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CateButtonBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null view would produce a binding
    // with null fields despite the annotations.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    Button customButtonC = (Button) rootView;

    return new CateButtonBinding((Button) rootView, customButtonC);
  }
}
