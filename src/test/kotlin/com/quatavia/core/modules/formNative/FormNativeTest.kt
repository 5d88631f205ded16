/*
 * Robolectric tests for the native form, which Navigation opens inside a DialogFragment from a
 * deep link. setUp starts the stub backend and initialises DialogX so the PopTip messages can be
 * read. It also registers the SharedFiles provider, so a picked file comes back as a readable uri.
 * Finally, a fragment result listener records the reboot flag that the dialog reports when it
 * closes. Each test fills in or breaks the form or the backend, then waits with waitUntil and
 * checks the rows, the tips, the stored records and whether the dialog is still open. Some tests
 * also use a bare FragmentConstructorForm that has no dialog around it.
 */
package com.quatavia.core.modules.formNative

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.children
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.dialogs.PopTip
import com.kongzue.dialogx.interfaces.BaseDialog
import com.quatavia.core.R
import com.quatavia.core.TestSession
import com.quatavia.core.modules.dialogFragment.DialogFragment
import com.quatavia.core.modules.picker.Picker
import com.quatavia.core.modules.picker.SharedFiles
import com.quatavia.core.modules.picker.row
import com.quatavia.core.modules.picker.waitUntil
import com.quatavia.core.util.sharedPerf.MySharedPref
import com.quatavia.core.util.urlMapper.Navigation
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FormNativeTest {

    private lateinit var backend: Backend
    private lateinit var activity: AppCompatActivity
    /**
     * Stays null until the dialog sends its result. After that it holds the REBOOT boolean from
     * that result.
     */
    private var reboot: Boolean? = null

    @Before
    fun setUp() {
        backend = TestSession.start()
        // DialogX has to be initialised before any PopTip is shown, because tip() reads its list
        // of running dialogs.
        DialogX.init(RuntimeEnvironment.getApplication())
        // SharedFiles.add returns uris under this authority, and they only resolve once the
        // provider is registered.
        Robolectric.setupContentProvider(SharedFiles::class.java, SharedFiles.AUTHORITY)
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        activity.supportFragmentManager.setFragmentResultListener(DialogFragment.REQUEST_KEY, activity) { _, result ->
            reboot = result.getBoolean(DialogFragment.REBOOT)
        }
    }

    @After
    fun tearDown() {
        // Clearing dialogs left over from a test keeps an old tip from being read by the next one.
        BaseDialog.cleanAll()
        backend.shutdown()
    }

    private fun url(id: String) = "/api_inner/mobile/v1/module/crm/deal/form/$id"

    /** Opens the form of url(id) through Navigation and waits until its rows are shown. */
    private fun open(id: String): FragmentNativeForm {
        // The hostname prefix turns the path into a full URL, which Navigation maps to the form
        // dialog.
        Navigation.internalDeepLinkNavigation(MySharedPref.hostname + url(id), activity, activity.supportFragmentManager)
        waitUntil { (shownForm()?.fastAdapter?.itemCount ?: 0) > 0 }
        return shownForm()!!
    }

    /**
     * This is null while no dialog or more than one dialog is open, and also while the dialog has
     * no native form in formContainer.
     */
    private fun shownForm() = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().singleOrNull()
        ?.childFragmentManager?.findFragmentById(R.id.formContainer) as? FragmentNativeForm

    /**
     * Forces a layout on a 1080 by 1920 frame so the RecyclerView has child rows to return.
     */
    private fun rows(form: FragmentConstructorForm): List<View> = form.recyclerView.run {
        measure(0, 0)
        layout(0, 0, 1080, 1920)
        children.toList()
    }

    private fun value(row: View) = row.findViewById<TextView>(R.id.formValue).text.toString()

    /**
     * The most recent PopTip is the one returned, so a newer message replaces an earlier one.
     */
    private fun tip(): String? = BaseDialog.getRunningDialogList().filterIsInstance<PopTip>().lastOrNull()?.message?.toString()

    private fun dialogOpen() = activity.supportFragmentManager.fragments.any { it is DialogFragment }

    @Test
    fun savingPostsTheValuesAndTheFileAndClosesTheDialogWithReboot() {
        // The destructuring below needs exactly three rows, which the assertion on it checks.
        val form = open("1")
        // The "rating" row has no input type and is dropped.
        val (title, owner, contract) = rows(form).also { assertEquals(3, it.size) }
        // Rows change in place, with no change animation.
        form.recyclerView.itemAnimator = null
        assertEquals(listOf("Website redesign", "Boris Klein", "Choose a file"), listOf(value(title), value(owner), value(contract)))

        title.findViewById<EditText>(R.id.formValue).setText("Website relaunch")
        owner.performClick()
        // Running the pending transactions makes sure the Picker fragment added by the click is
        // present before it is looked up.
        form.childFragmentManager.executePendingTransactions()
        val picker = form.childFragmentManager.fragments.filterIsInstance<Picker>().single()
        // Waits until the picker's list, once laid out, shows more than one child before a row is
        // chosen.
        waitUntil { picker.view != null && picker.binding.uiList.run { measure(0, 0); layout(0, 0, 1080, 1920); childCount } > 1 }
        picker.binding.uiList.row("Carla Diaz").root.performClick()
        contract.performClick()
        // The click on the file row starts an activity for result. The shadow captures that
        // intent, and receiveResult answers it with a shared file whose content is "signed".
        val chooser = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(SharedFiles.add("contract.txt", "signed".toByteArray())))
        // The rows are re-read on every pass until all three show their new values.
        waitUntil { rows(form).map(::value) == listOf("Website relaunch", "Carla Diaz", "contract.txt") }

        (form.requireView() as UiFormNative).actions.performClick()
        // The save ends with the dialog reporting reboot as true.
        waitUntil { reboot == true }

        val item = backend.find("form_items", "1")!!
        // On the server the chosen owner is stored as id "3", and the file field is stored as the
        // uploaded bytes.
        assertEquals(listOf("Website relaunch", "3", "signed"), listOf("title", "owner_id", "contract").map { item.get(it).asString })
        // The last request sent the file as a multipart part named "contract:0".
        assertEquals(setOf("contract:0"), backend.requests.last().files.keys)
        assertEquals("Successfully saved", tip())
        waitUntil { !dialogOpen() }
    }

    @Test
    fun anEmptyRequiredFieldShowsThePromptAndPostsNothing() {
        val form = open("1")
        rows(form)[0].findViewById<EditText>(R.id.formValue).setText("")
        // The request count is taken before the click, so the check afterwards shows that
        // validation stopped the post.
        val posts = backend.requests.size

        (form.requireView() as UiFormNative).actions.performClick()
        waitUntil { tip() != null }

        assertEquals("Please fill in the required fields", tip())
        assertEquals(posts, backend.requests.size)
        assertTrue(dialogOpen())
    }

    @Test
    fun aFailedSaveShowsTheErrorAndKeepsTheDialog() {
        val form = open("1")
        // With the stored record removed, the save is expected to fail on the server.
        backend.array("form_items").remove(0)

        (form.requireView() as UiFormNative).actions.performClick()
        waitUntil { tip() != null }

        assertEquals("Something went wrong", tip())
        assertTrue(dialogOpen())
        assertEquals(null, reboot)
    }

    @Test
    fun failedPostsWithoutParametersOrCustomShowTheErrorAndKeepTheDialog() {
        val form = open("1")
        backend.array("form_items").remove(0)

        // The presenter's post methods are called directly, without going through the button.
        form.presenter.postAction()
        waitUntil { tip() != null }
        assertEquals("Something went wrong", tip())
        form.presenter.customPostAction(mapOf())
        // The custom post with an empty map is awaited until the list holds a single row.
        waitUntil { form.fastAdapter?.itemCount == 1 }

        assertTrue(dialogOpen())
        assertEquals(null, reboot)
    }

    @Test
    fun aRecreatedViewLoadsTheFormIntoItsOwnList() {
        val form = open("1")
        // Detaching and then attaching again destroys the fragment's view and builds a new one.
        // The wait below only succeeds if the load fills the new view's list.
        form.parentFragmentManager.beginTransaction().detach(form).commitNow()
        form.parentFragmentManager.beginTransaction().attach(form).commitNow()

        waitUntil { ((form.requireView() as UiFormNative).content.adapter?.itemCount ?: 0) > 0 }
    }

    @Test
    fun aLoadWithoutNetworkShowsTheErrorAndHidesTheLoader() {
        // Stopping the backend before the form is added makes the load fail for lack of a
        // connection.
        backend.shutdown()
        // This form is created without a dialog and gets its endpoint from the URL argument.
        val plain = FragmentConstructorForm().apply { arguments = bundleOf("URL" to url("1")) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, plain).commitNow()
        waitUntil { tip() != null }

        assertFalse(plain.isVisibleLoader)
    }

    @Test
    fun aFailedLoadShowsTheErrorAndTheErrorRow() {
        // Id 9 is a form whose load fails.
        val form = open("9")

        assertEquals("Something went wrong", tip())
        // The error row's button stays enabled inside the dialog.
        assertTrue(rows(form).single().findViewById<Button>(R.id.formButton).isEnabled)
    }

    @Test
    fun anEmptyFormShowsTheErrorRowWhoseButtonClosesOnlyADialog() {
        val form = open("2")
        // Inside the dialog, the error row's button closes the dialog and reports reboot as false.
        rows(form).single().findViewById<Button>(R.id.formButton).performClick()
        waitUntil { !dialogOpen() }
        assertEquals(false, reboot)

        val plain = FragmentConstructorForm().apply { arguments = bundleOf("URL" to url("2")) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, plain).commitNow()
        waitUntil { plain.fastAdapter?.itemCount == 1 }
        // Outside a dialog the same button is disabled, since there is no dialog for it to close.
        assertFalse(rows(plain).single().findViewById<Button>(R.id.formButton).isEnabled)
    }
}
