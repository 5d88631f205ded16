package com.quatavia.core.modules.webView

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.DialogFragment
import com.quatavia.core.R
import com.quatavia.core.helper.HelperType

/**
 * A full-screen page: the "TARGET_URL" or else "URL" extra of the intent it was made from, on the
 * account host when relative. Its arguments are the intent's extras (such as NOTIFY_ID and
 * IS_MESSAGE of a message notification).
 */
class WebViewDialogFragment : DialogFragment() {

    private var webView: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.AppTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(inflater.context).also { webView = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webView?.apply {
            settings.javaScriptEnabled = true
            webViewClient = WebViewClient()
        }
        val url = arguments?.getString("TARGET_URL") ?: arguments?.getString("URL")
        url?.let { HelperType.normalUri(it) }?.let { webView?.loadUrl(it.toString()) }
    }

    override fun onDestroyView() {
        webView = null
        super.onDestroyView()
    }

    fun reload() {
        webView?.reload()
    }

    companion object {
        fun newInstance(intent: Intent) = WebViewDialogFragment().apply {
            arguments = Bundle(intent.extras ?: Bundle())
        }
    }
}
