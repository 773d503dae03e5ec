/*
 * Holds typed references to the dialog_engines layout: a LinearLayout root with a title TextView
 * and a ListView. Both inflate overloads end in bind, which builds the binding only when both
 * children are found by id.
 */
package cysato.esheeqappwithlove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cysato.esheeqappwithlove.R;

public final class DialogEnginesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogTitle;

  /**
   * The binding only holds this reference and sets no adapter on it.
   */
  @NonNull
  public final ListView engineListView;

  private DialogEnginesBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogTitle,
      @NonNull ListView engineListView) {
    this.rootView = rootView;
    this.dialogTitle = dialogTitle;
    this.engineListView = engineListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEnginesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnginesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToRoot stays false so the returned view is the
    // layout root that bind expects.
    View root = inflater.inflate(R.layout.dialog_engines, parent, false);
    // attachToParent true requires a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEnginesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.engineListView;
      ListView engineListView = ViewBindings.findChildViewById(rootView, id);
      if (engineListView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; other types throw ClassCastException.
      return new DialogEnginesBinding((LinearLayout) rootView, dialogTitle, engineListView);
    }
    // If both children are missing the message names dialogTitle, because that lookup runs and
    // fails first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
