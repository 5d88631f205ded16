/*
 * Decides, for each link a WebView is about to open, whether the WebView loads it itself, the app
 * handles it through deep-link navigation or the image viewer, or the system opens it in another
 * app. It also tracks the page load cycle. onPageStarted sets flags, shouldOverrideUrlLoading
 * reads whether a load is in progress, and onReceivedError and onPageFinished decide whether the
 * page failed. On the shared bottom-navigation list, every web-view fragment is told whether the
 * connection is online.
 */
package com.quatavia.core.util.network.webview

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import android.webkit.URLUtil
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.quatavia.core.R
import com.quatavia.core.RootActivity
import com.quatavia.core.helper.HelperType
import com.quatavia.core.helper.helpView.emptyStateList.UiItemEmptyStateList
import com.quatavia.core.modules.imageViewer.ImageViewerFragment
import com.quatavia.core.modules.imageViewer.ModelImage
import com.quatavia.core.modules.mainActivity.ConfigBottomNavigations
import com.quatavia.core.modules.mainActivity.IOnBackPressed
import com.quatavia.core.modules.webView.FragmentWebView
import com.quatavia.core.util.sharedPerf.MySharedKey
import com.quatavia.core.util.sharedPerf.MySharedPref
import com.quatavia.core.util.urlMapper.Navigation

/**
 * closeWindow is an optional callback run to dismiss the hosting window, on a root-path link on
 * the same host or on a lost connection inside the modal window.
 */
class UrlPolicy(private val closeWindow: (() -> Unit)? = null) : WebViewClient() {

    /**
     * Переземенная которая указывает произошла ли ошибка загрузки страницы.
     * Если RequestSuccess(false) то страница загружена не корректно
     * */
    private var isRequestSuccess = true

    private val TAG = "UrlPolicy"

    /**
     * flag to indicate that onPageStarted method was executed
     * */
    private var hasOnPageStartedCalled = false

    private var onPageStartedUrl: String? = null

    private val DOWNLOAD_PATH = "/files/download"

    /**
     * массив mime type для до проверки картинок
     * */
    private val arrayMimeTypeImage = arrayOf(
        "bmp",
        "jpeg",
        "png",
        "jpg",
        "gif",
        "pjpeg",
        "ico",
        "image"
    )

    /**
     * Used to show the image viewer and passed to deep-link navigation. While it is null, image
     * links are still consumed but no viewer appears.
     */
    var fragmentManager: FragmentManager? = null

    /**
     * Белый список путей, которые сравниваются на полное совпадение
     * */
    private val WHITE_EQUAL_PATH_LIST = arrayOf(
        "/",
        "/login",
        "/select_account",
        "/password_recover",
        "/mobile",
        "/logout",
        "/register",
        "/create_account"
    )

    /**
     * hostnameInWhiteList contains cloud хранилище
     * */
    private val hostNameFileCloud = "storage.selcloud.ru"
    /**
     * Both file-storage hosts are matched as the host itself or any subdomain of it, through
     * isHostOrSubdomain.
     */
    private val hostNameFileFlowlu = "wasabisys.com"

    /**
     * чтобы открыть нужные модули нужно проверить,включают ли они белый список строк
     * */
    private val WHITE_CONTAIN_PATHS_LIST = arrayOf(
        "/mobile",
        "/_module/task",
        "/_module/workspace",
        "/_module/crm",
        "/_module/company",
        "/_module/knowledgebase",
        "/_module/agile",
        "/_module/st",
        "/_module/im",
        "/_module/st",
        "/_module/fin",
        "/_module/calendar",
        "/cabinet/userinfo",
        "/cabinet/users",
        "/gapps",
        DOWNLOAD_PATH
    )

    /**
     * Marks a page load as in progress and clears the error flag, so errors from a previous load
     * do not carry into this one.
     */
    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        // reset flag
        isRequestSuccess = true
        hasOnPageStartedCalled = true
        onPageStartedUrl = url

