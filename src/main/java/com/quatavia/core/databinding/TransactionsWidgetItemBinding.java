/*
 * Binds the transactions_widget_item layout, which has three pairs of title and value text views
 * plus a progress bar. inflate builds the tree and then calls bind, and bind can also be called on
 * an existing root. bind searches the root for the seven children in a fixed order and stops at
 * the first one missing. It then stores them, together with the root, in final fields. The root
 * appears twice: once as the value behind getRoot and once as transactionsWidgetType, and both
 * hold the same object.
 */
package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatavia.core.R;

public final class TransactionsWidgetItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView balance;

  @NonNull
  public final AppCompatTextView balanceTitle;

  @NonNull
  public final AppCompatTextView fact;

  @NonNull
  public final AppCompatTextView factTitle;

  @NonNull
  public final AppCompatTextView plan;

  @NonNull
  public final AppCompatTextView planTitle;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * This field is not looked up by ID. bind assigns the cast root to it, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout transactionsWidgetType;

  private TransactionsWidgetItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView balance, @NonNull AppCompatTextView balanceTitle,
      @NonNull AppCompatTextView fact, @NonNull AppCompatTextView factTitle,
      @NonNull AppCompatTextView plan, @NonNull AppCompatTextView planTitle,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout transactionsWidgetType) {
    this.rootView = rootView;
    this.balance = balance;
    this.balanceTitle = balanceTitle;
    this.fact = fact;
    this.factTitle = factTitle;
    this.plan = plan;
    this.planTitle = planTitle;
    this.progressBar = progressBar;
    this.transactionsWidgetType = transactionsWidgetType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionsWidgetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionsWidgetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag lets the parent supply layout params without attaching yet. Attaching happens
    // only through addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.transactions_widget_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionsWidgetItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order balance, balance_title, fact, fact_title, plan, plan_title,
    // progressBar. id always names the current lookup, so a break reports the first absent view in
    // that order. For example, if fact_title and plan are both missing, the message names
    // fact_title.
    missingId: {
      id = R.id.balance;
      AppCompatTextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.balance_title;
      AppCompatTextView balanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (balanceTitle == null) {
        break missingId;
      }

      id = R.id.fact;
      AppCompatTextView fact = ViewBindings.findChildViewById(rootView, id);
      if (fact == null) {
        break missingId;
      }

      id = R.id.fact_title;
      AppCompatTextView factTitle = ViewBindings.findChildViewById(rootView, id);
      if (factTitle == null) {
        break missingId;
      }

      id = R.id.plan;
      AppCompatTextView plan = ViewBindings.findChildViewById(rootView, id);
      if (plan == null) {
        break missingId;
      }

      id = R.id.plan_title;
      AppCompatTextView planTitle = ViewBindings.findChildViewById(rootView, id);
      if (planTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // No lookup happens here, so this step cannot raise the missing-ID error. A root that is not
      // a ConstraintLayout fails the cast with a ClassCastException, but only after all seven
      // children have been found.
      ConstraintLayout transactionsWidgetType = (ConstraintLayout) rootView;

      return new TransactionsWidgetItemBinding((ConstraintLayout) rootView, balance, balanceTitle,
          fact, factTitle, plan, planTitle, progressBar, transactionsWidgetType);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // can identify the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
