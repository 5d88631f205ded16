// Stand-in for the unserved Aztec library (org.wordpress.aztec is not in the Maven registry here).
package org.wordpress.aztec.toolbar

sealed class ToolbarItems {
    /** The buttons in the given order. */
    class BasicLayout(vararg val toolbarActions: ToolbarAction) : ToolbarItems()
}
