/*
 * Wraps the calendar_day_legend_text layout, whose root is itself a TextView. bind checks for null
 * and then exposes that single view twice, as the root and as legendText1.
 */
package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quatavia.core.R;

public final class CalendarDayLegendTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView legendText1;

  private CalendarDayLegendTextBinding(@NonNull TextView rootView,
      @NonNull TextView legendText1) {
    this.rootView = rootView;
    this.legendText1 = legendText1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarDayLegendTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarDayLegendTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calendar_day_legend_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDayLegendTextBinding bind(@NonNull View rootView) {
    // The check is explicit because the @NonNull annotation does not stop a null argument at
    // runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is done: legendText1 is the root cast to TextView, so both fields point at the
    // same object, and a root of another type throws ClassCastException.
    TextView legendText1 = (TextView) rootView;

    return new CalendarDayLegendTextBinding((TextView) rootView, legendText1);
  }
}
