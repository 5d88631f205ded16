/*
 * Gives typed access to the item_widget_tasks_dashboard layout: three looked-up views and a title,
 * with the root exposed a second time as item. The inflate overloads inflate the layout and hand
 * it to bind, which can also bind a tree inflated elsewhere. Lookups run as count, count_overdue,
 * icon, then title. The first one not found aborts with a NullPointerException naming that id, so
 * no partial binding is returned.
 */
package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatavia.core.R;

public final class ItemWidgetTasksDashboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView count;

  @NonNull
  public final AppCompatTextView countOverdue;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * Same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final ConstraintLayout item;

  @NonNull
  public final AppCompatTextView title;

  private ItemWidgetTasksDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView count, @NonNull AppCompatTextView countOverdue,
      @NonNull AppCompatImageView icon, @NonNull ConstraintLayout item,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.count = count;
    this.countOverdue = countOverdue;
    this.icon = icon;
    this.item = item;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetTasksDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetTasksDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_widget_tasks_dashboard, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetTasksDashboardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.count;
      AppCompatTextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.count_overdue;
      AppCompatTextView countOverdue = ViewBindings.findChildViewById(rootView, id);
      if (countOverdue == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // item needs no lookup because it is the root itself. This cast runs before the title
      // lookup, so a root that is not a ConstraintLayout throws ClassCastException even if title
      // is also missing.
      ConstraintLayout item = (ConstraintLayout) rootView;

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemWidgetTasksDashboardBinding((ConstraintLayout) rootView, count, countOverdue,
          icon, item, title);
    }
    // Reached only through a break, with id left at the failed lookup; for example, a missing icon
    // reports the resource name of the icon id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
