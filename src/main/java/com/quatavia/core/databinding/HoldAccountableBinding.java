/*
 * Binds the hold_accountable layout, a LinearLayoutCompat root, to eight typed child views: an
 * arrow button, four ShapeableImageViews (two numbered images, a user image and a more image), and
 * three text views. inflate builds the tree and passes it to bind. bind looks up the children in
 * declaration order and creates the binding only when all eight are found. The first missing id is
 * turned into a readable resource name and thrown in a NullPointerException. The fields are final,
 * so the binding stays tied to the one tree it was built from.
 */
package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatavia.core.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class HoldAccountableBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView arrowButton;

  @NonNull
  public final ShapeableImageView image1;

  @NonNull
  public final ShapeableImageView image2;

  @NonNull
  public final ShapeableImageView imageUser;

  @NonNull
  public final ShapeableImageView more;

  @NonNull
  public final AppCompatTextView moreText;

  @NonNull
  public final AppCompatTextView textCount;

  @NonNull
  public final AppCompatTextView titleName;

  /**
   * Private and fed only from bind, so none of the eight arguments can be null here.
   */
  private HoldAccountableBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView arrowButton, @NonNull ShapeableImageView image1,
      @NonNull ShapeableImageView image2, @NonNull ShapeableImageView imageUser,
      @NonNull ShapeableImageView more, @NonNull AppCompatTextView moreText,
      @NonNull AppCompatTextView textCount, @NonNull AppCompatTextView titleName) {
    this.rootView = rootView;
    this.arrowButton = arrowButton;
    this.image1 = image1;
    this.image2 = image2;
    this.imageUser = imageUser;
    this.more = more;
    this.moreText = moreText;
    this.textCount = textCount;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static HoldAccountableBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no container layout params. The caller must attach it
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HoldAccountableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only. Attaching happens below when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.hold_accountable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HoldAccountableBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.arrow_button;
      AppCompatImageView arrowButton = ViewBindings.findChildViewById(rootView, id);
      if (arrowButton == null) {
        break missingId;
      }

      // The resource ids image_1 and image_2 map to the fields image1 and image2. The lookup uses
      // the R.id constants, not the field names.
      id = R.id.image_1;
      ShapeableImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image_2;
      ShapeableImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image_user;
      ShapeableImageView imageUser = ViewBindings.findChildViewById(rootView, id);
      if (imageUser == null) {
        break missingId;
      }

      // more is a ShapeableImageView, separate from the moreText text view checked next. Each id
      // must resolve to its own matching type.
      id = R.id.more;
      ShapeableImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.more_text;
      AppCompatTextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.text_count;
      AppCompatTextView textCount = ViewBindings.findChildViewById(rootView, id);
      if (textCount == null) {
        break missingId;
      }

      // Last of the eight checks. Reaching this point with a missing title_name means all seven
      // earlier views were present.
      id = R.id.title_name;
      AppCompatTextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayoutCompat. It runs only after all eight lookups succeed,
      // so a missing child is reported before a wrong root type.
      return new HoldAccountableBinding((LinearLayoutCompat) rootView, arrowButton, image1, image2,
          imageUser, more, moreText, textCount, titleName);
    }
    // Example: a layout missing both more and more_text reports only id/more, since that lookup
    // runs first and leaves the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
