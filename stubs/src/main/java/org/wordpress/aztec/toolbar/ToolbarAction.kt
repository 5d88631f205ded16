// Stand-in for the unserved Aztec library (org.wordpress.aztec is not in the Maven registry here).
package org.wordpress.aztec.toolbar

import org.wordpress.aztec.AztecTextFormat

/**
 * A toolbar button: its label and the format it toggles (LINK opens the link dialog instead).
 */
enum class ToolbarAction(val label: String, val textFormat: AztecTextFormat?) {
    /**
     * Buttons here show these text labels, where Aztec's toolbar shows icons.
     */
    BOLD("B", AztecTextFormat.FORMAT_BOLD),
    ITALIC("I", AztecTextFormat.FORMAT_ITALIC),
    STRIKETHROUGH("S", AztecTextFormat.FORMAT_STRIKETHROUGH),
    HEADING("H", AztecTextFormat.FORMAT_HEADING_1),
    ORDERED_LIST("1.", AztecTextFormat.FORMAT_ORDERED_LIST),
    UNORDERED_LIST("\u2022", AztecTextFormat.FORMAT_UNORDERED_LIST),
    LINK("Link", null),
    QUOTE("\u201C", AztecTextFormat.FORMAT_QUOTE)
}
