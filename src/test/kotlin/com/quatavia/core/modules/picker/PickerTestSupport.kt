/*
 * Shared helpers for the picker tests. SharedFiles is a content provider that stands in for
 * another app's files; the size it reports can differ from the bytes it serves. waitUntil drives
 * the main looper until a condition holds or five seconds pass, then asserts it. rows and row read
 * the picker list's attached item views through ItemPickerBinding.
 */
package com.quatavia.core.modules.picker

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.OpenableColumns
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.quatavia.core.databinding.ItemPickerBinding
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayInputStream
import java.time.Duration

/** Another app's files: each has its bytes and the size its provider reports. */
class SharedFiles : ContentProvider() {

    override fun onCreate(): Boolean = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
        MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply {
            // Only names registered through add get a row, with the SIZE value stored for them;
            // any other URI gives an empty cursor.
            sizes[uri.lastPathSegment]?.let { addRow(arrayOf<Any>(uri.lastPathSegment!!, it)) }
        }

    /**
     * Every file reports text/plain, whatever its name.
     */
    override fun getType(uri: Uri): String = "text/plain"
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?): Int = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?): Int = 0

    companion object {
        const val AUTHORITY = "com.example.files"
        /**
         * The map is static, so it is shared by all provider instances and tests and never
         * cleared; adding the same name again replaces the earlier size.
         */
        private val sizes = HashMap<String, Long>()

        /** Offers a file; its stream is served through Robolectric's resolver. */
        fun add(name: String, bytes: ByteArray, size: Long = bytes.size.toLong()): Uri {
            val uri = Uri.parse("content://$AUTHORITY/$name")
            sizes[name] = size
            // The shadow resolver serves this URI's stream; each open gets a new
            // ByteArrayInputStream over the same byte array.
            shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(bytes) }
            return uri
        }
    }
}

/** Runs the main looper until condition holds (5 s at most). */
fun waitUntil(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 5000
    // Each pass advances the main looper's clock by 20 ms and sleeps 10 ms of real time, so
    // background threads can post their results.
    while (!condition() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(10)
    }
    // The final assert fails the test if the condition still does not hold when the deadline
    // passes.
    assertTrue(condition())
}

/** The list's item rows as shown. */
fun RecyclerView.rows(): List<ItemPickerBinding> = children.filterIsInstance<LinearLayout>().map { ItemPickerBinding.bind(it) }.toList()

/**
 * first throws NoSuchElementException when no shown row has that title.
 */
fun RecyclerView.row(title: String): ItemPickerBinding = rows().first { it.title.text.toString() == title }
