/*
 * Binds the item_user_list layout, whose root is a FrameLayout, to final fields covering two image
 * views, two text views, three ShimmerFrameLayout containers and a plain view. The root is held
 * twice, as rootView and as cardView. The two inflate overloads inflate the layout, attach it only
 * on request and then call bind. bind checks all eight child ids in a fixed order and either
 * returns a binding holding every reference or throws naming the first id it could not resolve.
 * Callers reach the views only through the public fields and getRoot.
 */
package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatavia.core.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;

@SuppressWarnings("unused")
public final class ItemUserListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout cardView;

  @NonNull
  public final ShapeableImageView profileImage;

  @NonNull
  public final ShimmerFrameLayout profileImageShimmer;

  @NonNull
  public final ShapeableImageView status;

  @NonNull
  public final TextView tvAnimalText;

  @NonNull
  public final ShimmerFrameLayout tvAnimalTextShimmer;

  @NonNull
  public final TextView tvAnimalTitle;

  @NonNull
  public final ShimmerFrameLayout tvAnimalTitleShimmer;

  /**
   * Declared as plain View, so any view class carrying the view1 id satisfies bind.
   */
  @NonNull
  public final View view1;

  /**
   * Private, so instances only come from bind with all ten references non-null.
   */
  private ItemUserListBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout cardView,
      @NonNull ShapeableImageView profileImage,
      @NonNull ShimmerFrameLayout profileImageShimmer, @NonNull ShapeableImageView status,
      @NonNull TextView tvAnimalText, @NonNull ShimmerFrameLayout tvAnimalTextShimmer,
      @NonNull TextView tvAnimalTitle, @NonNull ShimmerFrameLayout tvAnimalTitleShimmer,
      @NonNull View view1) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.profileImage = profileImage;
    this.profileImageShimmer = profileImageShimmer;
    this.status = status;
    this.tvAnimalText = tvAnimalText;
    this.tvAnimalTextShimmer = tvAnimalTextShimmer;
    this.tvAnimalTitle = tvAnimalTitle;
    this.tvAnimalTitleShimmer = tvAnimalTitleShimmer;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout root as the return value. Attaching is
    // done by addView below, which dereferences parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserListBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a FrameLayout fails with
    // ClassCastException before any id is checked.
    FrameLayout cardView = (FrameLayout) rootView;

    int id;
    // Eight lookups run from profile_image to view1. For example, if profile_image and status
    // exist but profile_image_shimmer does not, the break leaves id at profile_image_shimmer, and
    // status is never searched.
    missingId: {
      id = R.id.profile_image;
      ShapeableImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profile_image_shimmer;
      ShimmerFrameLayout profileImageShimmer = ViewBindings.findChildViewById(rootView, id);
      if (profileImageShimmer == null) {
        break missingId;
      }

      id = R.id.status;
      ShapeableImageView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tvAnimalText;
      TextView tvAnimalText = ViewBindings.findChildViewById(rootView, id);
      if (tvAnimalText == null) {
        break missingId;
      }

      id = R.id.tvAnimalText_shimmer;
      ShimmerFrameLayout tvAnimalTextShimmer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnimalTextShimmer == null) {
        break missingId;
      }

      id = R.id.tvAnimalTitle;
      TextView tvAnimalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAnimalTitle == null) {
        break missingId;
      }

      id = R.id.tvAnimalTitle_shimmer;
      ShimmerFrameLayout tvAnimalTitleShimmer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnimalTitleShimmer == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Repeats the cast done for cardView. It cannot fail here because that earlier cast already
      // succeeded.
      return new ItemUserListBinding((FrameLayout) rootView, cardView, profileImage,
          profileImageShimmer, status, tvAnimalText, tvAnimalTextShimmer, tvAnimalTitle,
          tvAnimalTitleShimmer, view1);
    }
    // getResourceName yields the full package:type/entry form of the failing id for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
