/*
 * A FastAdapter row that shows an empty state's title in the empty_text layout; the adapter takes
 * the layout and type from the item, builds an EmptyVH through getViewHolder, then binds and
 * unbinds it as the row is recycled.
 */
package com.quatavia.core.ui.adapter

import android.view.View
import com.quatavia.core.R
import com.quatavia.core.databinding.EmptyTextBinding
import com.quatavia.core.modules.listModule.model.EmptyState
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem

/**
 * The single row of an empty list, showing the empty state's title.
 */
class EmptyItem(val state: EmptyState) : AbstractItem<EmptyItem.EmptyVH>() {

    override val layoutRes: Int
        get() = R.layout.empty_text

    /**
     * A distinct id keeps these rows apart from ErrorStateItem rows in recycling, although both
     * use the same layout.
     */
    override val type: Int
        get() = R.id.empty_item

    override fun getViewHolder(v: View): EmptyVH {
        return EmptyVH(v)
    }

    class EmptyVH(itemView: View) : FastAdapter.ViewHolder<EmptyItem>(itemView) {

        val binding: EmptyTextBinding = EmptyTextBinding.bind(itemView)

        override fun bindView(item: EmptyItem, payloads: List<Any>) {
            binding.textEmpty.text = item.state.title
        }

        override fun unbindView(item: EmptyItem) {
            // Clears the text so a recycled holder shows nothing stale.
            binding.textEmpty.text = null
        }
    }
}
