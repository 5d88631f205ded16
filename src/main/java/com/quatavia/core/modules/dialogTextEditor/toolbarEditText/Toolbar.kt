/*
 * Implements the Aztec toolbar listener with empty handlers for the format, heading and list
 * buttons, so these clicks trigger nothing beyond the toolbar itself.
 */
package com.quatavia.core.modules.dialogTextEditor.toolbarEditText

import org.wordpress.aztec.AztecTextFormat
import org.wordpress.aztec.toolbar.IAztecToolbarClickListener

/**
 * The editor toolbar's listener. The toolbar formats the text itself, so nothing more is done.
 */
class Toolbar : IAztecToolbarClickListener {

    override fun onToolbarFormatButtonClicked(format: AztecTextFormat, isKeyboardShortcut: Boolean) {
    }

    override fun onToolbarHeadingButtonClicked() {
    }

    override fun onToolbarListButtonClicked() {
    }
}
