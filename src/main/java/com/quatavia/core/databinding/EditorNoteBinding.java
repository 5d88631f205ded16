/*
 * Binds the editor_note layout, whose root is a LinearLayoutCompat, to typed references for an
 * AztecText editor and two toolbars. Callers either inflate the layout through one of the inflate
 * overloads, which always end in bind, or pass an already inflated view to bind directly. bind
 * resolves every child id before the constructor runs, so a binding object exists only once all
 * three views were found. The fields are final and never change afterward.
 */
package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatavia.core.R;
import com.google.android.material.appbar.MaterialToolbar;

import org.wordpress.aztec.AztecText;
import org.wordpress.aztec.toolbar.AztecToolbar;

public final class EditorNoteBinding implements ViewBinding {
  /**
   * This is the view that getRoot returns. bind casts the given root to LinearLayoutCompat, so a
   * layout with a different root type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AztecText editor;

  @NonNull
  public final AztecToolbar tollBarEditor;

  @NonNull
  public final MaterialToolbar tollBarHeader;

  private EditorNoteBinding(@NonNull LinearLayoutCompat rootView, @NonNull AztecText editor,
      @NonNull AztecToolbar tollBarEditor, @NonNull MaterialToolbar tollBarHeader) {
    this.rootView = rootView;
    this.editor = editor;
    this.tollBarEditor = tollBarEditor;
    this.tollBarHeader = tollBarHeader;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static EditorNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditorNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A parent, when given, only supplies layout
    // params, and attaching is done separately below so bind always receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.editor_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditorNoteBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order, and the first id that is not found is the one reported.
      id = R.id.editor;
      AztecText editor = ViewBindings.findChildViewById(rootView, id);
      if (editor == null) {
        break missingId;
      }

      id = R.id.toll_bar_editor;
      AztecToolbar tollBarEditor = ViewBindings.findChildViewById(rootView, id);
      if (tollBarEditor == null) {
        break missingId;
      }

      id = R.id.toll_bar_header;
      MaterialToolbar tollBarHeader = ViewBindings.findChildViewById(rootView, id);
      if (tollBarHeader == null) {
        break missingId;
      }

      return new EditorNoteBinding((LinearLayoutCompat) rootView, editor, tollBarEditor,
          tollBarHeader);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
