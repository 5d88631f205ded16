/*
 * Robolectric tests for the CRM leads list running against the stub backend. `open` signs in a
 * user, hosts FragmentModuleList in a plain activity and waits for three lead rows. The other
 * helpers read those rows by unwrapping each list child as a SwipeAction whose content is a
 * UiItemCrmLeads, and find bottom-sheet menus among the running DialogX dialogs of this activity.
 * Each test taps a row, picks menu entries, waits for the row and menus to settle, then compares
 * the screen with the lead stored in the stub. `open` must run first in every test because it
 * assigns `backend` and `activity`, which `tearDown` and the helpers read.
 */
package com.quatavia.core.modules.listModule

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import com.quatavia.core.util.sharedPerf.MySharedPref
import com.quatavia.core.R
import com.quatavia.core.TestSession
import com.quatavia.core.enums.InfoModule
import com.quatavia.core.modules.listModule.ui.SwipeAction
import com.quatavia.core.modules.listModule.ui.item.crm.UiBottomSheetMenu
import com.quatavia.core.modules.listModule.ui.item.crm.UiItemCrmLeads
import com.quatavia.core.modules.mainActivity.ConfigBottomNavigations
import com.quatavia.core.modules.picker.waitUntil
import com.quatavia.core.modules.webView.WebViewDialogFragment
import com.quatavia.stubs.Backend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FragmentModuleListTest {

    /**
     * Assigned only in `open`, so a test that never calls it makes `tearDown` throw on the
     * uninitialized lateinit.
     */
    private lateinit var backend: Backend
    /**
     * Read by `menus()` so that only dialogs owned by this test's activity are counted.
     */
    private lateinit var activity: AppCompatActivity

    @After
    fun tearDown() {
        backend.shutdown()
    }

    /** The CRM leads tab of the signed-in user, with its rows loaded. */
    private fun open(userId: String): FragmentModuleList {
        // The signed-in user decides the rights, which is why the tap in the last test opens a
        // page instead of a menu.
        backend = TestSession.start(userId)
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set on the unstarted activity so that it is in place before `setup()`
        // creates the views.
        controller.get().setTheme(R.style.AppTheme)
        activity = controller.setup().get()
        val fragment = FragmentModuleList().apply { arguments = ConfigBottomNavigations.getParams(InfoModule.CRM_LEADS) }
        // `commitNow` attaches the fragment synchronously, so its list exists before the wait
        // below.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The stub holds three leads for this user, so a count of three signals that the list has
        // loaded.
        waitUntil { rows(fragment).size == 3 }
        return fragment
    }

    /**
     * Only views that are actually attached to the list are read, and the casts throw if a child
     * is not a lead row.
     */
    private fun rows(fragment: FragmentModuleList): List<UiItemCrmLeads> =
        fragment.list.children.map { (it as SwipeAction).getUiContent() as UiItemCrmLeads }.toList()

    /**
     * `first` throws NoSuchElementException when no row has that title.
     */
    private fun row(fragment: FragmentModuleList, name: String) = rows(fragment).first { it.uiTitle.text.toString() == name }

    /**
     * The running-dialog list spans all activities, so identity with this test's activity filters
     * out dialogs from earlier tests.
     */
    private fun menus(): List<UiBottomSheetMenu> =
        BaseDialog.getRunningDialogList().filterIsInstance<BottomDialog>().filter { it.ownActivity === activity }.map { it.customView as UiBottomSheetMenu }

    /**
     * Assumes every entry of a menu list is an AppCompatTextView.
     */
    private fun RecyclerView.texts(): List<String> = children.map { (it as AppCompatTextView).text.toString() }.toList()

    private fun RecyclerView.pick(text: String) = children.first { (it as AppCompatTextView).text.toString() == text }.performClick()

    /**
     * `!!` makes a lookup of a missing lead fail at once.
     */
    private fun lead(id: String) = backend.find("leads", id)!!

    @Test
    fun leadRowOpensTheStageMenuWhereAStageOrAnotherPipelineIsSaved() {
        val fragment = open("1")
        val lead = row(fragment, "Website redesign")
        assertEquals("12 000 $", lead.uiTotalValue.text.toString())
        assertTrue(lead.uiAvatarUser.isShown)
        assertEquals(listOf("Fabrikam", "Sales", "Negotiation"), listOf(lead.uiCrmAccountName, lead.uiPipelineName, lead.uiTitleStage).map { it.text.toString() })
        assertEquals(3, lead.uiBlockStage.childCount)

        lead.uiBlockBody.performClick()
        // Four entries means the pipeline entry plus three stages, as the next assertion spells
        // out.
        waitUntil { menus().size == 1 && menus()[0].getUiList().childCount == 4 }
        val stages = menus()[0]
        assertEquals(activity.getString(R.string.SELECT_STAGE), stages.getUiHeader().title.text.toString())
        assertEquals(listOf("Sales", "New", "Negotiation", "Contract"), stages.getUiList().texts())
        stages.getUiList().pick("Contract")
        // Both conditions are awaited so that the stored stage is checked only after the menu has
        // closed.
        waitUntil { row(fragment, "Website redesign").uiTitleStage.text.toString() == "Contract" && menus().isEmpty() }
        // The stage picked as "Contract" is stored with id s3.
        assertEquals("s3", lead("1").get("stage_id").asString)

        row(fragment, "Website redesign").uiBlockBody.performClick()
        waitUntil { menus().size == 1 && menus()[0].getUiList().childCount == 4 }
        menus()[0].getUiList().pick("Sales")
        // Picking the pipeline entry opens a second menu on top of the first one, so two menus are
        // running and the second lists the two pipelines.
        waitUntil { menus().size == 2 && menus()[1].getUiList().childCount == 2 }
        assertEquals(listOf("Sales", "Partners"), menus()[1].getUiList().texts())
        menus()[1].getUiList().pick("Partners")
        waitUntil { row(fragment, "Website redesign").uiPipelineName.text.toString() == "Partners" && menus().isEmpty() }
        // After the move to the other pipeline, the row shows that pipeline's stage, stored as p2
        // with s4.
        assertEquals("Contacted", row(fragment, "Website redesign").uiTitleStage.text.toString())
        assertEquals("p2" to "s4", lead("1").get("pipeline_id").asString to lead("1").get("stage_id").asString)
    }

    @Test
    fun emptyFieldsAreHiddenAndTheBodyWhenAllAre() {
        val fragment = open("1")
        val chairs = row(fragment, "Office chairs")
        // `isShown` is false here because the empty account name is hidden.
        assertFalse(chairs.uiCrmAccountName.isShown)
        assertTrue(chairs.uiPipelineName.isShown && chairs.uiBlockStage.isShown && chairs.uiTitleStage.isShown)
        // For a lead where every field is empty, the whole body is GONE rather than just its
        // parts.
        assertEquals(View.GONE, row(fragment, "Quick call").uiBlockBody.visibility)
    }

    @Test
    fun withoutUpdateRightsTheTapOpensTheLead() {
        // Boris manages lead 1 only and is no admin.
        val fragment = open("2")
        row(fragment, "Office chairs").uiBlockBody.performClick()
        // Runs the posted transaction that adds the web page fragment.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(menus().isEmpty())
        // The page is looked up by its class's simple name used as tag, and the cast fails if it
        // was never added.
        val page = activity.supportFragmentManager.findFragmentByTag(WebViewDialogFragment::class.java.simpleName) as WebViewDialogFragment
        // The URL is the host plus /crm/leads/view/ plus the lead id, here 2.
        assertEquals(MySharedPref.hostname + "/crm/leads/view/2", page.arguments?.getString("URL"))
    }
}
