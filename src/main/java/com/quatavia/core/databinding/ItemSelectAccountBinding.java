/*
 * Holds direct references to the views of the item_select_account layout: a FrameLayout root and
 * two text views found inside it. Callers either inflate the layout through one of the two inflate
 * overloads, which both end in bind, or hand an already inflated view straight to bind. The
 * references are final, so a binding always points at the views it was built from.
 */
package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatavia.core.R;

@SuppressWarnings("unused")
public final class ItemSelectAccountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView hostAccount;

  @NonNull
  public final AppCompatTextView titleAccount;

  /**
   * Private, so every instance comes from bind after both text views were found.
   */
  private ItemSelectAccountBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView hostAccount, @NonNull AppCompatTextView titleAccount) {
    this.rootView = rootView;
    this.hostAccount = hostAccount;
    this.titleAccount = titleAccount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets its layout params, and attachment is always false
    // here. When attachToParent is true, the view is added afterwards by addView, so that case
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_select_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectAccountBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the latest lookup, so breaking out names the first view not found.
    missingId: {
      id = R.id.hostAccount;
      AppCompatTextView hostAccount = ViewBindings.findChildViewById(rootView, id);
      if (hostAccount == null) {
        break missingId;
      }

      id = R.id.titleAccount;
      AppCompatTextView titleAccount = ViewBindings.findChildViewById(rootView, id);
      if (titleAccount == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout, even when both children exist.
      return new ItemSelectAccountBinding((FrameLayout) rootView, hostAccount, titleAccount);
    }
    // Turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
