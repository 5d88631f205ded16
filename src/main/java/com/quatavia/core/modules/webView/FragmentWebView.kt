/*
 * Builds the whole view in code: a title text above a SwipeRefreshLayout that wraps a WebView, and
 * the WebView also holds the offline placeholder as a child. onViewCreated wires pull-down and the
 * UrlPolicy client, then load reads the "URL" argument. loadUrl writes that argument first, so the
 * page is loaded again whenever the view is recreated. While no view exists, loadUrl only stores
 * the URL for the next onViewCreated. update and isInternet react to pull-down and connectivity
 * changes, and every view reference is dropped in onDestroyView.
 */
package com.quatavia.core.modules.webView

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quatavia.core.R
import com.quatavia.core.helper.HelperType
import com.quatavia.core.helper.helpView.emptyStateList.UiItemEmptyStateList
import com.quatavia.core.modules.mainActivity.IOnBackPressed
import com.quatavia.core.modules.mainActivity.OnListenerFragment
import com.quatavia.core.modules.mainActivity.TitleFragment
import com.quatavia.core.util.network.webview.UrlPolicy

/**
 * A web tab: its title over the page at the "URL" argument, on the account host when relative,
 * with UrlPolicy routing the links tapped in it. Pulling down (when "IS_SWIPE_TO_REFRESH") runs the
 * page's own reload. The web view holds the "noInternet" placeholder, shown while offline.
 * Arguments: "URL", ARGUMENT_TITLE, "IS_SWIPE_TO_REFRESH", "METHOD_JS_REFRESH" (the page's own
 * reload, run by update).
 */
class FragmentWebView : TitleFragment(), IOnBackPressed, OnListenerFragment {

    private var webView: WebView? = null
    private var refresh: SwipeRefreshLayout? = null
    private var noInternet: UiItemEmptyStateList? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply {
                text = title
                // A null or empty title hides the text line entirely.
                isVisible = !title.isNullOrEmpty()
            })
            val web = WebView(context).also { webView = it }
            // Added inside the WebView at full size, so when visible it covers the page.
            web.addView(UiItemEmptyStateList(context).apply {
                tag = "noInternet"
                title = getString(R.string.NO_INTERNET)
                isVisible = false
            }.also { noInternet = it }, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            // Height 0 with weight 1 lets the refresh layout take all the height left under the
            // title.
            addView(SwipeRefreshLayout(context).apply { addView(web) }.also { refresh = it },
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refresh?.apply {
            // Pull-down stays disabled when the argument is missing.
            isEnabled = arguments?.getBoolean("IS_SWIPE_TO_REFRESH") == true
            setOnRefreshListener { update() }
        }
        webView?.apply {
            settings.javaScriptEnabled = true
            webViewClient = UrlPolicy().also { it.fragmentManager = childFragmentManager }
        }
        // Runs after the client and JavaScript are set, so the first page already goes through
        // UrlPolicy and can run scripts.
        load()
    }

    override fun onDestroyView() {
        // Clearing these keeps the fragment from holding a destroyed view hierarchy between
        // onDestroyView and the next onCreateView.
        webView = null
        refresh = null
        noInternet = null
        super.onDestroyView()
    }

    /**
     * Opens url in this tab: at once when the page is shown, otherwise when it is.
     */
    fun loadUrl(url: String) {
        // putAll into the existing bundle replaces only "URL" and keeps the title and the other
        // keys; a fragment without arguments gets a new bundle.
        arguments = (arguments ?: Bundle()).apply { putAll(bundleOf("URL" to url)) }
        load()
    }

    /**
     * Runs the page's own reload when the arguments name one, else (or while offline, when the
     * page shown is the error page) loads the page again.
     */
    override fun update() {
        val method = arguments?.getString("METHOD_JS_REFRESH")
        // The script runs only when a method is named and the placeholder is hidden. With no view,
        // noInternet is null and the comparison is false, so the else branch runs, and it does
        // nothing because webView is null too.
        if (method != null && noInternet?.isVisible == false) {
            // The script's result callback is the only place here that stops the refresh spinner.
            webView?.evaluateJavascript(method) { refresh?.isRefreshing = false }
        } else {
            webView?.reload()
        }
    }

    /**
     * Lost: shows the placeholder. Back: hides it and loads the page again if it was shown (the
     * tab whose load brought the news has had it hidden already).
     */
    override fun isInternet(isConnected: Boolean) {
        // Read before the change, so reload happens only on an offline-to-online transition. For
        // example, connected with the placeholder visible reloads; connected with it already
        // hidden does nothing.
        val wasOffline = noInternet?.isVisible == true
        noInternet?.isVisible = !isConnected
        if (isConnected && wasOffline) webView?.reload()
    }

    private fun load() {
        // A missing "URL" argument loads nothing; otherwise the string goes through normalUri and
        // its toString is what the WebView loads.
        arguments?.getString("URL")?.let { HelperType.normalUri(it) }?.let { webView?.loadUrl(it.toString()) }
    }

    companion object {
        /**
         * Re-exports the parent's key so callers can build this fragment's arguments through this
         * class.
         */
        const val ARGUMENT_TITLE = TitleFragment.ARGUMENT_TITLE
    }
}
