/*
 * Binds the item_list_dialog_module layout, a LinearLayout root with an icon and a text view.
 * Unlike the other children, itemList is not searched for: bind takes the root view itself, so the
 * itemList field and getRoot return the same object. inflate feeds the inflated root into bind,
 * which throws naming the first child ID it cannot find.
 */
package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatavia.core.R;

public final class ItemListDialogModuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView iconModule;

  @NonNull
  public final LinearLayout itemList;

  @NonNull
  public final TextView text;

  private ItemListDialogModuleBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView iconModule, @NonNull LinearLayout itemList,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.iconModule = iconModule;
    this.itemList = itemList;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListDialogModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListDialogModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_dialog_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListDialogModuleBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its ID can be reported.
    int id;
    missingId: {
      id = R.id.icon_module;
      AppCompatImageView iconModule = ViewBindings.findChildViewById(rootView, id);
      if (iconModule == null) {
        break missingId;
      }

      // itemList is a cast of rootView rather than a lookup, so it cannot be missing and no ID is
      // recorded for it. A root that is not a LinearLayout fails here with ClassCastException
      // before text is checked.
      LinearLayout itemList = (LinearLayout) rootView;

      // text is looked up last, after icon_module and the itemList cast.
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ItemListDialogModuleBinding((LinearLayout) rootView, iconModule, itemList, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
