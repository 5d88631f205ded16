/*
 * Tests of the Modules tab inside the real RootActivity backed by the stub session.
 * `openModulesTab` launches the activity, waits for the MainActivity fragment, selects the last
 * bar item, waits for the module list and then lays it out so that each row can be bound. `tapRow`
 * clicks a row and returns the ModuleDialogFragment it opens in the tab's own fragment manager.
 * The tests inspect the screen that dialog hosts, the bar editor opened from the header menu, and
 * a note created through the notes list and stored in the stub.
 */
package com.quatavia.core.modules.moreModules

import android.content.Intent
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.appcompat.view.menu.MenuBuilder
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quatavia.core.R
import com.quatavia.core.RootActivity
import com.quatavia.core.TestSession
import com.quatavia.core.databinding.ItemListDialogModuleBinding
import com.quatavia.core.databinding.MenuModulesBinding
import com.quatavia.core.modules.mainActivity.MainActivity
import com.quatavia.core.modules.mainActivity.MainScreen
import com.quatavia.core.modules.myAccount.MyAccountFragment
import com.quatavia.core.modules.notes.editor.EditorNoteDialog
import com.quatavia.core.modules.notes.list.NotesListFragment
import com.quatavia.core.modules.settingsBottomTabBar.FragmentSettingBottomBar
import com.quatavia.core.util.urlMapper.ModuleDialogFragment
import com.quatavia.stubs.Backend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class RootMoreModulesTest {

    private lateinit var backend: Backend
    /**
     * Assigned in `openModulesTab`, so a test that never calls it makes `tearDown` fail.
     */
    private lateinit var controller: ActivityController<RootActivity>

    @Before
    fun setUp() {
        backend = TestSession.start()
    }

    @After
    fun tearDown() {
        // The activity is destroyed before the backend is stopped.
        controller.pause().stop().destroy()
        TestSession.stop(backend)
    }

    /** Starts the app and taps the last tab (Modules); returns its rows once the list has come. */
    private fun openModulesTab(): Pair<RootMoreModules, List<ItemListDialogModuleBinding>> {
        controller = Robolectric.buildActivity(RootActivity::class.java, Intent()).setup()
        // The main fragment is added by navigation after `setup`, so the test waits for it.
        MainScreen.idleUntil { MainActivity.find(controller.get()) != null }
        val bar = controller.get().findViewById<BottomNavigationView>(R.id.bottomNavigation)
        // Assumes the last item's id equals its index; with five tabs that is id 4.
        bar.selectedItemId = bar.menu.size() - 1
        val tab = MainActivity.find(controller.get())!!.childFragmentManager.fragments.filterIsInstance<RootMoreModules>().single()
        val list = tab.requireView().findViewById<RecyclerView>(R.id.uiMoreModules)
        MainScreen.idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // The list is measured and laid out by hand, because no child views exist until layout.
        // The 1080×1920 area gives room for every row.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return tab to (0 until list.childCount).map { ItemListDialogModuleBinding.bind(list.getChildAt(it)) }
    }

    private fun tapRow(rows: List<ItemListDialogModuleBinding>, title: String, tab: RootMoreModules): ModuleDialogFragment {
        rows.single { it.text.text == title }.itemList.performClick()
        // A never-true condition gives a fixed 5-second pump.
        MainScreen.idleUntil { false }
        return tab.childFragmentManager.fragments.filterIsInstance<ModuleDialogFragment>().single()
    }

    @Test
    fun tabListsTheAccountsModulesAndARowOpensItsScreen() {
        val (tab, rows) = openModulesTab()
        assertEquals(listOf("Tasks", "Leads", "Notes", "My account"), rows.map { it.text.text.toString() })

        val dialog = tapRow(rows, "My account", tab)
        // The dialog hosts exactly one child fragment, the account screen.
        assertTrue(dialog.childFragmentManager.fragments.single() is MyAccountFragment)
    }

    @Test
    fun headerActionOpensTheBarEditorWhichPutsNotesOnTheBar() {
        val (tab, _) = openModulesTab()
        val header = MenuModulesBinding.bind(tab.requireView()).uiHeader
        (header.menu as MenuBuilder).performItemAction(header.menu.getItem(0), 0)
        MainScreen.idleUntil { false }
        // The editor is shown in the activity's fragment manager, not in the tab's.
        val sheet = controller.get().supportFragmentManager.fragments.filterIsInstance<FragmentSettingBottomBar>().single()
        val root = sheet.requireView() as ViewGroup
        // The children are read again on each call because the checkboxes are added
        // asynchronously.
        val boxes = { (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<CheckBox>() }
        MainScreen.idleUntil { boxes().any { it.text == "Notes" } }
        boxes().single { it.text == "Feed" }.isChecked = false
        boxes().single { it.text == "Notes" }.isChecked = true
        // The last child of the sheet is the save button.
        root.getChildAt(root.childCount - 1).performClick()
        MainScreen.idleUntil { false }

        val activity = controller.get()
        // Feed is dropped and Notes is placed before the fixed Modules tab.
        assertEquals(listOf("Widgets", "Team", "Messenger", "Notes", "Modules"), MainScreen.tabTitles(activity))
        // Id 3 is the fourth tab, Notes.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = 3
        MainScreen.idleUntil { false }
        val main = MainActivity.find(activity)!!
        assertTrue(main.childFragmentManager.fragments.single { it.isVisible } is NotesListFragment)
    }

    @Test
    fun noteCreatedFromTheNotesListIsStored() {
        val (tab, rows) = openModulesTab()
        val notes = tapRow(rows, "Notes", tab).childFragmentManager.fragments.single() as NotesListFragment
        val list = notes.requireView().findViewById<RecyclerView>(R.id.list_notes)
        // The stub holds two notes, so two rows mean the list has loaded.
        MainScreen.idleUntil { (list.adapter?.itemCount ?: 0) == 2 }

        notes.requireView().findViewById<android.view.View>(R.id.button_create_note).performClick()
        MainScreen.idleUntil { false }
        val editor = notes.childFragmentManager.fragments.filterIsInstance<EditorNoteDialog>().single()
        // A new note opens with an empty editor.
        assertEquals("", editor.binding.editor.text.toString())
        editor.binding.editor.text!!.append("Buy paper")
        val save = editor.binding.tollBarHeader.menu.getItem(0)
        (editor.binding.tollBarHeader.menu as MenuBuilder).performItemAction(save, 0)
        // A third row shows that the save went through and the list reloaded.
        MainScreen.idleUntil { list.adapter!!.itemCount == 3 }

        // The newest note is last in the stub's array, and its author is the signed-in user 1.
        val stored = backend.array("notes").map { it.asJsonObject }.last()
        assertTrue(stored.get("text").asString.contains("Buy paper"))
        assertEquals("1", stored.get("author_id").asString)
        assertEquals(3, list.adapter!!.itemCount)
    }
}
