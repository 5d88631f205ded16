/*
 * Wraps the media_toobar_camera_button layout, whose root is itself a RippleToggleButton, so the
 * binding has no children to find. The inflate overloads inflate the layout and call bind. bind
 * only checks for null and casts the root, returning a binding in which the root and
 * mediaBarButtonCamera are the same object.
 */
package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quatavia.core.R;

import org.wordpress.aztec.toolbar.RippleToggleButton;

public final class MediaToobarCameraButtonBinding implements ViewBinding {
  @NonNull
  private final RippleToggleButton rootView;

  @NonNull
  public final RippleToggleButton mediaBarButtonCamera;

  private MediaToobarCameraButtonBinding(@NonNull RippleToggleButton rootView,
      @NonNull RippleToggleButton mediaBarButtonCamera) {
    this.rootView = rootView;
    this.mediaBarButtonCamera = mediaBarButtonCamera;
  }

  @Override
  @NonNull
  public RippleToggleButton getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaToobarCameraButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaToobarCameraButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.media_toobar_camera_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaToobarCameraButtonBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException whose message is just rootView, since
    // there is no id lookup to report.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RippleToggleButton.
    RippleToggleButton mediaBarButtonCamera = (RippleToggleButton) rootView;

    return new MediaToobarCameraButtonBinding((RippleToggleButton) rootView, mediaBarButtonCamera);
  }
}
