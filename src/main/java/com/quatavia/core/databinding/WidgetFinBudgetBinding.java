/*
 * Holds typed, non-null references to the six children of widget_fin_budget under a
 * ConstraintLayout root. The inflate overloads turn the layout into a view and call bind, which
 * checks each id in order and builds the binding only if every view exists. The progress bar field
 * is typed as the project's SemiCircularProgressBar, so the view at that id must be of that class.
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
import com.quatavia.core.ui.SemiCircularProgressBar;

public final class WidgetFinBudgetBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView fact;

  @NonNull
  public final RecyclerView legends;

  @NonNull
  public final SemiCircularProgressBar semiCircularProgressBar;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView total;

  private WidgetFinBudgetBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView fact,
      @NonNull RecyclerView legends,
      @NonNull SemiCircularProgressBar semiCircularProgressBar,
      @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView total) {
    this.rootView = rootView;
    this.fact = fact;
    this.legends = legends;
    this.semiCircularProgressBar = semiCircularProgressBar;
    this.subtitle = subtitle;
    this.title = title;
    this.total = total;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetFinBudgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither given container layout parameters nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetFinBudgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout parameters here; the attach below needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.widget_fin_budget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetFinBudgetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.fact;
      AppCompatTextView fact = ViewBindings.findChildViewById(rootView, id);
      if (fact == null) {
        break missingId;
      }

      id = R.id.legends;
      RecyclerView legends = ViewBindings.findChildViewById(rootView, id);
      if (legends == null) {
        break missingId;
      }

      id = R.id.semiCircularProgressBar;
      // The generic lookup is cast to SemiCircularProgressBar on assignment, so a view of another
      // class at this id throws ClassCastException rather than taking the missing-view path.
      SemiCircularProgressBar semiCircularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (semiCircularProgressBar == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.total;
      AppCompatTextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // The root itself is never looked up, only cast; a root that is not a ConstraintLayout
      // throws ClassCastException here, after all children were found.
      return new WidgetFinBudgetBinding((ConstraintLayout) rootView, fact, legends,
          semiCircularProgressBar, subtitle, title, total);
    }
    // id keeps the first of the six lookups that failed, so only that view is named, even if later
    // ones are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
