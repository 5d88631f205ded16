/*
 * Binds the global_search layout, a FrameLayout root holding a SwipeRefreshLayout and a
 * RecyclerView, to typed fields. inflate builds the tree and passes it to bind. bind requires both
 * views and throws with the resource name of the first one it cannot find.
 */
package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatavia.core.R;

public final class GlobalSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RecyclerView searchList;

  private GlobalSearchBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout refresh,
      @NonNull RecyclerView searchList) {
    this.rootView = rootView;
    this.refresh = refresh;
    this.searchList = searchList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GlobalSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GlobalSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.global_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GlobalSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.refresh;
      // findChildViewById searches the descendants of rootView, so this view need not be a direct
      // child.
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // For the same reason, search_list is found even if it sits inside refresh rather than
      // beside it.
      id = R.id.search_list;
      RecyclerView searchList = ViewBindings.findChildViewById(rootView, id);
      if (searchList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout. getRoot then returns it with that
      // type.
      return new GlobalSearchBinding((FrameLayout) rootView, refresh, searchList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
