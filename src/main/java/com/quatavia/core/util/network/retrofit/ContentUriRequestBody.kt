/*
 * An OkHttp request body that reads its display name and size once, at construction, from the
 * content resolver, then streams the Uri's bytes when the request is written.
 */
package com.quatavia.core.util.network.retrofit

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

/**
 * Streams a content Uri as a multipart file part. The file name and size come from the resolver;
 * a size the resolver does not know is -1. index gives each of several parts its own name.
 */
class ContentUriRequestBody(
    private val resolver: ContentResolver,
    private val uri: Uri,
    index: Int = 0
) : RequestBody() {

    /**
     * Index 2 gives the part name "files[2]".
     */
    val partName: String = "files[$index]"
    var name: String? = null
        private set
    var size: Long = -1L
        private set

    init {
        resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                name = cursor.getString(0)
                // A null size column keeps -1, which OkHttp treats as an unknown length.
                if (!cursor.isNull(1)) size = cursor.getLong(1)
            }
        }
    }

    /**
     * Null when the resolver knows no type or its text is not a valid media type.
     */
    override fun contentType(): MediaType? = resolver.getType(uri)?.toMediaTypeOrNull()

    override fun contentLength(): Long = size

    override fun writeTo(sink: BufferedSink) {
        // Opens a fresh stream on each write, so a repeated request reads the Uri again; a null
        // stream writes nothing.
        resolver.openInputStream(uri)?.source()?.use { sink.writeAll(it) }
    }
}
