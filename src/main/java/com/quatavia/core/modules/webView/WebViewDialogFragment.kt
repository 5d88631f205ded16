/*
 * Shows a web page in a dialog created from an intent's extras. newInstance copies the extras into
 * the arguments, onCreateView inflates the modal layout and keeps its web view, and onViewCreated
 * configures that view and loads the target. The view reference lives only from onCreateView to
 * onDestroyView, so reload outside that span does nothing.
 */
package com.quatavia.core.modules.webView

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.DialogFragment
import com.quatavia.core.R
import com.quatavia.core.databinding.ActivityModalWindowBinding
import com.quatavia.core.helper.HelperType
import com.quatavia.core.util.network.webview.UrlPolicy

/**
 * A full-screen page (the windowModul web view, with progressBarModal shown while it loads): the
 * "TARGET_URL" or else "URL" extra of the intent it was made from, on the account host when
 * relative. UrlPolicy routes the links tapped in it and closes it. Its arguments are the intent's
 * extras (such as NOTIFY_ID and IS_MESSAGE of a message notification).
 */
class WebViewDialogFragment : DialogFragment() {

    private var webView: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only before the dialog is created, which is why it runs in
        // onCreate.
        setStyle(STYLE_NO_TITLE, R.style.AppTheme)
    }

    // Inflated in the activity's context: UrlPolicy finishes the web view's context as an Activity
    // when a page goes to the login.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ActivityModalWindowBinding.inflate(inflater.cloneInContext(requireActivity()), container, false)
            .also { webView = it.windowModul }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webView?.apply {
            settings.javaScriptEnabled = true
            // The callback handed to UrlPolicy dismisses this dialog.
            webViewClient = UrlPolicy { dismiss() }.also { it.fragmentManager = childFragmentManager }
        }
        // When both keys are present, "TARGET_URL" wins; with neither, nothing is loaded.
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
            // A new Bundle holds the extras, so later changes to the intent's extras do not reach
            // the arguments. An intent without extras gives empty arguments and a blank page.
            arguments = Bundle(intent.extras ?: Bundle())
        }
    }
}
