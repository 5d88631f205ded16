/*
 * Shows a row as its name in a plain TextView; a null name shows blank, and a swipe does nothing.
 */
package com.quatavia.core.modules.listModule.viewHolders

import android.view.View
import android.widget.TextView
import com.quatavia.core.modules.listModule.model.ItemsGroup

/**
 * The row of a module that has no holder of its own: the item's name.
 */
class ViewHolderName(itemView: TextView) : AbstractItemViewHolder(itemView) {

    override fun bind(item: ItemsGroup) {
        (itemView as TextView).text = item.name.orEmpty()
    }

    override fun swipeToEvent(item: ItemsGroup) {}
}
