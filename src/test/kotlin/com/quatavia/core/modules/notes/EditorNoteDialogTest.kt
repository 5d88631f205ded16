/*
 * Robolectric tests for the note editor dialog against the stub backend, in a plain activity
 * created in `setUp`. The editor is opened either from a row of NotesListFragment or directly
 * through `show`. Helpers pump the looper, find a visible text view, reach the DialogX prompt
 * fragment, get the save menu item, trigger a link tap and get the newest bottom menu. The tests
 * cover loading a note, the link menu, enabling save only after an edit, the stored HTML, the
 * prompt for unsaved changes and read-only mode.
 */
package com.quatavia.core.modules.notes

import android.content.ClipboardManager
import android.os.Looper
import android.text.style.URLSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.menu.MenuBuilder
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.interfaces.BaseDialog
import com.quatavia.core.R
import com.quatavia.core.TestSession
import com.quatavia.core.databinding.NotesItemBinding
import com.quatavia.core.enums.InfoModule
import com.quatavia.core.modules.mainActivity.ConfigBottomNavigations
import com.quatavia.core.modules.notes.editor.EditorNoteDialog
import com.quatavia.core.modules.notes.list.NotesListFragment
import com.quatavia.stubs.Backend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EditorNoteDialogTest {

    private lateinit var backend: Backend
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        backend = TestSession.start()
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        activity = controller.setup().get()
    }

    @After
    fun tearDown() {
        backend.shutdown()
    }

    /**
     * Pumps the main looper every 10 ms until `done` holds or 5 s pass, then drains it once more.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun findText(view: View, text: String): View? = when {
        // Only shown views match, and the search returns the first match depth first.
        view is TextView && view.text.toString() == text && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * The prompt is found by the "DialogX" tag and is null when none is showing.
     */
    private fun prompt() = activity.supportFragmentManager.findFragmentByTag("DialogX") as DialogFragment?

    private fun show(dialog: EditorNoteDialog): EditorNoteDialog {
        dialog.show(activity.supportFragmentManager, "note")
        // Idling lets the dialog create its view before `binding` is read.
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    private fun saveItem(dialog: EditorNoteDialog) = dialog.binding.tollBarHeader.menu.getItem(0)

    /** The editor's link tap (Robolectric measures no text, so a touch can't find the link). */
    private fun tapLink(dialog: EditorNoteDialog) {
        val text = dialog.binding.editor.text!!
        // Passes the URL of the first link span in the text, and `first()` throws if there is
        // none.
        dialog.onLinkTapped(dialog.binding.editor, text.getSpans(0, text.length, URLSpan::class.java).first().url)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The last running BottomMenu is the newest one.
     */
    private fun linkMenu() = BaseDialog.getRunningDialogList().filterIsInstance<BottomMenu>().last()

    @Test
    fun noteOpensFromTheListAndTypingThenSavingStoresItsHtml() {
        val list = NotesListFragment.newInstance().apply { arguments = ConfigBottomNavigations.getParams(InfoModule.NOTES) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()
        val rows = list.requireView().findViewById<RecyclerView>(R.id.list_notes)
        waitFor { (rows.adapter?.itemCount ?: 0) > 0 }
        rows.measure(0, 0)
        // Layout binds the row views read below.
        rows.layout(0, 0, 1080, 1920)
        // Newest first: Boris's note shared with Anna, then Anna's own.
        assertEquals(2, rows.adapter!!.itemCount)
        // Index 1 is the signed-in user's own note.
        val own = NotesItemBinding.bind(rows.getChildAt(1))
        // The row shows the note's HTML as plain text.
        assertEquals("Call Boris about the offer", own.htmlText.text.toString())

        own.root.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = list.childFragmentManager.fragments.filterIsInstance<EditorNoteDialog>().single()
        assertEquals("Call Boris about the offer", dialog.binding.editor.text.toString())
        // The title is built from the note id, 1.
        assertEquals("Reference #1", dialog.binding.tollBarHeader.title)
        assertEquals(View.VISIBLE, dialog.binding.tollBarEditor.visibility)
        // Save stays disabled until the text changes.
        assertFalse(saveItem(dialog).isEnabled)

        tapLink(dialog)
        assertEquals(listOf("Open", "Copy link", "Edit"), linkMenu().menuList.map { it.toString() })
        // Calls the menu's listener directly with the "Copy link" entry at index 1.
        linkMenu().onMenuItemClickListener.onClick(linkMenu(), "Copy link", 1)
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        assertEquals("https://example.com/offer", clipboard.primaryClip!!.getItemAt(0).text.toString())

        dialog.binding.editor.text!!.append(" today")
        assertTrue(saveItem(dialog).isEnabled)
        (dialog.binding.tollBarHeader.menu as MenuBuilder).performItemAction(saveItem(dialog), 0)
        shadowOf(Looper.getMainLooper()).idle()
        // Saving dismisses the editor.
        assertNull(dialog.dialog)
        // The save is asynchronous, so the test waits until the stub holds the new text.
        waitFor { backend.find("notes", "1")!!.get("text").asString.contains("today") }
        // The stored HTML keeps the bold and link markup, and the typed text is placed inside the
        // paragraph.
        assertEquals("<p>Call <b>Boris</b> about the <a href=\"https://example.com/offer\">offer</a> today</p>",
            backend.find("notes", "1")!!.get("text").asString)
    }

    @Test
    fun leavingWithChangesAsksAndOnlyTheConfirmCloses() {
        // The last argument is true here, while the read-only test passes false.
        val dialog = show(EditorNoteDialog.newInstance("<p>Draft</p>", "1", true))
        dialog.binding.editor.text!!.append(" more")

        // With unsaved changes, Back raises a prompt instead of closing.
        dialog.dialog!!.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // Cancel keeps the editor open.
        findText(prompt()!!.dialog!!.window!!.decorView, activity.getString(R.string.CANCEL))!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(dialog.dialog)
        assertTrue(dialog.dialog!!.isShowing)

        dialog.dialog!!.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // Confirm discards the changes and closes.
        findText(prompt()!!.dialog!!.window!!.decorView, activity.getString(R.string.MAIN_CONFIRM))!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(dialog.dialog)
    }

    @Test
    fun readOnlyNoteHasNoToolbarNoSaveItemAndNoLinkEdit() {
        val dialog = show(EditorNoteDialog.newInstance("<p>See <a href=\"https://example.com/a\">this</a></p>", "2", false))

        assertEquals(View.GONE, dialog.binding.tollBarEditor.visibility)
        // A read-only note gets no save item at all.
        assertEquals(0, dialog.binding.tollBarHeader.menu.size())
        tapLink(dialog)
        // Read-only mode drops "Edit" from the link menu.
        assertEquals(listOf("Open", "Copy link"), linkMenu().menuList.map { it.toString() })
    }
}
