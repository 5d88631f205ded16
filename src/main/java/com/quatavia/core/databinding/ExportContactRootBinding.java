/*
 * Binds the export_contact_root layout, a ConstraintLayout, to nine typed child views: two
 * buttons, four text views, a RecyclerView, a RelativeLayout and a FrameLayout. inflate builds the
 * view tree and always routes it through bind, and bind is also the entry point for a view
 * inflated elsewhere. bind looks up the nine ids one by one and constructs the binding only when
 * all are found, so every public field is non-null for the life of the object. The object holds
 * view references only and keeps no other state.
 */
package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatavia.core.R;

public final class ExportContactRootBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot and cast from the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonDelete;

  @NonNull
  public final AppCompatButton buttonExport;

  @NonNull
  public final AppCompatTextView dateExport;

  @NonNull
  public final AppCompatTextView datePeriod;

  @NonNull
  public final RecyclerView exportSettingsList;

  @NonNull
  public final RelativeLayout infoBlock;

  @NonNull
  public final AppCompatTextView infoExport;

  @NonNull
  public final AppCompatTextView limitExport;

  /**
   * Typed as a FrameLayout, so the assignment in bind throws ClassCastException if the view with
   * this id is of another class.
   */
  @NonNull
  public final FrameLayout progressBar;

  private ExportContactRootBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonDelete, @NonNull AppCompatButton buttonExport,
      @NonNull AppCompatTextView dateExport, @NonNull AppCompatTextView datePeriod,
      @NonNull RecyclerView exportSettingsList, @NonNull RelativeLayout infoBlock,
      @NonNull AppCompatTextView infoExport, @NonNull AppCompatTextView limitExport,
      @NonNull FrameLayout progressBar) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.buttonExport = buttonExport;
    this.dateExport = dateExport;
    this.datePeriod = datePeriod;
    this.exportSettingsList = exportSettingsList;
    this.infoBlock = infoBlock;
    this.infoExport = infoExport;
    this.limitExport = limitExport;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExportContactRootBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExportContactRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching below still takes layout params from the parent, yet makes
    // inflate return the layout root instead of the parent.
    View root = inflater.inflate(R.layout.export_contact_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExportContactRootBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // The nine lookups follow the constructor's argument order, and only the first missing id
      // reached is reported. For example, with both date_export and limit_export absent, the
      // message names date_export.
      id = R.id.button_delete;
      AppCompatButton buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.button_export;
      AppCompatButton buttonExport = ViewBindings.findChildViewById(rootView, id);
      if (buttonExport == null) {
        break missingId;
      }

      id = R.id.date_export;
      AppCompatTextView dateExport = ViewBindings.findChildViewById(rootView, id);
      if (dateExport == null) {
        break missingId;
      }

      id = R.id.date_period;
      AppCompatTextView datePeriod = ViewBindings.findChildViewById(rootView, id);
      if (datePeriod == null) {
        break missingId;
      }

      id = R.id.export_settings_list;
      RecyclerView exportSettingsList = ViewBindings.findChildViewById(rootView, id);
      if (exportSettingsList == null) {
        break missingId;
      }

      id = R.id.info_block;
      RelativeLayout infoBlock = ViewBindings.findChildViewById(rootView, id);
      if (infoBlock == null) {
        break missingId;
      }

      id = R.id.info_export;
      AppCompatTextView infoExport = ViewBindings.findChildViewById(rootView, id);
      if (infoExport == null) {
        break missingId;
      }

      id = R.id.limit_export;
      AppCompatTextView limitExport = ViewBindings.findChildViewById(rootView, id);
      if (limitExport == null) {
        break missingId;
      }

      // This id is in camelCase unlike the others, so its resource name in an error message reads
      // progressBar.
      id = R.id.progressBar;
      FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // By this point all nine locals are non-null, which the NonNull fields rely on.
      return new ExportContactRootBinding((ConstraintLayout) rootView, buttonDelete, buttonExport,
          dateExport, datePeriod, exportSettingsList, infoBlock, infoExport, limitExport,
          progressBar);
    }
    // Every break leaves id set to the lookup that failed, so the name resolved here matches the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
