/*
 * Binds the header_calendar_item layout, a LinearLayoutCompat root with a create button text and a
 * selected-date text, to typed fields. inflate builds the tree and passes it to bind. bind
 * requires both text views and throws with the resource name of the first one missing. The root is
 * stored twice, as rootView and as headerCalendarItem.
 */
package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatavia.core.R;

public final class HeaderCalendarItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView buttonCreate;

  @NonNull
  public final LinearLayoutCompat headerCalendarItem;

  @NonNull
  public final AppCompatTextView textSelectDate;

  /**
   * Private, so only bind, after its checks, creates instances.
   */
  private HeaderCalendarItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView buttonCreate,
      @NonNull LinearLayoutCompat headerCalendarItem, @NonNull AppCompatTextView textSelectDate) {
    this.rootView = rootView;
    this.buttonCreate = buttonCreate;
    this.headerCalendarItem = headerCalendarItem;
    this.textSelectDate = textSelectDate;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderCalendarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderCalendarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached. When attachToParent is true, it is added to parent
    // afterwards, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.header_calendar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderCalendarItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked before the date text. If both are absent, the message names button_create.
      id = R.id.button_create;
      AppCompatTextView buttonCreate = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreate == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because the id lookup only examines views below
      // rootView. A root that is not a LinearLayoutCompat throws ClassCastException here, after
      // the first check has passed.
      LinearLayoutCompat headerCalendarItem = (LinearLayoutCompat) rootView;

      id = R.id.text_select_date;
      AppCompatTextView textSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (textSelectDate == null) {
        break missingId;
      }

      // headerCalendarItem and rootView are the same LinearLayoutCompat.
      return new HeaderCalendarItemBinding((LinearLayoutCompat) rootView, buttonCreate,
          headerCalendarItem, textSelectDate);
    }
    // Example: a layout lacking text_select_date yields a message ending in id/text_select_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
