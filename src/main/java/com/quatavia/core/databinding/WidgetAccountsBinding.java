/*
 * Binds the widget_accounts layout: a CustomChipGroup, a CustomComboChart, a legends RecyclerView,
 * title and description text views, and a plain divider-style View. inflate builds the tree from
 * that layout and calls bind, and bind can also be called on an existing root. bind looks up the
 * six children one after another and exits through the labelled block at the first missing one. It
 * then throws with that child's resource name. The root itself is checked only by the cast made
 * when the binding is constructed.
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

public final class WidgetAccountsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  private WidgetAccountsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomChipGroup buttonGroup, @NonNull CustomComboChart chart,
      @NonNull AppCompatTextView description, @NonNull RecyclerView legends, @NonNull View line,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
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
  public static WidgetAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching the root itself, while parent still shapes
    // the root's layout params. The following addView attaches it only on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.widget_accounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetAccountsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in the order button_group, chart, description, legends, line, title, and
      // id is updated before each one. If chart is missing, for instance, id still equals
      // R.id.chart when the block is left, so description, legends, line and title are never
      // searched.
      id = R.id.button_group;
      CustomChipGroup buttonGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonGroup == null) {
        break missingId;
      }

      id = R.id.chart;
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

      // The cast to ConstraintLayout comes after all six lookups succeed. A root of another type
      // therefore surfaces as a ClassCastException, not as a missing-ID error.
      return new WidgetAccountsBinding((ConstraintLayout) rootView, buttonGroup, chart, description,
          legends, line, title);
    }
    // getResourceName resolves the stored id into its full resource name, which is appended to the
    // fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
