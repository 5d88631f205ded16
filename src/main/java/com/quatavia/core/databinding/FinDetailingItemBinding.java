/*
 * Binds the fin_detailing_item layout to its ConstraintLayout root and one TextView. inflate
 * builds the view and passes it to bind, which resolves the title_detailing child and returns a
 * binding only if it exists. If the child is absent, bind throws a NullPointerException with the
 * id's resource name.
 */
package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatavia.core.R;

public final class FinDetailingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; the layout's root is also exposed under this name.
   */
  @NonNull
  public final ConstraintLayout finDetailingType;

  @NonNull
  public final TextView titleDetailing;

  private FinDetailingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout finDetailingType, @NonNull TextView titleDetailing) {
    this.rootView = rootView;
    this.finDetailingType = finDetailingType;
    this.titleDetailing = titleDetailing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FinDetailingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinDetailingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation, not by the inflater, so the view passed to bind is always
    // the layout's own root.
    View root = inflater.inflate(R.layout.fin_detailing_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinDetailingItemBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Cast without a lookup, since the root cannot be missing. A root of another type fails here
      // with ClassCastException rather than the missing-id error.
      ConstraintLayout finDetailingType = (ConstraintLayout) rootView;

      id = R.id.title_detailing;
      TextView titleDetailing = ViewBindings.findChildViewById(rootView, id);
      if (titleDetailing == null) {
        break missingId;
      }

      return new FinDetailingItemBinding((ConstraintLayout) rootView, finDetailingType,
          titleDetailing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
