/*
 * Holds one row's item, listener and dialog, which dataSet sets together, and shows one button per
 * action while an item is set. Each button sends {"action": code} through changeItem, which adds
 * the row's id, and then dismisses the dialog.
 */
package com.quatavia.core.modules.listModule.viewHolders.crm

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.quatavia.core.R
import com.quatavia.core.helper.HelperType
import com.quatavia.core.modules.listModule.model.DataList
import com.quatavia.core.modules.listModule.model.ItemsGroup
import com.quatavia.core.modules.listModule.myInterface.OnListenerModuleList
import com.kongzue.dialogx.dialogs.BottomDialog as DialogXBottomDialog

/**
 * The lead's close actions, won and lost: a tap sends the action and closes the dialog.
 */
class AdapterActionButton : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each pair is the code sent to the server and the button's string resource; their order is
     * the order of the buttons.
     */
    private val actions = listOf("won" to R.string.LEAD_WON, "lost" to R.string.LEAD_LOST)
    private var item: ItemsGroup? = null
    private var action: OnListenerModuleList? = null
    private var dialog: DialogXBottomDialog? = null

    fun dataSet(item: ItemsGroup, action: OnListenerModuleList, data: DataList?, dialog: DialogXBottomDialog?, holder: ViewHolderCrmLeads) {
        this.item = item
        this.action = action
        this.dialog = dialog
        notifyDataSetChanged()
    }

    /**
     * Before dataSet there is no row to act on, so no buttons show.
     */
    override fun getItemCount(): Int = if (item == null) 0 else actions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(MaterialButton(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT).apply {
                marginStart = HelperType.toDp(16)
            }
        }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (code, title) = actions[position]
        (holder.itemView as MaterialButton).apply {
            setText(title)
            setOnClickListener {
                item?.let { action?.changeItem(it, mapOf("action" to code)) }
                // With a null dialog, only the request is sent.
                dialog?.dismiss()
            }
        }
    }
}
