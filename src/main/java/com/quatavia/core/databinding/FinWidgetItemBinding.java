/*
 * Holds typed references to the text views, the progress bar and the root card of the
 * fin_widget_item layout. inflate builds the tree without attaching it, optionally adds it to the
 * parent, then hands it to bind. bind resolves every child by ID, and a single missing child
 * aborts the binding with a NullPointerException that names that ID. finWidgetType and getRoot()
 * both return the root MaterialCardView.
 */
package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatavia.core.R;
import com.google.android.material.card.MaterialCardView;

public final class FinWidgetItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView balance;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView factAndPlan;

  @NonNull
  public final MaterialCardView finWidgetType;

  @NonNull
  public final AppCompatTextView profitability;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView turnover;

  private FinWidgetItemBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView balance, @NonNull AppCompatTextView description,
      @NonNull AppCompatTextView factAndPlan, @NonNull MaterialCardView finWidgetType,
      @NonNull AppCompatTextView profitability, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView turnover) {
    this.rootView = rootView;
    this.balance = balance;
    this.description = description;
    this.factAndPlan = factAndPlan;
    this.finWidgetType = finWidgetType;
    this.profitability = profitability;
    this.progressBar = progressBar;
    this.title = title;
    this.turnover = turnover;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FinWidgetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinWidgetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater only uses parent for layout parameters. Attaching
    // is done separately below, and requesting it with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fin_widget_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinWidgetItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id is reassigned before each search, so the error path
    // reports the last ID tried. For example, a layout holding balance, description, fact_and_plan
    // and profitability but no progressBar reports R.id.progressBar and never searches for title
    // or turnover.
    missingId: {
      id = R.id.balance;
      AppCompatTextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.fact_and_plan;
      AppCompatTextView factAndPlan = ViewBindings.findChildViewById(rootView, id);
      if (factAndPlan == null) {
        break missingId;
      }

      // rootView must be a MaterialCardView. The cast comes after three successful lookups, so a
      // wrong root type with one of those children missing still ends in the missing-ID exception
      // rather than a ClassCastException.
      MaterialCardView finWidgetType = (MaterialCardView) rootView;

      id = R.id.profitability;
      AppCompatTextView profitability = ViewBindings.findChildViewById(rootView, id);
      if (profitability == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The declared ProgressBar type decides the cast applied to the generic lookup result. A
      // view of another class under this ID fails with ClassCastException here instead of a
      // missing-ID error.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.turnover;
      AppCompatTextView turnover = ViewBindings.findChildViewById(rootView, id);
      if (turnover == null) {
        break missingId;
      }

      return new FinWidgetItemBinding((MaterialCardView) rootView, balance, description, factAndPlan,
          finWidgetType, profitability, progressBar, title, turnover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the integer ID into its full resource name, so the message identifies
    // the view by name rather than by number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
