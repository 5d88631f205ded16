/*
 * Gives typed access to the item_business_task layout: an avatar image, a title text view and a
 * view1 child under a ConstraintLayout root. Both inflate overloads funnel into bind, which
 * resolves each ID against the root. It fails fast with a NullPointerException naming the first ID
 * not found, so a successful binding has all three fields non-null.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemBusinessTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatarView;

  @NonNull
  public final AppCompatTextView titleView;

  /**
   * Typed as plain View, so whatever widget the layout uses under this ID is accepted without a
   * cast.
   */
  @NonNull
  public final View view1;

  private ItemBusinessTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatarView, @NonNull AppCompatTextView titleView,
      @NonNull View view1) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.titleView = titleView;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBusinessTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent and without attaching, leaving the caller to
    // place the root view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBusinessTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_business_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBusinessTaskBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its ID can be reported.
    int id;
    // Lookups run in field order (avatar_view, title_view, then view1), and the id variable tracks
    // which one is being tried for the error path.
    missingId: {
      id = R.id.avatar_view;
      ShapeableImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.title_view;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      return new ItemBusinessTaskBinding((ConstraintLayout) rootView, avatarView, titleView, view1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
