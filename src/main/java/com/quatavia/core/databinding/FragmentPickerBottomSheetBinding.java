/*
 * Holds typed references to the views of the fragment_picker_bottom_sheet layout: a toolbar, a
 * search view, a text input with its edit text, a list and a button, all under a
 * LinearLayoutCompat root. Either inflate overload builds the view tree and passes it to bind.
 * bind looks up all six children by id in a fixed order and only creates an instance when every
 * one is found. Otherwise it throws, naming the first id that was absent.
 */
package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatavia.core.R;
import com.quatavia.core.ui.blocActions.ButtonBlue;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentPickerBottomSheetBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, so callers receive the root typed as
   * LinearLayoutCompat rather than as a plain View.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ButtonBlue uiButton;

  @NonNull
  public final TextInputEditText uiEditText;

  @NonNull
  public final MaterialToolbar uiHeader;

  @NonNull
  public final TextInputLayout uiInput;

  @NonNull
  public final RecyclerView uiList;

  @NonNull
  public final SearchView uiSearch;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * present.
   */
  private FragmentPickerBottomSheetBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ButtonBlue uiButton, @NonNull TextInputEditText uiEditText,
      @NonNull MaterialToolbar uiHeader, @NonNull TextInputLayout uiInput,
      @NonNull RecyclerView uiList, @NonNull SearchView uiSearch) {
    this.rootView = rootView;
    this.uiButton = uiButton;
    this.uiEditText = uiEditText;
    this.uiHeader = uiHeader;
    this.uiInput = uiInput;
    this.uiList = uiList;
    this.uiSearch = uiSearch;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickerBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false and then added by hand. parent is still passed
   * so that the root gets layout params from it. When attachToParent is true, parent must not be
   * null, because addView is called on it.
   */
  @NonNull
  public static FragmentPickerBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_picker_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickerBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.uiButton;
      ButtonBlue uiButton = ViewBindings.findChildViewById(rootView, id);
      if (uiButton == null) {
        break missingId;
      }

      id = R.id.uiEditText;
      TextInputEditText uiEditText = ViewBindings.findChildViewById(rootView, id);
      if (uiEditText == null) {
        break missingId;
      }

      id = R.id.uiHeader;
      MaterialToolbar uiHeader = ViewBindings.findChildViewById(rootView, id);
      if (uiHeader == null) {
        break missingId;
      }

      id = R.id.uiInput;
      TextInputLayout uiInput = ViewBindings.findChildViewById(rootView, id);
      if (uiInput == null) {
        break missingId;
      }

      id = R.id.uiList;
      RecyclerView uiList = ViewBindings.findChildViewById(rootView, id);
      if (uiList == null) {
        break missingId;
      }

      id = R.id.uiSearch;
      SearchView uiSearch = ViewBindings.findChildViewById(rootView, id);
      if (uiSearch == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayoutCompat. Any other root type fails here
      // with a ClassCastException instead of the missing-view error.
      return new FragmentPickerBottomSheetBinding((LinearLayoutCompat) rootView, uiButton,
          uiEditText, uiHeader, uiInput, uiList, uiSearch);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry. For example,
    // a missing search view gives a message ending in id/uiSearch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
