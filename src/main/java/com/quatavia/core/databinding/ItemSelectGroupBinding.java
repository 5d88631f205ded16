/*
 * Binds the item_select_group layout, a ConstraintLayout root holding a LinearLayoutCompat block
 * and a text view, to final fields. Both inflate overloads inflate the layout without attaching
 * it, optionally add it to a parent, and then pass it to bind, which resolves each child by id and
 * fails fast if one is absent. A binding built this way stays tied to the same view objects for
 * its whole life.
 */
package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatavia.core.R;

@SuppressWarnings("unused")
public final class ItemSelectGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat blockSelect;

  @NonNull
  public final AppCompatTextView nameGroup;

  private ItemSelectGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat blockSelect, @NonNull AppCompatTextView nameGroup) {
    this.rootView = rootView;
    this.blockSelect = blockSelect;
    this.nameGroup = nameGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the returned view is always the layout root. addView is
    // used for attaching instead, and it requires parent to be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_select_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectGroupBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run block_select first, then name_group. The first that returns null breaks out with
    // id still set to it.
    missingId: {
      id = R.id.block_select;
      LinearLayoutCompat blockSelect = ViewBindings.findChildViewById(rootView, id);
      if (blockSelect == null) {
        break missingId;
      }

      id = R.id.name_group;
      AppCompatTextView nameGroup = ViewBindings.findChildViewById(rootView, id);
      if (nameGroup == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException when bind is given a root of
      // another type.
      return new ItemSelectGroupBinding((ConstraintLayout) rootView, blockSelect, nameGroup);
    }
    // Builds the NullPointerException message from the resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
