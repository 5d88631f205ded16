/*
 * Binds the empty_text layout to its ConstraintLayout root and one TextView. inflate creates the
 * view and hands it to bind, which checks for the text_empty child and throws a
 * NullPointerException naming the id if it is absent.
 */
package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatavia.core.R;

public final class EmptyTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, since bind assigns both from the one root view.
   */
  @NonNull
  public final ConstraintLayout emptyItem;

  @NonNull
  public final TextView textEmpty;

  private EmptyTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emptyItem, @NonNull TextView textEmpty) {
    this.rootView = rootView;
    this.emptyItem = emptyItem;
    this.textEmpty = textEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so the returned root is the layout's own view,
    // which bind needs to cast.
    View root = inflater.inflate(R.layout.empty_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyTextBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // The root itself fills the emptyItem role, so it needs no lookup and no missing-id check. A
      // root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout emptyItem = (ConstraintLayout) rootView;

      id = R.id.text_empty;
      TextView textEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textEmpty == null) {
        break missingId;
      }

      return new EmptyTextBinding((ConstraintLayout) rootView, emptyItem, textEmpty);
    }
    // Reached only by a break, so id holds text_empty, the single lookup in this block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
