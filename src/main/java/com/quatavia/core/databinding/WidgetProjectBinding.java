/*
 * Holds typed references to the project widget's views: a count label, an item list, two text
 * views and a title, under a LinearLayout root. The inflate overloads build the tree from
 * widget_project and pass the root to bind. bind resolves the children in order and fails fast on
 * the first missing one, so a returned binding has no null fields.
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

public final class WidgetProjectBinding implements ViewBinding {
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

  private WidgetProjectBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView countAll, @NonNull RecyclerView itemList,
      @NonNull TextView moreProject, @NonNull TextView textNullProject,
      @NonNull AppCompatTextView titleWidgetProject) {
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
  public static WidgetProjectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_project, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; the inflation above never attaches, so
      // this is the only place the root joins the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetProjectBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.count_all;
      AppCompatTextView countAll = ViewBindings.findChildViewById(rootView, id);
      if (countAll == null) {
        break missingId;
      }

      id = R.id.item_list;
      // The generic lookup casts to RecyclerView; a view with this id but of another class throws
      // ClassCastException rather than being reported missing.
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.more_project;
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

      // The root is cast only after all five lookups succeed, so a missing child is reported
      // before a root that is not a LinearLayout can raise ClassCastException.
      return new WidgetProjectBinding((LinearLayout) rootView, countAll, itemList, moreProject,
          textNullProject, titleWidgetProject);
    }
    // id still holds the failed lookup; if text_null_project is absent, the count, list and more
    // lookups passed and the message names text_null_project.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
