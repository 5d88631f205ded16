/*
 * File row: a tap registers a one-off GetContent launcher on the hosting ComponentActivity. The
 * result's URI and display name go into the model's selected, and the row is redrawn.
 */
package com.quatavia.core.modules.formNative.adapter.item

import android.content.ContextWrapper
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.ModelAbstractItem
import com.quatavia.core.R
import com.quatavia.core.modules.formNative.models.DataItemForm
import com.quatavia.core.util.network.retrofit.ContentUriRequestBody

/**
 * A file row: a tap opens the system's file chooser, and the chosen file (its content URI and
 * name) becomes the value, posted as a file part.
 */
class FileItem(model: DataItemForm) : ModelAbstractItem<DataItemForm, FileItem.ViewHolder>(model) {

    override val layoutRes: Int
        get() = R.layout.form_value_item

    override val type: Int
        get() = R.id.form_file_item

    override fun getViewHolder(v: View) = ViewHolder(v)

    class ViewHolder(view: View) : FastAdapter.ViewHolder<FileItem>(view) {

        private val title: TextView = view.findViewById(R.id.formTitle)
        private val value: TextView = view.findViewById(R.id.formValue)

        override fun bindView(item: FileItem, payloads: List<Any>) {
            title.text = item.model.title
            val name = item.model.selected?.firstOrNull()?.title
            // With no file chosen yet, the row shows the prompt string instead.
            if (name != null) value.text = name else value.setText(R.string.FORM_CHOOSE_FILE)
            itemView.setOnClickListener { choose(item) }
        }

        override fun unbindView(item: FileItem) {
            // Dropping the listener keeps a recycled holder from acting on its former row.
            itemView.setOnClickListener(null)
        }

        private fun choose(item: FileItem) {
            // Walks the context's ContextWrapper chain until it reaches a ComponentActivity; with
            // none, the tap does nothing.
            val activity = generateSequence(itemView.context) { (it as? ContextWrapper)?.baseContext }
                .firstOrNull { it is ComponentActivity } as? ComponentActivity ?: return
            var launcher: ActivityResultLauncher<String>? = null
            // This form of register is not tied to a lifecycle, so it may run at tap time. The key
            // is built from the row name, so rows with different names do not share a launcher.
            launcher = activity.activityResultRegistry.register("form_file_${item.model.name}", ActivityResultContracts.GetContent()) { uri ->
                launcher?.unregister()
                // A cancelled chooser gives null and leaves the row's value unchanged.
                uri ?: return@register
                val name = ContentUriRequestBody(activity.contentResolver, uri).name
                item.model.selected = listOf(DataItemForm.Value(uri.toString(), name))
                bindingAdapter?.notifyItemChanged(bindingAdapterPosition)
            }
            launcher.launch("*/*")
        }
    }
}
