/*
 * Binds the item_attach_element_file layout, a ConstraintLayout root holding a delete button, a
 * type icon and two text views, into final public fields. inflate creates the view tree and hands
 * it to bind. bind looks up each child by ID and only constructs the binding once all four are
 * found; otherwise it throws, naming the first missing one.
 */
package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatavia.core.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemAttachElementFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton delElement;

  @NonNull
  public final ShapeableImageView iconType;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView size;

  private ItemAttachElementFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton delElement, @NonNull ShapeableImageView iconType,
      @NonNull AppCompatTextView name, @NonNull AppCompatTextView size) {
    this.rootView = rootView;
    this.delElement = delElement;
    this.iconType = iconType;
    this.name = name;
    this.size = size;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttachElementFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttachElementFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the layout itself. When attachToParent is true the root is added
    // with addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_attach_element_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttachElementFileBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its ID can be reported.
    int id;
    // id is reassigned before every lookup, so after a break it still holds the ID that failed.
    // For example, if del_element and icon_type are found but name is not, the message names
    // R.id.name.
    missingId: {
      id = R.id.del_element;
      AppCompatImageButton delElement = ViewBindings.findChildViewById(rootView, id);
      if (delElement == null) {
        break missingId;
      }

      id = R.id.icon_type;
      ShapeableImageView iconType = ViewBindings.findChildViewById(rootView, id);
      if (iconType == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.size;
      AppCompatTextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a view of another type passed to
      // bind fails here with ClassCastException.
      return new ItemAttachElementFileBinding((ConstraintLayout) rootView, delElement, iconType,
          name, size);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
