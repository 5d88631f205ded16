/*
 * Binds the finance-chart layout, exposing its chip group, combo chart, legend list, divider view
 * and two text views as typed final fields. Inflation and binding are separate steps: the inflate
 * overloads build the view tree and pass its root to bind. bind checks every required child by id
 * before it constructs the object through the private constructor.
 */
package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatavia.core.R;
import com.quatavia.core.ui.CustomChipGroup;
import com.quatavia.core.ui.CustomComboChart;

public final class WidgetFinanceChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind casts the root into this field rather than looking it up.
   */
  @NonNull
  public final ConstraintLayout blockFinance;

  @NonNull
  public final CustomChipGroup buttonGroup;

  @NonNull
  public final CustomComboChart chart;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final RecyclerView legends;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView title;

  private WidgetFinanceChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout blockFinance, @NonNull CustomChipGroup buttonGroup,
      @NonNull CustomComboChart chart, @NonNull AppCompatTextView description,
      @NonNull RecyclerView legends, @NonNull View line, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.blockFinance = blockFinance;
    this.buttonGroup = buttonGroup;
    this.chart = chart;
    this.description = description;
    this.legends = legends;
    this.line = line;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetFinanceChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetFinanceChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the returned view is the layout's own root; attachment,
    // if asked for, is done by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_finance_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetFinanceChartBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout throws ClassCastException here, before any child id
      // is checked.
      ConstraintLayout blockFinance = (ConstraintLayout) rootView;

      id = R.id.button_group;
      CustomChipGroup buttonGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonGroup == null) {
        break missingId;
      }

      id = R.id.chart;
      // Searches under rootView; a view with this id but of another class throws
      // ClassCastException instead of taking the missing-view path.
      CustomComboChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.legends;
      RecyclerView legends = ViewBindings.findChildViewById(rootView, id);
      if (legends == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new WidgetFinanceChartBinding((ConstraintLayout) rootView, blockFinance, buttonGroup,
          chart, description, legends, line, title);
    }
    // Because lookups run in a fixed order, the message names the first absent view: with chart
    // and legends both missing, only the chart id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
