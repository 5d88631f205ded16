/*
 * Tests SnackBarProgressBar on the launched main screen: a shown snackbar counts down and
 * dismisses itself, the same bar shown again starts a fresh countdown, and its action opens the
 * link in a WebViewDialogFragment. Time is driven by Robolectric's main-looper clock, and a
 * dismissed snackbar is detected when its text view is gone from the decor view. tearDown closes
 * the main screen before the session stops.
 */
package com.quatavia.core.ui

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.quatavia.core.R
import com.quatavia.core.TestSession
import com.quatavia.core.modules.mainActivity.MainScreen
import com.quatavia.core.modules.webView.WebViewDialogFragment
import com.quatavia.core.util.sharedPerf.MySharedPref
import com.quatavia.stubs.Backend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SnackBarProgressBarTest {

    private lateinit var backend: Backend
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        backend = TestSession.start()
        activity = MainScreen.launch()
    }

    @After
    fun tearDown() {
        MainScreen.closeAll()
        TestSession.stop(backend)
    }

    /**
     * By default a new bar is built on the decor view, and the looper is idled so the snackbar is
     * attached before its text view is looked up.
     */
    private fun show(bar: SnackBarProgressBar = SnackBarProgressBar(activity.window.decorView, activity.supportFragmentManager)): View {
        bar.showSnackBarOpen("Exported", MySharedPref.hostname + "/_module/files/export/1")
        shadowOf(Looper.getMainLooper()).idle()
        return activity.window.decorView.findViewById(R.id.snackbar_text)
    }

    @Test
    fun countdownRunsOutAndDismissesTheSnackbar() {
        show()
        // Six seconds and then one more: after seven seconds in total no snackbar text may remain.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertNull(activity.window.decorView.findViewById(R.id.snackbar_text))
    }

    @Test
    fun theSameBarShownAgainCountsDownAgain() {
        val bar = SnackBarProgressBar(activity.window.decorView, activity.supportFragmentManager)
        show(bar)
        // The first showing has ended by now, so the next showing has to restart the countdown
        // rather than inherit the finished one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        show(bar)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertNull(activity.window.decorView.findViewById(R.id.snackbar_text))
    }

    @Test
    fun openButtonNavigatesToTheLink() {
        val text = show()
        (text.parent as View).findViewById<Button>(R.id.snackbar_action).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<WebViewDialogFragment>().single()
        // The dialog gets the full link, host included, as its URL argument.
        assertEquals(MySharedPref.hostname + "/_module/files/export/1", dialog.arguments?.getString("URL"))
    }
}
