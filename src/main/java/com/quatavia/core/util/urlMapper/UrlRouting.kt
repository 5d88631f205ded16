/*
 * Wraps Navigation for screens whose context may be null: action passes the route's URL and the
 * screen's fragment manager, and ignores the returned result.
 */
package com.quatavia.core.util.urlMapper

import android.content.Context
import androidx.fragment.app.FragmentManager

/**
 * Opens a UrlPolicy route from a screen; nothing happens without a context.
 */
class UrlRouting(private val context: Context?, private val fragmentManager: FragmentManager) {

    fun action(policy: UrlPolicy) {
        context ?: return
        Navigation.internalDeepLinkNavigation(policy.url, context, fragmentManager)
    }
}
