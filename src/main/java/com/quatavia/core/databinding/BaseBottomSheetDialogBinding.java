/*
 * Binds the base_bottom_sheet_dialog layout, a CoordinatorLayout root exposed both as rootView and
 * as bottomSheetLayout, plus a fragment container, a plain View and a MaterialToolbar. Both
 * inflate methods inflate the layout unattached and pass the root to bind, which finds the three
 * children in order and throws a NullPointerException naming the first one it cannot find.
 */
package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatavia.core.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class BaseBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout bottomSheetLayout;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * Typed only as View, so any widget with the line_module id satisfies bind; callers get no
   * narrower type.
   */
  @NonNull
  public final View lineModule;

  @NonNull
  public final MaterialToolbar tollBar;

  private BaseBottomSheetDialogBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout bottomSheetLayout,
      @NonNull FragmentContainerView fragmentContainer, @NonNull View lineModule,
      @NonNull MaterialToolbar tollBar) {
    this.rootView = rootView;
    this.bottomSheetLayout = bottomSheetLayout;
    this.fragmentContainer = fragmentContainer;
    this.lineModule = lineModule;
    this.tollBar = tollBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseBottomSheetDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as bottomSheetLayout; the cast runs first, so a root that is not a
      // CoordinatorLayout throws ClassCastException before any missing child is reported.
      CoordinatorLayout bottomSheetLayout = (CoordinatorLayout) rootView;
      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.line_module;
      View lineModule = ViewBindings.findChildViewById(rootView, id);
      if (lineModule == null) {
        break missingId;
      }

      // For example, with fragment_container and line_module present but toll_bar absent, id ends
      // as R.id.toll_bar and the message names that resource.
      id = R.id.toll_bar;
      MaterialToolbar tollBar = ViewBindings.findChildViewById(rootView, id);
      if (tollBar == null) {
        break missingId;
      }

      return new BaseBottomSheetDialogBinding((CoordinatorLayout) rootView, bottomSheetLayout,
          fragmentContainer, lineModule, tollBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
