/*
 * Select row. openPicker lives on the item because it needs the model and the presenter. The
 * holder passes it a callback that redraws the row once the model has the choice.
 */
package com.quatavia.core.modules.formNative.adapter.item

import android.view.View
import android.widget.TextView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.ModelAbstractItem
import com.quatavia.core.R
import com.quatavia.core.modules.formNative.models.DataItemForm
import com.quatavia.core.modules.formNative.presenter.OnPresenterFormNavigation
import com.quatavia.core.modules.picker.ModelPicker
import com.quatavia.core.modules.picker.Picker
import com.quatavia.core.modules.picker.sharing.ContractPiker

/**
 * A select row: a tap opens the Picker on the row's url, and the chosen entry becomes the value.
 */
class SelectItem(
    model: DataItemForm,
    private val presenter: OnPresenterFormNavigation
) : ModelAbstractItem<DataItemForm, SelectItem.ViewHolder>(model) {

    override val layoutRes: Int
        get() = R.layout.form_value_item

    override val type: Int
        get() = R.id.form_select_item

    override fun getViewHolder(v: View) = ViewHolder(v)

    private fun openPicker(onSelected: () -> Unit) {
        // Without a fragment manager from the presenter, the picker is not opened.
        val manager = presenter.getFragmentManager() ?: return
        val picker = Picker.newInstance(object : ContractPiker.PickerPresenter {
            // Tells the picker which entry is already chosen: the value of the first selected
            // entry.
            override val getIdSelect: String?
                get() = model.selected?.firstOrNull()?.value

            override fun select(item: ModelPicker) {
                // The entry's id becomes the posted value and its title the shown text, replacing
                // any earlier choice.
                model.selected = listOf(DataItemForm.Value(item.id, item.title))
                onSelected()
            }
        }, ContractPiker.Config(isHeader = true, title = model.title), model.url)
        picker.show(manager, Picker::class.java.simpleName)
    }

    class ViewHolder(view: View) : FastAdapter.ViewHolder<SelectItem>(view) {

        private val title: TextView = view.findViewById(R.id.formTitle)
        private val value: TextView = view.findViewById(R.id.formValue)

        override fun bindView(item: SelectItem, payloads: List<Any>) {
            title.text = item.model.title
            val selected = item.model.selected?.firstOrNull()
            // Shows the choice's title, falling back to its raw value, or the not-selected text
            // when nothing is chosen.
            if (selected != null) value.text = selected.title ?: selected.value else value.setText(R.string.FORM_NOT_SELECTED)
            itemView.setOnClickListener {
                // Rebinding after the choice shows the new value.
                item.openPicker { bindingAdapter?.notifyItemChanged(bindingAdapterPosition) }
            }
        }

        override fun unbindView(item: SelectItem) {
            itemView.setOnClickListener(null)
        }
    }
}
