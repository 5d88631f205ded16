/*
 * Wraps the media_toobar_gallery_button layout, whose single view is the root RippleToggleButton.
 * Both inflate overloads end in bind, which performs no lookups. It rejects a null root, casts it,
 * and uses the same object for both the root and mediaBarButtonGallery.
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

public final class MediaToobarGalleryButtonBinding implements ViewBinding {
  @NonNull
  private final RippleToggleButton rootView;

  @NonNull
  public final RippleToggleButton mediaBarButtonGallery;

  private MediaToobarGalleryButtonBinding(@NonNull RippleToggleButton rootView,
      @NonNull RippleToggleButton mediaBarButtonGallery) {
    this.rootView = rootView;
    this.mediaBarButtonGallery = mediaBarButtonGallery;
  }

  @Override
  @NonNull
  public RippleToggleButton getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaToobarGalleryButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaToobarGalleryButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.media_toobar_gallery_button, parent, false);
    // Requires parent to be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaToobarGalleryButtonBinding bind(@NonNull View rootView) {
    // This explicit check takes the place of id lookups, so the message names the parameter rather
    // than a resource.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type causes a ClassCastException here.
    RippleToggleButton mediaBarButtonGallery = (RippleToggleButton) rootView;

    return new MediaToobarGalleryButtonBinding((RippleToggleButton) rootView,
        mediaBarButtonGallery);
  }
}
