/*
 * Binds the item_suggestion layout, a LinearLayout with an arrow icon, a search icon and a web
 * icon around a suggestion text. inflate builds the view tree and passes it to bind, which looks
 * up the four children in a fixed order. bind returns a binding holding them with the root, or
 * throws naming the first id that is missing.
 */
package cysato.esheeqappwithlove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cysato.esheeqappwithlove.R;

public final class ItemSuggestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextView suggestionText;

  @NonNull
  public final ImageView webIcon;

  private ItemSuggestionBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowIcon,
      @NonNull ImageView searchIcon, @NonNull TextView suggestionText,
      @NonNull ImageView webIcon) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.searchIcon = searchIcon;
    this.suggestionText = suggestionText;
    this.webIcon = webIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, since attach is false. addView below does the
    // attaching when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuggestionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out leaves id on the missing view.
    // If both arrowIcon and webIcon are absent, arrowIcon is reported because it is checked first
    // and the later lookups never run.
    missingId: {
      id = R.id.arrowIcon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.search_Icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.suggestionText;
      TextView suggestionText = ViewBindings.findChildViewById(rootView, id);
      if (suggestionText == null) {
        break missingId;
      }

      id = R.id.webIcon;
      ImageView webIcon = ViewBindings.findChildViewById(rootView, id);
      if (webIcon == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four children are found. A missing child
      // is therefore reported before a wrong root type could raise ClassCastException.
      return new ItemSuggestionBinding((LinearLayout) rootView, arrowIcon, searchIcon,
          suggestionText, webIcon);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
