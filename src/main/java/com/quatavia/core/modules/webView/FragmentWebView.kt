package com.quatavia.core.modules.webView

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.quatavia.core.helper.HelperType
import com.quatavia.core.modules.mainActivity.IOnBackPressed
import com.quatavia.core.modules.mainActivity.OnListenerFragment
import com.quatavia.core.modules.mainActivity.TitleFragment

/**
 * A web tab: its title over the page at the "URL" argument, on the account host when relative.
 * Arguments: "URL", ARGUMENT_TITLE, "METHOD_JS_REFRESH" (the page's own reload, run by update).
 */
class FragmentWebView : TitleFragment(), IOnBackPressed, OnListenerFragment {

    private var webView: WebView? = null
    private var isOffline = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply {
                text = title
                isVisible = !title.isNullOrEmpty()
            })
            addView(WebView(context).also { webView = it }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webView?.apply {
            settings.javaScriptEnabled = true
            webViewClient = WebViewClient()
        }
        load()
    }

    override fun onDestroyView() {
        webView = null
        super.onDestroyView()
    }

    /**
     * Opens url in this tab: at once when the page is shown, otherwise when it is.
     */
    fun loadUrl(url: String) {
        arguments = (arguments ?: Bundle()).apply { putAll(bundleOf("URL" to url)) }
        load()
    }

    /**
     * Runs the page's own reload when the arguments name one, else reloads the page.
     */
    override fun update() {
        val method = arguments?.getString("METHOD_JS_REFRESH")
        if (method != null) webView?.evaluateJavascript(method, null) else webView?.reload()
    }

    override fun isInternet(isConnected: Boolean) {
        if (isConnected && isOffline) webView?.reload()
        isOffline = !isConnected
    }

    private fun load() {
        arguments?.getString("URL")?.let { HelperType.normalUri(it) }?.let { webView?.loadUrl(it.toString()) }
    }

    companion object {
        const val ARGUMENT_TITLE = TitleFragment.ARGUMENT_TITLE
    }
}
