/*
 * Implements Aztec's image getter by loading through Glide and forwarding Glide's loading, ready
 * and failed events to the editor's callbacks.
 */
package com.quatavia.core.modules.dialogTextEditor.toolbarEditText

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.quatavia.core.helper.HelperType
import org.wordpress.aztec.Html

/**
 * Loads the editor's images with Glide, from the account's host with the session cookie when the
 * source is relative.
 */
class GlideImageLoader(private val context: Context) : Html.ImageGetter {

    override fun loadImage(source: String, callbacks: Html.ImageGetter.Callbacks, maxWidth: Int) {
        Glide.with(context)
            .load(HelperType.getGlideUrl(source))
            .into(object : CustomTarget<Drawable>(maxWidth, maxWidth) {
                override fun onLoadStarted(placeholder: Drawable?) {
                    callbacks.onImageLoading(placeholder)
                }

                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    callbacks.onImageLoaded(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    callbacks.onImageFailed()
                }

                // Nothing is done when Glide clears the target.
                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }
}
