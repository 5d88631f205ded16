/*
 * Binds the fin_filters_item layout to its ConstraintLayout root, two LinearLayoutCompat blocks,
 * two text views and an image view. inflate produces the view tree and sends it to bind. bind
 * looks up five child ids in field order, reuses the root as finFilterType, and constructs the
 * binding only when all are found. The first missing id ends bind with a NullPointerException
 * carrying that id's resource name.
 */
package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatavia.core.R;

public final class FinFiltersItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat blockGroup;

  @NonNull
  public final LinearLayoutCompat blockPaidTypes;

  /**
   * Same object as rootView; bind sets it from the root with a cast, not a search.
   */
  @NonNull
  public final ConstraintLayout finFilterType;

  @NonNull
  public final AppCompatTextView group;

  @NonNull
  public final AppCompatImageView iconGroup;

  @NonNull
  public final AppCompatTextView paidTypes;

  private FinFiltersItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat blockGroup, @NonNull LinearLayoutCompat blockPaidTypes,
      @NonNull ConstraintLayout finFilterType, @NonNull AppCompatTextView group,
      @NonNull AppCompatImageView iconGroup, @NonNull AppCompatTextView paidTypes) {
    this.rootView = rootView;
    this.blockGroup = blockGroup;
    this.blockPaidTypes = blockPaidTypes;
    this.finFilterType = finFilterType;
    this.group = group;
    this.iconGroup = iconGroup;
    this.paidTypes = paidTypes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FinFiltersItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no container layout params and is not added to any
    // view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinFiltersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The parent only supplies layout params, and
    // addView below does the attaching, so the view returned here is the layout's root.
    View root = inflater.inflate(R.layout.fin_filters_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinFiltersItemBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Each lookup overwrites id first, so after a break the variable names the view that was not
      // found.
      id = R.id.block_group;
      LinearLayoutCompat blockGroup = ViewBindings.findChildViewById(rootView, id);
      if (blockGroup == null) {
        break missingId;
      }

      id = R.id.block_paid_types;
      LinearLayoutCompat blockPaidTypes = ViewBindings.findChildViewById(rootView, id);
      if (blockPaidTypes == null) {
        break missingId;
      }

      // No missing-id check applies to the root. A root of another class throws ClassCastException
      // here instead.
      ConstraintLayout finFilterType = (ConstraintLayout) rootView;

      id = R.id.group;
      AppCompatTextView group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.icon_group;
      AppCompatImageView iconGroup = ViewBindings.findChildViewById(rootView, id);
      if (iconGroup == null) {
        break missingId;
      }

      id = R.id.paid_types;
      AppCompatTextView paidTypes = ViewBindings.findChildViewById(rootView, id);
      if (paidTypes == null) {
        break missingId;
      }

      return new FinFiltersItemBinding((ConstraintLayout) rootView, blockGroup, blockPaidTypes,
          finFilterType, group, iconGroup, paidTypes);
    }
    // For example, if icon_group is absent after both blocks and group were found, the message
    // names icon_group.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
