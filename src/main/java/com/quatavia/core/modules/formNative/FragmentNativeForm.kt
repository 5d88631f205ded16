/*
 * Turns the native form's adapter rows into a post. rows, files and values are recomputed from the
 * adapter on each read, so they follow the user's edits. save picks a post of fields or a
 * multipart post, and getMultipart fills the body from the same properties.
 */
package com.quatavia.core.modules.formNative

import android.net.Uri
import android.os.Bundle
import android.view.View
import com.mikepenz.fastadapter.items.ModelAbstractItem
import com.quatavia.core.modules.formNative.adapter.enums.TypeElementsInput
import com.quatavia.core.modules.formNative.models.DataItemForm
import com.quatavia.core.util.network.retrofit.ContentUriRequestBody
import okhttp3.MultipartBody

/**
 * A native form with its save button. Saving checks the required rows, then posts the shown rows'
 * values to the form's update URL: as a multipart body with the chosen files when a file row has
 * one, else as fields.
 */
class FragmentNativeForm : FragmentConstructorForm() {

    override val isVisibleButton = true

    /**
     * Only model items holding a DataItemForm count, so the error-state row is left out.
     */
    private val rows: List<DataItemForm>
        get() = fastAdapter?.adapterItems.orEmpty().mapNotNull { (it as? ModelAbstractItem<*, *>)?.model as? DataItemForm }

    private val files: List<DataItemForm>
        get() = rows.filter { it.type == TypeElementsInput.FILE.type && !it.selected.isNullOrEmpty() }

    /**
     * Non-file rows map their name to their first value. An empty row gives "", a null name gives
     * the key "", and a repeated name keeps the last row's value.
     */
    private val values: Map<String, String>
        get() = rows.filter { it.type != TypeElementsInput.FILE.type }
            .associate { it.name.orEmpty() to it.selected?.firstOrNull()?.value.orEmpty() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view as UiFormNative).actions.setOnClickListener { save() }
    }

    fun save() {
        // A true isRequired means a required row is unfilled, so nothing is posted.
        if (presenter.isRequired()) return
        if (files.isEmpty()) presenter.postAction(values) {} else presenter.postActionMultipart()
    }

    override fun getMultipart(params: MultipartBody.Builder): MultipartBody.Builder = params.apply {
        values.forEach { (name, value) -> addFormDataPart(name, value) }
        files.forEach {
            // The file row's value is the content URI string that FileItem stored; the part's file
            // name comes from the request body.
            val body = ContentUriRequestBody(requireContext().contentResolver, Uri.parse(it.selected!!.first().value))
            addFormDataPart(it.name.orEmpty(), body.name, body)
        }
    }
}
