/*
 * Gives typed access to the marker_view layout: an arrow image, a CustomLinearLayoutCompat list
 * item, and the ConstraintLayout root, which is also exposed as marker. Both inflate overloads end
 * in bind. bind finds image_arrow, then list_item, and throws a NullPointerException naming the
 * first one missing.
 */
package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatavia.core.R;
import com.quatavia.core.ui.CustomLinearLayoutCompat;

public final class MarkerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageArrow;

  @NonNull
  public final CustomLinearLayoutCompat listItem;

  /**
   * Same object as the root, not a separate child.
   */
  @NonNull
  public final ConstraintLayout marker;

  private MarkerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageArrow, @NonNull CustomLinearLayoutCompat listItem,
      @NonNull ConstraintLayout marker) {
    this.rootView = rootView;
    this.imageArrow = imageArrow;
    this.listItem = listItem;
    this.marker = marker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.marker_view, parent, false);
    if (attachToParent) {
      // Attaching happens only when the flag is true, and in that case it needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerViewBinding bind(@NonNull View rootView) {
    int id;
    // Only two ids are ever looked up, so the error path can name only image_arrow or list_item.
    missingId: {
      id = R.id.image_arrow;
      AppCompatImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.list_item;
      CustomLinearLayoutCompat listItem = ViewBindings.findChildViewById(rootView, id);
      if (listItem == null) {
        break missingId;
      }

      // marker needs no lookup because it is the root. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      ConstraintLayout marker = (ConstraintLayout) rootView;

      return new MarkerViewBinding((ConstraintLayout) rootView, imageArrow, listItem, marker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
