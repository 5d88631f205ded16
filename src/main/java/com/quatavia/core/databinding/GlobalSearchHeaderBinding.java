/*
 * Binds the global_search_header layout, a ConstraintLayout with a title text view, to typed
 * fields. bind casts the root and then looks up the single required child. It throws with the id's
 * resource name when the title is absent. itemHeader and the root refer to the same view.
 */
package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatavia.core.R;

public final class GlobalSearchHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemHeader;

  @NonNull
  public final AppCompatTextView title;

  private GlobalSearchHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemHeader, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.itemHeader = itemHeader;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GlobalSearchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GlobalSearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.global_search_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GlobalSearchHeaderBinding bind(@NonNull View rootView) {
    // The id lookup below searches only descendants of rootView, so the root is never matched by
    // its own id. It is cast and stored here instead. This cast runs before the title check, so a
    // root of the wrong type throws ClassCastException even if the title exists.
    ConstraintLayout itemHeader = (ConstraintLayout) rootView;

    int id = R.id.title;
    AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
    if (title == null) {
      // Converts the numeric id into a readable package:id/title name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView and itemHeader are passed as the same object, reachable under two fields.
    return new GlobalSearchHeaderBinding((ConstraintLayout) rootView, itemHeader, title);
  }
}
