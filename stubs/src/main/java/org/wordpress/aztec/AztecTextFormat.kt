// Stand-in for the unserved Aztec library (org.wordpress.aztec is not in the Maven registry here).
package org.wordpress.aztec

/**
 * The formats the toolbar toggles; the paragraph ones apply to whole lines.
 */
enum class AztecTextFormat(val isParagraph: Boolean) {
    FORMAT_BOLD(false),
    FORMAT_ITALIC(false),
    FORMAT_STRIKETHROUGH(false),
    FORMAT_HEADING_1(true),
    FORMAT_ORDERED_LIST(true),
    FORMAT_UNORDERED_LIST(true),
    FORMAT_QUOTE(true)
}
