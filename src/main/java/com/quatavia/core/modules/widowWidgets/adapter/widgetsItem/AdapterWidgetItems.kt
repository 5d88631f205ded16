/*
 * A generic RecyclerView adapter over a fixed list, where the caller supplies the row layout and
 * the mapping as lambdas. The list is never changed here, so showing other items means building a
 * new adapter, as AdapterWidget does on each bind.
 */
package com.quatavia.core.modules.widowWidgets.adapter.widgetsItem

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * The rows inside a widget: each item is shown in the layout [inflate] makes and filled by [bind].
 */
class AdapterWidgetItems<T, B : ViewBinding>(
    private val items: List<T>,
    private val inflate: (LayoutInflater, ViewGroup, Boolean) -> B,
    private val bind: (B, T) -> Unit
) : RecyclerView.Adapter<AdapterWidgetItems.Holder<B>>() {

    class Holder<B : ViewBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder<B> =
        Holder(inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * bind runs again each time a holder is recycled, so it must set every view it uses.
     */
    override fun onBindViewHolder(holder: Holder<B>, position: Int) = bind(holder.binding, items[position])

    override fun getItemCount(): Int = items.size
}
