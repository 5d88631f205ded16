/*
 * Placeholder row for an empty form. It holds its button state in a field that the holder copies
 * into the view on bind.
 */
package com.quatavia.core.modules.formNative.adapter.item.customItem

import android.view.View
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.quatavia.core.R
import com.quatavia.core.modules.formNative.presenter.OnPresenterFormNavigation
import com.quatavia.core.ui.blocActions.ButtonBlue

/**
 * The single row of a form with no rows to show; its button closes the form's dialog. The button
 * is disabled until setButton enables it.
 */
class ErrorStateItem(private val presenter: OnPresenterFormNavigation) : AbstractItem<ErrorStateItem.ViewHolder>() {

    private var isButtonEnabled = false

    override val layoutRes: Int
        get() = R.layout.form_error_state_item

    override val type: Int
        get() = R.id.form_error_state_item

    override fun getViewHolder(v: View) = ViewHolder(v)

    fun setButton(enabled: Boolean) {
        // Only stores the flag; the row must be rebound, for example through a notify call, before
        // the button changes.
        isButtonEnabled = enabled
    }

    class ViewHolder(view: View) : FastAdapter.ViewHolder<ErrorStateItem>(view) {

        private val button: ButtonBlue = view.findViewById(R.id.formButton)

        override fun bindView(item: ErrorStateItem, payloads: List<Any>) {
            button.isEnabled = item.isButtonEnabled
            // Closes through the presenter with reBoot false.
            button.setOnClickListener { item.presenter.closeDialog(false) }
        }

        override fun unbindView(item: ErrorStateItem) {
            // Clears the click listener when the holder is recycled.
            button.setOnClickListener(null)
        }
    }
}
