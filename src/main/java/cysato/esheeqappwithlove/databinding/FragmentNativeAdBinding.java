/*
 * Binds the fragment_native_ad layout, a LinearLayout root whose one required child, innerLayout,
 * gets its own NativeAdLayoutBinding. bind finds that child by id and passes it to
 * NativeAdLayoutBinding.bind, so the nested views are resolved under innerLayout rather than under
 * this root.
 */
package cysato.esheeqappwithlove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cysato.esheeqappwithlove.R;

public final class FragmentNativeAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A binding object rather than a View; the views inside innerLayout are reached through its
   * fields.
   */
  @NonNull
  public final NativeAdLayoutBinding innerLayout;

  private FragmentNativeAdBinding(@NonNull LinearLayout rootView,
      @NonNull NativeAdLayoutBinding innerLayout) {
    this.rootView = rootView;
    this.innerLayout = innerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNativeAdBinding bind(@NonNull View rootView) {
    // With one required child a plain null check replaces a labeled block.
    int id = R.id.innerLayout;
    View innerLayout = ViewBindings.findChildViewById(rootView, id);
    if (innerLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The found view becomes the root handed to the nested binding, which does its own lookups on
    // it.
    NativeAdLayoutBinding innerLayoutBinding = NativeAdLayoutBinding.bind(innerLayout);

    // The cast requires a LinearLayout root; other types throw ClassCastException.
    return new FragmentNativeAdBinding((LinearLayout) rootView, innerLayoutBinding);
  }
}
