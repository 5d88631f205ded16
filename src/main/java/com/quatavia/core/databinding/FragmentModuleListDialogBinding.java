/*
 * Binds fragment_module_list_dialog: a ConstraintLayout root with a header holding a title and a
 * close button, a separator line, a RecyclerView list and a loading holder. inflate creates the
 * tree and hands it to bind. bind looks up each child by ID in field order and returns a binding
 * only if all of them exist; otherwise it throws a NullPointerException naming the first missing
 * ID. Unlike some sibling bindings, no field aliases the root, which is reachable only through
 * getRoot().
 */
package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatavia.core.R;

public final class FragmentModuleListDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton buttonClosedListModule;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final AppCompatTextView titleModuleList;

  private FragmentModuleListDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton buttonClosedListModule, @NonNull ConstraintLayout header,
      @NonNull View line, @NonNull RecyclerView list, @NonNull FrameLayout progressBar,
      @NonNull AppCompatTextView titleModuleList) {
    this.rootView = rootView;
    this.buttonClosedListModule = buttonClosedListModule;
    this.header = header;
    this.line = line;
    this.list = list;
    this.progressBar = progressBar;
    this.titleModuleList = titleModuleList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModuleListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModuleListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to build layout parameters, because attachToRoot is false.
    // The optional addView below requires the parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_module_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModuleListDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id first, so breaking out reports the ID that failed. For example, a
    // layout lacking list but containing the close button, header and line reports R.id.list and
    // never searches for progress_bar or title_module_list.
    missingId: {
      id = R.id.button_closed_list_module;
      AppCompatImageButton buttonClosedListModule = ViewBindings.findChildViewById(rootView, id);
      if (buttonClosedListModule == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.line;
      // The line is typed as a plain View, so any view class under this ID passes the lookup.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // The declared FrameLayout type fixes the cast applied to the generic result. A view of
      // another class under progress_bar throws ClassCastException here rather than a missing-ID
      // error.
      FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title_module_list;
      AppCompatTextView titleModuleList = ViewBindings.findChildViewById(rootView, id);
      if (titleModuleList == null) {
        break missingId;
      }

      // Only here is rootView cast, after every child was found. It must be a ConstraintLayout, or
      // the cast throws ClassCastException.
      return new FragmentModuleListDialogBinding((ConstraintLayout) rootView, buttonClosedListModule,
          header, line, list, progressBar, titleModuleList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
