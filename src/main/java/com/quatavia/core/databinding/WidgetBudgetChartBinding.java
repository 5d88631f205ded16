/*
 * Binds the widget_budget_chart layout: a CustomBarChart, a legends RecyclerView, title and
 * description text views, and a plain View named line. inflate builds the tree from that layout
 * and calls bind, and bind can also be called on an existing root. bind casts the root first and
 * then finds the five children in order, stopping at the first missing one. It then throws with
 * that child's resource name. The root is kept both behind getRoot and as the public blockFinance
 * field.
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
import com.quatavia.core.ui.CustomBarChart;

public final class WidgetBudgetChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is not a child lookup: bind stores the cast root here, so it is the same object as
   * the one returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout blockFinance;

  @NonNull
  public final CustomBarChart chart;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final RecyclerView legends;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView title;

  private WidgetBudgetChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout blockFinance, @NonNull CustomBarChart chart,
      @NonNull AppCompatTextView description, @NonNull RecyclerView legends, @NonNull View line,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.blockFinance = blockFinance;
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
  public static WidgetBudgetChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetBudgetChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater may derive the root's layout params from parent without attaching it. Attaching
    // happens only in the addView branch, which needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_budget_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetBudgetChartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting before any lookup means a root that is not a ConstraintLayout fails with a
      // ClassCastException before the missing-ID check can run.
      ConstraintLayout blockFinance = (ConstraintLayout) rootView;

      // The order is chart, description, legends, line, title, with id set before each lookup. If
      // legends is absent, for example, the block is left with id equal to R.id.legends, and line
      // and title are skipped.
      id = R.id.chart;
      CustomBarChart chart = ViewBindings.findChildViewById(rootView, id);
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

      // The root is passed twice, once for getRoot and once as blockFinance.
      return new WidgetBudgetChartBinding((ConstraintLayout) rootView, blockFinance, chart,
          description, legends, line, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
