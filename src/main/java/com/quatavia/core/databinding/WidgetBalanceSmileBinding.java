/*
 * Binds the widget_balance_smile layout, whose LinearLayoutCompat root holds a balance text view
 * and a description text view. inflate builds the tree and passes the root to bind. bind finds the
 * two children, throws if either is absent, and otherwise wraps them with the root.
 */
package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatavia.core.R;

public final class WidgetBalanceSmileBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView balance;

  @NonNull
  public final AppCompatTextView description;

  private WidgetBalanceSmileBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView balance, @NonNull AppCompatTextView description) {
    this.rootView = rootView;
    this.balance = balance;
    this.description = description;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetBalanceSmileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetBalanceSmileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. The root is attached through addView
    // below only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.widget_balance_smile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetBalanceSmileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // balance is looked up first, so if both children are missing, the error names balance and
      // description is never searched.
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

      // The root is cast only after both lookups succeed, so a root of another type throws a
      // ClassCastException at this point.
      return new WidgetBalanceSmileBinding((LinearLayoutCompat) rootView, balance, description);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
