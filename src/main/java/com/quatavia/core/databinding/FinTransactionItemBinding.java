/*
 * Binds the fin_transaction_item layout, whose root is a LinearLayoutCompat, to three text views
 * and an image view. inflate builds the view and delegates to bind. bind searches for four child
 * ids in field order, treats the root itself as finTransactionType, and constructs the binding
 * only once all are found. The first id not found ends bind with a NullPointerException carrying
 * its resource name.
 */
package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatavia.core.R;

public final class FinTransactionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Filled by looking up R.id.amout in bind, so the field name tracks that layout id.
   */
  @NonNull
  public final AppCompatTextView amout;

  @NonNull
  public final AppCompatTextView date;

  /**
   * Same object as rootView, assigned by casting the root in bind.
   */
  @NonNull
  public final LinearLayoutCompat finTransactionType;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView title;

  private FinTransactionItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView amout, @NonNull AppCompatTextView date,
      @NonNull LinearLayoutCompat finTransactionType, @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.amout = amout;
    this.date = date;
    this.finTransactionType = finTransactionType;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FinTransactionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinTransactionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so bind receives the layout's root. addView below
    // attaches the view when asked.
    View root = inflater.inflate(R.layout.fin_transaction_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinTransactionItemBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.amout;
      AppCompatTextView amout = ViewBindings.findChildViewById(rootView, id);
      if (amout == null) {
        break missingId;
      }

      id = R.id.date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // The root needs no lookup. If it is not a LinearLayoutCompat, the cast throws
      // ClassCastException here rather than the missing-id error.
      LinearLayoutCompat finTransactionType = (LinearLayoutCompat) rootView;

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

      return new FinTransactionItemBinding((LinearLayoutCompat) rootView, amout, date,
          finTransactionType, icon, title);
    }
    // For example, with icon absent but amout and date present, id holds icon and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
