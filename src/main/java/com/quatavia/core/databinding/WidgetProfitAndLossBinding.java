/*
 * Binds the profit-and-loss layout, which holds a chip group, a combo chart, a legend list, a
 * divider view, and title and description text. The inflate overloads create the tree from
 * widget_profit_and_loss and call bind. bind must find each child by id before the private
 * constructor runs. Callers that already hold an inflated root can call bind directly.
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

public final class WidgetProfitAndLossBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child: bind assigns the cast root here, so this field and getRoot return one object.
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

  private WidgetProfitAndLossBinding(@NonNull ConstraintLayout rootView,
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
  public static WidgetProfitAndLossBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, yielding a detached root with no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetProfitAndLossBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_profit_and_loss, parent, false);
    if (attachToParent) {
      // The root is added only after inflation, which never attaches it; a true flag with a null
      // parent ends in NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetProfitAndLossBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast fails with ClassCastException if the root is another view type, and this happens
      // before any lookup.
      ConstraintLayout blockFinance = (ConstraintLayout) rootView;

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
      // The generic return type casts the result to RecyclerView, so an id bound to a different
      // view class throws here.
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

      return new WidgetProfitAndLossBinding((ConstraintLayout) rootView, blockFinance, buttonGroup,
          chart, description, legends, line, title);
    }
    // Reached solely via break, with id left at the failed lookup; for example, a missing
    // description yields a message naming the description resource, after button_group and chart
    // were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
