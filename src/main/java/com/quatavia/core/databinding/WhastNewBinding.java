/*
 * Binds the whast_new layout: a toolbar, a RecyclerView, an action button of type ButtonBlue and a
 * plain View called lineModule. inflate builds the tree and hands it to bind, which casts the root
 * and then finds the four children in order. If a child is missing, the method throws and names
 * that child's resource ID. The root is held twice: privately behind getRoot and publicly as
 * bottomSheetLayout.
 */
package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatavia.core.R;
import com.quatavia.core.ui.blocActions.ButtonBlue;
import com.google.android.material.appbar.MaterialToolbar;

public final class WhastNewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This field is filled with the cast root itself, not looked up by ID, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout bottomSheetLayout;

  @NonNull
  public final ButtonBlue buttonAction;

  @NonNull
  public final View lineModule;

  @NonNull
  public final RecyclerView listWhatsNew;

  @NonNull
  public final MaterialToolbar tollBar;

  private WhastNewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout bottomSheetLayout, @NonNull ButtonBlue buttonAction,
      @NonNull View lineModule, @NonNull RecyclerView listWhatsNew,
      @NonNull MaterialToolbar tollBar) {
    this.rootView = rootView;
    this.bottomSheetLayout = bottomSheetLayout;
    this.buttonAction = buttonAction;
    this.lineModule = lineModule;
    this.listWhatsNew = listWhatsNew;
    this.tollBar = tollBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhastNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhastNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater may use parent to build the root's layout params. Attaching happens only in the
    // branch below, and that branch needs parent to be non-null.
    View root = inflater.inflate(R.layout.whast_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhastNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type throws a ClassCastException
      // before the missing-ID check can report anything.
      CoordinatorLayout rootView2 = (CoordinatorLayout) rootView;

      // The lookups run in the order buttonAction, line_module, list_whats_new, toll_bar. Each one
      // sets id first, so if, say, line_module and toll_bar are both absent, only line_module is
      // reported.
      id = R.id.buttonAction;
      ButtonBlue buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.line_module;
      // Only a plain View is required for this ID, so any view type carrying line_module satisfies
      // the lookup.
      View lineModule = ViewBindings.findChildViewById(rootView, id);
      if (lineModule == null) {
        break missingId;
      }

      id = R.id.list_whats_new;
      RecyclerView listWhatsNew = ViewBindings.findChildViewById(rootView, id);
      if (listWhatsNew == null) {
        break missingId;
      }

      id = R.id.toll_bar;
      MaterialToolbar tollBar = ViewBindings.findChildViewById(rootView, id);
      if (tollBar == null) {
        break missingId;
      }

      return new WhastNewBinding((CoordinatorLayout) rootView, rootView2, buttonAction, lineModule,
          listWhatsNew, tollBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
