/*
 * Gives typed access to five required child views of the item_widget_task_old layout and to its
 * FrameLayout root. Callers go through inflate, whose two overloads both finish in bind, or call
 * bind on an existing tree. bind searches for data, imageView, priority, title and view1 in that
 * order and returns a binding only once all are found. Otherwise it throws a NullPointerException
 * that names the first absent id.
 */
package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatavia.core.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemWidgetTaskOldBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView data;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final CardView priority;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final View view1;

  private ItemWidgetTaskOldBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView data,
      @NonNull ShapeableImageView imageView, @NonNull CardView priority,
      @NonNull AppCompatTextView title, @NonNull View view1) {
    this.rootView = rootView;
    this.data = data;
    this.imageView = imageView;
    this.priority = priority;
    this.title = title;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetTaskOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetTaskOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for its layout params without attaching it. The flag below decides
    // attachment, and a true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.item_widget_task_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetTaskOldBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a break leaves the block it names the view that
    // was missing.
    missingId: {
      id = R.id.data;
      AppCompatTextView data = ViewBindings.findChildViewById(rootView, id);
      if (data == null) {
        break missingId;
      }

      id = R.id.imageView;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.priority;
      CardView priority = ViewBindings.findChildViewById(rootView, id);
      if (priority == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a tree with another root type throws
      // ClassCastException even after all five lookups succeed.
      return new ItemWidgetTaskOldBinding((FrameLayout) rootView, data, imageView, priority, title,
          view1);
    }
    // Converts the numeric id into a name of the form package:id/entry for the exception message;
    // for example, a missing title yields its id/title name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
