/*
 * Gives typed, ready-made references to the views of the fin-marker layout: three icon and text
 * pairs, an arrow image and a body container. Both inflate overloads parse the layout and hand its
 * root to bind. bind resolves each child by id in a fixed order and only then calls the private
 * constructor, so a returned instance always has every field set. Fields are final, and bind
 * throws instead of returning a partial binding when any child is absent.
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

public final class WidgetFinMarkerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconBalance;

  @NonNull
  public final ImageView iconIncomeSum;

  @NonNull
  public final ImageView iconOutcomeSum;

  @NonNull
  public final ImageView imageArrow;

  /**
   * Refers to the very same object as rootView, because bind fills it by casting the root instead
   * of by an id lookup.
   */
  @NonNull
  public final ConstraintLayout marker;

  @NonNull
  public final LinearLayoutCompat markerBody;

  @NonNull
  public final AppCompatTextView textBalance;

  @NonNull
  public final AppCompatTextView textIncomeSum;

  @NonNull
  public final AppCompatTextView textOutcomeSum;

  private WidgetFinMarkerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconBalance, @NonNull ImageView iconIncomeSum,
      @NonNull ImageView iconOutcomeSum, @NonNull ImageView imageArrow,
      @NonNull ConstraintLayout marker, @NonNull LinearLayoutCompat markerBody,
      @NonNull AppCompatTextView textBalance, @NonNull AppCompatTextView textIncomeSum,
      @NonNull AppCompatTextView textOutcomeSum) {
    this.rootView = rootView;
    this.iconBalance = iconBalance;
    this.iconIncomeSum = iconIncomeSum;
    this.iconOutcomeSum = iconOutcomeSum;
    this.imageArrow = imageArrow;
    this.marker = marker;
    this.markerBody = markerBody;
    this.textBalance = textBalance;
    this.textIncomeSum = textIncomeSum;
    this.textOutcomeSum = textOutcomeSum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetFinMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflated root detached and without container layout params, so the
    // caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetFinMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_fin_marker_view, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetFinMarkerViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iconBalance;
      // The generic lookup casts to the declared type, so a view with this id but another class
      // throws ClassCastException here rather than counting as missing.
      ImageView iconBalance = ViewBindings.findChildViewById(rootView, id);
      if (iconBalance == null) {
        break missingId;
      }

      id = R.id.iconIncomeSum;
      ImageView iconIncomeSum = ViewBindings.findChildViewById(rootView, id);
      if (iconIncomeSum == null) {
        break missingId;
      }

      id = R.id.iconOutcomeSum;
      ImageView iconOutcomeSum = ViewBindings.findChildViewById(rootView, id);
      if (iconOutcomeSum == null) {
        break missingId;
      }

      id = R.id.image_arrow;
      ImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a ConstraintLayout; unlike the
      // other fields it is never looked up by id.
      ConstraintLayout marker = (ConstraintLayout) rootView;

      id = R.id.markerBody;
      LinearLayoutCompat markerBody = ViewBindings.findChildViewById(rootView, id);
      if (markerBody == null) {
        break missingId;
      }

      id = R.id.textBalance;
      AppCompatTextView textBalance = ViewBindings.findChildViewById(rootView, id);
      if (textBalance == null) {
        break missingId;
      }

      id = R.id.textIncomeSum;
      AppCompatTextView textIncomeSum = ViewBindings.findChildViewById(rootView, id);
      if (textIncomeSum == null) {
        break missingId;
      }

      id = R.id.textOutcomeSum;
      AppCompatTextView textOutcomeSum = ViewBindings.findChildViewById(rootView, id);
      if (textOutcomeSum == null) {
        break missingId;
      }

      return new WidgetFinMarkerViewBinding((ConstraintLayout) rootView, iconBalance, iconIncomeSum,
          iconOutcomeSum, imageArrow, marker, markerBody, textBalance, textIncomeSum,
          textOutcomeSum);
    }
    // Only a break reaches here, so id still holds the failed lookup; if iconOutcomeSum is absent,
    // the first two lookups pass and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
