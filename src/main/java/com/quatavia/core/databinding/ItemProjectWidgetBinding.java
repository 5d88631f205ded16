/*
 * Binds the item_project_widget layout: a FrameLayout root containing text views for data,
 * projectName and title, a ShapeableImageView, a lineTop view and a CardView named priority.
 * inflate inflates the layout and delegates to bind, which looks up the six children one after
 * another. The binding is created only after every lookup succeeds, so each public field is
 * non-null once construction returns.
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

public final class ItemProjectWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView data;

  @NonNull
  public final ShapeableImageView imageView;

  /**
   * Declared as plain View, so the layout may use any widget for line_top.
   */
  @NonNull
  public final View lineTop;

  /**
   * Held as a CardView, so the view with ID priority must be a CardView or a subclass for the
   * generic result of findChildViewById to be assigned here without a ClassCastException.
   */
  @NonNull
  public final CardView priority;

  @NonNull
  public final AppCompatTextView projectName;

  @NonNull
  public final AppCompatTextView title;

  private ItemProjectWidgetBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView data,
      @NonNull ShapeableImageView imageView, @NonNull View lineTop, @NonNull CardView priority,
      @NonNull AppCompatTextView projectName, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.data = data;
    this.imageView = imageView;
    this.lineTop = lineTop;
    this.priority = priority;
    this.projectName = projectName;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProjectWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProjectWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_project_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProjectWidgetBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its ID can be reported.
    int id;
    // Six lookups run in the order data, imageView, line_top, priority, project_name, title. If
    // data and imageView are found but line_top is not, the block is left with id equal to
    // R.id.line_top and the remaining three are never searched.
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

      id = R.id.line_top;
      View lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.priority;
      CardView priority = ViewBindings.findChildViewById(rootView, id);
      if (priority == null) {
        break missingId;
      }

      id = R.id.project_name;
      AppCompatTextView projectName = ViewBindings.findChildViewById(rootView, id);
      if (projectName == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemProjectWidgetBinding((FrameLayout) rootView, data, imageView, lineTop,
          priority, projectName, title);
    }
    // Reached only through a break, so the name describes the single ID whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
