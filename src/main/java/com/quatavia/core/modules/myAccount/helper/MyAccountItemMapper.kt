/*
 * Turns the account's grouped items into FastAdapter section rows with nested children. The order
 * of the groups and of each group's sub-items is kept.
 */
package com.quatavia.core.modules.myAccount.helper

import androidx.recyclerview.widget.RecyclerView
import com.quatavia.core.modules.myAccount.adapter.ContactItem
import com.quatavia.core.modules.myAccount.adapter.LabelItem
import com.quatavia.core.modules.myAccount.adapter.SectionItem
import com.quatavia.core.modules.myAccount.dto.Items
import com.mikepenz.fastadapter.IItem

class MyAccountItemMapper {

    /**
     * One section per group, titled by the group ("" when it has none). A sub-item of type "label"
     * becomes a LabelItem row, any other a ContactItem row.
     */
    fun mapToSectionItems(items: List<Items>): List<IItem<out RecyclerView.ViewHolder>> {
        return items.map { group ->
            SectionItem(group.title ?: "").apply {
                subItems = group.subItems.map {
                    // The type match is exact and case-sensitive. Any other type, including null,
                    // becomes a ContactItem.
                    if (it.type == TYPE_LABEL) LabelItem(it) else ContactItem(it)
                }.toMutableList()
            }
        }
    }

    companion object {
        const val TYPE_LABEL = "label"
    }
}
