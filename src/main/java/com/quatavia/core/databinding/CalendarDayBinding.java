/*
 * Binds the calendar_day layout, a FrameLayout root with a LinearLayoutCompat and a TextView
 * inside. bind resolves blockDot and then exThreeDayText and, once both exist, wraps them with the
 * root; a missing child ends in a NullPointerException carrying that child's resource name.
 */
package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatavia.core.R;

public final class CalendarDayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayoutCompat blockDot;

  @NonNull
  public final TextView exThreeDayText;

  private CalendarDayBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat blockDot, @NonNull TextView exThreeDayText) {
    this.rootView = rootView;
    this.blockDot = blockDot;
    this.exThreeDayText = exThreeDayText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calendar_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.blockDot;
      // findChildViewById returns null both when the id is absent and when the root has no
      // children to search, so either case takes the break.
      LinearLayoutCompat blockDot = ViewBindings.findChildViewById(rootView, id);
      if (blockDot == null) {
        break missingId;
      }

      id = R.id.exThreeDayText;
      TextView exThreeDayText = ViewBindings.findChildViewById(rootView, id);
      if (exThreeDayText == null) {
        break missingId;
      }

      return new CalendarDayBinding((FrameLayout) rootView, blockDot, exThreeDayText);
    }
    // getResourceName turns the int id back into its package:type/entry name for the message; it
    // needs rootView's resources and runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
