/*
 * Binds the activity_modal_window layout: a ConstraintLayout root holding a progress bar, a
 * SwipeRefreshLayout and a WebView, exposed as final fields. Both inflate methods inflate the
 * layout and hand the root to bind, which resolves the three children in a fixed order and returns
 * only when all three are found.
 */
package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatavia.core.R;

public final class ActivityModalWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBarModal;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final WebView windowModul;

  private ActivityModalWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBarModal, @NonNull SwipeRefreshLayout refresh,
      @NonNull WebView windowModul) {
    this.rootView = rootView;
    this.progressBarModal = progressBarModal;
    this.refresh = refresh;
    this.windowModul = windowModul;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModalWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root, so the root's layout_
    // attributes from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModalWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_modal_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModalWindowBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in the order progressBarModal, refresh, windowModul; when several are
    // absent, only the first missing one is reported, since the break leaves id at that view.
    missingId: {
      id = R.id.progressBarModal;
      ProgressBar progressBarModal = ViewBindings.findChildViewById(rootView, id);
      if (progressBarModal == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.windowModul;
      WebView windowModul = ViewBindings.findChildViewById(rootView, id);
      if (windowModul == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type makes bind
      // throw ClassCastException after all children were found.
      return new ActivityModalWindowBinding((ConstraintLayout) rootView, progressBarModal, refresh,
          windowModul);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
