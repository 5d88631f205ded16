/*
 * Binds fin_transactions_item. inflate creates the view tree, and bind resolves
 * container_currency_info, icon and title by ID in that order, returning a binding that holds them
 * with the root. Lookups stop at the first ID that cannot be found, and that ID's resource name
 * goes into a NullPointerException. finTransactionsType is the root ConstraintLayout itself, the
 * same object getRoot() returns.
 */
package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatavia.core.R;

public final class FinTransactionsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerCurrencyInfo;

  @NonNull
  public final ConstraintLayout finTransactionsType;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView title;

  private FinTransactionsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerCurrencyInfo,
      @NonNull ConstraintLayout finTransactionsType, @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.containerCurrencyInfo = containerCurrencyInfo;
    this.finTransactionsType = finTransactionsType;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FinTransactionsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinTransactionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only so it can derive layout parameters, and attachToRoot is
    // false. The addView call below then attaches the view when requested, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fin_transactions_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinTransactionsItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path while id still
    // holds the ID that failed. For example, if the icon is absent, id equals R.id.icon, title is
    // never searched, and the message names the icon resource.
    missingId: {
      id = R.id.container_currency_info;
      LinearLayout containerCurrencyInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerCurrencyInfo == null) {
        break missingId;
      }

      // This cast runs only after container_currency_info was found. A root of the wrong type with
      // that child missing therefore reports the missing ID rather than a ClassCastException.
      ConstraintLayout finTransactionsType = (ConstraintLayout) rootView;

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FinTransactionsItemBinding((ConstraintLayout) rootView, containerCurrencyInfo,
          finTransactionsType, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
