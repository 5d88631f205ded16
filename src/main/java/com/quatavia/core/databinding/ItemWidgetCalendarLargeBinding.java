/*
 * Binds the item_widget_calendar_large layout, a ConstraintLayout root with eight required
 * children, to final fields. The children are two LinearLayoutCompat containers, a CardView, an
 * image view, three text views and a plain view. Both inflate overloads inflate the layout
 * detached, add it to the parent only when asked, and then call bind. bind looks up every child by
 * id in a fixed order, so a layout lacking any of them can never yield a binding. The first id not
 * found is reported by name in a NullPointerException.
 */
package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatavia.core.R;

@SuppressWarnings("unused")
public final class ItemWidgetCalendarLargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat blockInfoEvent;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * A CardView container rather than a plain view, as the layout requires for item_indicator.
   */
  @NonNull
  public final CardView itemIndicator;

  @NonNull
  public final AppCompatTextView startTime;

  /**
   * Typed LinearLayoutCompat, a container rather than a text view; startTime is the
   * AppCompatTextView field.
   */
  @NonNull
  public final LinearLayoutCompat time;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Plain View, so bind accepts any view class with this id.
   */
  @NonNull
  public final View view1;

  /**
   * Private, so all eight children are known to be present in any instance.
   */
  private ItemWidgetCalendarLargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat blockInfoEvent, @NonNull AppCompatTextView description,
      @NonNull AppCompatImageView icon, @NonNull CardView itemIndicator,
      @NonNull AppCompatTextView startTime, @NonNull LinearLayoutCompat time,
      @NonNull AppCompatTextView title, @NonNull View view1) {
    this.rootView = rootView;
    this.blockInfoEvent = blockInfoEvent;
    this.description = description;
    this.icon = icon;
    this.itemIndicator = itemIndicator;
    this.startTime = startTime;
    this.time = time;
    this.title = title;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetCalendarLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetCalendarLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back detached because attachToRoot is false. If attachToParent is true,
    // addView attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_widget_calendar_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetCalendarLargeBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups run in declaration order from block_info_event to view1. For example, if every
    // child but start_time exists, id stays at start_time when the block is left, and time, title
    // and view1 are never searched.
    missingId: {
      id = R.id.block_info_event;
      LinearLayoutCompat blockInfoEvent = ViewBindings.findChildViewById(rootView, id);
      if (blockInfoEvent == null) {
        break missingId;
      }

      // description, icon and title are ids shared across the package, so this lookup depends only
      // on the inflated layout containing them.
      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.item_indicator;
      CardView itemIndicator = ViewBindings.findChildViewById(rootView, id);
      if (itemIndicator == null) {
        break missingId;
      }

      id = R.id.start_time;
      AppCompatTextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.time;
      LinearLayoutCompat time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, so a wrongly typed root is only detected once every
      // child was found.
      return new ItemWidgetCalendarLargeBinding((ConstraintLayout) rootView, blockInfoEvent,
          description, icon, itemIndicator, startTime, time, title, view1);
    }
    // The resource name of the unresolved id becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
