/*
 * Binds the item_attach_element_image layout, whose root is a MaterialCardView containing an image
 * and a remove button. inflate produces the root view and forwards it to bind, which finds both
 * children. The resulting binding's getRoot yields the card typed as MaterialCardView, so callers
 * need no cast.
 */
package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatavia.core.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemAttachElementImageBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ShapeableImageView imageView5;

  @NonNull
  public final AppCompatButton removeAttachmentImage;

  private ItemAttachElementImageBinding(@NonNull MaterialCardView rootView,
      @NonNull ShapeableImageView imageView5, @NonNull AppCompatButton removeAttachmentImage) {
    this.rootView = rootView;
    this.imageView5 = imageView5;
    this.removeAttachmentImage = removeAttachmentImage;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttachElementImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttachElementImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that attachment is decided in the next step rather than by the inflater.
    View root = inflater.inflate(R.layout.item_attach_element_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttachElementImageBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its ID can be reported.
    int id;
    // The image is checked first, then the remove button. When both are absent, only imageView5 is
    // named in the exception, because the block is left at the first failure.
    missingId: {
      id = R.id.imageView5;
      ShapeableImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.remove_attachment_image;
      AppCompatButton removeAttachmentImage = ViewBindings.findChildViewById(rootView, id);
      if (removeAttachmentImage == null) {
        break missingId;
      }

      return new ItemAttachElementImageBinding((MaterialCardView) rootView, imageView5,
          removeAttachmentImage);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the exception
    // message identifies the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
