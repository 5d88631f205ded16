// Stand-in for the unserved Aztec library (org.wordpress.aztec is not in the Maven registry here).
package org.wordpress.aztec

import org.wordpress.aztec.toolbar.AztecToolbar
import org.wordpress.aztec.toolbar.IAztecToolbarClickListener

/**
 * Wires an editor to its toolbar: the toolbar's buttons format the editor's text and then tell
 * [toolbarClickListener].
 */
class Aztec private constructor(
    val visualEditor: AztecText,
    val toolbar: AztecToolbar,
    toolbarClickListener: IAztecToolbarClickListener
) {

    init {
        toolbar.setEditor(visualEditor)
        toolbar.setToolbarListener(toolbarClickListener)
    }

    fun setImageGetter(imageGetter: Html.ImageGetter): Aztec {
        visualEditor.imageGetter = imageGetter
        return this
    }

    fun setLinkTapEnabled(isLinkTapEnabled: Boolean): Aztec {
        visualEditor.isLinkTapEnabled = isLinkTapEnabled
        return this
    }

    fun setOnLinkTappedListener(listener: AztecText.OnLinkTappedListener): Aztec {
        visualEditor.setOnLinkTappedListener(listener)
        return this
    }

    companion object Factory {
        fun with(visualEditor: AztecText, toolbar: AztecToolbar, toolbarClickListener: IAztecToolbarClickListener): Aztec =
            Aztec(visualEditor, toolbar, toolbarClickListener)
    }
}
