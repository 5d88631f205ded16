/*
 * Drives RootActivity under Robolectric against the test backend, with a session signed in by
 * TestSession. It checks how the activity routes deep links, notification taps, shared text and
 * the clear-account flag. Each launch runs the activity to resumed and then lets background
 * replies arrive. The assertions read the fragment manager, the stored preferences and the
 * backend's request log.
 */
package com.quatavia.core

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.quatavia.core.modules.detailUsers.DetailUserFragment
import com.quatavia.core.modules.picker.sharing.PickerSharing
import com.quatavia.core.modules.webView.WebViewDialogFragment
import com.quatavia.core.util.sharedPerf.MySharedKey
import com.quatavia.core.util.sharedPerf.MySharedPref
import com.quatavia.stubs.Backend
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RootActivityTest {

    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = TestSession.start()
        // Marks the app as loaded once before, as for a returning session, so incoming links and
        // notifications are handled.
        MySharedPref.putString(MySharedKey.AppLoaded.code, "1")
    }

    @After
    fun tearDown() {
        backend.shutdown()
    }

    private fun launch(intent: Intent): RootActivity {
        val activity = Robolectric.buildActivity(RootActivity::class.java, intent).setup().get()
        idle()
        return activity
    }

    private fun idle() {
        // Twenty rounds of draining the main looper with 50 ms pauses, about one second in all,
        // give network replies on other threads time to post back.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    private fun link(url: String) = Intent(Intent.ACTION_VIEW, Uri.parse(url))

    /**
     * Depth-first search for a shown TextView whose text equals text exactly; it returns the first
     * match, or null.
     */
    private fun findText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    private fun installBrowser() {
        // Registers a browser activity for https VIEW intents, so links the app hands off have
        // somewhere to resolve.
        val browser = ComponentName("org.example.browser", "org.example.browser.Main")
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
            addActivityIfNotPresent(browser)
            addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme("https")
            })
        }
    }

    @Test
    fun deepLinkOfTheCurrentAccountOpensItsScreen() {
        val activity = launch(link("https://127.0.0.1/cabinet/users/2"))
        val profile = activity.supportFragmentManager.fragments.filterIsInstance<DetailUserFragment>().single()
        assertEquals("2", profile.arguments?.getString("ARG_USER_ID"))
    }

    @Test
    fun deepLinkOfAnotherAccountAsksThenSwitchesHostAndAccount() {
        val activity = launch(link("https://localhost/cabinet/users/1"))
        // The host stays the same until the prompt is confirmed.
        assertEquals("https://127.0.0.1", MySharedPref.hostname)

        // The account-switch prompt is a DialogX dialog, held in a fragment under the tag DialogX.
        val dialogX = activity.supportFragmentManager.findFragmentByTag("DialogX") as DialogFragment
        // An unrelated dialog is opened before confirming; the switch is expected to remove it.
        DialogFragment().showNow(activity.supportFragmentManager, "plain")
        // The OKAY button is found by its text inside the DialogX window.
        findText(dialogX.dialog!!.window!!.decorView, activity.getString(R.string.OKAY))!!.performClick()
        idle()

        assertEquals("https://localhost", MySharedPref.hostname)
        // The reg domain follows the account that was switched to.
        assertEquals("agile", MySharedPref.getString(MySharedKey.RegDomain.code))
        assertNull(activity.supportFragmentManager.findFragmentByTag("plain"))
        // Then the link's target opens with the data of the account switched to.
        val profile = activity.supportFragmentManager.fragments.filterIsInstance<DetailUserFragment>().single()
        assertEquals("1", profile.arguments?.getString("ARG_USER_ID"))
        // The profile request went to localhost, so the API host changed along with the stored
        // one.
        assertTrue(backend.requests.any { it.host == "localhost" && it.path == "api_inner/mobile/v1/user/get_detail/1" })
    }

    @Test
    fun unknownAccountAndJoinOrRecoverLinksGoToTheBrowser() {
        installBrowser()
        // A host outside the user's accounts, a join link and a recover link are each expected to
        // leave the app.
        listOf("https://unknown.example/cabinet/users/1", "https://127.0.0.1/join_user/abc", "https://127.0.0.1/password_recover/abc")
            .forEach { url ->
                val activity = launch(link(url))
                // nextStartedActivity takes the next started intent, which must be the same URL
                // sent to the registered browser package.
                val started = shadowOf(activity).nextStartedActivity
                assertEquals(url, started.dataString)
                assertEquals("org.example.browser", started.`package`)
            }
    }

    @Test
    fun notificationTapOpensTheMessageDialog() {
        // The extras a notification tap carries; the message thread URL is expected in the web
        // view dialog.
        val intent = Intent().putExtra("ACCOUNT_ID", "1").putExtra("IS_MESSAGE", "message")
            .putExtra("NOTIFY_ID", "7").putExtra("URL", "/_module/im/messanger/thread/1")
        val activity = launch(intent)
        val dialog = activity.supportFragmentManager.findFragmentByTag("WebViewDialogFragment")
        assertNotNull(dialog as? WebViewDialogFragment)
    }

    @Test
    fun clearAccountExtraClearsTheSession() {
        val activity = launch(Intent().putExtra(RootActivity.IS_CLEAR_ACCOUNT, true))
        // The stored auth token is removed.
        assertNull(MySharedPref.getString(MySharedKey.AuthToken.code))
        // Handled once: a recreated screen does not clear the session signed in since.
        assertFalse(activity.intent.hasExtra(RootActivity.IS_CLEAR_ACCOUNT))
        assertEquals("true", MySharedPref.getString(MySharedKey.ActivityLogin.code))
        // The host falls back to host_prod from the app resources.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.host_prod), MySharedPref.hostname)
    }

    @Test
    fun linksOfTheAppsHostAndSharedTextResolveToRootActivity() {
        val app = RuntimeEnvironment.getApplication()
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "hello")
        // Checks the manifest filters: a BROWSABLE link on host_prod and a plain-text SEND both
        // resolve to RootActivity.
        listOf(link(app.getString(R.string.host_prod) + "/cabinet/users/1").addCategory(Intent.CATEGORY_BROWSABLE), send)
            .forEach { assertEquals(RootActivity::class.java.name, app.packageManager.resolveActivity(it, 0)?.activityInfo?.name) }
    }

    @Test
    fun sharedTextOpensPickerSharing() {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "hello")
        val activity = launch(intent)
        // The picker is looked up by its simple class name, which is the tag it is shown under.
        assertNotNull(activity.supportFragmentManager.findFragmentByTag(PickerSharing::class.java.simpleName))
    }
}
