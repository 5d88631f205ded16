/*
 * Tests the task board's list header in the real RootActivity backed by the stub session. `setUp`
 * waits until the unread count is stored. `openBoard` follows an internal deep link to the task
 * list, which opens a ModuleDialogFragment holding a SwitcherFragment whose header carries the
 * bell and the avatar. The tests cover the bell's count, the notifications sheet and tapping a
 * notification, and the avatar that swaps the board for settings.
 */
package com.quatavia.core.modules.notificationFeed

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quatavia.core.R
import com.quatavia.core.RootActivity
import com.quatavia.core.TestSession
import com.quatavia.core.modules.mainActivity.MainScreen.idleUntil
import com.quatavia.core.modules.notificationFeed.rootNotifications.presantation.FragmentRootNotification
import com.quatavia.core.modules.settingsAccount.root.RootSettingsFragment
import com.quatavia.core.modules.settingsAccount.root.Settings
import com.quatavia.core.modules.switcherFragment.SwitcherFragment
import com.quatavia.core.modules.webView.WebViewDialogFragment
import com.quatavia.core.util.sharedPerf.MySharedKey
import com.quatavia.core.util.sharedPerf.MySharedPref
import com.quatavia.core.util.urlMapper.ModuleDialogFragment
import com.quatavia.core.util.urlMapper.Navigation
import com.quatavia.stubs.Backend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** The list header of the tasks board, opened from a link over the main screen: its bell and its avatar. */
@RunWith(RobolectricTestRunner::class)
class ListHeaderTest {

    private lateinit var backend: Backend
    private lateinit var controller: ActivityController<RootActivity>
    /**
     * Reads the controller's activity on every access.
     */
    private val activity get() = controller.get()

    @Before
    fun setUp() {
        backend = TestSession.start("1")
        controller = Robolectric.buildActivity(RootActivity::class.java, Intent()).setup()
        // The app data stores the count of unread notifications.
        idleUntil { MySharedPref.getString(MySharedKey.NotificationCount.code) != null }
    }

    @After
    fun tearDown() {
        // The activity is destroyed before the backend is stopped.
        controller.pause().stop().destroy()
        TestSession.stop(backend)
    }

    private fun openBoard(): SwitcherFragment {
        // The link is built from the stored host.
        Navigation.internalDeepLinkNavigation(MySharedPref.hostname + "/_module/task/task/list", activity, activity.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        // The board dialog holds exactly one child, the switcher.
        return board()!!.childFragmentManager.fragments.single() as SwitcherFragment
    }

    /**
     * Null when no board is open; `singleOrNull` also gives null if two are open.
     */
    private fun board() = activity.supportFragmentManager.fragments.filterIsInstance<ModuleDialogFragment>().singleOrNull()

    private fun RecyclerView.rows(): List<View> {
        measure(0, 0)
        // Layout binds every row, and `!!` fails for a row outside the 2000 px height.
        layout(0, 0, 1000, 2000)
        return (0 until adapter!!.itemCount).map { findViewHolderForAdapterPosition(it)!!.itemView }
    }

    @Test
    fun theBellShowsTheUnreadCountOfTheAppData() {
        val count = MySharedPref.getString(MySharedKey.NotificationCount.code)
        // Clears the count to mimic a header shown before the count is stored.
        MySharedPref.putString(MySharedKey.NotificationCount.code, null)
        // A header shown before the count is stored does not read "99+".
        assertNotEquals("99+", openBoard().header!!.uiButtonNotification.uiСounterNotification.text.toString())
        // `dismissNow` closes the board synchronously so that the next `board()` finds one dialog.
        board()!!.dismissNow()
        MySharedPref.putString(MySharedKey.NotificationCount.code, count)
        val counter = openBoard().header!!.uiButtonNotification.uiСounterNotification
        // The stored unread count is 2.
        assertEquals("2", counter.text.toString())
        assertEquals(View.VISIBLE, counter.visibility)
    }

    @Test
    fun theBellListsTheNotificationsOverTheBoardAndATapOpensOne() {
        // One notification is marked read in the stub before the sheet loads.
        backend.find("notifications", "2")!!.addProperty("is_read", true)
        openBoard().header!!.uiButtonNotification.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<FragmentRootNotification>().single()
        // The sheet's dialog is the latest shown, so it lies over the board.
        assertSame(sheet.dialog, ShadowDialog.getLatestDialog())
        idleUntil { sheet.list!!.adapter!!.itemCount == 3 }
        val rows = sheet.list!!.rows()
        assertEquals(
            listOf("Your export is ready: Contacts, 12 rows", "Carla joined the team: Say hello to Carla", "Boris assigned you a task: Write the spec"),
            rows.map { "${it.findViewById<TextView>(android.R.id.text1).text}: ${it.findViewById<TextView>(android.R.id.text2).text}" })
        // After the sheet's load, the stored count has gone from 2 to 1.
        assertEquals("1", MySharedPref.getString(MySharedKey.NotificationCount.code))

        // The third row, the task assignment, opens the detail page of task t1.
        rows[2].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val page = activity.supportFragmentManager.findFragmentByTag(WebViewDialogFragment::class.java.simpleName) as WebViewDialogFragment
        assertEquals(MySharedPref.hostname + "/_module/task/task/get_detail/t1", page.arguments?.getString("URL"))
        // The tap also removes the sheet.
        assertFalse(sheet.isAdded)
    }

    @Test
    fun theAvatarOpensSettingsInsteadOfTheBoardAndARowOpensItsPage() {
        openBoard().header!!.uiButtonAvatar.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The avatar closes the board dialog.
        assertEquals(null, board())
        // The settings root is a child of the fragment in containerView.
        val root = activity.supportFragmentManager.findFragmentById(R.id.containerView)!!
            .childFragmentManager.fragments.filterIsInstance<RootSettingsFragment>().single()
        val settings = root.childFragmentManager.fragments.filterIsInstance<Settings>().single()

        // The settings rows are TextViews, matched here by their text.
        settings.binding!!.listItemSettings.rows().first { (it as TextView).text == "Contact export" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val page = settings.childFragmentManager.findFragmentByTag(WebViewDialogFragment::class.java.simpleName) as WebViewDialogFragment
        assertEquals(MySharedPref.hostname + "/_module/crm/contact/export", page.arguments?.getString("URL"))
    }
}
