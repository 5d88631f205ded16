/*
 * Robolectric tests for the user profile screen, run against a stub backend that setUp starts and
 * tearDown shuts down for every test. Each test opens a profile through
 * HelperActions.openDetailUser on a bare activity and then polls until a readiness check of its
 * own holds. Only then does it read the header, the social list, the toolbar menu and the child
 * fragments. The readiness check differs per case: a filled header title means the answer was
 * applied, while an added error container means the request failed.
 */
package com.quatavia.core.modules.detailUsers

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.ChipGroup
import com.google.android.material.tabs.TabLayout
import com.quatavia.core.R
import com.quatavia.core.TestSession
import com.quatavia.core.databinding.UserProfileBinding
import com.quatavia.core.helper.HelperActions
import com.quatavia.core.modules.detailListModule.view.FragmentDetailListModule
import com.quatavia.core.modules.errorState.FragmentErrorState
import com.quatavia.core.util.sharedPerf.MySharedKey
import com.quatavia.core.util.sharedPerf.MySharedPref
import com.quatavia.stubs.Backend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DetailUserFragmentTest {

    /**
     * Replaced in every setUp, so no stored state carries over from one test to the next.
     */
    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = TestSession.start()
    }

    @After
    fun tearDown() {
        backend.shutdown()
    }

    /** Opens the profile as RootActivity.openUser does and waits until the answer is applied. */
    private fun open(id: String, loaded: (DetailUserFragment) -> Boolean): DetailUserFragment {
        // The theme is set on the unstarted activity so that it applies when setup() creates the
        // activity and its views are inflated.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        HelperActions.openDetailUser(activity.supportFragmentManager, id)
        // The wait is capped at five seconds. Each pass drains the main looper and sleeps 10 ms,
        // giving background replies time to post their results back to the main thread.
        val end = System.currentTimeMillis() + 5000
        var fragment: DetailUserFragment? = null
        // A fragment that has not been added yet is null, so the check counts as false and the
        // loop keeps waiting.
        while (fragment?.let(loaded) != true && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
            fragment = activity.supportFragmentManager.findFragmentByTag("DetailUserFragment") as DetailUserFragment?
        }
        // One more drain runs work posted in the same pass that made the check true.
        shadowOf(Looper.getMainLooper()).idle()
        // If the deadline passes before the fragment was ever added, this throws and the test
        // fails.
        return fragment!!
    }

    private fun binding(fragment: DetailUserFragment) = UserProfileBinding.bind(fragment.requireView())

    /**
     * The list is measured unbounded and laid out on a 1080 by 1920 frame. Without this layout
     * pass the RecyclerView creates no children, and getChildAt would return null.
     */
    private fun rows(fragment: DetailUserFragment): RecyclerView = binding(fragment).uiSocial.apply {
        measure(0, 0)
        layout(0, 0, 1080, 1920)
    }

    @Test
    fun profileShowsTheUserTheActionsTheAbsenceAndTheTabs() {
        val fragment = open("2") { it.view != null && binding(it).headerTitle.text.isNotEmpty() }
        val view = binding(fragment)

        assertEquals("Boris Klein", view.headerTitle.text.toString())
        assertEquals("Offline", view.headerSubtitle.text.toString())
        val list = rows(fragment)
        // Of the three rows, row 1 holds the action chips and row 2 holds the absence title.
        assertEquals(3, list.adapter!!.itemCount)
        val actions = list.getChildAt(1).findViewById<ChipGroup>(R.id.profileActions)
        assertEquals(
            listOf("Telegram", "Write a message"),
            (0 until actions.childCount).map { (actions.getChildAt(it) as TextView).text.toString() }
        )
        assertEquals("Vacation", list.getChildAt(2).findViewById<TextView>(R.id.profileAbsenceTitle).text.toString())
        val tabs = (fragment.childFragmentManager.findFragmentById(R.id.uiBody) as FragmentDetailListModule)
            .requireView().findViewById<TabLayout>(R.id.detailListTabs)
        assertEquals(listOf("Contacts", "About"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // Viewing another user's profile leaves the toolbar menu empty.
        assertEquals(0, view.mToolbar.menu.size())
    }

    @Test
    fun ownProfileHasTheCameraItemAndNoChat() {
        val fragment = open("1") { it.view != null && binding(it).headerTitle.text.isNotEmpty() }

        // Id 1 is expected to give a one-item toolbar menu and a different set of actions from
        // user 2.
        assertEquals(1, binding(fragment).mToolbar.menu.size())
        val actions = rows(fragment).getChildAt(1).findViewById<ChipGroup>(R.id.profileActions)
        assertEquals(listOf("LinkedIn", "Telegram"), (0 until actions.childCount).map { (actions.getChildAt(it) as TextView).text.toString() })
    }

    @Test
    fun errorInTheAnswerShowsTheErrorStateAndClearsTheMenu() {
        // The stored account id names a user the server does not know, so the camera item shows
        // until the answer arrives.
        MySharedPref.putString(MySharedKey.UserId.code, "99")
        // The header never fills when the request fails, so this test instead waits for a fragment
        // in the error container.
        val fragment = open("99") { it.childFragmentManager.findFragmentById(R.id.fragment_container) != null }

        val error = fragment.childFragmentManager.findFragmentById(R.id.fragment_container)
        assertTrue(error is FragmentErrorState)
        assertEquals("Error code: 404", error!!.requireView().findViewById<TextView>(R.id.errorStateCode).text.toString())
        // The camera item shown before the reply arrived is gone once the error state appears.
        assertEquals(0, binding(fragment).mToolbar.menu.size())
    }
}
