// Stand-in for the unserved Aztec library (org.wordpress.aztec is not in the Maven registry here).
package org.wordpress.aztec.toolbar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import org.wordpress.aztec.AztecText
import org.wordpress.aztec.AztecTextFormat

/**
 * A row of format buttons for the editor given by [setEditor].
 */
class AztecToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val buttons = LinearLayout(context)
    private var editor: AztecText? = null
    private var listener: IAztecToolbarClickListener? = null

    init {
        addView(HorizontalScrollView(context).apply { addView(buttons) })
    }

    fun setEditor(editor: AztecText) {
        this.editor = editor
    }

    fun setToolbarListener(listener: IAztecToolbarClickListener) {
        this.listener = listener
    }

    fun setToolbarItems(toolbarItems: ToolbarItems) {
        buttons.removeAllViews()
        when (toolbarItems) {
            is ToolbarItems.BasicLayout -> toolbarItems.toolbarActions.forEach { action ->
                buttons.addView(RippleToggleButton(context).apply {
                    text = action.label
                    textOn = action.label
                    textOff = action.label
                    tag = action
                    // A click only flips the button's own checked state. Nothing here sets it from
                    // the formatting under the cursor, while Aztec's toolbar highlights the
                    // formats of the selection.
                    setOnClickListener { onAction(action) }
                })
            }
        }
    }

    private fun onAction(action: ToolbarAction) {
        val editor = editor ?: return
        val format = action.textFormat ?: run {
            editor.showLinkDialog()
            return
        }
        editor.toggleFormatting(format)
        when (format) {
            AztecTextFormat.FORMAT_HEADING_1 -> listener?.onToolbarHeadingButtonClicked()
            AztecTextFormat.FORMAT_ORDERED_LIST, AztecTextFormat.FORMAT_UNORDERED_LIST -> listener?.onToolbarListButtonClicked()
            else -> listener?.onToolbarFormatButtonClicked(format, false)
        }
    }
}
