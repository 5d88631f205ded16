/*
 * Gives typed access to the layout_pass layout under a LinearLayoutCompat root: a TextInputLayout
 * wrapper, its TextInputEditText field, and a title. inflate inflates the layout and calls bind,
 * and bind can also wrap an existing tree. It finds layout_pass, pass and title in that order. The
 * first missing one ends binding with a NullPointerException carrying its resource name, so a
 * returned binding never has null fields.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class LayoutPassBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextInputLayout layoutPass;

  @NonNull
  public final TextInputEditText pass;

  @NonNull
  public final AppCompatTextView title;

  private LayoutPassBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextInputLayout layoutPass, @NonNull TextInputEditText pass,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.layoutPass = layoutPass;
    this.pass = pass;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params, but attachment is left to the flag below.
    View root = inflater.inflate(R.layout.layout_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPassBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives all three lookups one exit. id keeps the value of the failed lookup;
    // for example, a missing pass leaves id as R.id.pass.
    missingId: {
      id = R.id.layout_pass;
      TextInputLayout layoutPass = ViewBindings.findChildViewById(rootView, id);
      if (layoutPass == null) {
        break missingId;
      }

      id = R.id.pass;
      TextInputEditText pass = ViewBindings.findChildViewById(rootView, id);
      if (pass == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casts the root to LinearLayoutCompat, which fails with ClassCastException if the layout's
      // root is another type.
      return new LayoutPassBinding((LinearLayoutCompat) rootView, layoutPass, pass, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
