/*
 * Binds the base_picker layout, a LinearLayoutCompat root holding a RecyclerView and a
 * MaterialToolbar. Inflation and binding are split so an existing view tree can be wrapped by
 * calling bind directly, while both inflate methods create the tree first and then call bind. bind
 * succeeds only if both children are present.
 */
package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatavia.core.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class BasePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final MaterialToolbar mToolbar;

  private BasePickerBinding(@NonNull LinearLayoutCompat rootView, @NonNull RecyclerView list,
      @NonNull MaterialToolbar mToolbar) {
    this.rootView = rootView;
    this.list = list;
    this.mToolbar = mToolbar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BasePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; attaching is done by hand below, so
    // inflate(inflater), with a null parent and false, yields a detached root.
    View root = inflater.inflate(R.layout.base_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasePickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      MaterialToolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      // The cast is checked only at runtime: a root of another type throws ClassCastException even
      // after both children were found.
      return new BasePickerBinding((LinearLayoutCompat) rootView, list, mToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
