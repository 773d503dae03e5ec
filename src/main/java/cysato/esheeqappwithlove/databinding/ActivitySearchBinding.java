/*
 * Binds the search screen: inflate reads activity_search and passes its root to bind, which finds
 * the clear button, empty-state panel, engine button, text field and suggestions list by id in
 * that order. A missing view ends the run with a NullPointerException naming its id; otherwise the
 * five views and the LinearLayout root are held together in one object.
 */
package cysato.esheeqappwithlove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cysato.esheeqappwithlove.R;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final LinearLayout emptyStateLayout;

  @NonNull
  public final ImageButton engineButton;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final ListView suggestionsListView;

  private ActivitySearchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton clearButton, @NonNull LinearLayout emptyStateLayout,
      @NonNull ImageButton engineButton, @NonNull EditText searchEditText,
      @NonNull ListView suggestionsListView) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.emptyStateLayout = emptyStateLayout;
    this.engineButton = engineButton;
    this.searchEditText = searchEditText;
    this.suggestionsListView = suggestionsListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for an unattached inflate: with no parent, the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the call returns the layout root, which bind requires; attaching
    // happens only afterwards when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Records which lookup is running so that the failure path can report the exact view that was
    // absent.
    int id;
    missingId: {
      id = R.id.clearButton;
      ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.emptyStateLayout;
      LinearLayout emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }

      id = R.id.engineButton;
      ImageButton engineButton = ViewBindings.findChildViewById(rootView, id);
      if (engineButton == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.suggestionsListView;
      ListView suggestionsListView = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsListView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast requires the layout root to be a
      // LinearLayout.
      return new ActivitySearchBinding((LinearLayout) rootView, clearButton, emptyStateLayout,
          engineButton, searchEditText, suggestionsListView);
    }
    // For a missing clear button, for example, the message ends with
    // cysato.esheeqappwithlove:id/clearButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
