/*
 * Binds the item_exptor_contact layout, a LinearLayoutCompat root with two AppCompatTextView
 * children, selectText and title. inflate creates the tree and delegates to bind, which looks up
 * both children and builds the binding through the private constructor. Any absent child aborts
 * with a NullPointerException carrying its resource name.
 */
package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatavia.core.R;

public final class ItemExptorContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView selectText;

  @NonNull
  public final AppCompatTextView title;

  private ItemExptorContactBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView selectText, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.selectText = selectText;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExptorContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExptorContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and calling addView afterwards means the returned view is
    // the layout root itself, not the parent, which bind then casts to LinearLayoutCompat.
    View root = inflater.inflate(R.layout.item_exptor_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExptorContactBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its ID can be reported.
    int id;
    // select_text is resolved before title, so if both are missing the message names select_text.
    missingId: {
      id = R.id.select_text;
      AppCompatTextView selectText = ViewBindings.findChildViewById(rootView, id);
      if (selectText == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reaching this line means both lookups succeeded, so neither field is ever null.
      return new ItemExptorContactBinding((LinearLayoutCompat) rootView, selectText, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
