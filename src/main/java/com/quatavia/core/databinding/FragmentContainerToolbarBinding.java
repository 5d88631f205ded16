/*
 * Binds fragment_container_toolbar: a FrameLayout root holding a toolbar, a LoaderView and a
 * FragmentContainerView for hosted content. inflate creates the tree and passes it to bind. bind
 * resolves fragment_dialog, loading_view and toolbar in that order and throws a
 * NullPointerException naming the first one it cannot find. uiBaseDialogFragment is the root
 * FrameLayout itself, so it and getRoot() are the same object.
 */
package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatavia.core.R;
import com.quatavia.core.ui.LoaderView;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentContainerToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentDialog;

  @NonNull
  public final LoaderView loadingView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final FrameLayout uiBaseDialogFragment;

  private FragmentContainerToolbarBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView fragmentDialog, @NonNull LoaderView loadingView,
      @NonNull MaterialToolbar toolbar, @NonNull FrameLayout uiBaseDialogFragment) {
    this.rootView = rootView;
    this.fragmentDialog = fragmentDialog;
    this.loadingView = loadingView;
    this.toolbar = toolbar;
    this.uiBaseDialogFragment = uiBaseDialogFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContainerToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContainerToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only, because attachToRoot is false. The addView below
    // attaches the view when asked and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_container_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContainerToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Failed lookups exit the labeled block with id naming the view that was not found. If
    // loading_view is missing, for example, id equals R.id.loading_view and the toolbar is never
    // searched.
    missingId: {
      id = R.id.fragment_dialog;
      FragmentContainerView fragmentDialog = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDialog == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // LoaderView is this module's own view class, and the generic lookup is cast to it. A view
      // of another type under this ID fails with ClassCastException.
      LoaderView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after all three children were found. It must be a FrameLayout or
      // this line throws ClassCastException.
      FrameLayout uiBaseDialogFragment = (FrameLayout) rootView;

      return new FragmentContainerToolbarBinding((FrameLayout) rootView, fragmentDialog,
          loadingView, toolbar, uiBaseDialogFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
