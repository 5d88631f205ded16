/*
 * Holds typed references to the views of the activity_fullscreen layout: a ConstraintLayout root,
 * a bottom navigation bar and a fragment container. Callers either inflate the layout through one
 * of the two inflate methods, which both end in bind, or pass an already inflated root straight to
 * bind. bind looks up each child by id and throws as soon as one is absent, so a returned instance
 * has every field set.
 */
package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatavia.core.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityFullscreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final FragmentContainerView containerFragmentId;

  private ActivityFullscreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigationView,
      @NonNull FragmentContainerView containerFragmentId) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.containerFragmentId = containerFragmentId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToParent false lets the parent supply layout params
    // while leaving the add to the next step; when attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.activity_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullscreenBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, on break, it names the view that was not found; for
    // example, if only container_fragment_id is absent, the message carries that id's full
    // resource name.
    missingId: {
      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.container_fragment_id;
      FragmentContainerView containerFragmentId = ViewBindings.findChildViewById(rootView, id);
      if (containerFragmentId == null) {
        break missingId;
      }

      return new ActivityFullscreenBinding((ConstraintLayout) rootView, bottomNavigationView,
          containerFragmentId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
