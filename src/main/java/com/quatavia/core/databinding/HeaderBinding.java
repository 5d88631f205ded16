/*
 * Binds the header layout, a MaterialToolbar root containing an avatar button, an avatar image, a
 * badge view and a title, to typed fields. bind checks avatar_button, ui_avatar, ui_badge_burger
 * and uiTitle in that order, and throws naming the first one missing. The root toolbar is exposed
 * both through getRoot and as uiHeaderListTry.
 */
package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatavia.core.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class HeaderBinding implements ViewBinding {
  @NonNull
  private final MaterialToolbar rootView;

  @NonNull
  public final RelativeLayout avatarButton;

  @NonNull
  public final AppCompatImageView uiAvatar;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View uiBadgeBurger;

  @NonNull
  public final MaterialToolbar uiHeaderListTry;

  @NonNull
  public final AppCompatTextView uiTitle;

  private HeaderBinding(@NonNull MaterialToolbar rootView, @NonNull RelativeLayout avatarButton,
      @NonNull AppCompatImageView uiAvatar, @NonNull View uiBadgeBurger,
      @NonNull MaterialToolbar uiHeaderListTry, @NonNull AppCompatTextView uiTitle) {
    this.rootView = rootView;
    this.avatarButton = avatarButton;
    this.uiAvatar = uiAvatar;
    this.uiBadgeBurger = uiBadgeBurger;
    this.uiHeaderListTry = uiHeaderListTry;
    this.uiTitle = uiTitle;
  }

  @Override
  @NonNull
  public MaterialToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false keeps the returned view as the toolbar itself. The optional addView
    // below attaches it to parent.
    View root = inflater.inflate(R.layout.header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.avatar_button;
      RelativeLayout avatarButton = ViewBindings.findChildViewById(rootView, id);
      if (avatarButton == null) {
        break missingId;
      }

      id = R.id.ui_avatar;
      AppCompatImageView uiAvatar = ViewBindings.findChildViewById(rootView, id);
      if (uiAvatar == null) {
        break missingId;
      }

      id = R.id.ui_badge_burger;
      // Assigning to a View variable needs no cast, so only a missing id, never a type mismatch,
      // stops binding at this step.
      View uiBadgeBurger = ViewBindings.findChildViewById(rootView, id);
      if (uiBadgeBurger == null) {
        break missingId;
      }

      // rootView is the toolbar itself, and findChildViewById only searches its descendants, so it
      // is cast here rather than looked up. Any non-toolbar root fails with ClassCastException
      // once the three checks above have passed.
      MaterialToolbar uiHeaderListTry = (MaterialToolbar) rootView;

      id = R.id.uiTitle;
      AppCompatTextView uiTitle = ViewBindings.findChildViewById(rootView, id);
      if (uiTitle == null) {
        break missingId;
      }

      // rootView and uiHeaderListTry are passed as the same MaterialToolbar instance.
      return new HeaderBinding((MaterialToolbar) rootView, avatarButton, uiAvatar, uiBadgeBurger,
          uiHeaderListTry, uiTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
