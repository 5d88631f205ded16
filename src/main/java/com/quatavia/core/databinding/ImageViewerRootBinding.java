/*
 * Holds typed references to the views of the image_viewer_root layout: a ConstraintLayout root, a
 * nested TollbarActivityImageBinding for the included child, and a ViewPager2. Callers either call
 * inflate, which inflates the layout and then binds it, or call bind on an existing view. Both
 * paths end in the private constructor, so the public fields are final and set once.
 */
package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quatavia.core.R;

public final class ImageViewerRootBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TollbarActivityImageBinding included;

  @NonNull
  public final ViewPager2 viewImage;

  private ImageViewerRootBinding(@NonNull ConstraintLayout rootView,
      @NonNull TollbarActivityImageBinding included, @NonNull ViewPager2 viewImage) {
    this.rootView = rootView;
    this.included = included;
    this.viewImage = viewImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageViewerRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageViewerRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout parameters from
    // the parent without attaching the view. Attaching is done separately below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.image_viewer_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageViewerRootBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its ID can be reported.
    int id;
    missingId: {
      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // The included child is wrapped in its own binding before viewImage is looked up, so a
      // missing viewImage is only reported after that nested bind has run.
      TollbarActivityImageBinding binding_included = TollbarActivityImageBinding.bind(included);

      id = R.id.viewImage;
      ViewPager2 viewImage = ViewBindings.findChildViewById(rootView, id);
      if (viewImage == null) {
        break missingId;
      }

      return new ImageViewerRootBinding((ConstraintLayout) rootView, binding_included, viewImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
