/*
 * Renders one SubItems entry as a FastAdapter row with a title above its value. LabelVH writes the
 * model's label and value into the bound views, and clears both when the row is unbound.
 */
package com.quatavia.core.modules.myAccount.adapter

import android.view.View
import com.quatavia.core.R
import com.quatavia.core.databinding.MyAccountLabelItemBinding
import com.quatavia.core.modules.myAccount.dto.SubItems
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.expandable.items.ModelAbstractExpandableItem

class LabelItem(subItems: SubItems) :
    ModelAbstractExpandableItem<SubItems, LabelItem.LabelVH>(subItems) {

    override val layoutRes: Int get() {
        return R.layout.my_account_label_item
    }

    override val type: Int get() {
        return R.id.label_item
    }

    override fun getViewHolder(v: View): LabelVH {
        return LabelVH(v)
    }

    class LabelVH(itemView: View) : FastAdapter.ViewHolder<LabelItem>(itemView) {

        val binding: MyAccountLabelItemBinding = MyAccountLabelItemBinding.bind(itemView)

        override fun bindView(item: LabelItem, payloads: List<Any>) {
            binding.title.text = item.model.label
            binding.info.text = item.model.value
        }

        /**
         * Clearing both texts stops a recycled row from showing the previous entry's label and
         * value before it is bound again.
         */
        override fun unbindView(item: LabelItem) {
            binding.title.text = null
            binding.info.text = null
        }

    }
}
