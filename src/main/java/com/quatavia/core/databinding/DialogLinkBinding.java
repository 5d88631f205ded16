/*
 * Binds the dialog_link layout, a LinearLayout root with two EditTexts for link text and URL and a
 * CheckBox. Both inflate methods end in bind, which looks up linkText, linkURL and openInNewWindow
 * in that order and builds the binding only if all three are present.
 */
package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatavia.core.R;

public final class DialogLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText linkText;

  @NonNull
  public final EditText linkURL;

  @NonNull
  public final CheckBox openInNewWindow;

  private DialogLinkBinding(@NonNull LinearLayout rootView, @NonNull EditText linkText,
      @NonNull EditText linkURL, @NonNull CheckBox openInNewWindow) {
    this.rootView = rootView;
    this.linkText = linkText;
    this.linkURL = linkURL;
    this.openInNewWindow = openInNewWindow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_link, parent, false);
    // When attachToParent is true, the parent must be non-null; the inflate(inflater) overload
    // passes null with false, so it never reaches this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLinkBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still set to that view, so the code
    // after the block can report it by name; for example, a missing linkURL yields a message
    // ending in the full resource name of R.id.linkURL.
    missingId: {
      id = R.id.linkText;
      EditText linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      id = R.id.linkURL;
      EditText linkURL = ViewBindings.findChildViewById(rootView, id);
      if (linkURL == null) {
        break missingId;
      }

      id = R.id.openInNewWindow;
      CheckBox openInNewWindow = ViewBindings.findChildViewById(rootView, id);
      if (openInNewWindow == null) {
        break missingId;
      }

      return new DialogLinkBinding((LinearLayout) rootView, linkText, linkURL, openInNewWindow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
