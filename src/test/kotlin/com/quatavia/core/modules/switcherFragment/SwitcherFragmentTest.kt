/*
 * Tests the Leads tab, a SwitcherFragment that shows either a list (FragmentModuleList) or a
 * kanban board (FragmentKanban) in switcher_container. setUp saves a navigation bar with Leads
 * first, so the main screen opens with that tab. The helpers read the shown child fragment, its
 * visible row titles or its board column titles, and each gives null when the other kind of child
 * is shown. The test also checks that a switch to the board is kept by a newly started main
 * screen.
 */
package com.quatavia.core.modules.switcherFragment

import android.app.Application
import androidx.core.view.children
import com.google.gson.Gson
import com.quatavia.core.R
import com.quatavia.core.TestSession
import com.quatavia.core.enums.InfoModule
import com.quatavia.core.modules.kanban.adapters.uiItems.RootHeader
import com.quatavia.core.modules.kanban.view.FragmentKanban
import com.quatavia.core.modules.listModule.FragmentModuleList
import com.quatavia.core.modules.listModule.ui.SwipeAction
import com.quatavia.core.modules.listModule.ui.item.crm.UiItemCrmLeads
import com.quatavia.core.modules.mainActivity.MainScreen
import com.quatavia.core.modules.mainActivity.MainScreen.idleUntil
import com.quatavia.core.modules.settingsBottomTabBar.ItemsSettingData
import com.quatavia.core.util.sharedPerf.MySharedKey
import com.quatavia.core.util.sharedPerf.MySharedPref
import com.quatavia.stubs.Backend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SwitcherFragmentTest {

    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = TestSession.start()
        // The bar as saved from its settings: Leads first.
        MySharedPref.putStringUnique(MySharedKey.NavigationBar.code, Gson().toJson(listOf(ItemsSettingData(infoModule = InfoModule.CRM_LEADS))))
    }

    @After
    fun tearDown() {
        // Main screens are closed before the session stops, so none keeps loading against a
        // stopped backend.
        MainScreen.closeAll()
        TestSession.stop(backend)
    }

    /** The Leads tab of a newly started main screen. */
    private fun leadsTab(): SwitcherFragment =
        MainScreen.main(MainScreen.launch()).childFragmentManager.fragments.filterIsInstance<SwitcherFragment>().single()

    private fun shown(tab: SwitcherFragment) = tab.childFragmentManager.findFragmentById(R.id.switcher_container)

    /**
     * Reads attached children only; each row is a SwipeAction whose content is a UiItemCrmLeads.
     */
    private fun rows(tab: SwitcherFragment) = (shown(tab) as? FragmentModuleList)?.list?.children
        ?.map { ((it as SwipeAction).getUiContent() as UiItemCrmLeads).uiTitle.text.toString() }?.toList()

    /**
     * takeIf guards the moment the board fragment is added but has no view yet, giving null
     * instead of failing.
     */
    private fun columns(tab: SwitcherFragment) = (shown(tab) as? FragmentKanban)?.takeIf { it.view != null }?.getBoardView()
        ?.let { board -> (0 until board.columnCount).map { (board.getHeaderView(it) as RootHeader).uiTitle.text.toString() } }

    @Test
    fun leadsTabShowsTheRowsAndTheSwitchTheBoardAlsoAfterARestart() {
        val tab = leadsTab()
        // The adapter holds three leads, which the backend returns.
        idleUntil { (shown(tab) as? FragmentModuleList)?.list?.adapter?.itemCount == 3 }
        assertEquals(3, (shown(tab) as FragmentModuleList).list.adapter!!.itemCount)
        // The rows that fit on the screen.
        assertEquals(listOf("Website redesign", "Office chairs"), rows(tab))
        assertEquals("Leads", tab.title)

        // The switch replaces the list with the board, and the tab title becomes the board's name,
        // Sales.
        tab.uiSwitcher!!.performClick()
        idleUntil { columns(tab)?.isNotEmpty() == true }
        assertEquals(listOf("New", "Won"), columns(tab))
        assertEquals("Sales", tab.title)

        // A second main screen, launched fresh, must open the board directly, with the switch
        // checked, so the choice was persisted.
        val again = leadsTab()
        idleUntil { columns(again)?.isNotEmpty() == true }
        assertEquals(listOf("New", "Won"), columns(again))
        assertTrue(again.uiSwitcher!!.isChecked)
    }
}
