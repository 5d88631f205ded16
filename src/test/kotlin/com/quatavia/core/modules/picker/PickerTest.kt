/*
 * Tests the generic Picker dialog, which gets its rows from the backend and reports choices
 * through a ContractPiker.PickerPresenter. The first test checks that server preselection and the
 * presenter's getIdSelect both show as checked, and that sendMultiselect receives only the rows
 * the user toggled on. The second rebuilds the fragment the way the system does, from the
 * no-argument constructor and arguments alone, and expects it to close itself.
 */
package com.quatavia.core.modules.picker

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import com.quatavia.core.R
import com.quatavia.core.TestSession
import com.quatavia.core.modules.picker.sharing.ContractPiker
import com.quatavia.stubs.Backend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PickerTest {

    private lateinit var backend: Backend
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        backend = TestSession.start()
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
    }

    @After
    fun tearDown() {
        backend.shutdown()
    }

    @Test
    fun listFromTheUrlMarksSelectedIdsAndSendsTheToggledOnes() {
        // Stays null if sendMultiselect never runs, which would fail the later assert.
        var sent: List<String>? = null
        val presenter = object : ContractPiker.PickerPresenter {
            override val getIdSelect: String = "c2"
            override fun sendMultiselect(ids: List<String>) {
                sent = ids.toList()
            }
        }
        // Multi-select, so every tap toggles its row instead of replacing the previous choice.
        val picker = Picker.newInstance(presenter, ContractPiker.Config(isMultiSelect = true))
        picker.show(activity.supportFragmentManager, "picker")
        activity.supportFragmentManager.executePendingTransactions()
        waitUntil { picker.binding.uiList.rows().size == 5 }
        val list = picker.binding.uiList
        // Without an animator, rows rebind in place and their checkboxes can be read at once.
        list.itemAnimator = null
        assertEquals(listOf("Anna Berg", "Boris Klein", "Carla Diaz", "Northwind Traders", "Fabrikam"), list.rows().map { it.title.text.toString() })
        // Anna is the server's preselection (the caller), Fabrikam the presenter's selected id.
        assertEquals(listOf(true, false, false, false, true), list.rows().map { it.checkBox.isChecked })

        list.row("Boris Klein").root.performClick()
        list.row("Anna Berg").root.performClick()
        // Boris toggled on and Anna toggled off; Fabrikam stays checked from getIdSelect.
        waitUntil { list.row("Boris Klein").checkBox.isChecked && !list.row("Anna Berg").checkBox.isChecked }
        picker.binding.uiButton.performClick()

        // Only Boris's id "2" is sent: Anna was unchecked, and Fabrikam, checked through
        // getIdSelect, is not part of the result.
        assertEquals(listOf("2"), sent)
        // The picker dismisses itself after sending.
        waitUntil { activity.supportFragmentManager.findFragmentByTag("picker") == null }
    }

    @Test
    fun aPickerTheSystemRecreatesIsClosed() {
        // The system recreates it with the no-argument constructor and its arguments only.
        Picker().apply { arguments = Picker.newInstance(object : ContractPiker.PickerPresenter {}).arguments }
            .show(activity.supportFragmentManager, "picker")
        // Without a presenter the picker must remove itself; otherwise the wait fails after five
        // seconds.
        activity.supportFragmentManager.executePendingTransactions()
        waitUntil { activity.supportFragmentManager.findFragmentByTag("picker") == null }
    }
}
