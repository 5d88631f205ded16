/*
 * Binds the calendar_root layout, a ConstraintLayout root holding a calendar block, an error-state
 * fragment container, an events RecyclerView, a CalendarView, a header bar and two included
 * sub-layouts. Unlike plain children, the header_events and legendLayout views are found as
 * generic Views and then wrapped by their own binding classes' bind methods, so those fields
 * expose nested bindings rather than views. bind checks the seven ids in declaration order and
 * throws, naming the first missing one; each nested bind runs only after its root view is found.
 */
package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatavia.core.R;
import com.kizitonwose.calendar.view.CalendarView;

public final class CalendarRootBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout calendarBlock;

  @NonNull
  public final FragmentContainerView errorState;

  @NonNull
  public final RecyclerView eventsList;

  @NonNull
  public final CalendarView exOneCalendar;

  @NonNull
  public final FrameLayout headerBar;

  /**
   * Nested binding built from the view with id header_events, not the view itself.
   */
  @NonNull
  public final HeaderCalendarItemBinding headerEvents;

  /**
   * Nested binding over the legendLayout view; since CalendarDayLegendContainerBinding.bind casts
   * its root, that view must be a LinearLayout.
   */
  @NonNull
  public final CalendarDayLegendContainerBinding legendLayout;

  private CalendarRootBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout calendarBlock, @NonNull FragmentContainerView errorState,
      @NonNull RecyclerView eventsList, @NonNull CalendarView exOneCalendar,
      @NonNull FrameLayout headerBar, @NonNull HeaderCalendarItemBinding headerEvents,
      @NonNull CalendarDayLegendContainerBinding legendLayout) {
    this.rootView = rootView;
    this.calendarBlock = calendarBlock;
    this.errorState = errorState;
    this.eventsList = eventsList;
    this.exOneCalendar = exOneCalendar;
    this.headerBar = headerBar;
    this.headerEvents = headerEvents;
    this.legendLayout = legendLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calendar_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarRootBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.calendarBlock;
      FrameLayout calendarBlock = ViewBindings.findChildViewById(rootView, id);
      if (calendarBlock == null) {
        break missingId;
      }

      id = R.id.errorState;
      FragmentContainerView errorState = ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }

      id = R.id.events_list;
      RecyclerView eventsList = ViewBindings.findChildViewById(rootView, id);
      if (eventsList == null) {
        break missingId;
      }

      id = R.id.exOneCalendar;
      CalendarView exOneCalendar = ViewBindings.findChildViewById(rootView, id);
      if (exOneCalendar == null) {
        break missingId;
      }

      id = R.id.headerBar;
      FrameLayout headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.header_events;
      // Looked up as a plain View because only its binding is stored; the id check here happens
      // before HeaderCalendarItemBinding.bind sees the view.
      View headerEvents = ViewBindings.findChildViewById(rootView, id);
      if (headerEvents == null) {
        break missingId;
      }
      HeaderCalendarItemBinding binding_headerEvents = HeaderCalendarItemBinding.bind(headerEvents);

      id = R.id.legendLayout;
      View legendLayout = ViewBindings.findChildViewById(rootView, id);
      if (legendLayout == null) {
        break missingId;
      }
      // Bound only after the header binding was built; a legendLayout view that is not a
      // LinearLayout throws ClassCastException from that bind, not the NullPointerException below.
      CalendarDayLegendContainerBinding binding_legendLayout = CalendarDayLegendContainerBinding.bind(legendLayout);

      // Seven fields plus the root: five direct views and the two nested bindings, all non-null at
      // this point.
      return new CalendarRootBinding((ConstraintLayout) rootView, calendarBlock, errorState,
          eventsList, exOneCalendar, headerBar, binding_headerEvents, binding_legendLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
