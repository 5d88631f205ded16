/*
 * Declares the single callback by which a form ends its host.
 */
package com.quatavia.core.modules.formNative

/**
 * The host of a form, closed by it; with reBoot the host's opener reloads.
 */
interface OnDismissDialog {
    fun dismissDialog(reBoot: Boolean)
}
