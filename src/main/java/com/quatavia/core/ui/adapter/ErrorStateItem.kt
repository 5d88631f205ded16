/*
 * A FastAdapter row for a list that failed to load, built on the same empty_text layout as the
 * empty row but with its own type; its holder binds the error state's title and clears it when
 * unbound.
 */
package com.quatavia.core.ui.adapter

import android.view.View
import com.quatavia.core.R
import com.quatavia.core.databinding.EmptyTextBinding
import com.quatavia.core.modules.errorState.ErrorState
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem

/**
 * The single row of a list that failed to load, showing the error's text.
 */
class ErrorStateItem(val state: ErrorState) : AbstractItem<ErrorStateItem.ErrorStateVH>() {

    override val layoutRes: Int
        get() = R.layout.empty_text

    /**
     * Differs from EmptyItem's type, so the two rows never reuse each other's holders despite
     * sharing a layout.
     */
    override val type: Int
        get() = R.id.error_state_item

    override fun getViewHolder(v: View): ErrorStateVH {
        return ErrorStateVH(v)
    }

    class ErrorStateVH(itemView: View) : FastAdapter.ViewHolder<ErrorStateItem>(itemView) {

        val binding: EmptyTextBinding = EmptyTextBinding.bind(itemView)

        override fun bindView(item: ErrorStateItem, payloads: List<Any>) {
            binding.textEmpty.setText(item.state.title)
        }

        override fun unbindView(item: ErrorStateItem) {
            // Clearing on unbind stops a recycled holder from showing an earlier error.
            binding.textEmpty.text = null
        }
    }
}
