/*
 * Robolectric tests of the widget pages inside the work table, where each page is a
 * FragmentWidgets that lists one dashboard's widgets through an AdapterWidget in a UiWidgetList.
 * openWorkTable builds an activity, adds a FragmentWorkTable and waits until the first dashboard's
 * three widgets are loaded. The tests cover page loading, edit mode with order syncing, socket
 * pushes that reload a widget, and the flow of adding a widget from a module. Outcomes are read
 * from the views and from the requests and data the Backend keeps. The activity controller is kept
 * so that tearDown can take the activity down before the session stops.
 */
package com.quatavia.core.modules.widowWidgets

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.quatavia.core.R
import com.quatavia.core.TestSession
import com.quatavia.core.databinding.WidgetTasksBinding
import com.quatavia.core.enums.MyLinks
import com.quatavia.core.modules.mainActivity.MainScreen.idleUntil
import com.quatavia.core.modules.mainActivity.TitleFragment
import com.quatavia.core.modules.widowWidgets.adapter.AdapterWidget
import com.quatavia.core.modules.widowWidgets.addedWidgets.DialogAddWidget
import com.quatavia.core.modules.widowWidgets.addedWidgets.listModules.DialogListModuleWidget
import com.quatavia.core.modules.widowWidgets.helper.SimpleItemTouchHelperCallback
import com.quatavia.core.modules.widowWidgets.workTable.FragmentWorkTable
import com.quatavia.core.modules.widowWidgets.workTable.UiWorkTable
import com.quatavia.core.util.network.centrifugaWebSoket.CentrifugeWebSocket
import com.quatavia.stubs.Backend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FragmentWidgetsTest {

    private lateinit var backend: Backend
    private lateinit var activity: AppCompatActivity
    /**
     * Only tests that call openWorkTable build an activity, so the field stays null otherwise and
     * tearDown's safe calls skip it.
     */
    private var controller: ActivityController<AppCompatActivity>? = null

    @Before
    fun setUp() {
        backend = TestSession.start()
    }

    @After
    fun tearDown() {
        // pause, stop and destroy follow the lifecycle order, and they run before TestSession.stop
        // so the fragments are gone before the Backend is.
        controller?.pause()?.stop()?.destroy()
        TestSession.stop(backend)
    }

    /** Runs the main looper for a moment, for calls that should not come. */
    private fun settle() {
        // This waits for something not to happen: 30 idles of the main looper with 10 ms sleeps,
        // about 300 ms, during which answers from other threads can post and run.
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** The widgets tab in an activity, with its first dashboard's widgets loaded. */
    private fun openWorkTable(): FragmentWorkTable {
        // also stores the controller in the field for tearDown, because the local val shadows the
        // field.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).also { controller = it }
        controller.get().setTheme(R.style.AppTheme)
        activity = controller.setup().get()
        val fragment = FragmentWorkTable().apply { arguments = bundleOf(TitleFragment.ARGUMENT_TITLE to "Widgets") }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // adapter() is null until the current page has a view, so this wait also covers the page
        // being created.
        idleUntil { adapter(fragment)?.itemCount == 3 }
        return fragment
    }

    private fun ui(fragment: FragmentWorkTable) = fragment.view as UiWorkTable
    private fun page(fragment: FragmentWorkTable) = fragment.currentPage()!!.view as UiWidgetList
    /**
     * Every step is null-aware so the adapter can be polled before the page or its view exists.
     */
    private fun adapter(fragment: FragmentWorkTable) = fragment.currentPage()?.view?.let { (it as UiWidgetList).listWidget.adapter as AdapterWidget }

    private fun calls(link: String) = backend.requests.filter { it.path == link.trim('/') }

    /**
     * first throws if no widget has that code, and the sort comes from the Backend's stored
     * user_widgets, not from the screen.
     */
    private fun sortOf(code: String) =
        backend.array("user_widgets").map { it.asJsonObject }.first { it.get("code").asString == code }.get("sort").asInt

    /** Drags the widget at position 0 onto position 1, as the drag helper does. */
    private fun dragFirstOntoSecond(fragment: FragmentWorkTable) {
        val list = page(fragment).listWidget
        // onMove is called directly with the holders at 0 and 1, instead of going through touch
        // events.
        SimpleItemTouchHelperCallback().onMove(list, list.findViewHolderForAdapterPosition(0)!!, list.findViewHolderForAdapterPosition(1)!!)
    }

    @Test
    fun aPageShowsItsDashboardsWidgetsOrTheAddButton() {
        val fragment = openWorkTable()

        assertEquals(listOf("w1", "w2", "w3"), adapter(fragment)!!.getSorted())
        // The add button stays hidden while the page has widgets.
        assertEquals(View.GONE, page(fragment).addWidgetNoWidget.visibility)
        assertEquals("Finance", ui(fragment).uiTabs.getTabAt(1)!!.text)

        ui(fragment).uiPager.currentItem = 1
        // Page 1 loads its own dashboard, so the wait needs both the second GetUserWidgets call
        // and the add-button flag; Finance has no widgets.
        idleUntil { calls(MyLinks.ApiLinks.GetUserWidgets.link).size == 2 && fragment.currentPage()?.isVisibilityButtonAddWidget() == true }
        assertEquals(0, adapter(fragment)!!.itemCount)
        assertEquals(View.VISIBLE, page(fragment).addWidgetNoWidget.visibility)
    }

    @Test
    fun editModeTurnsRefreshOffAndLeavingItSendsTheNewOrder() {
        val fragment = openWorkTable()
        fragment.currentPage()!!.setEditMode(true)
        assertFalse(page(fragment).refreshListWidget.isEnabled)
        // The clock is moved on one second so that timed view changes from entering edit mode
        // finish before alpha is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        val list = page(fragment).listWidget
        assertEquals(List(3) { 0.6f }, (0 until list.childCount).map { list.getChildAt(it).alpha })

        dragFirstOntoSecond(fragment)
        // The action button leaves edit mode, which sends the new order.
        ui(fragment).uiButtonAction.performClick()
        idleUntil { sortOf("w2") == 1 }

        // Sorts start at 1: dragging w1 onto w2's place gives w2=1, w1=2 and w3=3.
        assertEquals(listOf(1, 2, 3), listOf("w2", "w1", "w3").map { sortOf(it) })
        assertFalse(fragment.currentPage()!!.isEditMode())
        assertTrue(page(fragment).refreshListWidget.isEnabled)
    }

    @Test
    fun theOrderIsSentOnlyWhenItChanged() {
        val fragment = openWorkTable()
        val page = fragment.currentPage()!!
        page.setEditMode(true)
        page.setEditMode(false)
        // Entering and leaving edit mode with no move leaves the order as it was, so no
        // SyncUserWidgets call is made.
        settle()
        assertEquals(0, calls(MyLinks.ApiLinks.SyncUserWidgets.link).size)

        page.setEditMode(true)
        dragFirstOntoSecond(fragment)
        // Leaving the page sends the order once.
        ui(fragment).uiPager.currentItem = 1
        idleUntil { calls(MyLinks.ApiLinks.SyncUserWidgets.link).isNotEmpty() }
        // Going back and away again after the order has been sent must not send it a second time.
        ui(fragment).uiPager.currentItem = 0
        settle()
        ui(fragment).uiPager.currentItem = 1
        settle()
        assertEquals(1, calls(MyLinks.ApiLinks.SyncUserWidgets.link).size)
    }

    @Test
    fun aPageTheSystemRecreatedStillEntersEditMode() {
        val fragment = openWorkTable()
        // The system recreates a page with the no-argument constructor.
        val page = FragmentWidgets()
        // The page is added with a tag and no container, and it has no arguments, like a restored
        // page.
        fragment.childFragmentManager.beginTransaction().add(page, "restored").commitNow()
        page.setEditMode(true)
        assertTrue(page.isEditMode())
    }

    /**
     * Builds a socket event naming who started it (user_id, client) and one
     * SYSTEM_ROBOTTASK_CREATE event.
     */
    private fun robotTaskPush(userId: String, client: String) = JsonParser.parseString(
        """{"action": "event", "data": {"initiator": {"user_id": "$userId", "client": "$client"},
           "events": {"SYSTEM_ROBOTTASK_CREATE": [{"id": "31"}]}}}"""
    ).asJsonObject

    @Test
    fun aRobotTaskPushFromAnotherUserReloadsTheTasksWidget() {
        val fragment = openWorkTable()
        // The test waits until the Backend counts the connection, because a publish before that
        // would reach no one.
        CentrifugeWebSocket.connect(TestSession.socketUrl, "token-anna", "user#1")
        idleUntil { backend.connectedSockets == 1 }
        // Adding a third item to the widgetTasks catalog makes the reload show up as an item count
        // of 3.
        com.quatavia.stubs.WidgetRoutes.catalog(backend, "widgetTasks")!!.getAsJsonArray("items")
            .add(JsonObject().apply { addProperty("title", "Review the contract") })

        // Initiator user 2 on the mobile client is another user, which should trigger a reload.
        backend.publish(robotTaskPush("2", "mobile"))
        // The holder is looked up again on each call, because the reload can rebind the row.
        val tasks = { (page(fragment).listWidget.findViewHolderForAdapterPosition(0) as AdapterWidget.WidgetHolder).binding as WidgetTasksBinding }
        idleUntil { tasks().itemList.adapter?.itemCount == 3 }

        // Only the tasks widget, w1 at position 0, is fetched again through GetUserWidget.
        assertEquals(listOf("w1"), calls(MyLinks.ApiLinks.GetUserWidget.link).map { it.form["code"] })
        assertEquals(3, tasks().itemList.adapter?.itemCount)
    }

    @Test
    fun aPushOfTheUserOrFromTheWebIsIgnored() {
        val fragment = openWorkTable()
        // push is called on the page directly, with no socket: user 1 is the current user, and the
        // next push comes from the web client.
        fragment.currentPage()!!.push(robotTaskPush("1", "mobile"))
        fragment.currentPage()!!.push(robotTaskPush("2", "web"))
        settle()

        assertEquals(0, calls(MyLinks.ApiLinks.GetUserWidget.link).size)
    }

    @Test
    fun aWidgetPickedFromAModuleIsAddedToTheDashboard() {
        val fragment = openWorkTable()
        // Outside edit mode, the action button opens the module list dialog under the tag
        // "dialog".
        ui(fragment).uiButtonAction.performClick()
        settle()
        val modules = (activity.supportFragmentManager.findFragmentByTag("dialog") as DialogListModuleWidget)
            .requireView().findViewById<RecyclerView>(R.id.list)
        idleUntil { modules.findViewHolderForAdapterPosition(0) != null }
        modules.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Tapping the first module opens DialogAddWidget, which is ready once it has loaded its
        // three widgets.
        idleUntil { (activity.supportFragmentManager.findFragmentByTag("DialogAddWidget") as? DialogAddWidget)?.widgets?.size == 3 }
        val dialog = activity.supportFragmentManager.findFragmentByTag("DialogAddWidget") as DialogAddWidget
        val pager = dialog.requireView().findViewById<ViewPager2>(R.id.viewPager2)
        val addButton = dialog.requireView().findViewById<View>(R.id.view_button_add_widget)

        // The third page is a widget the app can't show.
        pager.setCurrentItem(2, false)
        settle()
        // The add button is disabled on this page, so the click below must send no AddWidgetToUser
        // request.
        assertFalse(addButton.isEnabled)
        addButton.performClick()
        settle()
        assertEquals(0, calls(MyLinks.ApiLinks.AddWidgetToUser.link).size)

        pager.setCurrentItem(1, false)
        settle()
        addButton.performClick()
        // The new widget shows up as a fourth item on the current page.
        idleUntil { adapter(fragment)!!.itemCount == 4 }

        // single() also checks that exactly one add request was made.
        assertEquals("widgetTasksDashboard", calls(MyLinks.ApiLinks.AddWidgetToUser.link).single().form["type"])
        assertEquals("Widget added", ShadowToast.getTextOfLatestToast())
        assertEquals(4, adapter(fragment)!!.getSorted().size)
    }
}
