/*
 * Robolectric tests of the sharing picker, driven end to end against the stub Backend. Each test
 * builds a share intent, opens PickerSharing as a dialog fragment over a plain AppCompatActivity,
 * taps rows and the send button, then checks the backend's stored requests and messages or the
 * DialogX warning that appeared. setUp must start the session, initialise DialogX and register the
 * SharedFiles provider before the activity exists. tearDown clears every running dialog and shuts
 * the backend, so no dialog or record leaks into the next test.
 */
package com.quatavia.core.modules.picker

import android.app.Application
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.JsonObject
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import com.quatavia.core.R
import com.quatavia.core.TestSession
import com.quatavia.core.enums.MyLinks
import com.quatavia.core.modules.picker.sharing.PickerSharing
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PickerSharingTest {

    private lateinit var backend: Backend
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        // The returned backend is what later assertions read requests, threads and messages from.
        backend = TestSession.start()
        DialogX.init(RuntimeEnvironment.getApplication())
        // Registers the provider under SharedFiles.AUTHORITY, so URIs made by SharedFiles.add
        // resolve to its query and to the registered streams.
        Robolectric.setupContentProvider(SharedFiles::class.java, SharedFiles.AUTHORITY)
        // The theme is applied between build and setup, so it is in place before the activity
        // creates its views.
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
    }

    @After
    fun tearDown() {
        // DialogX keeps running dialogs in a static list; cleaning it stops a warning from one
        // test being found by warning() in the next.
        BaseDialog.cleanAll()
        backend.shutdown()
    }

    /**
     * Runs the pending transaction so the picker is attached at once, then waits for the three
     * rows the backend lists before any test taps a row.
     */
    private fun open(intent: Intent): PickerSharing {
        val picker = PickerSharing.newInstance(intent)
        picker.show(activity.supportFragmentManager, "share")
        activity.supportFragmentManager.executePendingTransactions()
        waitUntil { picker.binding.uiList.rows().size == 3 }
        // Rows flip in place, with no change animation.
        picker.binding.uiList.itemAnimator = null
        return picker
    }

    /** One file of size bytes; the provider reports reportedSize. */
    private fun sendOne(size: Int, reportedSize: Long = size.toLong()): Intent =
        Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, SharedFiles.add("notes.txt", ByteArray(size), reportedSize))

    /**
     * The !! fails the test outright if the thread is not in the backend store.
     */
    private fun messages(threadId: String) = backend.find("threads", threadId)!!.getAsJsonArray("messages").map { it.asJsonObject }

    /**
     * singleOrNull gives null both when no MessageDialog runs and when more than one does.
     */
    private fun warning() = BaseDialog.getRunningDialogList().filterIsInstance<MessageDialog>().singleOrNull()

    @Test
    fun sharedTextAndFilesGoToTheChosenThreadAndPerson() {
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
            .putExtra(Intent.EXTRA_TEXT, "https://example.com/report")
            .putParcelableArrayListExtra(Intent.EXTRA_STREAM, arrayListOf(SharedFiles.add("a.txt", "first".toByteArray()), SharedFiles.add("b.txt", "second".toByteArray())))
        val picker = open(intent)
        val list = picker.binding.uiList
        assertEquals(listOf("General", "Boris Klein", "Carla Diaz"), list.rows().map { it.title.text.toString() })

        // Boris's row is his direct thread (thread 2); Carla has no thread yet.
        list.row("Boris Klein").root.performClick()
        // Carla has no thread, so she can only be sent as a user id, and the backend then creates
        // her thread.
        list.row("Carla Diaz").root.performClick()
        picker.binding.uiEditText.setText("Please look")
        picker.binding.uiButton.performClick()
        // The picker removes itself once sending ends, so its tag disappearing marks the request
        // as finished.
        waitUntil { activity.supportFragmentManager.findFragmentByTag("share") == null }

        val form = backend.requests.last().form
        assertEquals("2", form["threads_ids"])
        assertEquals("3", form["users_ids"])
        // The newest thread is the one created for Carla; its members are the signed-in user "1"
        // and Carla "3".
        val carla = backend.array("threads").map { it.asJsonObject }.last()
        assertEquals(listOf("1", "3"), carla.getAsJsonArray("member_ids").map { it.asString })
        // Boris's thread and Carla's new one must get identical messages, with both files as parts
        // files[0] and files[1] in order.
        for (message in messages("2") + messages(carla.get("id").asString)) {
            assertEquals("Please look", message.get("text").asString)
            assertEquals("https://example.com/report", message.get("shared_text").asString)
            assertEquals(listOf("files[0]" to "first", "files[1]" to "second"),
                message.getAsJsonArray("files").map { (it as JsonObject).get("part").asString to it.get("content").asString })
        }
        // General was never chosen, so thread 1 stays empty.
        assertTrue(messages("1").isEmpty())
    }

    @Test
    fun tappingARowAgainUndoesItAndTheButtonFollowsTheSelection() {
        val picker = open(Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "hello"))
        val row = { picker.binding.uiList.row("General") }
        // With nothing selected the send button is disabled.
        assertFalse(picker.binding.uiButton.isEnabled)

        row().root.performClick()
        // The checkbox changes only after the row is rebound, hence the wait rather than a direct
        // assert.
        waitUntil { row().checkBox.isChecked }
        assertTrue(picker.binding.uiButton.isEnabled)

        row().root.performClick()
        waitUntil { !row().checkBox.isChecked }
        assertFalse(picker.binding.uiButton.isEnabled)
    }

    @Test
    fun aSelectionReachingTheAllowedBytesIsUndoneWithTheWarning() {
        // 20 bytes to each recipient, 50 allowed in all.
        backend.data.addProperty("share_allowed_bytes", 50)
        val picker = open(sendOne(20))
        val list = picker.binding.uiList
        list.row("General").root.performClick()
        list.row("Boris Klein").root.performClick()
        // Two recipients at 20 bytes each come to 40, under the 50 allowed, so no warning yet.
        assertEquals(null, warning())

        // A third recipient would bring the total to 60, over 50, so the warning shows and Carla's
        // row is unchecked again.
        list.row("Carla Diaz").root.performClick()
        waitUntil { warning() != null }
        waitUntil { list.rows().map { it.checkBox.isChecked } == listOf(true, true, false) }
        picker.binding.uiButton.performClick()
        waitUntil { activity.supportFragmentManager.findFragmentByTag("share") == null }
        // Only threads 1 and 2 remain, joined with ", "; users_ids is empty because Carla's
        // selection was undone.
        assertEquals("1, 2", backend.requests.last().form["threads_ids"])
        assertEquals("", backend.requests.last().form["users_ids"])
    }

    @Test
    fun aFileAboveTheServerLimitWarnsAndClosesThePicker() {
        // The stream holds one byte, so the warning here can come only from the 301,000,000 bytes
        // the provider reports.
        open(sendOne(1, reportedSize = 301_000_000))
        waitUntil { warning() != null }

        // Confirming the warning must also close the picker.
        warning()!!.dialogImpl.btnSelectPositive.performClick()
        waitUntil { activity.supportFragmentManager.findFragmentByTag("share") == null }
    }

    @Test
    fun closingThePickerWhileItSendsShowsNoError() {
        // The send endpoint sleeps one second before answering, which keeps the request open while
        // the picker is dismissed.
        backend.route(MyLinks.ApiLinks.ShareSend.link) { Thread.sleep(1000); null }
        val picker = open(Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "hello"))
        picker.binding.uiList.row("General").root.performClick()
        picker.binding.uiButton.performClick()
        // Waiting for the request to reach the backend makes sure the dismiss happens mid-send.
        waitUntil { backend.requests.any { it.form["shared_text"] == "hello" } }
        picker.dismiss()
        waitUntil { activity.supportFragmentManager.findFragmentByTag("share") == null }
        // No toast at all means the interrupted send raised no error message.
        assertEquals(null, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aFetchedFileIsSharedOnWithTheTypeOfItsExtension() {
        val picker = open(Intent(PickerSharing.INNER_SHARE_FILE).putExtra(Intent.EXTRA_STREAM, SharedFiles.add("a.txt", "hi".toByteArray())))
        // Triggers the header menu item with id 0 directly, without opening the menu.
        picker.binding.uiHeader.menu.performIdentifierAction(0, 0)
        val chooser = shadowOf(activity).nextStartedActivity
        // The chooser carries the real share intent in EXTRA_INTENT; its type must match the .txt
        // extension of a.txt.
        assertEquals("text/plain", chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.type)
    }
}
