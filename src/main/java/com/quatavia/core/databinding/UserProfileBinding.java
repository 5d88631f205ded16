/*
 * Holds typed references to the views of the user_profile layout. inflate inflates the layout,
 * optionally attaches it to a parent and hands the root to bind. bind looks up each required child
 * by id, throws if any is missing, and casts the root to MotionLayout. Once construction succeeds,
 * every field is final and non-null.
 */
package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatavia.core.R;
import com.quatavia.core.ui.LoaderView;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binds user_profile. The root is the MotionLayout whose states open and close the header.
 */
public final class UserProfileBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final AppCompatImageView headerAvatar;

  @NonNull
  public final AppCompatTextView headerSubtitle;

  @NonNull
  public final AppCompatTextView headerTitle;

  @NonNull
  public final AppCompatImageView imageView6;

  @NonNull
  public final LoaderView loadingView;

  @NonNull
  public final MaterialToolbar mToolbar;

  @NonNull
  public final FragmentContainerView uiBody;

  @NonNull
  public final RecyclerView uiSocial;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private UserProfileBinding(@NonNull MotionLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull AppCompatImageView headerAvatar,
      @NonNull AppCompatTextView headerSubtitle, @NonNull AppCompatTextView headerTitle,
      @NonNull AppCompatImageView imageView6, @NonNull LoaderView loadingView,
      @NonNull MaterialToolbar mToolbar, @NonNull FragmentContainerView uiBody,
      @NonNull RecyclerView uiSocial) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.headerAvatar = headerAvatar;
    this.headerSubtitle = headerSubtitle;
    this.headerTitle = headerTitle;
    this.imageView6 = imageView6;
    this.loadingView = loadingView;
    this.mToolbar = mToolbar;
    this.uiBody = uiBody;
    this.uiSocial = uiSocial;
  }

  /**
   * The return type narrows ViewBinding's View to MotionLayout, so callers can drive transitions
   * without casting.
   */
  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout attributes have nothing to generate params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent's layout params apply; a true attachToParent needs a
    // parent.
    View root = inflater.inflate(R.layout.user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the root stays in the parent when the
    // exception is thrown.
    return bind(root);
  }

  /**
   * Works on any view tree that is already inflated. findChildViewById searches only the root's
   * descendants, never the root itself.
   */
  @NonNull
  public static UserProfileBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the exception names the first view that is missing.
    int id;
    // Any break here skips the constructor and lands on the error path below, with id still
    // holding the lookup that failed.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first one in
      // the sequence is reported.
      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.headerAvatar;
      AppCompatImageView headerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (headerAvatar == null) {
        break missingId;
      }

      id = R.id.headerSubtitle;
      AppCompatTextView headerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (headerSubtitle == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      AppCompatTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.imageView6;
      AppCompatImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoaderView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      MaterialToolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.uiBody;
      FragmentContainerView uiBody = ViewBindings.findChildViewById(rootView, id);
      if (uiBody == null) {
        break missingId;
      }

      id = R.id.uiSocial;
      RecyclerView uiSocial = ViewBindings.findChildViewById(rootView, id);
      if (uiSocial == null) {
        break missingId;
      }

      // A root that is not a MotionLayout fails this cast with ClassCastException.
      return new UserProfileBinding((MotionLayout) rootView, fragmentContainer, headerAvatar,
          headerSubtitle, headerTitle, imageView6, loadingView, mToolbar, uiBody, uiSocial);
    }
    // This gives the full resource name in the form "<package>:id/headerAvatar". It throws
    // NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException rather than a dedicated exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
