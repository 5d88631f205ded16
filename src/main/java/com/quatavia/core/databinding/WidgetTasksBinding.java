/*
 * Binds the widget_tasks layout, mapping a LinearLayout root to a count label, an item list, two
 * text views and a title. It looks up the same child ids and uses the same field names as the
 * project widget binding, but its inflate overloads load widget_tasks. bind must find every child
 * before the private constructor runs, and it throws on the first one it cannot find.
 */
package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatavia.core.R;

public final class WidgetTasksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView countAll;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView moreProject;

  @NonNull
  public final TextView textNullProject;

  @NonNull
  public final AppCompatTextView titleWidgetProject;

  private WidgetTasksBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView countAll,
      @NonNull RecyclerView itemList, @NonNull TextView moreProject,
      @NonNull TextView textNullProject, @NonNull AppCompatTextView titleWidgetProject) {
    this.rootView = rootView;
    this.countAll = countAll;
    this.itemList = itemList;
    this.moreProject = moreProject;
    this.textNullProject = textNullProject;
    this.titleWidgetProject = titleWidgetProject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTasksBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent there are no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the layout root the returned view; attachment is done by addView
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_tasks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTasksBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.count_all;
      AppCompatTextView countAll = ViewBindings.findChildViewById(rootView, id);
      if (countAll == null) {
        break missingId;
      }

      id = R.id.item_list;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.more_project;
      // A view with this id that is not a TextView throws ClassCastException through the generic
      // cast, rather than reaching the missing-view path.
      TextView moreProject = ViewBindings.findChildViewById(rootView, id);
      if (moreProject == null) {
        break missingId;
      }

      id = R.id.text_null_project;
      TextView textNullProject = ViewBindings.findChildViewById(rootView, id);
      if (textNullProject == null) {
        break missingId;
      }

      id = R.id.titleWidgetProject;
      AppCompatTextView titleWidgetProject = ViewBindings.findChildViewById(rootView, id);
      if (titleWidgetProject == null) {
        break missingId;
      }

      // The root cast runs last, after all five lookups succeed.
      return new WidgetTasksBinding((LinearLayout) rootView, countAll, itemList, moreProject,
          textNullProject, titleWidgetProject);
    }
    // id is left at the failed lookup; if item_list is absent, only count_all was found and the
    // message names item_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
