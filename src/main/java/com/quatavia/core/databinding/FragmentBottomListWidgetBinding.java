/*
 * Binds fragment_bottom_list_widget, a ConstraintLayout screen with a header containing a title
 * and close button, a body with a ViewPager2 and its dot indicator, a separator line, a loading
 * holder and an add button. inflate creates the tree and hands it to bind, which resolves every
 * child by ID in field order. The first missing child stops the process with a
 * NullPointerException naming its ID. The container field is the root layout itself, the same
 * object as getRoot().
 */
package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quatavia.core.R;
import com.google.android.material.button.MaterialButton;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

public final class FragmentBottomListWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout body;

  @NonNull
  public final AppCompatImageButton buttonClosedListWidget;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final View lineModule;

  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final SpringDotsIndicator springDotsIndicator;

  @NonNull
  public final AppCompatTextView titleModuleList;

  @NonNull
  public final MaterialButton viewButtonAddWidget;

  @NonNull
  public final ViewPager2 viewPager2;

  private FragmentBottomListWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout body, @NonNull AppCompatImageButton buttonClosedListWidget,
      @NonNull ConstraintLayout container, @NonNull ConstraintLayout header, @NonNull View lineModule,
      @NonNull FrameLayout progressBar, @NonNull SpringDotsIndicator springDotsIndicator,
      @NonNull AppCompatTextView titleModuleList, @NonNull MaterialButton viewButtonAddWidget,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.body = body;
    this.buttonClosedListWidget = buttonClosedListWidget;
    this.container = container;
    this.header = header;
    this.lineModule = lineModule;
    this.progressBar = progressBar;
    this.springDotsIndicator = springDotsIndicator;
    this.titleModuleList = titleModuleList;
    this.viewButtonAddWidget = viewButtonAddWidget;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomListWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomListWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the view layout parameters from parent without
    // attaching it. Attachment happens below only when requested, and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bottom_list_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomListWidgetBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup reassigns id before searching, and a null result breaks out to the error path
    // with that id. For example, if spring_dots_indicator is absent, the four earlier lookups
    // succeed, the exception names spring_dots_indicator, and the title, add button and ViewPager2
    // are never searched.
    missingId: {
      id = R.id.body;
      ConstraintLayout body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.button_closed_list_widget;
      AppCompatImageButton buttonClosedListWidget = ViewBindings.findChildViewById(rootView, id);
      if (buttonClosedListWidget == null) {
        break missingId;
      }

      // The root doubles as container. This cast runs after body and the close button were found,
      // so the root must be a ConstraintLayout by this point or a ClassCastException is thrown.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.line_module;
      // lineModule is typed as a plain View, so a view of any class under this ID satisfies the
      // lookup.
      View lineModule = ViewBindings.findChildViewById(rootView, id);
      if (lineModule == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // This field is a FrameLayout, not a ProgressBar. The declared type sets the cast on the
      // generic result, so a view of another class under this ID throws ClassCastException here.
      FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.spring_dots_indicator;
      SpringDotsIndicator springDotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (springDotsIndicator == null) {
        break missingId;
      }

      id = R.id.title_module_list;
      AppCompatTextView titleModuleList = ViewBindings.findChildViewById(rootView, id);
      if (titleModuleList == null) {
        break missingId;
      }

      id = R.id.view_button_add_widget;
      MaterialButton viewButtonAddWidget = ViewBindings.findChildViewById(rootView, id);
      if (viewButtonAddWidget == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      // This is the last lookup. A layout missing only viewPager2 reports that ID after all eight
      // earlier children were found.
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      return new FragmentBottomListWidgetBinding((ConstraintLayout) rootView, body,
          buttonClosedListWidget, container, header, lineModule, progressBar, springDotsIndicator,
          titleModuleList, viewButtonAddWidget, viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
