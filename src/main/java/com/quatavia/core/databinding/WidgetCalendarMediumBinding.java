/*
 * Binds the views of widget_calendar_medium, whose root is a LinearLayoutCompat, to thirteen
 * typed, non-null child fields. Both inflate overloads create the tree from the layout resource
 * and hand the root to bind. bind finds each child by id in declaration order and builds the
 * binding through the private constructor. The first absent view stops the search with an
 * exception that names its resource. Unlike the large calendar binding, calendar here is found as
 * a child by id, so it is a different view from the root.
 */
package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatavia.core.R;

public final class WidgetCalendarMediumBinding implements ViewBinding {
  /**
   * Root of the layout, typed as LinearLayoutCompat to match the covariant return of getRoot.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout blank;

  /**
   * Looked up as a descendant of the root, so it is a separate view from rootView and must exist
   * with this id in the layout.
   */
  @NonNull
  public final ConstraintLayout calendar;

  @NonNull
  public final CardView firstMoreIndicator;

  @NonNull
  public final AppCompatImageView icWidgetCalendar;

  @NonNull
  public final CardView lastMoreIndicator;

  @NonNull
  public final LinearLayoutCompat moreEvent;

  @NonNull
  public final AppCompatTextView numberDay;

  @NonNull
  public final LinearLayout openCalendar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView textMoreEvent;

  @NonNull
  public final AppCompatTextView textPreview;

  @NonNull
  public final AppCompatTextView textTomorrow;

  @NonNull
  public final AppCompatTextView weekDay;

  private WidgetCalendarMediumBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout blank, @NonNull ConstraintLayout calendar,
      @NonNull CardView firstMoreIndicator, @NonNull AppCompatImageView icWidgetCalendar,
      @NonNull CardView lastMoreIndicator, @NonNull LinearLayoutCompat moreEvent,
      @NonNull AppCompatTextView numberDay, @NonNull LinearLayout openCalendar,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView textMoreEvent,
      @NonNull AppCompatTextView textPreview, @NonNull AppCompatTextView textTomorrow,
      @NonNull AppCompatTextView weekDay) {
    this.rootView = rootView;
    this.blank = blank;
    this.calendar = calendar;
    this.firstMoreIndicator = firstMoreIndicator;
    this.icWidgetCalendar = icWidgetCalendar;
    this.lastMoreIndicator = lastMoreIndicator;
    this.moreEvent = moreEvent;
    this.numberDay = numberDay;
    this.openCalendar = openCalendar;
    this.recyclerView = recyclerView;
    this.textMoreEvent = textMoreEvent;
    this.textPreview = textPreview;
    this.textTomorrow = textTomorrow;
    this.weekDay = weekDay;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCalendarMediumBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to place getRoot into a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCalendarMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than the parent. That root is what bind expects.
    View root = inflater.inflate(R.layout.widget_calendar_medium, parent, false);
    if (attachToParent) {
      // Runs only when the caller asked for attaching, which requires a non-null parent; the view
      // is added before its children are checked by bind.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCalendarMediumBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.blank;
      // Searches the children of rootView, never the root itself. The found view is cast to the
      // declared type on assignment, so a type mismatch throws ClassCastException rather than
      // breaking out.
      ConstraintLayout blank = ViewBindings.findChildViewById(rootView, id);
      if (blank == null) {
        break missingId;
      }

      id = R.id.calendar;
      // The same lookup as the others: if this id is missing from the layout, the block exits
      // here, and the error names calendar.
      ConstraintLayout calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.first_more_indicator;
      CardView firstMoreIndicator = ViewBindings.findChildViewById(rootView, id);
      if (firstMoreIndicator == null) {
        break missingId;
      }

      id = R.id.ic_widget_calendar;
      AppCompatImageView icWidgetCalendar = ViewBindings.findChildViewById(rootView, id);
      if (icWidgetCalendar == null) {
        break missingId;
      }

      id = R.id.last_more_indicator;
      CardView lastMoreIndicator = ViewBindings.findChildViewById(rootView, id);
      if (lastMoreIndicator == null) {
        break missingId;
      }

      id = R.id.more_event;
      LinearLayoutCompat moreEvent = ViewBindings.findChildViewById(rootView, id);
      if (moreEvent == null) {
        break missingId;
      }

      id = R.id.number_day;
      AppCompatTextView numberDay = ViewBindings.findChildViewById(rootView, id);
      if (numberDay == null) {
        break missingId;
      }

      id = R.id.openCalendar;
      LinearLayout openCalendar = ViewBindings.findChildViewById(rootView, id);
      if (openCalendar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_more_event;
      AppCompatTextView textMoreEvent = ViewBindings.findChildViewById(rootView, id);
      if (textMoreEvent == null) {
        break missingId;
      }

      id = R.id.text_preview;
      AppCompatTextView textPreview = ViewBindings.findChildViewById(rootView, id);
      if (textPreview == null) {
        break missingId;
      }

      id = R.id.text_tomorrow;
      AppCompatTextView textTomorrow = ViewBindings.findChildViewById(rootView, id);
      if (textTomorrow == null) {
        break missingId;
      }

      id = R.id.week_day;
      AppCompatTextView weekDay = ViewBindings.findChildViewById(rootView, id);
      if (weekDay == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a view. The cast throws ClassCastException
      // if the layout's root is not a LinearLayoutCompat.
      return new WidgetCalendarMediumBinding((LinearLayoutCompat) rootView, blank, calendar,
          firstMoreIndicator, icWidgetCalendar, lastMoreIndicator, moreEvent, numberDay,
          openCalendar, recyclerView, textMoreEvent, textPreview, textTomorrow, weekDay);
    }
    // Only a break reaches this point. id holds the first failing lookup in the order above, and
    // getResourceName yields its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
