/*
 * Binds the month-year picker layout to typed fields. Either inflate overload loads the layout and
 * passes its root to bind, which finds each required child by id and stores them in an immutable
 * holder; callers then use getRoot and the public final fields. bind needs a ConstraintLayout root
 * that contains all six ids, or it throws.
 */
package com.lordarel.monthyearpicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordarel.monthyearpicker.R;
import com.shawnlin.numberpicker.NumberPicker;

public final class MonthYearPickerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final NumberPicker monthSpinner;

  @NonNull
  public final TextView negativeActionTextView;

  @NonNull
  public final TextView positiveActionTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final NumberPicker yearSpinner;

  private MonthYearPickerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentContainer, @NonNull NumberPicker monthSpinner,
      @NonNull TextView negativeActionTextView, @NonNull TextView positiveActionTextView,
      @NonNull TextView titleTextView, @NonNull NumberPicker yearSpinner) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.monthSpinner = monthSpinner;
    this.negativeActionTextView = negativeActionTextView;
    this.positiveActionTextView = positiveActionTextView;
    this.titleTextView = titleTextView;
    this.yearSpinner = yearSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthYearPickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is inflated without layout params from a parent
    // and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonthYearPickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, then adds the root by hand when asked, so the returned binding
    // wraps the layout's own root rather than the parent. attachToParent true therefore needs a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.month_year_picker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthYearPickerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every lookup sets id first, so a break leaves id naming the first child not
    // found. Lookups run in this fixed order, so only one missing view is ever reported.
    missingId: {
      id = R.id.contentContainer;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.monthSpinner;
      NumberPicker monthSpinner = ViewBindings.findChildViewById(rootView, id);
      if (monthSpinner == null) {
        break missingId;
      }

      id = R.id.negativeActionTextView;
      TextView negativeActionTextView = ViewBindings.findChildViewById(rootView, id);
      if (negativeActionTextView == null) {
        break missingId;
      }

      id = R.id.positiveActionTextView;
      TextView positiveActionTextView = ViewBindings.findChildViewById(rootView, id);
      if (positiveActionTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.yearSpinner;
      NumberPicker yearSpinner = ViewBindings.findChildViewById(rootView, id);
      if (yearSpinner == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, even when
      // every child was found.
      return new MonthYearPickerLayoutBinding((ConstraintLayout) rootView, contentContainer,
          monthSpinner, negativeActionTextView, positiveActionTextView, titleTextView, yearSpinner);
    }
    // Turns the numeric id into its resource name so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
