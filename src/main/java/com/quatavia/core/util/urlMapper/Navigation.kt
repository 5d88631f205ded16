/*
 * Routes a URL on the current account host to the first in-app screen that matches it. The cases
 * are checked in a fixed order, so the specific matches win over the generic module and web-page
 * fallbacks. It works from any context: it walks the context wrappers to the hosting activity and
 * falls back to that activity's fragment manager when none is passed in.
 */
package com.quatavia.core.util.urlMapper

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.quatavia.core.enums.InfoModule
import com.quatavia.core.helper.HelperActions
import com.quatavia.core.helper.HelperType
import com.quatavia.core.modules.auth.joinUser.JoinUserFragment
import com.quatavia.core.modules.dialogFragment.DialogFragment
import com.quatavia.core.modules.mainActivity.MainActivity
import com.quatavia.core.modules.webView.WebViewDialogFragment
import com.quatavia.core.util.sharedPerf.MySharedPref

/**
 * Opens the in-app screen an app URL names.
 */
object Navigation {

    /**
     * Group 2 is the id segment: for /cabinet/users/42/edit it captures 42, because [^/]+ stops at
     * the next slash.
     */
    private val userPath = Regex("^/cabinet/(userinfo|users)/([^/]+)")

    /**
     * url is absolute or relative to the account host; a URL of any other host is not handled.
     * Opens, in this order: the join form of a join_user link (JoinUserFragment); a user's profile
     * (/cabinet/userinfo/<id> or /cabinet/users/<id>); a form (its card code has a "form" part) in
     * a DialogFragment; the feed tab on a feed URL
     * (/mobile/core/feed…); the tab of the module whose card code the URL names, or, when the bar
     * has no such tab, that module's screen as its tab would show it, in a dialog; any other page in a
     * WebViewDialogFragment, unless fromWebView (the calling web view then loads the page itself).
     * Returns url when it opened a screen, null when it did not.
     */
    fun internalDeepLinkNavigation(
        url: String,
        context: Context,
        fragmentManager: FragmentManager?,
        fromWebView: Boolean = false
    ): String? {
        val uri = HelperType.normalUri(url) ?: return null
        // Only the host part is compared, so http and https links on the account host both pass.
        if (uri.host != Uri.parse(MySharedPref.hostname.orEmpty()).host) return null
        val path = uri.path.orEmpty()
        // Follows baseContext outward from the given context until a FragmentActivity turns up; a
        // context that wraps none yields null.
        val activity = generateSequence(context) { (it as? ContextWrapper)?.baseContext }
            .firstOrNull { it is FragmentActivity } as? FragmentActivity
        // Without a fragment manager no screen can be shown, so the URL counts as not opened.
        val manager = fragmentManager ?: activity?.supportFragmentManager ?: return null
        // main is null when the activity hosts no main screen; the feed and tab cases then fall
        // through to the later ones.
        val main = activity?.let { MainActivity.find(it) }

        if (path.contains("join_user")) {
            JoinUserFragment.newInstance(uri).show(manager, JoinUserFragment::class.java.simpleName)
            return url
        }
        userPath.find(path)?.let {
            HelperActions.openDetailUser(manager, it.groupValues[2])
            return url
        }
        // The card code is split on dots, so a code such as task.form.edit counts as a form
        // because one of its parts is exactly form.
        if (HelperType.getCardCode(uri)?.split(".")?.contains("form") == true) {
            DialogFragment.newInstance(uri.toString()).show(manager, DialogFragment::class.java.simpleName)
            return url
        }
        // When the main screen is absent or openFeed returns false, a feed URL goes on to the
        // module lookup below.
        if (path.contains("/mobile/core/feed") && main?.openFeed(uri.toString()) == true) return url
        val module = InfoModule.entries.firstOrNull { it.cardCode == HelperType.getCardCode(uri) }
        // The bar's tab is preferred; the module opens in a dialog only when selectTab returns
        // false or there is no main screen.
        if (module != null && main?.selectTab(module) == true) return url
        if (module != null) {
            ModuleDialogFragment.newInstance(module).show(manager, ModuleDialogFragment::class.java.simpleName)
            return url
        }
        // Returning null tells a web view caller that the link was not taken over.
        if (fromWebView) return null
        WebViewDialogFragment.newInstance(Intent().putExtra("URL", uri.toString()))
            .show(manager, WebViewDialogFragment::class.java.simpleName)
        return url
    }
}
