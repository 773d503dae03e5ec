/*
 * Binds the layout_subscription_dialog layout, a ScrollView root with comment and subscription
 * message texts, a confirm button and a LinearLayout. inflate builds the tree and passes it to
 * bind, which finds the four children by id in a fixed order. bind returns them with the root, or
 * throws naming the first missing id. getRoot gives back the ScrollView itself.
 */
package cysato.esheeqappwithlove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cysato.esheeqappwithlove.R;

public final class LayoutSubscriptionDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView commentMessage;

  @NonNull
  public final Button subscribeConfirmButton;

  @NonNull
  public final LinearLayout subscriptionLinearLayout;

  @NonNull
  public final TextView subscriptionMessage;

  private LayoutSubscriptionDialogBinding(@NonNull ScrollView rootView,
      @NonNull TextView commentMessage, @NonNull Button subscribeConfirmButton,
      @NonNull LinearLayout subscriptionLinearLayout, @NonNull TextView subscriptionMessage) {
    this.rootView = rootView;
    this.commentMessage = commentMessage;
    this.subscribeConfirmButton = subscribeConfirmButton;
    this.subscriptionLinearLayout = subscriptionLinearLayout;
    this.subscriptionMessage = subscriptionMessage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubscriptionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubscriptionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so that this method controls it. addView below runs only when
    // attachToParent is true, so true with a null parent fails there.
    View root = inflater.inflate(R.layout.layout_subscription_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubscriptionDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break out of this labeled block leaves it holding
    // the view that was not found. If both comment_message and subscription_message are absent,
    // comment_message is the one reported.
    missingId: {
      id = R.id.comment_message;
      TextView commentMessage = ViewBindings.findChildViewById(rootView, id);
      if (commentMessage == null) {
        break missingId;
      }

      id = R.id.subscribe_confirm_button;
      Button subscribeConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeConfirmButton == null) {
        break missingId;
      }

      id = R.id.subscription_linear_layout;
      LinearLayout subscriptionLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionLinearLayout == null) {
        break missingId;
      }

      id = R.id.subscription_message;
      TextView subscriptionMessage = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionMessage == null) {
        break missingId;
      }

      // The ScrollView cast runs only once all four children exist, so a missing child is reported
      // before any ClassCastException.
      return new LayoutSubscriptionDialogBinding((ScrollView) rootView, commentMessage,
          subscribeConfirmButton, subscriptionLinearLayout, subscriptionMessage);
    }
    // A missing view raises NullPointerException with the resource name, in package:type/name
    // form, appended to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