        (view.parent as? SwipeRefreshLayout)?.isRefreshing = true
        // Only the modal window's WebView has the modal progress bar in its root view.
        if (view.id == R.id.windowModul) {
            view.rootView.findViewById<ProgressBar>(R.id.progressBarModal).visibility = View.VISIBLE
        }
        super.onPageStarted(view, url, favicon)
    }


    /**
     * The checks run in a fixed order, and the first match wins. Returning false lets the WebView
     * load the URL. Returning true means the URL was handled here, or dropped.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        val uri = url.toUri()
        val urlHost = uri.host
        val urlPath = uri.path?.lowercase()
        val urlQuery = uri.query

        Uri.parse(MySharedPref.getString(MySharedKey.HostName.code)).host

        /**
         * При переходе на страницу логина возвращаемся в главную активность с очисткой аккаунта
         * */
        if (urlPath == "/login" || urlPath == "login") {
            val intentRoot = Intent(view.context, RootActivity::class.java)
            intentRoot.putExtra(RootActivity.IS_CLEAR_ACCOUNT, true)
            intentRoot.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            view.context.startActivity(intentRoot)
            (view.context as Activity).finish()
            return true
        }

        // Non-http(s) schemes are handed to the system. If no app can take them, a toast is shown.
        if (!URLUtil.isNetworkUrl(url)) {
            try {
                view.context.startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (exception: ActivityNotFoundException) {
                Toast.makeText(
                    view.context,
                    view.context.getString(R.string.HTTP_EXCEPTION_HOUSTON_WE_HAVE_PROBLEM),
                    Toast.LENGTH_SHORT
                ).show()
            }
            return true
        }

        // Links to the file-storage hosts always load inside the WebView, before any path checks.
        if (isHostOrSubdomain(urlHost, hostNameFileCloud) || isHostOrSubdomain(urlHost, hostNameFileFlowlu)) return false

        // The path, passed through HelperType.removeLastSymbolWeb, must equal a list entry
        // exactly. A null path is treated as an empty string.
        val equalPath = WHITE_EQUAL_PATH_LIST.contains(HelperType.removeLastSymbolWeb(urlPath ?: ""))

        // Hosts outside the whitelist open in an external app. If none exists, the failure is only
        // logged.
        if (!hostnameInWhiteList(urlHost)) {
            try {
                view.context.startActivity(Intent(Intent.ACTION_VIEW, url.toUri()))
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
            return true
        }

        /** Ситуация когда мы переходим с модульного окна на профиль. Проверяем на то что страница не загружается
         *  и если url и path - такие же как текущие*/
        if (!hasOnPageStartedCalled && (urlPath == "" || urlPath == "/")) {
            val windowHost = view.url?.let { HelperType.getUri(it) }?.host
            val requestHost = HelperType.getUri(url)?.host
            if (windowHost == requestHost) {
                if (closeWindow != null) closeWindow()
                return true
            }
        }
        val windowPath = view.url?.let { HelperType.getUri(it) }?.path
        val requestPath = HelperType.getUri(url)?.path
        // While idle, a link to the same host and path as the current page is loaded by the
        // WebView itself.
        if (!hasOnPageStartedCalled && windowPath == requestPath) {
            val windowHost = view.url?.let { HelperType.getUri(it) }?.host
            val requestHost = HelperType.getUri(url)?.host
            if (windowHost == requestHost) {
                return false
            }
        }

        //deepLink
        val deepLinkText = Navigation.internalDeepLinkNavigation(
            url, view.context, fragmentManager, true)

        if(deepLinkText != null) {
            return true
        }


        // The host is checked by substring, so any host containing "my" anywhere qualifies when
        // the path is an exact whitelist match.
        if (urlHost?.contains("my") == true && equalPath) return false

        if (url.contains("?_auth_token=")) return false

        // Redirects reaching this point are consumed, so the WebView does not follow them.
        if (request.isRedirect) return true

        if (!equalPath) {
            // Парсим основной путь ссылки
            val filterPath = WHITE_CONTAIN_PATHS_LIST.firstOrNull { urlPath?.contains(it) == true }
            val isYourPath = (filterPath != null)

            // Парсим вспомогательный путь ссылки (/files/download)
            val filterDownloadPath =
                WHITE_CONTAIN_PATHS_LIST.firstOrNull { urlPath?.contains(DOWNLOAD_PATH) == true }
            val isDownloadPath = (filterDownloadPath != null)

            // Парсим вспомогательный путь ссылки (/mobile/core/feed)
            val filterMobileFeedPath =
                WHITE_CONTAIN_PATHS_LIST.firstOrNull {
                    urlPath?.contains(
                        "/mobile/core/feed"
                    ) == true
                }
            val isMobileFeedPath = (filterMobileFeedPath != null)

            // Download paths take priority over feed paths, and every other whitelisted path goes
            // to deep-link navigation. All three branches end by consuming the URL.
            if (isYourPath) {
                when {
                    isDownloadPath -> {

                        // A download is shown in the image viewer when the query is exactly
                        // "inline=1" or names an image type. Otherwise the WebView loads it. For
                        // example, "name=photo.png" yields "=photo.png", which contains "png", so
                        // the viewer opens.
                        if (urlQuery != "inline=1" && !isMimeTypeImage(
                                query = urlQuery.toString().lowercase()
                            )
                        ) return false

                        val imgList = mutableListOf(url)
                        val modelImage = ModelImage(null, imgList, null, null, 0)

                        fragmentManager?.let {
                            ImageViewerFragment
                                .newInstance(
                                    modelImage = modelImage
                                )
                                .show(it, "ImageViewerFragment")
                        }
                    }
                    isMobileFeedPath -> {
                        // urlPath was lowercased, but this path was not. A feed URL whose case
                        // differs therefore fails the check below and goes to deep-link navigation
                        // instead of loading.
                        if (Uri.parse(url).path != "") {
                            val isUrlMobileFeedPath = Uri.parse(url).path?.contains("/mobile/core/feed")

                            if (isUrlMobileFeedPath == true) return false

                            Navigation.internalDeepLinkNavigation(
                                url, view.context, fragmentManager)
                        }
                    }
                    else -> {
                        // Only the path is passed on, so the link's query and host are dropped.
                        if (urlPath != null ) {
                            Navigation.internalDeepLinkNavigation(
                                urlPath.toString(), view.context, fragmentManager)
                        }
                    }
                }
                return true
            }
        }
        try {
            //переход по ссылке при переходе из email оповещения
            if (url.contains("?comment=")) {
                Navigation.internalDeepLinkNavigation(
                    "/mobile/core/feed/?$urlQuery",
                    view.context, fragmentManager
                )
            } else {
                view.context.startActivity(Intent(Intent.ACTION_VIEW, url.toUri()))
            }

        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
        return true
    }

    /**
     * Hides the refresh and progress indicators first, then restores the online state only for a
     * load that started here and had no main-frame error.
     */
    override fun onPageFinished(view: WebView, url: String) {
        Log.d(TAG, "onPageFinished hasOnPageStartedCalled => $hasOnPageStartedCalled")

        super.onPageFinished(view, url)
        (view.parent as? SwipeRefreshLayout)?.isRefreshing = false
        if (view.id == R.id.windowModul) {
            view.rootView.findViewById<ProgressBar>(R.id.progressBarModal).visibility = View.GONE
        }

        // if onPageStart was not called short circuit
        if (!hasOnPageStartedCalled) return

        if (isRequestSuccess) {
            val listNav = ConfigBottomNavigations.listNav
            view.findViewWithTag<UiItemEmptyStateList>("noInternet")?.visibility =
                View.GONE
            // Every bottom-navigation entry that holds a FragmentWebView and implements
            // IOnBackPressed is told the connection is back.
            listNav
                .filter { item -> item?.fragment is FragmentWebView }
                .map { b -> b?.fragment as? IOnBackPressed }
                .forEach { b ->
                    if (b != null) {
                        b.isInternet(true)
                    }
                }
        }

        Log.d(TAG, "onPageFinished $url")
        // Clearing the flag makes later shouldOverrideUrlLoading calls see the WebView as idle.
        hasOnPageStartedCalled = false
    }

    /**
     * Reads error.description and errorCode, which this callback provides only from API 23 onward.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        Log.d(TAG, "onReceivedError: ${error.description} code: ${error.errorCode}$error")

        super.onReceivedError(view, request, error)
        // A lost connection is detected by comparing the error description text. It closes the
        // modal window, shows the "noInternet" empty state if the view is visible, and marks all
        // web-view fragments offline.
        if (error.description == "net::ERR_INTERNET_DISCONNECTED" ) {
            val listNav = ConfigBottomNavigations.listNav
            if (view.id == R.id.windowModul) {
                if (closeWindow != null) closeWindow()
            }
            if (view.isVisible) {
                view.findViewWithTag<UiItemEmptyStateList>("noInternet")?.visibility =
                    View.VISIBLE
            }
            listNav
                .filter { item -> item?.fragment is FragmentWebView }
                .map { b -> b?.fragment as? IOnBackPressed }
                .forEach { b -> b?.isInternet(false) }
        }

        // The non-null assertion throws if the request URL has no path.
        val path = request.url.path!!
        // Errors on download requests and on a page's sub-resources do not mark the page as
        // failed, so the online state can still be restored in onPageFinished.
        if (path.contains(DOWNLOAD_PATH) || !request.isForMainFrame) return

        isRequestSuccess = false
    }

    /**
     * Takes only the first "=value" segment of the query, including the "=" sign, and reports
     * whether it contains any entry of arrayMimeTypeImage. For example, "type=image%2Fpng&x=1"
     * gives "=image%2Fpng", which matches "png". An empty query yields false.
     */
    private fun isMimeTypeImage(query: String): Boolean {
        if (query.isNotEmpty()) {
            val equals = Regex("""(?:=([^&=]*))""")
            val startQuery = equals.find(query)?.value

            arrayMimeTypeImage.forEach { str ->
                if (startQuery?.contains(str) == true) return true
            }
        }
        return false
    }

    // проверяем, находиться ли hostname в белом списке
    private fun hostnameInWhiteList(hostname: String?): Boolean {
        Log.d(TAG, "hostnameInWhiteList: $hostname")

        // The stored value may be a full URL or a bare host. Uri.parse gives no host for a value
        // without a scheme, so the raw string is compared, ignoring case.
        val containHostName = MySharedPref.getString(MySharedKey.HostName.code).let {
            // This returns from the whole function, so when the preference is empty or the
            // hostname is null, the file-storage hosts are not checked either.
            if (it.isNullOrEmpty() || hostname == null) return false

            val storedHost = Uri.parse(it).host ?: it
            storedHost.equals(hostname, ignoreCase = true)
        }
        val containHostNameFileCloud = isHostOrSubdomain(hostname, hostNameFileCloud)
        val containHostNameFileFlowlu = isHostOrSubdomain(hostname, hostNameFileFlowlu)

        return (containHostName == true || containHostNameFileCloud || containHostNameFileFlowlu)
    }

    /**
     * Lowercases only the host, so domain is expected in lowercase. The dot prefix means
     * "a.example.com" matches "example.com" but "xexample.com" does not.
     */
    private fun isHostOrSubdomain(host: String?, domain: String): Boolean {
        if (host == null) return false
        val normalized = host.lowercase()
        return normalized == domain || normalized.endsWith(".$domain")
    }
}
