/*
 * Binds the fin_empty_state_item layout to its ConstraintLayout root, two ButtonBlue buttons, a
 * LinearLayoutCompat group and two text views. Both inflate overloads create the view and hand it
 * to bind. bind searches for the five child ids in turn, takes the root itself as
 * finEmptyStateType, and only then builds the binding. A missing child stops bind with a
 * NullPointerException naming the first id not found, so a constructed binding always has every
 * field set.
 */
package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatavia.core.R;
import com.quatavia.core.ui.blocActions.ButtonBlue;

public final class FinEmptyStateItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup result is assigned to ButtonBlue, so the view with button_income must be of that
   * class or bind throws ClassCastException.
   */
  @NonNull
  public final ButtonBlue buttonIncome;

  @NonNull
  public final ButtonBlue buttonOutcome;

  /**
   * Same object as rootView, taken in bind by casting the root rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout finEmptyStateType;

  @NonNull
  public final LinearLayoutCompat groupButtons;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  private FinEmptyStateItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonBlue buttonIncome, @NonNull ButtonBlue buttonOutcome,
      @NonNull ConstraintLayout finEmptyStateType, @NonNull LinearLayoutCompat groupButtons,
      @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.buttonIncome = buttonIncome;
    this.buttonOutcome = buttonOutcome;
    this.finEmptyStateType = finEmptyStateType;
    this.groupButtons = groupButtons;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FinEmptyStateItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinEmptyStateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. Attaching, when requested, happens on the next step, so bind
    // receives the layout root.
    View root = inflater.inflate(R.layout.fin_empty_state_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinEmptyStateItemBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.button_income;
      ButtonBlue buttonIncome = ViewBindings.findChildViewById(rootView, id);
      if (buttonIncome == null) {
        break missingId;
      }

      id = R.id.button_outcome;
      ButtonBlue buttonOutcome = ViewBindings.findChildViewById(rootView, id);
      if (buttonOutcome == null) {
        break missingId;
      }

      // Placed between lookups to follow field order. The cast cannot report a missing id; it can
      // only fail with ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout finEmptyStateType = (ConstraintLayout) rootView;

      id = R.id.group_buttons;
      LinearLayoutCompat groupButtons = ViewBindings.findChildViewById(rootView, id);
      if (groupButtons == null) {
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

      return new FinEmptyStateItemBinding((ConstraintLayout) rootView, buttonIncome, buttonOutcome,
          finEmptyStateType, groupButtons, subtitle, title);
    }
    // id still holds the failed lookup, for example group_buttons if that is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
