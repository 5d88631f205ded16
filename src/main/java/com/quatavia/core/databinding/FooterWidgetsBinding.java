/*
 * Binds footer_widgets, a ConstraintLayout root with one required text view found under the ID
 * button_edit. inflate creates the tree and passes it to bind, which throws a NullPointerException
 * naming button_edit if that child is absent.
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

public final class FooterWidgetsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView buttonEdit;

  private FooterWidgetsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView buttonEdit) {
    this.rootView = rootView;
    this.buttonEdit = buttonEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterWidgetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterWidgetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater uses parent only for layout parameters. The optional
    // addView below requires a non-null parent.
    View root = inflater.inflate(R.layout.footer_widgets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterWidgetsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_edit;
      AppCompatTextView buttonEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonEdit == null) {
        break missingId;
      }

      // The root cast happens only after button_edit was found. The root must be a
      // ConstraintLayout, otherwise a ClassCastException is thrown here.
      return new FooterWidgetsBinding((ConstraintLayout) rootView, buttonEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
