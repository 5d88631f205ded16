/*
 * Binds the widget_blank layout, a LinearLayoutCompat holding a single text view, textNullProject.
 * inflate builds the tree and calls bind, which needs that one child. If the child is found, bind
 * wraps it with the root. Otherwise it throws with the child's resource name.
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

public final class WidgetBlankBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView textNullProject;

  private WidgetBlankBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView textNullProject) {
    this.rootView = rootView;
    this.textNullProject = textNullProject;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetBlankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetBlankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the branch below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.widget_blank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetBlankBinding bind(@NonNull View rootView) {
    // With only one required child, the error is raised inline instead of through a labelled
    // block, and id stays fixed at text_null_project.
    int id = R.id.text_null_project;
    AppCompatTextView textNullProject = ViewBindings.findChildViewById(rootView, id);
    if (textNullProject == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast happens after the lookup, so a root of the wrong type fails here with a
    // ClassCastException.
    return new WidgetBlankBinding((LinearLayoutCompat) rootView, textNullProject);
  }
}
