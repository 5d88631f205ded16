/*
 * Gives typed access to the join_user_form layout: a RelativeLayout root holding a ButtonBlue
 * button, an edit field, a body block, a button frame, a logo and a title. Inflation through
 * either inflate overload ends in bind, which can also wrap a tree inflated elsewhere. bind
 * requires all six children and searches for them in declaration order, throwing a
 * NullPointerException that names the first id it cannot find. On success the root is cast to
 * RelativeLayout, and all references stay fixed in final fields.
 */
package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatavia.core.R;
import com.quatavia.core.ui.blocActions.ButtonBlue;

public final class JoinUserFormBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up as the ButtonBlue type, so the view with this id in the layout must be that class or
   * a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ButtonBlue button;

  @NonNull
  public final AppCompatEditText input;

  @NonNull
  public final LinearLayout uiBlockBody;

  @NonNull
  public final FrameLayout uiFrameButton;

  @NonNull
  public final AppCompatImageView uiLogo;

  @NonNull
  public final TextView uiTitle;

  private JoinUserFormBinding(@NonNull RelativeLayout rootView, @NonNull ButtonBlue button,
      @NonNull AppCompatEditText input, @NonNull LinearLayout uiBlockBody,
      @NonNull FrameLayout uiFrameButton, @NonNull AppCompatImageView uiLogo,
      @NonNull TextView uiTitle) {
    this.rootView = rootView;
    this.button = button;
    this.input = input;
    this.uiBlockBody = uiBlockBody;
    this.uiFrameButton = uiFrameButton;
    this.uiLogo = uiLogo;
    this.uiTitle = uiTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JoinUserFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JoinUserFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only for layout params and leaves attaching to the flag, so the same
    // bind path serves both cases.
    View root = inflater.inflate(R.layout.join_user_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JoinUserFormBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break out of this block carries the missing view's id to the
    // error path.
    missingId: {
      id = R.id.button;
      ButtonBlue button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.input;
      AppCompatEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.uiBlockBody;
      LinearLayout uiBlockBody = ViewBindings.findChildViewById(rootView, id);
      if (uiBlockBody == null) {
        break missingId;
      }

      id = R.id.uiFrameButton;
      FrameLayout uiFrameButton = ViewBindings.findChildViewById(rootView, id);
      if (uiFrameButton == null) {
        break missingId;
      }

      id = R.id.uiLogo;
      AppCompatImageView uiLogo = ViewBindings.findChildViewById(rootView, id);
      if (uiLogo == null) {
        break missingId;
      }

      id = R.id.uiTitle;
      TextView uiTitle = ViewBindings.findChildViewById(rootView, id);
      if (uiTitle == null) {
        break missingId;
      }

      // Built only after all six lookups succeed. The RelativeLayout cast throws
      // ClassCastException if the root is another type.
      return new JoinUserFormBinding((RelativeLayout) rootView, button, input, uiBlockBody,
          uiFrameButton, uiLogo, uiTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
