/*
 * Binds the transactions_fragment layout so callers get typed access to its views. Both inflate
 * methods build the view tree from that layout and pass its root to bind. bind finds the button
 * group, the RecyclerView and the SwipeRefreshLayout by ID and keeps them in final fields. Callers
 * can also call bind directly on a tree they already hold. In every path, each of the three
 * children must exist, or bind throws before any binding object is created.
 */
package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatavia.core.R;

public final class TransactionsFragmentBinding implements ViewBinding {
  /**
   * The root is exposed only through getRoot and is typed as ConstraintLayout, so bind must be
   * given a root of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat blockButtonGroup;

  @NonNull
  public final RecyclerView listItem;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private TransactionsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat blockButtonGroup, @NonNull RecyclerView listItem,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.blockButtonGroup = blockButtonGroup;
    this.listItem = listItem;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while the false
    // defers attaching to the flag check below. When attachToParent is true, parent must be
    // non-null or addView fails.
    View root = inflater.inflate(R.layout.transactions_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when the block is left, id still holds the view that was
    // not found. For example, if list_item is absent, swipeRefresh is never searched and the
    // message names list_item.
    missingId: {
      id = R.id.block_button_group;
      LinearLayoutCompat blockButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (blockButtonGroup == null) {
        break missingId;
      }

      id = R.id.list_item;
      RecyclerView listItem = ViewBindings.findChildViewById(rootView, id);
      if (listItem == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a root of another type fails
      // here with a ClassCastException rather than the missing-ID error.
      return new TransactionsFragmentBinding((ConstraintLayout) rootView, blockButtonGroup,
          listItem, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
