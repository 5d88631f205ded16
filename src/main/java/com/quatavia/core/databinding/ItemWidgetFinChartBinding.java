/*
 * Binds the item_widget_fin_chart layout, a LinearLayoutCompat root that also fills the item
 * field, to final fields for two text views. Both inflate overloads inflate the layout detached,
 * attach it only when asked, and pass it to bind. bind looks up balance, casts the root, then
 * looks up title, and throws on the first failure.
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

@SuppressWarnings("unused")
public final class ItemWidgetFinChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView balance;

  /**
   * Set to the root view itself, not found by id.
   */
  @NonNull
  public final LinearLayoutCompat item;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private, so bind is the only way to build an instance.
   */
  private ItemWidgetFinChartBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView balance, @NonNull LinearLayoutCompat item,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.balance = balance;
    this.item = item;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetFinChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetFinChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the layout root is returned. When attachToParent is true, addView
    // attaches it and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_widget_fin_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetFinChartBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so the thrown message names the first absent child.
    missingId: {
      id = R.id.balance;
      AppCompatTextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      // Placed between the two lookups: a missing balance is reported before a wrong root type,
      // but a wrong root type is reported before a missing title.
      LinearLayoutCompat item = (LinearLayoutCompat) rootView;

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This cast repeats the one for item and cannot fail here.
      return new ItemWidgetFinChartBinding((LinearLayoutCompat) rootView, balance, item, title);
    }
    // getResourceName turns the failing id into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
