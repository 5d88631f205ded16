/*
 * Robolectric tests of the work table's dashboard settings dialog, run against the Backend that
 * TestSession starts. setUp adds a FragmentWorkTable to a plain AppCompatActivity and waits until
 * it holds two dashboards, which the tests see as the tabs "Main" and "Finance". The helpers open
 * the settings dialog, catch each DialogX dialog that an action brings up, type names into input
 * prompts, pick row menu entries and drag rows through the dialog's own move and stop-drag calls.
 * The assertions read the host's tabs, the dialog's list adapter and what the Backend stored or
 * received. tearDown clears DialogX's dialogs before shutting the Backend down, so no dialog
 * carries over into the next test.
 */
package com.quatavia.core.modules.widowWidgets

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.dialogs.PopMenu
import com.kongzue.dialogx.interfaces.BaseDialog
import com.quatavia.core.R
import com.quatavia.core.TestSession
import com.quatavia.core.enums.MyLinks
import com.quatavia.core.modules.mainActivity.MainScreen.idleUntil
import com.quatavia.core.modules.widowWidgets.workTable.FragmentWorkTable
import com.quatavia.core.modules.widowWidgets.workTable.UiWorkTable
import com.quatavia.core.modules.widowWidgets.workTable.settingsWorkTable.DialogSettingsWorkTable
import com.quatavia.core.modules.widowWidgets.workTable.settingsWorkTable.UiDialogDashboard
import com.quatavia.core.modules.widowWidgets.workTable.settingsWorkTable.items.ItemDashboard
import com.quatavia.core.ui.UiDialogInput
import com.quatavia.stubs.Backend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DialogSettingsWorkTableTest {

    private lateinit var backend: Backend
    private lateinit var host: FragmentWorkTable

    @Before
    fun setUp() {
        // The Backend has to be running before the fragment is added, because the fragment's first
        // dashboard load goes to it.
        backend = TestSession.start()
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup() inflates anything, since AppCompat widgets need an
        // AppCompat theme.
        controller.get().setTheme(R.style.AppTheme)
        host = FragmentWorkTable()
        // commitNow makes host.view exist at once, so the wait below and the helpers can read it.
        controller.setup().get().supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        // Every test counts on these two dashboards, in this order.
        idleUntil { host.listDashboard.size == 2 }
    }

    @After
    fun tearDown() {
        // shown() finds new dialogs by comparing against BaseDialog's running list, so dialogs
        // left from one test would confuse the next.
        BaseDialog.cleanAll()
        backend.shutdown()
    }

    private fun openSettings(): DialogSettingsWorkTable {
        (host.view as UiWorkTable).uiButtonSettings.performClick()
        // The dialog lives in the host's child manager, and rows() and the create button are only
        // reachable once its view exists.
        idleUntil { host.childFragmentManager.findFragmentByTag("DialogSettingsWorkTable")?.view != null }
        return host.childFragmentManager.findFragmentByTag("DialogSettingsWorkTable") as DialogSettingsWorkTable
    }

    private fun rows(dialog: DialogSettingsWorkTable) = (dialog.view as UiDialogDashboard).uiLIst
    private fun tabs() = (host.view as UiWorkTable).uiTabs.let { t -> (0 until t.tabCount).map { t.getTabAt(it)!!.text.toString() } }

    /** The DialogX dialog that [action] brings up. */
    private fun shown(action: () -> Unit): BaseDialog {
        // toList takes a copy, so dialogs added by the action do not show up in the snapshot.
        val before = BaseDialog.getRunningDialogList().toList()
        action()
        idleUntil { BaseDialog.getRunningDialogList().any { it !in before } }
        // If the action raises more than one dialog, the newest one is returned.
        return BaseDialog.getRunningDialogList().last { it !in before }
    }

    private fun enterName(prompt: BaseDialog, name: String) {
        val input = (prompt as MessageDialog).customView as UiDialogInput
        // The OK button only gets its listener once the prompt has finished binding, and a click
        // before that would do nothing.
        idleUntil { input.uiButtonOk.hasOnClickListeners() }
        input.uiInput.setText(name)
        input.uiButtonOk.performClick()
    }

    /** Picks the entry at [entry] of the menu of the row at [row]. */
    private fun pickMenu(dialog: DialogSettingsWorkTable, row: Int, entry: Int): BaseDialog {
        // The row's menu button opens a PopMenu, and its click listener is then called directly
        // with the chosen entry.
        val menu = shown { (rows(dialog).findViewHolderForAdapterPosition(row) as ItemDashboard.ViewHolder).ui.uiMenu.performClick() } as PopMenu
        return shown { menu.onMenuItemClickListener.onClick(menu, menu.menuList[entry], entry) }
    }

    @Test
    fun dashboardsAreCreatedRenamedAndDeletedWithTheServersErrorShown() {
        val dialog = openSettings()
        val create = (dialog.view as UiDialogDashboard).uiButton
        // Two rows, one for each dashboard loaded in setUp.
        assertEquals(2, rows(dialog).adapter!!.itemCount)

        // A name made only of a space counts as no name, so the dialog shows a toast instead of
        // creating a dashboard.
        enterName(shown { create.performClick() }, " ")
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Enter a name for the dashboard", ShadowToast.getTextOfLatestToast())

        val inserted = mutableListOf<Int>()
        // A notifyDataSetChanged would not call onItemRangeInserted, so the list [2] proves a
        // single insert at position 2, after the two existing rows.
        rows(dialog).adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { inserted.add(positionStart) }
        })
        enterName(shown { create.performClick() }, "Projects")
        idleUntil { tabs().size == 3 }
        assertEquals(listOf("Main", "Finance", "Projects"), tabs())
        assertEquals(3, rows(dialog).adapter!!.itemCount)
        assertEquals(listOf(2), inserted)

        // Entry 0 of row 0's menu renames that dashboard, which the Backend keeps under id "1".
        enterName(pickMenu(dialog, 0, 0), "Overview")
        idleUntil { tabs().first() == "Overview" }
        assertEquals("Overview", backend.find("dashboards", "1")!!.get("name").asString)

        // Entry 1 of row 1's menu asks for confirmation, and calling its OK listener deletes
        // Finance, id "2".
        val confirm = pickMenu(dialog, 1, 1) as MessageDialog
        confirm.okButtonClickListener.onClick(confirm, null)
        idleUntil { tabs().size == 2 }
        assertEquals(listOf("Overview", "Projects"), tabs())
        assertNull(backend.find("dashboards", "2"))
        assertEquals(2, rows(dialog).adapter!!.itemCount)
    }

    /** Drags the row at [from] to [to], as the drag callback does. */
    private fun drag(dialog: DialogSettingsWorkTable, from: Int, to: Int) {
        // Move first, then stop-drag on the holder now at the target, in the same order the drag
        // callback calls them.
        dialog.itemTouchOnMove(from, to)
        dialog.itemTouchStopDrag(rows(dialog).findViewHolderForAdapterPosition(to)!!)
    }

    /**
     * Recorded paths carry no leading or trailing slash, so the link is trimmed before comparing.
     */
    private fun orderings() = backend.requests.filter { it.path == MyLinks.ApiLinks.OrderingDashboard.link.trim('/') }.map { it.form["ordering"] }

    @Test
    fun aNewOrderIsSavedOnClosingOnlyWhenItDiffersFromTheOpeningOne() {
        val dialog = openSettings()
        drag(dialog, 0, 1)
        // Dragging back restores the opening order, so dismissing must send nothing.
        drag(dialog, 1, 0)
        dialog.dismiss()
        // Nothing is expected to arrive, so there is no condition to wait on; 30 rounds with 10 ms
        // sleeps give a request that should not come time to show up.
        repeat(30) { idleUntil { true }; Thread.sleep(10) }
        assertEquals(listOf<String>(), orderings())

        val second = openSettings()
        drag(second, 0, 1)
        second.dismiss()
        // The stored sort of dashboard 2 changing is the first sign that the new order has been
        // saved.
        idleUntil { backend.find("dashboards", "2")!!.get("sort").asInt == 1 }
        // The order goes as dashboard ids joined by commas: after 0→1 Finance (2) comes before
        // Main (1), giving "2,1".
        assertEquals(listOf("2,1"), orderings())
        assertEquals(listOf("Finance", "Main"), tabs())
    }
}
