/*
 * Binds the item_widget_calendar_smille layout to final fields. Its LinearLayoutCompat root
 * doubles as itemEvent, alongside an icon, a CardView indicator and two text views. The two
 * inflate overloads inflate it without attaching, call addView on request, and then run bind. bind
 * resolves each child by id, casts the root partway through, and throws on the first child it
 * cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatavia.core.R;

@SuppressWarnings("unused")
public final class ItemWidgetCalendarSmilleBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * Filled from the root view itself rather than from an id lookup.
   */
  @NonNull
  public final LinearLayoutCompat itemEvent;

  @NonNull
  public final CardView itemIndicator;

  @NonNull
  public final AppCompatTextView itemTime;

  @NonNull
  public final AppCompatTextView itemTitle;

  /**
   * Private, so every instance passed the lookups in bind.
   */
  private ItemWidgetCalendarSmilleBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView icon, @NonNull LinearLayoutCompat itemEvent,
      @NonNull CardView itemIndicator, @NonNull AppCompatTextView itemTime,
      @NonNull AppCompatTextView itemTitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.itemEvent = itemEvent;
    this.itemIndicator = itemIndicator;
    this.itemTime = itemTime;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetCalendarSmilleBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the root receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetCalendarSmilleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the layout root is returned. A true attachToParent makes
    // addView run on parent, which must be non-null then.
    View root = inflater.inflate(R.layout.item_widget_calendar_smille, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetCalendarSmilleBinding bind(@NonNull View rootView) {
    int id;
    // The order is icon lookup, root cast, then item_indicator, item_time and item_title. Breaking
    // out leaves id at the lookup that returned null.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // If both the icon is absent and the root is not a LinearLayoutCompat, the missing icon
      // wins, because this cast is never reached.
      LinearLayoutCompat itemEvent = (LinearLayoutCompat) rootView;

      id = R.id.item_indicator;
      CardView itemIndicator = ViewBindings.findChildViewById(rootView, id);
      if (itemIndicator == null) {
        break missingId;
      }

      id = R.id.item_time;
      AppCompatTextView itemTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTime == null) {
        break missingId;
      }

      id = R.id.item_title;
      AppCompatTextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // The repeated cast is certain to succeed once itemEvent was assigned.
      return new ItemWidgetCalendarSmilleBinding((LinearLayoutCompat) rootView, icon, itemEvent,
          itemIndicator, itemTime, itemTitle);
    }
    // The message carries the resource name of the unresolved id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
