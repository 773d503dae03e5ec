/*
 * Holds typed references to the dialog_help layout: a LinearLayout root with a title, a message
 * and two buttons, btnHaveIssue and btnNoIssue. Both inflate overloads end in bind, which finds
 * all four children by id before creating the binding, so no field is ever null.
 */
package cysato.esheeqappwithlove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cysato.esheeqappwithlove.R;

public final class DialogHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnHaveIssue;

  @NonNull
  public final Button btnNoIssue;

  @NonNull
  public final TextView helpMessage;

  @NonNull
  public final TextView helpTitle;

  private DialogHelpBinding(@NonNull LinearLayout rootView, @NonNull Button btnHaveIssue,
      @NonNull Button btnNoIssue, @NonNull TextView helpMessage, @NonNull TextView helpTitle) {
    this.rootView = rootView;
    this.btnHaveIssue = btnHaveIssue;
    this.btnNoIssue = btnNoIssue;
    this.helpMessage = helpMessage;
    this.helpTitle = helpTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToRoot stays false so the returned view is the
    // layout root that bind expects.
    View root = inflater.inflate(R.layout.dialog_help, parent, false);
    // attachToParent true requires a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHelpBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Checked in the order btn_have_issue, btn_no_issue, help_message, help_title; with
    // btn_no_issue and help_title both missing, the error names btn_no_issue.
    missingId: {
      id = R.id.btn_have_issue;
      Button btnHaveIssue = ViewBindings.findChildViewById(rootView, id);
      if (btnHaveIssue == null) {
        break missingId;
      }

      id = R.id.btn_no_issue;
      Button btnNoIssue = ViewBindings.findChildViewById(rootView, id);
      if (btnNoIssue == null) {
        break missingId;
      }

      id = R.id.help_message;
      TextView helpMessage = ViewBindings.findChildViewById(rootView, id);
      if (helpMessage == null) {
        break missingId;
      }

      id = R.id.help_title;
      TextView helpTitle = ViewBindings.findChildViewById(rootView, id);
      if (helpTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; other types throw ClassCastException.
      return new DialogHelpBinding((LinearLayout) rootView, btnHaveIssue, btnNoIssue, helpMessage,
          helpTitle);
    }
    // id holds the first id whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    // For example: "Missing required view with ID: cysato.esheeqappwithlove:id/help_title".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
