// Stand-in for the unserved Aztec library (org.wordpress.aztec is not in the Maven registry here).
package org.wordpress.aztec.toolbar

import org.wordpress.aztec.AztecTextFormat

/**
 * Told after a toolbar button has formatted the editor.
 */
interface IAztecToolbarClickListener {
    fun onToolbarFormatButtonClicked(format: AztecTextFormat, isKeyboardShortcut: Boolean)
    fun onToolbarHeadingButtonClicked()
    fun onToolbarListButtonClicked()
}
