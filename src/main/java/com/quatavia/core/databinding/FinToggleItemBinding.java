/*
 * Binds the fin_toggle_item layout to its ConstraintLayout root, three text views and two
 * SwitchMaterial toggles. inflate creates the view tree and passes it to bind, which takes the
 * root as finToggleType and then looks up five child ids in field order. A binding is built only
 * when every lookup succeeds. Otherwise bind throws a NullPointerException naming the first id
 * that was absent. The fields are final references into the view tree and carry no state of their
 * own.
 */
package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatavia.core.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class FinToggleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, assigned from the cast root in bind.
   */
  @NonNull
  public final ConstraintLayout finToggleType;

  @NonNull
  public final AppCompatTextView titleBaseCurrency;

  @NonNull
  public final AppCompatTextView titleCurrencyLeft;

  @NonNull
  public final AppCompatTextView titleCurrencyRight;

  /**
   * Typed as SwitchMaterial, so the view with toggle_base_currency must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SwitchMaterial toggleBaseCurrency;

  @NonNull
  public final SwitchMaterial togglePls;

  private FinToggleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout finToggleType, @NonNull AppCompatTextView titleBaseCurrency,
      @NonNull AppCompatTextView titleCurrencyLeft, @NonNull AppCompatTextView titleCurrencyRight,
      @NonNull SwitchMaterial toggleBaseCurrency, @NonNull SwitchMaterial togglePls) {
    this.rootView = rootView;
    this.finToggleType = finToggleType;
    this.titleBaseCurrency = titleBaseCurrency;
    this.titleCurrencyLeft = titleCurrencyLeft;
    this.titleCurrencyRight = titleCurrencyRight;
    this.toggleBaseCurrency = toggleBaseCurrency;
    this.togglePls = togglePls;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FinToggleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinToggleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater so bind always gets the layout's root rather than the
    // parent.
    View root = inflater.inflate(R.layout.fin_toggle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinToggleItemBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Taken first and without a lookup, so a root that is not a ConstraintLayout fails here
      // before any child is searched.
      ConstraintLayout finToggleType = (ConstraintLayout) rootView;

      id = R.id.title_base_currency;
      AppCompatTextView titleBaseCurrency = ViewBindings.findChildViewById(rootView, id);
      if (titleBaseCurrency == null) {
        break missingId;
      }

      id = R.id.title_currency_left;
      AppCompatTextView titleCurrencyLeft = ViewBindings.findChildViewById(rootView, id);
      if (titleCurrencyLeft == null) {
        break missingId;
      }

      id = R.id.title_currency_right;
      AppCompatTextView titleCurrencyRight = ViewBindings.findChildViewById(rootView, id);
      if (titleCurrencyRight == null) {
        break missingId;
      }

      id = R.id.toggle_base_currency;
      SwitchMaterial toggleBaseCurrency = ViewBindings.findChildViewById(rootView, id);
      if (toggleBaseCurrency == null) {
        break missingId;
      }

      // This is the last lookup. If both toggles are missing, only toggle_base_currency is
      // reported, because it is checked first.
      id = R.id.toggle_pls;
      SwitchMaterial togglePls = ViewBindings.findChildViewById(rootView, id);
      if (togglePls == null) {
        break missingId;
      }

      return new FinToggleItemBinding((ConstraintLayout) rootView, finToggleType,
          titleBaseCurrency, titleCurrencyLeft, titleCurrencyRight, toggleBaseCurrency, togglePls);
    }
    // id was set just before the failing lookup, so the resolved name identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
