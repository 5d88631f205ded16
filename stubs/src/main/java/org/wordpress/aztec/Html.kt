// Stand-in for the unserved Aztec library (org.wordpress.aztec is not in the Maven registry here).
package org.wordpress.aztec

import android.graphics.drawable.Drawable

object Html {

    /**
     * Loads the image of an <img> source for the editor, reporting through [Callbacks] on the main
     * thread.
     */
    interface ImageGetter {
        fun loadImage(source: String, callbacks: Callbacks, maxWidth: Int)

        interface Callbacks {
            fun onImageFailed()
            fun onImageLoaded(drawable: Drawable?)
            fun onImageLoading(drawable: Drawable?)
        }
    }
}
