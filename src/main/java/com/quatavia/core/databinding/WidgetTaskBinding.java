/*
 * Exposes typed views of the task widget layout under a LinearLayout root: a chip group with three
 * chips, a counter text view, a count label, an item list, two more text views and a title.
 * Inflate builds the tree from widget_task, and bind resolves each of the ten children by id
 * before the private constructor runs, so a returned binding never holds null. Fields are final,
 * and these references are its only state.
 */
package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatavia.core.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public final class WidgetTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Chip buttonDayNext;

  /**
   * bind looks up the three chips from rootView, not from this group, so the chip fields do not
   * depend on this reference.
   */
  @NonNull
  public final ChipGroup buttonGroup;

  @NonNull
  public final Chip buttonToday;

  @NonNull
  public final TextView buttonTodayOldCounter;

  @NonNull
  public final Chip buttonUndated;

  @NonNull
  public final AppCompatTextView countAll;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView moreTask;

  @NonNull
  public final TextView textNullTask;

  @NonNull
  public final AppCompatTextView titleWidgetTask;

  private WidgetTaskBinding(@NonNull LinearLayout rootView, @NonNull Chip buttonDayNext,
      @NonNull ChipGroup buttonGroup, @NonNull Chip buttonToday,
      @NonNull TextView buttonTodayOldCounter, @NonNull Chip buttonUndated,
      @NonNull AppCompatTextView countAll, @NonNull RecyclerView itemList,
      @NonNull TextView moreTask, @NonNull TextView textNullTask,
      @NonNull AppCompatTextView titleWidgetTask) {
    this.rootView = rootView;
    this.buttonDayNext = buttonDayNext;
    this.buttonGroup = buttonGroup;
    this.buttonToday = buttonToday;
    this.buttonTodayOldCounter = buttonTodayOldCounter;
    this.buttonUndated = buttonUndated;
    this.countAll = countAll;
    this.itemList = itemList;
    this.moreTask = moreTask;
    this.textNullTask = textNullTask;
    this.titleWidgetTask = titleWidgetTask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the result is a detached root that lacks parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToRoot is false, so the returned view is
    // always the layout root, never the parent.
    View root = inflater.inflate(R.layout.widget_task, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, otherwise it throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTaskBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button_day_next;
      // Each lookup searches under rootView and casts through the generic return type, so a view
      // with this id but of another class throws ClassCastException instead of taking the missing
      // path.
      Chip buttonDayNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonDayNext == null) {
        break missingId;
      }

      id = R.id.button_group;
      ChipGroup buttonGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonGroup == null) {
        break missingId;
      }

      id = R.id.button_today;
      Chip buttonToday = ViewBindings.findChildViewById(rootView, id);
      if (buttonToday == null) {
        break missingId;
      }

      id = R.id.button_today_old_counter;
      TextView buttonTodayOldCounter = ViewBindings.findChildViewById(rootView, id);
      if (buttonTodayOldCounter == null) {
        break missingId;
      }

      id = R.id.button_undated;
      Chip buttonUndated = ViewBindings.findChildViewById(rootView, id);
      if (buttonUndated == null) {
        break missingId;
      }

      id = R.id.count_all;
      AppCompatTextView countAll = ViewBindings.findChildViewById(rootView, id);
      if (countAll == null) {
        break missingId;
      }

      id = R.id.item_list;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.more_task;
      TextView moreTask = ViewBindings.findChildViewById(rootView, id);
      if (moreTask == null) {
        break missingId;
      }

      id = R.id.text_null_task;
      TextView textNullTask = ViewBindings.findChildViewById(rootView, id);
      if (textNullTask == null) {
        break missingId;
      }

      id = R.id.titleWidgetTask;
      AppCompatTextView titleWidgetTask = ViewBindings.findChildViewById(rootView, id);
      if (titleWidgetTask == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all ten lookups pass, so a missing child is reported
      // even if the root type is also wrong.
      return new WidgetTaskBinding((LinearLayout) rootView, buttonDayNext, buttonGroup, buttonToday,
          buttonTodayOldCounter, buttonUndated, countAll, itemList, moreTask, textNullTask,
          titleWidgetTask);
    }
    // Only reached by break; id names the first absent view in lookup order, so if button_today
    // and count_all are both missing the message names button_today.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
