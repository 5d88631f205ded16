/*
 * Robolectric tests for the kanban board, reached the way the bottom bar builds a module's tab: a
 * SwitcherFragment with module arguments whose switch is turned to the board. Every activity that
 * open builds is kept in launched, so tearDown can take each one through pause, stop and destroy
 * before the session stops. The helpers read column titles and card names straight from the
 * BoardView's headers and adapters, and forms filters the stub backend's recorded requests by
 * path. Drag ends and pull-to-refresh are triggered by calling private listeners through
 * reflection, and menus are answered by calling their click listeners directly. Pushes reach the
 * board through a real CentrifugeWebSocket connection to the stub.
 */
package com.quatavia.core.modules.kanban

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.dialogs.PopMenu
import com.kongzue.dialogx.interfaces.BaseDialog
import com.quatavia.core.R
import com.quatavia.core.TestSession
import com.quatavia.core.enums.InfoModule
import com.quatavia.core.modules.kanban.adapters.AdapterKanban
import com.quatavia.core.modules.kanban.adapters.TypeViewHoldersKanban
import com.quatavia.core.modules.kanban.adapters.uiItems.RootHeader
import com.quatavia.core.modules.kanban.adapters.uiItems.UiFormCreateIssue
import com.quatavia.core.modules.kanban.enums.MenuColumn
import com.quatavia.core.modules.kanban.view.FragmentKanban
import com.quatavia.core.modules.mainActivity.ConfigBottomNavigations
import com.quatavia.core.modules.mainActivity.MainScreen.idleUntil
import com.quatavia.core.modules.switcherFragment.SwitcherFragment
import com.quatavia.core.util.network.centrifugaWebSoket.CentrifugeWebSocket
import com.quatavia.core.util.sharedPerf.MySharedKey
import com.quatavia.core.util.sharedPerf.MySharedPref
import com.quatavia.stubs.Backend
import com.woxthebox.draglistview.BoardView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FragmentKanbanTest {

    private lateinit var backend: Backend
    /**
     * A test can open several tabs, so every controller is kept for tearDown.
     */
    private val launched = mutableListOf<ActivityController<AppCompatActivity>>()

    @Before
    fun setUp() {
        backend = TestSession.start()
        DialogX.init(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        // The activities are destroyed before the backend stops, so no screen is left running
        // against a stopped server.
        launched.forEach { it.pause().stop().destroy() }
        TestSession.stop(backend)
    }

    /** The module's tab as the bottom bar makes it, once its board has loaded. */
    private fun open(module: InfoModule): SwitcherFragment {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).also { launched.add(it) }
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        // The arguments come from ConfigBottomNavigations.getParams, the same ones the bottom bar
        // uses for the module.
        val switcher = SwitcherFragment().apply { arguments = ConfigBottomNavigations.getParams(module) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, switcher).commitNow()
        // The tab opens on the list until its switch shows the board.
        switcher.uiSwitcher!!.isChecked = true
        // The main looper is drained so the switch's change takes effect, and the wait below then
        // lasts until the board shows columns.
        shadowOf(Looper.getMainLooper()).idle()
        idleUntil { board(switcher).columnCount > 0 }
        return switcher
    }

    /**
     * single() throws unless the switcher holds exactly one child fragment, which is expected to
     * be the kanban.
     */
    private fun kanban(switcher: SwitcherFragment) = switcher.childFragmentManager.fragments.single() as FragmentKanban

    private fun board(switcher: SwitcherFragment): BoardView = kanban(switcher).getBoardView()

    private fun header(switcher: SwitcherFragment, column: Int) = board(switcher).getHeaderView(column) as RootHeader

    private fun columns(switcher: SwitcherFragment) =
        (0 until board(switcher).columnCount).map { header(switcher, it).uiTitle.text.toString() }

    /**
     * Each adapter entry is a pair whose second part is the holder type. Any entry that is not a
     * Card, such as the fast-create form, is reported as "form".
     */
    private fun cards(switcher: SwitcherFragment, column: Int) = (board(switcher).getAdapter(column) as AdapterKanban).itemList
        .map { (it.second as? TypeViewHoldersKanban.Card)?.item?.name ?: "form" }

    /**
     * Scrolls to the column without animation. The tests call this before each column menu action
     * so the action applies to that column.
     */
    private fun focus(switcher: SwitcherFragment, column: Int) = board(switcher).scrollToColumn(column, false)

    /**
     * Returns the form fields of every request whose path ends with the given path, in the order
     * they were sent.
     */
    private fun forms(path: String) = backend.requests.filter { it.path.endsWith(path) }.map { it.form }

    private fun stored(name: String, id: String) = backend.find(name, id)!!

    /** Picks the option at index in the running bottom menu. */
    private fun pick(index: Int) {
        // Uses the most recently shown bottom menu and calls its listener with the item text and
        // index, just as a tap would.
        val menu = BaseDialog.getRunningDialogList().filterIsInstance<BottomMenu>().last()
        menu.onMenuItemClickListener.onClick(menu, menu.menuList[index], index)
    }

    @Test
    fun boardLoadsSwitchesByTheDropdownSavesADraggedCardAndReloadsOnPull() {
        val switcher = open(InfoModule.TASK)
        assertEquals(listOf("To do", "In progress", "Done"), columns(switcher))
        assertEquals(listOf("Write the spec", "Order laptops"), cards(switcher, 0))
        assertEquals("Team tasks", switcher.title)

        switcher.header!!.uiBlockDropDown.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dropdown = BaseDialog.getRunningDialogList().filterIsInstance<PopMenu>().single()
        // Index 1 chooses the "Release" board.
        dropdown.onMenuItemClickListener.onClick(dropdown, "Release", 1)
        idleUntil { columns(switcher) == listOf("Planned", "Shipped") }
        assertEquals(listOf("Planned", "Shipped"), columns(switcher))
        assertEquals("Release", switcher.title)
        // The chosen board is stored under TasksId, and PipelineId stays unset.
        assertEquals("release", MySharedPref.getStringUnique(MySharedKey.TasksId.code))
        assertEquals(null, MySharedPref.getStringUnique(MySharedKey.PipelineId.code))

        // moveItem only moves the card in the view. The save is triggered by calling the private
        // board listener's onItemDragEnded for a move from column 0, row 0 to column 1, row 0.
        board(switcher).moveItem(0, 0, 1, 0, false)
        val listener = BoardView::class.java.getDeclaredField("mBoardListener").apply { isAccessible = true }
            .get(board(switcher)) as BoardView.BoardListener
        listener.onItemDragEnded(0, 0, 1, 0)
        idleUntil { forms("task_kanban/move").isNotEmpty() }
        // The move request carries the card id, the target column's id and the new position.
        assertEquals(listOf(mapOf("id" to "t4", "stage_id" to "k5", "position" to "0")), forms("task_kanban/move"))
        assertEquals("k5", stored("kanban_cards", "t4").get("column_id").asString)

        // The stored name is changed first, so the reload only passes if the board fetched fresh
        // data.
        stored("kanban_cards", "t4").addProperty("name", "Release notes, final")
        // The private refresh listener is read through reflection and called, which acts as a
        // pull-down.
        val refresh = kanban(switcher).requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        idleUntil { cards(switcher, 1) == listOf("Release notes, final") }
        assertEquals(listOf("Release notes, final"), cards(switcher, 1))

        // The tab opens again on the board chosen last.
        assertEquals(listOf("Planned", "Shipped"), columns(open(InfoModule.TASK)))
    }

    @Test
    fun columnIsAddedRenamedMovedRecolouredGivenAStatusAndDeletedAfterAConfirm() {
        val switcher = open(InfoModule.TASK)
        val kanban = kanban(switcher)

        // Adding a column posts an empty title and opens the new header in edit mode. While it is
        // being edited, the header's menu offers only DONE.
        kanban.itemMenuClick(MenuColumn.ADD_COLUMN)
        idleUntil { board(switcher).columnCount == 4 }
        val id = backend.array("kanban_columns").last().asJsonObject.get("id").asString
        assertEquals(true, header(switcher, 3).isEdit)
        assertEquals(listOf(MenuColumn.DONE), kanban.presenter.getListMenu(3))
        header(switcher, 3).uiEditTitle.setText("Review")
        kanban.itemMenuClick(MenuColumn.DONE)
        idleUntil { header(switcher, 3).uiTitle.text.toString() == "Review" }

        focus(switcher, 3)
        // Moving the fourth column left puts it at index 2, and that position is what gets sent.
        kanban.itemMenuClick(MenuColumn.MOVE_LEFT)
        idleUntil { columns(switcher) == listOf("To do", "In progress", "Review", "Done") }

        focus(switcher, 2)
        kanban.itemMenuClick(MenuColumn.COLORS)
        shadowOf(Looper.getMainLooper()).idle()
        // The second option in each bottom menu is chosen. Each wait then lasts until the stored
        // column shows the new value.
        pick(1)
        idleUntil { stored("kanban_columns", id).get("color").asString == "#43A047" }
        kanban.itemMenuClick(MenuColumn.STATUS)
        shadowOf(Looper.getMainLooper()).idle()
        pick(1)
        idleUntil { stored("kanban_columns", id).get("status").asString == "done" }

        kanban.itemMenuClick(MenuColumn.DELETE)
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = BaseDialog.getRunningDialogList().filterIsInstance<MessageDialog>().single()
        // The confirmation's OK listener is called directly, with no view.
        confirm.okButtonClickListener.onClick(confirm, null)
        idleUntil { board(switcher).columnCount == 3 }

        assertEquals(listOf("To do", "In progress", "Done"), columns(switcher))
        // The column endpoint gets one form per action, in order, and every action after the add
        // carries the new column's id.
        assertEquals(
            listOf(
                mapOf("action" to "add", "title" to ""),
                mapOf("action" to "edit", "id" to id, "title" to "Review"),
                mapOf("action" to "move", "id" to id, "position" to "2"),
                mapOf("action" to "color", "id" to id, "color" to "#43A047"),
                mapOf("action" to "status", "id" to id, "status" to "done"),
                mapOf("action" to "delete", "id" to id),
            ),
            forms("task_kanban/column")
        )
    }

    @Test
    fun sortAndFilterRequeryTheBoardAndFastCreateAddsACardAtTheColumnTop() {
        val switcher = open(InfoModule.TASK)
        val menu = switcher.header!!.menu

        // Running the header's menu items opens their bottom menus. Sorting by name reverses the
        // two cards, and the "mine" filter leaves only one.
        menu.performIdentifierAction(R.id.kanban_settings, 0)
        shadowOf(Looper.getMainLooper()).idle()
        pick(1)
        idleUntil { cards(switcher, 0) == listOf("Order laptops", "Write the spec") }
        assertEquals(listOf("Order laptops", "Write the spec"), cards(switcher, 0))
        menu.performIdentifierAction(R.id.kanban_filter, 0)
        shadowOf(Looper.getMainLooper()).idle()
        pick(1)
        idleUntil { cards(switcher, 0) == listOf("Write the spec") }
        assertEquals(listOf("Write the spec"), cards(switcher, 0))
        // Only requests that have a query are counted here. The filter request carries only its
        // own parameter and not the earlier sort.
        assertEquals(listOf(mapOf("sort" to "name"), mapOf("filter" to "mine")),
            backend.requests.filter { it.path.endsWith("task_kanban/main") && it.query.size > 0 }.map { it.query })

        focus(switcher, 1)
        // The create button puts the form at the top of the column at once, before any request is
        // sent.
        header(switcher, 1).getButtonCreate().performClick()
        assertEquals(listOf("form", "Fix the login"), cards(switcher, 1))
        // The column's list is laid out so that the view holder at position 0 exists and its form
        // can be filled in.
        val list = board(switcher).getRecyclerView(1).apply {
            measure(0, 0)
            layout(0, 0, 1000, 2000)
        }
        val form = list.findViewHolderForAdapterPosition(0)!!.itemView as UiFormCreateIssue
        form.uiName.setText("Book the room")
        form.uiSave.performClick()
        idleUntil { cards(switcher, 1).first() == "Book the room" }

        assertEquals(listOf("Book the room", "Fix the login"), cards(switcher, 1))
        // The fast create sends the name, assignee "1" and the id of the column it was opened in.
        assertEquals(listOf(mapOf("name" to "Book the room", "assignee_id" to "1", "stage_id" to "k2")), forms("task_kanban/fast_create"))
    }

    @Test
    fun aPushWhileTheBoardHasNoViewAsksForNothing() {
        val switcher = open(InfoModule.TASK)
        // A real socket connection to the stub is opened, and the test waits until the stub counts
        // it as connected.
        CentrifugeWebSocket.connect(TestSession.socketUrl, "token-anna", "user#1")
        idleUntil { backend.connectedSockets == 1 }
        // Detaching the kanban leaves the board with no view when the push arrives.
        switcher.childFragmentManager.beginTransaction().detach(kanban(switcher)).commitNow()

        backend.publish(JsonParser.parseString("""{"action": "ORM_MESSAGE", "data": {"model": "task.task", "ids": ["t3"]}}""").asJsonObject)
        // The wait expects to end with no request at all, so it relies on idleUntil giving up
        // without failing.
        idleUntil { forms("task_kanban/get_items").isNotEmpty() }

        assertEquals(emptyList<Map<String, String>>(), forms("task_kanban/get_items"))
    }

    @Test
    fun onlyAnOrmMessagePushOfTheBoardsModelUpdatesTheBoard() {
        val switcher = open(InfoModule.TASK)
        CentrifugeWebSocket.connect(TestSession.socketUrl, "token-anna", "user#1")
        idleUntil { backend.connectedSockets == 1 }
        // The stored card is moved and renamed first, so only a refetch can show the change.
        stored("kanban_cards", "t3").apply {
            addProperty("column_id", "k3")
            addProperty("name", "Fix the login, done")
        }

        fun push(action: String, model: String) = backend.publish(JsonParser.parseString(
            """{"action": "$action", "data": {"model": "$model", "ids": ["t3"]}}"""
        ).asJsonObject)
        // Of these three pushes, only the ORM_MESSAGE for the board's own model, task.task, should
        // cause a fetch.
        push("NOTIFICATION", "task.task")
        push("ORM_MESSAGE", "crm.lead")
        push("ORM_MESSAGE", "task.task")
        idleUntil { cards(switcher, 2).isNotEmpty() }

        // After the single get_items call for t3, the card has left column 1 and appears in column
        // 2 under its new name.
        assertEquals(emptyList<String>(), cards(switcher, 1))
        assertEquals(listOf("Fix the login, done"), cards(switcher, 2))
        assertEquals(listOf(mapOf("ids" to "t3")), forms("task_kanban/get_items"))
    }
}
