/*
 * Binds the video_viewer layout, a CoordinatorLayout holding a MaterialToolbar and a media3
 * PlayerView. inflate builds the tree and passes it to bind, which finds the two children and
 * returns the binding. The root is stored in two fields, private root and public rootView, and
 * both refer to the same object.
 */
package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatavia.core.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class VideoViewerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  /**
   * This is the same object as root, because bind passes the cast root for both arguments. It is
   * public, so callers can reach the root directly without calling getRoot.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialToolbar tollBar;

  @NonNull
  public final PlayerView videoView;

  private VideoViewerBinding(@NonNull CoordinatorLayout root, @NonNull CoordinatorLayout rootView,
      @NonNull MaterialToolbar tollBar, @NonNull PlayerView videoView) {
    this.root = root;
    this.rootView = rootView;
    this.tollBar = tollBar;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static VideoViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching is left to the addView below, so a
    // true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.video_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoViewerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a CoordinatorLayout throws a
      // ClassCastException before either child is searched.
      CoordinatorLayout rootView2 = (CoordinatorLayout) rootView;

      id = R.id.toll_bar;
      MaterialToolbar tollBar = ViewBindings.findChildViewById(rootView, id);
      if (tollBar == null) {
        break missingId;
      }

      id = R.id.video_view;
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Both root arguments receive the same view.
      return new VideoViewerBinding((CoordinatorLayout) rootView, rootView2, tollBar, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
