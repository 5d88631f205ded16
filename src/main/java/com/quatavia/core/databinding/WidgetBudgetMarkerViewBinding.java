/*
 * Wraps the view tree inflated from widget_budget_marker_view so callers reach each named child as
 * a typed, non-null field. Both inflate overloads turn the layout into a view and pass it to bind.
 * bind looks up every child by id, casts the root to ConstraintLayout and builds the instance
 * through the private constructor. bind also works on a view inflated elsewhere, as long as its
 * root type and child ids match. All fields are fixed at construction, so a binding stays tied to
 * the one tree it was built from.
 */
package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatavia.core.R;

public final class WidgetBudgetMarkerViewBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout; it is kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconBottom;

  @NonNull
  public final ImageView iconCenter;

  @NonNull
  public final ImageView iconTop;

  @NonNull
  public final ImageView imageArrow;

  /**
   * This is the same object as rootView. bind casts the root for it instead of searching, because
   * the child lookup never matches the root itself.
   */
  @NonNull
  public final ConstraintLayout marker;

  @NonNull
  public final LinearLayoutCompat markerBody;

  @NonNull
  public final AppCompatTextView textBottom;

  @NonNull
  public final AppCompatTextView textCenter;

  @NonNull
  public final AppCompatTextView textTop;

  private WidgetBudgetMarkerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconBottom, @NonNull ImageView iconCenter, @NonNull ImageView iconTop,
      @NonNull ImageView imageArrow, @NonNull ConstraintLayout marker,
      @NonNull LinearLayoutCompat markerBody, @NonNull AppCompatTextView textBottom,
      @NonNull AppCompatTextView textCenter, @NonNull AppCompatTextView textTop) {
    this.rootView = rootView;
    this.iconBottom = iconBottom;
    this.iconCenter = iconCenter;
    this.iconTop = iconTop;
    this.imageArrow = imageArrow;
    this.marker = marker;
    this.markerBody = markerBody;
    this.textBottom = textBottom;
    this.textCenter = textCenter;
    this.textTop = textTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetBudgetMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetBudgetMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are built for it; attaching is
    // always left to the next step. If attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.widget_budget_marker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetBudgetMarkerViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iconBottom;
      // findChildViewById searches only beneath rootView. The result is cast to the declared type
      // on assignment, so a view with this id but another class throws ClassCastException instead
      // of breaking out.
      ImageView iconBottom = ViewBindings.findChildViewById(rootView, id);
      if (iconBottom == null) {
        break missingId;
      }

      id = R.id.iconCenter;
      ImageView iconCenter = ViewBindings.findChildViewById(rootView, id);
      if (iconCenter == null) {
        break missingId;
      }

      id = R.id.iconTop;
      ImageView iconTop = ViewBindings.findChildViewById(rootView, id);
      if (iconTop == null) {
        break missingId;
      }

      id = R.id.image_arrow;
      ImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout; the root goes
      // through no id check.
      ConstraintLayout marker = (ConstraintLayout) rootView;

      id = R.id.markerBody;
      LinearLayoutCompat markerBody = ViewBindings.findChildViewById(rootView, id);
      if (markerBody == null) {
        break missingId;
      }

      id = R.id.textBottom;
      AppCompatTextView textBottom = ViewBindings.findChildViewById(rootView, id);
      if (textBottom == null) {
        break missingId;
      }

      id = R.id.textCenter;
      AppCompatTextView textCenter = ViewBindings.findChildViewById(rootView, id);
      if (textCenter == null) {
        break missingId;
      }

      id = R.id.textTop;
      AppCompatTextView textTop = ViewBindings.findChildViewById(rootView, id);
      if (textTop == null) {
        break missingId;
      }

      return new WidgetBudgetMarkerViewBinding((ConstraintLayout) rootView, iconBottom, iconCenter,
          iconTop, imageArrow, marker, markerBody, textBottom, textCenter, textTop);
    }
    // Reached only after a break, with id holding the first lookup in the order above that failed.
    // getResourceName turns that id into the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
