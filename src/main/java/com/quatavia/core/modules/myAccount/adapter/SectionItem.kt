/*
 * Renders an expandable section header with a title and an arrow that follows the expanded state.
 * The header holds only its title string and no model. SectionVH sets the text, hides the whole
 * row when the title is empty, and rotates the arrow on each bind.
 */
package com.quatavia.core.modules.myAccount.adapter

import android.view.View
import com.quatavia.core.R
import com.quatavia.core.databinding.MyAccountSectionItemBinding
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.expandable.items.AbstractExpandableItem

class SectionItem(private val title: String): AbstractExpandableItem<SectionItem.SectionVH>() {

    override val layoutRes: Int get() {
        return R.layout.my_account_section_item
    }

    override val type: Int get() {
        return R.id.section_item
    }

    override fun getViewHolder(v: View): SectionVH {
        return SectionVH(v)
    }

    class SectionVH(itemView: View) : FastAdapter.ViewHolder<SectionItem>(itemView) {

        val binding: MyAccountSectionItemBinding = MyAccountSectionItemBinding.bind(itemView)

        override fun bindView(item: SectionItem, payloads: List<Any>) {
            binding.title.text = item.title
            // An empty title ("") sets the row to GONE so it takes no space, while any non-empty
            // title shows it.
            binding.root.visibility = if (item.title.isNotEmpty()) View.VISIBLE else View.GONE

            // An expanded section turns the arrow to 270 degrees and a collapsed one to 90, as
            // read at the time of this bind.
            binding.iconArrow.rotation = if (item.isExpanded) 270f else 90f
        }

        override fun unbindView(item: SectionItem) {
            binding.title.text = null
        }

    }
}
