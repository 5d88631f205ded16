/*
 * Declares a single callback that reports connectivity changes to a tab.
 */
package com.quatavia.core.modules.mainActivity

/**
 * A web tab told when the connection is lost (false) or back (true).
 */
interface IOnBackPressed {
    fun isInternet(isConnected: Boolean)
}
