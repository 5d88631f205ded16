/*
 * Renders one SubItems entry as a FastAdapter row showing its label beside an icon. The item wraps
 * the model, supplies the row layout and view type id, and creates a ContactVH, which sets the
 * label and picks the icon from the model's type on each bind.
 */
package com.quatavia.core.modules.myAccount.adapter

import android.view.View
import com.quatavia.core.R
import com.quatavia.core.databinding.MyAccountContactItemBinding
import com.quatavia.core.modules.myAccount.dto.SubItems
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.expandable.items.ModelAbstractExpandableItem

class ContactItem(subItems: SubItems) :
    ModelAbstractExpandableItem<SubItems, ContactItem.ContactVH>(subItems) {

    override val layoutRes: Int get() {
        return R.layout.my_account_contact_item
    }

    override val type: Int get() {
        return R.id.contact_item
    }

    override fun getViewHolder(v: View): ContactVH {
        return ContactVH(v)
    }

    class ContactVH(itemView: View) : FastAdapter.ViewHolder<ContactItem>(itemView) {

        val binding: MyAccountContactItemBinding = MyAccountContactItemBinding.bind(itemView)

        override fun bindView(item: ContactItem, payloads: List<Any>) {
            // Only the exact, case-sensitive type "contact" gets the user icon; any other value,
            // including null, gets the corporate icon.
            val icon =
                if (item.model.type == "contact") R.drawable.ic_user else R.drawable.ic_corporate

            binding.name.text = item.model.label
            binding.icon.setImageResource(icon)
        }

        /**
         * Nothing is reset here because bindView overwrites both the name and the icon on every
         * bind.
         */
        override fun unbindView(item: ContactItem) {

        }

    }
}
