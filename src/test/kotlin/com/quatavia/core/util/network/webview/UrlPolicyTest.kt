/*
 * Tests UrlPolicy, the WebViewClient that decides where a tapped link goes and tracks whether the
 * web tabs are offline. Two setups are used: the full main screen with its web tabs, and a bare
 * WebView in a plain activity whose UrlPolicy is given that activity's fragment manager. tap calls
 * shouldOverrideUrlLoading through the shadow client, where true means the policy took the link
 * and false means the page loads it in place; cleanLoad fires a page start and finish with no
 * error in between. The outcomes are read from fragment managers, started activities, reload
 * counts, toasts and each web view's "noInternet" view.
 */
package com.quatavia.core.util.network.webview

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.fragment.app.Fragment
import com.quatavia.core.util.sharedPerf.MySharedPref
import com.quatavia.core.R
import com.quatavia.core.RootActivity
import com.quatavia.core.TestSession
import com.quatavia.core.enums.InfoModule
import com.quatavia.core.modules.detailUsers.DetailUserFragment
import com.quatavia.core.modules.imageViewer.ImageViewerFragment
import com.quatavia.core.modules.mainActivity.ConfigBottomNavigations
import com.quatavia.core.modules.mainActivity.MainScreen
import com.quatavia.core.modules.webView.FragmentWebView
import com.quatavia.core.modules.webView.WebViewDialogFragment
import com.quatavia.core.util.urlMapper.ModuleDialogFragment
import com.quatavia.stubs.Backend
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.net.URI

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UrlPolicyTest {

    private lateinit var backend: Backend
    private lateinit var host: String

    @Before
    fun setUp() {
        backend = TestSession.start()
        host = MySharedPref.hostname!!
    }

    @After
    fun tearDown() {
        MainScreen.closeAll()
        backend.shutdown()
    }

    /**
     * The condition never comes true, so this only runs posted work for idleUntil's whole wait.
     */
    private fun idle() = MainScreen.idleUntil { false }

    /**
     * mainFrame false makes the request a sub-resource of the page rather than the page itself.
     */
    private fun request(url: String, mainFrame: Boolean = true) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = mainFrame
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /**
     * A host lookup failure described as a lost connection.
     */
    private val disconnected = object : WebResourceError() {
        override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
        override fun getDescription(): CharSequence = "net::ERR_INTERNET_DISCONNECTED"
    }

    private fun WebView.tap(url: String) = shadowOf(this).webViewClient.shouldOverrideUrlLoading(this, request(url))

    /**
     * Uses the view's current url for both calls.
     */
    private fun WebView.cleanLoad() = shadowOf(this).webViewClient.run {
        onPageStarted(this@cleanLoad, url!!, null)
        onPageFinished(this@cleanLoad, url!!)
    }

    /**
     * Depth first: the view itself if it is a WebView, otherwise the first WebView found among its
     * descendants.
     */
    private fun webOf(view: View): WebView? = view as? WebView ?: (view as? ViewGroup)?.children?.firstNotNullOfOrNull { webOf(it) }

    /**
     * Entries of listNav may be null; first throws if the module has no tab.
     */
    private fun tab(module: InfoModule) =
        ConfigBottomNavigations.listNav.first { it?.item?.infoModule == module }!!.fragment as FragmentWebView

    private fun isOffline(web: WebView) = web.findViewWithTag<View>("noInternet").visibility == View.VISIBLE

    private fun plainActivity(): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        return controller.setup().get()
    }

    /** A web view on UrlPolicy in a plain activity (no main screen); dialogs go to the activity's manager. */
    private fun bareWebView(): WebView {
        val activity = plainActivity()
        // The policy needs the fragment manager to open dialogs and the viewer.
        return WebView(activity).apply { webViewClient = UrlPolicy().also { it.fragmentManager = activity.supportFragmentManager } }
    }

    private fun fragmentTag(web: WebView, tag: String): Fragment? =
        (web.context as AppCompatActivity).supportFragmentManager.findFragmentByTag(tag)

    @Test
    fun linksOfTheFeedPageGoWhereTheRulesSay() {
        val activity = MainScreen.launch()
        MainScreen.main(activity).selectTab(InfoModule.TAPE)
        idle()
        val feed = tab(InfoModule.TAPE)
        val web = webOf(feed.requireView())!!
        val page = shadowOf(web).lastLoadedUrl
        assertEquals("$host/_module/mobile/core/feed", page)
        // Fetches the feed's HTML from the Backend and turns every href into an absolute URL by
        // resolving it against the page.
        val html = OkHttpClient().newCall(Request.Builder().url(page).build()).execute().body!!.string()
        val links = Regex("href=\"([^\"]+)\"").findAll(html).map { URI(page).resolve(it.groupValues[1]).toString() }.toList()

        // The link is the failure message, so a link the policy lets through is named.
        links.forEach { assertTrue(it, web.tap(it)) }
        idle()

        // The post loads in the feed tab; app paths open their screens; an image opens the viewer.
        assertEquals("$host/_module/mobile/core/feed/post/1", shadowOf(web).lastLoadedUrl)
        val dialogs = feed.childFragmentManager.fragments.map { it::class }
        // The child fragments appear in the same order as the links that opened them.
        assertEquals(listOf(ModuleDialogFragment::class, DetailUserFragment::class, ImageViewerFragment::class), dialogs)
        // Mail and the other site go to other apps; the login goes back to RootActivity, clearing the account.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.toList().reversed()
        assertEquals(listOf("mailto:boris@example.com", "https://example.org/"), started.take(2).map { it.dataString })
        assertEquals(RootActivity::class.java.name, started[2].component?.className)
        assertTrue(started[2].getBooleanExtra(RootActivity.IS_CLEAR_ACCOUNT, false))
        // The login link also finishes the main screen.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aConnectionErrorTellsEveryWebTabItIsOfflineAndTheNextCleanLoadThatItIsBack() {
        val main = MainScreen.main(MainScreen.launch())
        main.selectTab(InfoModule.CHATS)
        // Both tabs are selected so that both have web views.
        main.selectTab(InfoModule.TAPE)
        idle()
        val feed = webOf(tab(InfoModule.TAPE).requireView())!!
        val chat = webOf(tab(InfoModule.CHATS).requireView())!!

        // An error on the feed's main frame marks every web tab offline, not only the feed.
        shadowOf(feed).webViewClient.onReceivedError(feed, request(shadowOf(feed).lastLoadedUrl), disconnected)
        assertTrue(isOffline(feed) && isOffline(chat))

        // A clean load in any one tab clears the offline state in all of them.
        chat.cleanLoad()
        assertFalse(isOffline(feed) || isOffline(chat))
        // The tab still offline loads its page again; the one that just loaded does not.
        assertEquals(1, shadowOf(feed).reloadInvocations)
        assertEquals(0, shadowOf(chat).reloadInvocations)

        // A failed sub-resource does not keep a page that loaded offline.
        shadowOf(feed).webViewClient.run {
            onPageStarted(feed, shadowOf(feed).lastLoadedUrl, null)
            onReceivedError(feed, request("https://cdn.example.org/app.js", mainFrame = false), disconnected)
            onPageFinished(feed, shadowOf(feed).lastLoadedUrl)
        }
        assertFalse(isOffline(feed))
    }

    @Test
    fun aNonWebSchemeNoAppTakesGivesATip() {
        val web = bareWebView()
        // With checkActivities on, starting an intent that no activity resolves fails, so the tel:
        // link ends in the toast.
        shadowOf((web.context as AppCompatActivity).application).checkActivities(true)

        assertTrue(web.tap("tel:+100200300"))
        assertEquals(web.context.getString(R.string.HTTP_EXCEPTION_HOUSTON_WE_HAVE_PROBLEM), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun storageHostsLoadInPlaceAndOtherHostsGoToTheBrowser() {
        val web = bareWebView()
        val activity = web.context as AppCompatActivity

        // Subdomains of selcloud.ru and wasabisys.com load in place, and no activity is started.
        assertFalse(web.tap("https://files.storage.selcloud.ru/a.pdf"))
        assertFalse(web.tap("https://bucket.s3.wasabisys.com/a.pdf"))
        assertNull(shadowOf(activity).nextStartedActivity)

        // notwasabisys.com only ends with the same letters, it is not a subdomain, so it goes to
        // the browser.
        assertTrue(web.tap("https://notwasabisys.com/a.pdf"))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://notwasabisys.com/a.pdf", started.dataString)
    }

    @Test
    fun aDownloadOpensTheViewerOnlyForAnImage() {
        val web = bareWebView()

        // A download of a PDF is left to the page; only the PNG opens the image viewer.
        assertFalse(web.tap("$host/files/download/2?name=report.pdf"))
        assertTrue(web.tap("$host/files/download/1?name=photo.png"))
        idle()
        assertNotNull(fragmentTag(web, "ImageViewerFragment"))
    }

    @Test
    fun aFeedPathStaysInThePageAndOtherAppPathsOpenThroughNavigation() {
        val web = bareWebView()

        assertFalse(web.tap("$host/_module/mobile/core/feed/post/1"))
        // Other app paths open a WebViewDialogFragment tagged with its class name.
        assertTrue(web.tap("$host/_module/task/view/5"))
        idle()
        val window = fragmentTag(web, WebViewDialogFragment::class.java.simpleName)!!
        assertEquals("$host/_module/task/view/5", window.arguments?.getString("URL"))
    }

    @Test
    fun theWindowShowsItsProgressAndClosesOnTheHomeLinkAndOnAConnectionError() {
        val activity = plainActivity()
        // Each call shows a fresh window with a relative URL under the tag "window".
        fun open(): WebViewDialogFragment = WebViewDialogFragment.newInstance(Intent().putExtra("URL", "/_module/task/view/5"))
            .also { it.show(activity.supportFragmentManager, "window"); idle() }

        val first = open()
        val web = first.requireView().findViewById<WebView>(R.id.windowModul)
        web.cleanLoad()
        // The progress bar is hidden once the page has finished loading.
        assertEquals(View.GONE, first.requireView().findViewById<View>(R.id.progressBarModal).visibility)
        // The home link of the host closes the window.
        assertTrue(web.tap("$host/"))
        idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("window"))

        val second = open().requireView().findViewById<WebView>(R.id.windowModul)
        // In the window, a connection error on the main frame closes it.
        shadowOf(second).webViewClient.onReceivedError(second, request("$host/_module/task/view/5"), disconnected)
        idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("window"))
    }
}
