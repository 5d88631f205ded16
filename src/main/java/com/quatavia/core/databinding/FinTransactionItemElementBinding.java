/*
 * Binds the views of the fin_transaction_item_element layout to typed fields. inflate builds the
 * view tree and passes its root to bind. bind looks up the one required child by ID and throws if
 * it is absent. The root ConstraintLayout is exposed twice, through getRoot() and through
 * finTransactionElementType, and both give the same object.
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

public final class FinTransactionItemElementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout finTransactionElementType;

  @NonNull
  public final AppCompatTextView infoBlock;

  private FinTransactionItemElementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout finTransactionElementType, @NonNull AppCompatTextView infoBlock) {
    this.rootView = rootView;
    this.finTransactionElementType = finTransactionElementType;
    this.infoBlock = infoBlock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FinTransactionItemElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinTransactionItemElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters from parent
    // without adding the view. The view is added below only on request, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fin_transaction_item_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinTransactionItemElementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself fills this field, so rootView must be a ConstraintLayout or this cast
      // throws ClassCastException before any child lookup happens.
      ConstraintLayout finTransactionElementType = (ConstraintLayout) rootView;

      id = R.id.info_block;
      AppCompatTextView infoBlock = ViewBindings.findChildViewById(rootView, id);
      if (infoBlock == null) {
        // Leaving the labeled block skips the return, and id still holds R.id.info_block, so the
        // exception below names the view that was not found.
        break missingId;
      }

      return new FinTransactionItemElementBinding((ConstraintLayout) rootView,
          finTransactionElementType, infoBlock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
