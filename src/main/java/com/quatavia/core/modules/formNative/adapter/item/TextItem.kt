/*
 * Text row whose EditText writes straight back into its DataItemForm model, so the form reads the
 * current text without asking the view.
 */
package com.quatavia.core.modules.formNative.adapter.item

import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import com.google.android.material.textfield.TextInputLayout
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.ModelAbstractItem
import com.quatavia.core.R
import com.quatavia.core.modules.formNative.models.DataItemForm

/**
 * A text row: the typed text is the row's value; an empty field has none.
 */
class TextItem(model: DataItemForm) : ModelAbstractItem<DataItemForm, TextItem.ViewHolder>(model) {

    override val layoutRes: Int
        get() = R.layout.form_text_item

    override val type: Int
        get() = R.id.form_text_item

    override fun getViewHolder(v: View) = ViewHolder(v)

    class ViewHolder(view: View) : FastAdapter.ViewHolder<TextItem>(view) {

        private val title: TextInputLayout = view.findViewById(R.id.formTitle)
        private val input: EditText = view.findViewById(R.id.formValue)
        private var watcher: TextWatcher? = null

        override fun bindView(item: TextItem, payloads: List<Any>) {
            title.hint = item.model.title
            // Set before the watcher is attached, so filling the field does not write back into
            // the model. A row with no value shows an empty field.
            input.setText(item.model.selected?.firstOrNull()?.value)
            // Each edit replaces selected with one Value holding the text, or with null when the
            // field is emptied. The watcher is kept for unbindView.
            watcher = input.doAfterTextChanged { text ->
                item.model.selected = text?.toString()?.takeIf { it.isNotEmpty() }?.let { listOf(DataItemForm.Value(it)) }
            }
        }

        override fun unbindView(item: TextItem) {
            // Without this, a recycled holder would keep writing into its old row's model.
            input.removeTextChangedListener(watcher)
            watcher = null
        }
    }
}
