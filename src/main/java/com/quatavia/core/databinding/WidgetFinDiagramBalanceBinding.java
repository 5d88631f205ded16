/*
 * Binds the five children of widget_fin_diagram_balance, under a ConstraintLayout root, to typed,
 * non-null fields. inflate creates the view tree and passes it to bind. bind looks up each child
 * in order, stops at the first one absent, and otherwise builds the binding through the private
 * constructor. The chip group and chart fields use project view classes, so the views at those ids
 * must be of those classes.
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
import com.quatavia.core.ui.CustomChipGroup;

public final class WidgetFinDiagramBalanceBinding implements ViewBinding {
  /**
   * Top-level view; returned as-is by getRoot and never looked up by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomChipGroup buttonGroup;

  @NonNull
  public final CustomBarChart chart;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final RecyclerView legends;

  @NonNull
  public final AppCompatTextView title;

  private WidgetFinDiagramBalanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomChipGroup buttonGroup, @NonNull CustomBarChart chart,
      @NonNull AppCompatTextView description, @NonNull RecyclerView legends,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.buttonGroup = buttonGroup;
    this.chart = chart;
    this.description = description;
    this.legends = legends;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetFinDiagramBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetFinDiagramBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; only the check below can add it, and that needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.widget_fin_diagram_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetFinDiagramBalanceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.button_group;
      // Searches beneath rootView only and casts the match to CustomChipGroup on assignment; a
      // different class at this id throws ClassCastException instead of breaking out.
      CustomChipGroup buttonGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonGroup == null) {
        break missingId;
      }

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

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached once all five lookups succeed; the cast fails with ClassCastException if the root
      // is not a ConstraintLayout.
      return new WidgetFinDiagramBalanceBinding((ConstraintLayout) rootView, buttonGroup, chart,
          description, legends, title);
    }
    // Only a break reaches this point; getResourceName resolves the saved id into the full
    // resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
