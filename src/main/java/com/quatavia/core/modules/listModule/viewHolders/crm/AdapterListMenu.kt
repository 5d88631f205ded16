/*
 * A RecyclerView adapter that shows one text row for each pipeline or stage, with an optional
 * header row above them. The list stays empty until dataSet runs. dataSet stores the entries, the
 * lead item and the listener, and decides whether the header exists. offset then shifts every
 * adapter position past that header. Binding puts a check mark on the entry whose id matches the
 * lead's current stage or pipeline. A tap on any other entry calls changeItem with the type's
 * parameter, and every tap then runs onPicked.
 */
package com.quatavia.core.modules.listModule.viewHolders.crm

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.quatavia.core.R
import com.quatavia.core.helper.HelperType
import com.quatavia.core.modules.listModule.model.DataList
import com.quatavia.core.modules.listModule.model.ItemsGroup
import com.quatavia.core.modules.listModule.model.LeadPipeLineOrStage
import com.quatavia.core.modules.listModule.myInterface.OnListenerModuleList
import com.kongzue.dialogx.dialogs.BottomDialog as DialogXBottomDialog

/**
 * A lead's stages (ITEM_STAGE), under a row with its pipeline that opens the pipeline list, or
 * the pipelines (ITEM_PIPELINE). The lead's own is checked; picking another sends it through the
 * action. Any pick then runs onPicked.
 */
class AdapterListMenu(private val type: TypeListMenuCrm, private val onPicked: () -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var list: List<LeadPipeLineOrStage> = emptyList()
    private var item: ItemsGroup? = null
    private var action: OnListenerModuleList? = null
    private var openPipelines: (() -> Unit)? = null

    fun dataSet(list: ArrayList<LeadPipeLineOrStage>?, item: ItemsGroup, action: OnListenerModuleList, data: DataList, dialog: DialogXBottomDialog?, holder: ViewHolderCrmLeads) {
        this.list = list.orEmpty()
        this.item = item
        this.action = action
        // The header exists only for ITEM_STAGE and only when data has pipeLinesStages. Otherwise
        // openPipelines stays null and offset is 0.
        openPipelines = data.pipeLinesStages?.takeIf { type == TypeListMenuCrm.ITEM_STAGE }?.let { pipelines ->
            { holder.showPipeLine(pipelines, item, data, action, dialog) }
        }
        notifyDataSetChanged()
    }

    private val offset get() = if (openPipelines != null) 1 else 0

    /**
     * For example, three stages with the header give a count of 4.
     */
    override fun getItemCount(): Int = list.size + offset

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(AppCompatTextView(parent.context).apply {
            textSize = 16f
            val padding = HelperType.toDp(16)
            setPadding(padding, HelperType.toDp(12), padding, HelperType.toDp(12))
            layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView as AppCompatTextView
        if (position < offset) {
            view.text = item?.pipelineName.orEmpty()
            view.setTextColor(view.context.getColor(R.color.colorPrimary))
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_down, 0)
            view.setOnClickListener { openPipelines?.invoke() }
            return
        }
        // With the header, position 1 maps to list[0]. Position 0 never reaches this line because
        // the header branch returns early.
        val entry = list[position - offset]
        // A null id on both sides also counts as a match.
        val current = entry.id == when (type) {
            TypeListMenuCrm.ITEM_STAGE -> item?.stageInfo?.activeStageId
            TypeListMenuCrm.ITEM_PIPELINE -> item?.pipelineId
        }
        view.text = entry.title.orEmpty()
        view.setTextColor(view.context.getColor(R.color.base_text))
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, if (current) R.drawable.ic_done else 0, 0)
        view.setOnClickListener {
            // Before dataSet has set item, a tap does nothing, not even onPicked.
            val item = item ?: return@setOnClickListener
            // Tapping the entry that is already checked sends nothing but still runs onPicked.
            if (!current) action?.changeItem(item, mapOf(type.param to entry.id.orEmpty()))
            onPicked()
        }
    }
}
