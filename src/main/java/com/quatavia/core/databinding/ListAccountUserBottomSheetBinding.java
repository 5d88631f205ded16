/*
 * Gives typed access to the list_account_user_bottom_sheet layout under a RelativeLayout root,
 * which is also exposed as container. Its children are a body, a clear_checked text, a header, a
 * RecyclerView of users, a SearchView and a title text. Both inflate overloads end in bind, which
 * looks up these six child views in declaration order. The first id not found aborts with a
 * NullPointerException naming it, so a returned binding has every field set.
 */
package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatavia.core.R;

public final class ListAccountUserBottomSheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout body;

  @NonNull
  public final AppCompatTextView clearChecked;

  /**
   * Refers to the root itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final RecyclerView listUsers;

  /**
   * This is the AppCompat SearchView, not the framework one, so the view with this id must be of
   * this type.
   */
  @NonNull
  public final SearchView searchAction;

  @NonNull
  public final AppCompatTextView titleModuleList;

  private ListAccountUserBottomSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout body, @NonNull AppCompatTextView clearChecked,
      @NonNull RelativeLayout container, @NonNull ConstraintLayout header,
      @NonNull RecyclerView listUsers, @NonNull SearchView searchAction,
      @NonNull AppCompatTextView titleModuleList) {
    this.rootView = rootView;
    this.body = body;
    this.clearChecked = clearChecked;
    this.container = container;
    this.header = header;
    this.listUsers = listUsers;
    this.searchAction = searchAction;
    this.titleModuleList = titleModuleList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListAccountUserBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListAccountUserBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_account_user_bottom_sheet, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must not be null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListAccountUserBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.body;
      RelativeLayout body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.clear_checked;
      AppCompatTextView clearChecked = ViewBindings.findChildViewById(rootView, id);
      if (clearChecked == null) {
        break missingId;
      }

      // container is taken from the root rather than looked up. This cast happens after body and
      // clear_checked are found but before header is searched, so a root of another type fails
      // with ClassCastException at this point.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.list_users;
      RecyclerView listUsers = ViewBindings.findChildViewById(rootView, id);
      if (listUsers == null) {
        break missingId;
      }

      id = R.id.search_action;
      SearchView searchAction = ViewBindings.findChildViewById(rootView, id);
      if (searchAction == null) {
        break missingId;
      }

      id = R.id.title_module_list;
      AppCompatTextView titleModuleList = ViewBindings.findChildViewById(rootView, id);
      if (titleModuleList == null) {
        break missingId;
      }

      return new ListAccountUserBottomSheetBinding((RelativeLayout) rootView, body, clearChecked,
          container, header, listUsers, searchAction, titleModuleList);
    }
    // Reached only by a break, with id naming the lookup that failed; for example, a missing
    // list_users reports the name of the list_users id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
