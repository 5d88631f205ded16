/*
 * Tests of the main screen hosted by MainScreen in a plain activity, backed by the stub session.
 * `setUp` starts the session and `tearDown` destroys every launched activity before stopping the
 * backend, so no late callback reaches a stopped stub or a later test. The tests cover the default
 * and domain-based tab sets, the Team tab, a bar set saved from the bar settings sheet, and the
 * account-info callback.
 */
package com.quatavia.core.modules.mainActivity

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quatavia.core.R
import com.quatavia.core.TestSession
import com.quatavia.core.modules.auth.model.AccountInfo
import com.quatavia.core.modules.settingsBottomTabBar.FragmentSettingBottomBar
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

/**
 * Runs under the plain Application rather than the one named in the manifest.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainActivityTest {

    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = TestSession.start()
    }

    @After
    fun tearDown() {
        // Activities are closed before the backend stops.
        MainScreen.closeAll()
        TestSession.stop(backend)
    }

    @Test
    fun startShowsTheDefaultTabsMarksTheAppLoadedAndConnectsTheSocket() {
        val activity = MainScreen.launch()

        assertEquals(listOf("Widgets", "Feed", "Team", "Messenger", "Modules"), MainScreen.tabTitles(activity))
        // The socket connects asynchronously, so the test waits for the stub to count one
        // connection.
        MainScreen.idleUntil { backend.connectedSockets == 1 }
        assertEquals("1", MySharedPref.getString(MySharedKey.AppLoaded.code))
        assertEquals(1, backend.connectedSockets)
    }

    @Test
    fun teamTabListsTheAccountsUsers() {
        val activity = MainScreen.launch()
        // Selects the Team tab by its menu item id, 2.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = 2
        // Collects the text of every TextView in the tree, depth first.
        fun texts(view: View): List<String> = when (view) {
            is TextView -> listOf(view.text.toString())
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
        // The last user's name serves as the signal that the user list has arrived.
        MainScreen.idleUntil { "Carla Diaz" in texts(activity.window.decorView) }

        assertTrue(texts(activity.window.decorView).containsAll(listOf("Anna Berg", "Boris Klein", "Carla Diaz")))
    }

    @Test
    fun agileDomainGetsTheAgileSet() {
        // Stored before launch, because the bar is built from this domain at launch.
        MySharedPref.putString(MySharedKey.RegDomain.code, "agile")
        val activity = MainScreen.launch()

        assertEquals(listOf("Feed", "Agile", "Knowledge base", "Messenger", "Modules"), MainScreen.tabTitles(activity))
    }

    @Test
    fun savedSetFromTheBarSettingsRebuildsTheBarAndOutlivesARestart() {
        val activity = MainScreen.launch()
        FragmentSettingBottomBar().apply { update() }.show(activity.supportFragmentManager, "bar")
        // A condition that is never true makes the helper pump the looper for its full 5-second
        // limit, which is used here as a fixed wait.
        MainScreen.idleUntil { false }
        val sheet = activity.supportFragmentManager.findFragmentByTag("bar") as FragmentSettingBottomBar
        // The checkboxes are direct children of the sheet's root view.
        val boxes = (sheet.view as android.view.ViewGroup).let { root ->
            (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<CheckBox>()
        }
        // Ticks exactly these two modules and unticks all others.
        boxes.forEach { it.isChecked = it.text == "Leads" || it.text == "Messenger" }
        (sheet.view as android.view.ViewGroup).let { it.getChildAt(it.childCount - 1) }.performClick()
        MainScreen.idleUntil { false }

        // "Modules" is still the last tab although it was not ticked.
        assertEquals(listOf("Leads", "Messenger", "Modules"), MainScreen.tabTitles(activity))
        // A fresh launch reads the saved set, so the set survives a restart.
        assertEquals(listOf("Leads", "Messenger", "Modules"), MainScreen.tabTitles(MainScreen.launch()))
    }

    @Test
    fun getAccountInfoStoresTheInfoAndCallsBack() {
        val main = MainScreen.main(MainScreen.launch())
        // Clears the stored info so that the assertion below proves `getAccountInfo` wrote it.
        MySharedPref.putString(MySharedKey.AccountInfo.code, null)
        var info: AccountInfo? = null
        main.getAccountInfo { info = it }
        MainScreen.idleUntil { info != null }

        assertEquals("1", info?.userId)
        // The info is stored as JSON containing the user id.
        assertTrue(MySharedPref.getString(MySharedKey.AccountInfo.code)!!.contains("\"user_id\":\"1\""))
    }
}
