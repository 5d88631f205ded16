/*
 * Reads a content URI's display name, size, MIME type and full bytes on a worker thread, then
 * reports them through MetadataListener. Success rests on the bytes alone; name and size come from
 * the query when the provider has them.
 */
package com.quatavia.core.modules.fileManager.helper

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import kotlin.concurrent.thread

class FileMetadataFetcher {

    interface MetadataListener {
        fun onMetadataReceived(fileName: String?, mimeType: String?, fileSize: Long?, file: ByteArray?)
        fun onMetadataError()
    }

    /**
     * Reads the name, MIME type, size and bytes of a content URI on a background thread; the
     * listener is called on that thread. A URI that cannot be read gives onMetadataError.
     */
    fun fetchFileMetadata(context: Context, contentUrl: String, listener: MetadataListener) {
        // The application context is taken so the worker thread holds no activity.
        val resolver = context.applicationContext.contentResolver
        val uri = Uri.parse(contentUrl)
        thread {
            var name: String? = null
            var size: Long? = null
            val bytes = try {
                resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE), null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        name = cursor.getString(0)
                        // A null size column leaves size null, and the byte count is used instead.
                        if (!cursor.isNull(1)) size = cursor.getLong(1)
                    }
                }
                resolver.openInputStream(uri)?.use { it.readBytes() }
            } catch (e: Exception) {
                // Any exception, in the query or in the read, makes bytes null and so ends in
                // onMetadataError.
                null
            }
            // Example: a provider with no size and 2048 bytes read reports a size of 2048.
            if (bytes == null) listener.onMetadataError()
            else listener.onMetadataReceived(name, resolver.getType(uri), size ?: bytes.size.toLong(), bytes)
        }
    }
}
