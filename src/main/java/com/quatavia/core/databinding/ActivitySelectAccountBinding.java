/*
 * Binds the activity_select_account layout, whose ConstraintLayout root fills two fields: rootView
 * and addressesConfirmRootView. The remaining five fields are children found by id in bind: two
 * text views, a login frame, an account RecyclerView and a logo image. Both inflate paths end in
 * bind, and bind returns an instance only when all five children exist; otherwise it throws,
 * naming the first missing one.
 */
package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatavia.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class ActivitySelectAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind assigns it from the root cast, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout addressesConfirmRootView;

  @NonNull
  public final MaterialTextView createAccount;

  @NonNull
  public final LinearLayoutCompat frameLogin;

  @NonNull
  public final RecyclerView listAccount;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final MaterialTextView reLogin;

  private ActivitySelectAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addressesConfirmRootView,
      @NonNull MaterialTextView createAccount, @NonNull LinearLayoutCompat frameLogin,
      @NonNull RecyclerView listAccount, @NonNull AppCompatImageView logo,
      @NonNull MaterialTextView reLogin) {
    this.rootView = rootView;
    this.addressesConfirmRootView = addressesConfirmRootView;
    this.createAccount = createAccount;
    this.frameLogin = frameLogin;
    this.listAccount = listAccount;
    this.logo = logo;
    this.reLogin = reLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is used directly for this field rather than looked up, since findChildViewById
      // only searches descendants; a root that is not a ConstraintLayout throws ClassCastException
      // here, before any child is checked.
      ConstraintLayout addressesConfirmRootView = (ConstraintLayout) rootView;
      id = R.id.create_account;
      MaterialTextView createAccount = ViewBindings.findChildViewById(rootView, id);
      if (createAccount == null) {
        break missingId;
      }

      id = R.id.frame_login;
      LinearLayoutCompat frameLogin = ViewBindings.findChildViewById(rootView, id);
      if (frameLogin == null) {
        break missingId;
      }

      id = R.id.listAccount;
      RecyclerView listAccount = ViewBindings.findChildViewById(rootView, id);
      if (listAccount == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // reLogin is checked last, so it is reported only when create_account, frame_login,
      // listAccount and logo were all found.
      id = R.id.reLogin;
      MaterialTextView reLogin = ViewBindings.findChildViewById(rootView, id);
      if (reLogin == null) {
        break missingId;
      }

      // rootView fills two arguments, the root and addressesConfirmRootView, so both fields point
      // at the same ConstraintLayout.
      return new ActivitySelectAccountBinding((ConstraintLayout) rootView,
          addressesConfirmRootView, createAccount, frameLogin, listAccount, logo, reLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
