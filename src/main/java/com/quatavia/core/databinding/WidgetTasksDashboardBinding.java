/*
 * Binds the tasks-dashboard layout: a ConstraintLayout root holding an inner block, three
 * RecyclerView lists and a title. The inflate overloads load widget_tasks_dashboard and call bind.
 * bind resolves each child by id and throws on the first absent one, so a returned instance has
 * all five children set.
 */
package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatavia.core.R;

public final class WidgetTasksDashboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled by an id lookup under the root rather than from the root itself, unlike the
   * root-aliasing fields of the finance bindings.
   */
  @NonNull
  public final ConstraintLayout blockTask;

  @NonNull
  public final RecyclerView taskBlockOne;

  @NonNull
  public final RecyclerView taskBlockThree;

  @NonNull
  public final RecyclerView taskBlockTwo;

  @NonNull
  public final AppCompatTextView title;

  private WidgetTasksDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout blockTask, @NonNull RecyclerView taskBlockOne,
      @NonNull RecyclerView taskBlockThree, @NonNull RecyclerView taskBlockTwo,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.blockTask = blockTask;
    this.taskBlockOne = taskBlockOne;
    this.taskBlockThree = taskBlockThree;
    this.taskBlockTwo = taskBlockTwo;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTasksDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent, so the root is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTasksDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_tasks_dashboard, parent, false);
    if (attachToParent) {
      // Only attaches when asked; a true flag with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTasksDashboardBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.block_task;
      ConstraintLayout blockTask = ViewBindings.findChildViewById(rootView, id);
      if (blockTask == null) {
        break missingId;
      }

      id = R.id.task_block_one;
      RecyclerView taskBlockOne = ViewBindings.findChildViewById(rootView, id);
      if (taskBlockOne == null) {
        break missingId;
      }

      // Lookups go one, three, two, so when several lists are missing the message names
      // task_block_three ahead of task_block_two.
      id = R.id.task_block_three;
      RecyclerView taskBlockThree = ViewBindings.findChildViewById(rootView, id);
      if (taskBlockThree == null) {
        break missingId;
      }

      id = R.id.task_block_two;
      RecyclerView taskBlockTwo = ViewBindings.findChildViewById(rootView, id);
      if (taskBlockTwo == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five lookups, so a missing child is
      // reported before a wrong root type.
      return new WidgetTasksDashboardBinding((ConstraintLayout) rootView, blockTask, taskBlockOne,
          taskBlockThree, taskBlockTwo, title);
    }
    // id still holds the failed lookup; for example, a missing title is reported only after
    // block_task and the three lists were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
