/*
 * Holds one module list's rows and the page they came from, and turns them into row views for a
 * RecyclerView. setData replaces both at once and redraws every row, while update swaps in one row
 * after the server answers a change. The view type comes from the module and is the same for every
 * row, so one list never mixes holder kinds.
 */
package com.quatavia.core.modules.listModule

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.quatavia.core.enums.InfoModule
import com.quatavia.core.helper.HelperActions
import com.quatavia.core.helper.HelperType
import com.quatavia.core.modules.listModule.model.DataList
import com.quatavia.core.modules.listModule.model.ItemsGroup
import com.quatavia.core.modules.listModule.myInterface.OnListenerModuleList
import com.quatavia.core.modules.listModule.ui.SwipeAction
import com.quatavia.core.modules.listModule.ui.item.crm.UiItemCrmLeads
import com.quatavia.core.modules.listModule.viewHolders.AbstractItemViewHolder
import com.quatavia.core.modules.listModule.viewHolders.ViewHolderName
import com.quatavia.core.modules.listModule.viewHolders.crm.ViewHolderCrmLeads

/**
 * A module list's rows: CRM leads in ViewHolderCrmLeads, other modules' items by name. A tap on a
 * row's content opens the item's url.
 */
class AdapterModuleList(private val module: InfoModule?, private val listener: OnListenerModuleList) : RecyclerView.Adapter<AbstractItemViewHolder>() {

    private var items: List<ItemsGroup> = emptyList()
    /**
     * The page the rows came from; only ViewHolderCrmLeads.bind receives it, and it may be null.
     */
    private var data: DataList? = null

    fun setData(items: List<ItemsGroup>, data: DataList?) {
        this.items = items
        this.data = data
        notifyDataSetChanged()
    }

    /** Puts the changed item in place of the row with its id. */
    fun update(item: ItemsGroup) {
        // Rows are matched by id: when two rows share an id only the first is replaced, and an id
        // not in the list changes nothing.
        val index = items.indexOfFirst { it.id == item.id }
        if (index < 0) return
        // items is a read-only List, so it is copied into a mutable one before the write.
        items = items.toMutableList().also { it[index] = item }
        notifyItemChanged(index)
    }

    override fun getItemCount(): Int = items.size

    /**
     * With no module the type is 0, and onCreateViewHolder builds a name row for every type except
     * CRM_LEADS's.
     */
    override fun getItemViewType(position: Int): Int = module?.getTypeList() ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbstractItemViewHolder =
        if (viewType == InfoModule.CRM_LEADS.getTypeList()) {
            ViewHolderCrmLeads(SwipeAction(parent.context, UiItemCrmLeads(parent.context)))
        } else {
            ViewHolderName(AppCompatTextView(parent.context).apply {
                textSize = 16f
                val padding = HelperType.toDp(16)
                setPadding(padding, padding, padding, padding)
                layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            })
        }

    override fun onBindViewHolder(holder: AbstractItemViewHolder, position: Int) {
        val item = items[position]
        // Only the lead holder takes the page data and the listener it needs to send changes;
        // other holders get the row alone.
        if (holder is ViewHolderCrmLeads) holder.bind(item, data, listener) else holder.bind(item)
        // Lead rows sit inside SwipeAction, so the click goes on the inner content rather than on
        // the container.
        val content = (holder.itemView as? SwipeAction)?.getUiContent() ?: holder.itemView
        content.setOnClickListener {
            // A row without a url does nothing when tapped.
            item.url?.let { HelperActions.linkEvent(it, content.context, null) }
        }
    }
}
