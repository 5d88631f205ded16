/*
 * Adapter for one column of a draggable board, built on DragItemAdapter. Rows are cards or the
 * single create form, told apart by the pair's second value. Both holders call back into
 * ActionViewHolder: cards to open a detail URL, the form to create a card or close itself.
 */
package com.quatavia.core.modules.kanban.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.view.isVisible
import com.quatavia.core.R
import com.quatavia.core.modules.kanban.adapters.uiItems.UiCardKanban
import com.quatavia.core.modules.kanban.adapters.uiItems.UiFormCreateIssue
import com.quatavia.core.modules.kanban.enums.KanbanBoardType
import com.quatavia.core.modules.kanban.model.ItemKanban
import com.quatavia.core.modules.picker.DataModelPicker
import com.quatavia.core.modules.picker.ModelPicker
import com.quatavia.core.modules.picker.Picker
import com.quatavia.core.modules.picker.sharing.ContractPiker
import com.woxthebox.draglistview.DragItemAdapter

/**
 * The rows of one board column, keyed by the first of each pair. A card is dragged after a long
 * press; a tap opens it.
 */
class AdapterKanban(private val action: ActionViewHolder) :
    DragItemAdapter<Pair<Int, TypeViewHoldersKanban>, DragItemAdapter.ViewHolder>() {

    /**
     * The list is copied, since the board adds and removes rows in place.
     */
    fun setList(items: List<Pair<Int, TypeViewHoldersKanban>>) {
        itemList = items.toMutableList()
    }

    /**
     * The pair's first value is the stable id the drag library tracks rows by, so it must be
     * unique within the column.
     */
    override fun getUniqueItemId(position: Int): Long = itemList[position].first.toLong()

    override fun getItemViewType(position: Int): Int =
        if (itemList[position].second is TypeViewHoldersKanban.FormCreateIssue) TYPE_FORM else TYPE_CARD

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        if (viewType == TYPE_FORM) FormHolder(UiFormCreateIssue(parent.context), action)
        else CardHolder(UiCardKanban(parent.context), action)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // super records the row's id and hides the row being dragged, so it must run before the
        // row is bound.
        super.onBindViewHolder(holder, position)
        when (val row = itemList[position].second) {
            is TypeViewHoldersKanban.Card -> (holder as CardHolder).bind(row.item)
            TypeViewHoldersKanban.FormCreateIssue -> (holder as FormHolder).bind()
        }
    }

    /**
     * Card holder whose drag starts on a long press; it keeps the bound card's URL for the tap.
     */
    class CardHolder(private val ui: UiCardKanban, private val action: ActionViewHolder) :
        ViewHolder(ui, R.id.kanban_card, true) {

        private var url: String? = null

        fun bind(item: ItemKanban) {
            url = item.url
            ui.uiName.text = item.name
            ui.uiAmount.text = item.amount
            // The amount shows only on a CRM_LEADS board when the card has one; a lead with a null
            // amount keeps it hidden.
            ui.uiAmount.isVisible = action.getType() == KanbanBoardType.CRM_LEADS && item.amount != null
        }

        override fun onItemClicked(view: View) {
            url?.let { action.openDetail(it) }
        }
    }

    /**
     * The create form: a name, an amount where the board takes one, and the stage (on a board of
     * assignees) or else the assignee, who can be picked.
     */
    class FormHolder(private val ui: UiFormCreateIssue, private val action: ActionViewHolder) :
        ViewHolder(ui, R.id.kanban_form, true), ContractPiker.PickerPresenter {

        /**
         * Starts from the board's default assignee on each bind and changes when one is picked.
         */
        private var assignee: DataModelPicker? = null

        /**
         * Lets the picker mark the current assignee.
         */
        override val getIdSelect: String? get() = assignee?.id

        fun bind() {
            val isAssigneeColumn = action.isColumnFieldAssignee()
            assignee = action.getAssignee()
            // Fields are cleared on every bind because holders are reused between forms.
            ui.uiName.setText("")
            ui.uiAmount.setText("")
            ui.uiAmount.isVisible = action.isAmountEnabled()
            ui.uiStage.isVisible = isAssigneeColumn
            // Spinner entries follow the getStages order, which save relies on to map the chosen
            // position back to a stage.
            ui.uiStage.adapter = ArrayAdapter(
                ui.context, android.R.layout.simple_spinner_dropdown_item, action.getStages().map { it.title.orEmpty() }
            )
            ui.uiAssignee.isVisible = !isAssigneeColumn
            ui.uiAssignee.text = assignee?.name
            ui.uiAssignee.setOnClickListener {
                // The holder is its own PickerPresenter, so picks come back through select.
                Picker.newInstance(this).show(action.getManagerFragment(), Picker::class.java.simpleName)
            }
            ui.uiCancel.setOnClickListener { action.closeForm() }
            ui.uiSave.setOnClickListener { save() }
        }

        override fun select(item: ModelPicker) {
            // Only a Users entry changes the assignee; anything else is ignored.
            val user = (item as? ModelPicker.Users)?.item ?: return
            assignee = user
            ui.uiAssignee.text = user.name
        }

        // A form without a name is not sent.
        private fun save() {
            // Trimming first means a name of only spaces counts as missing.
            val name = ui.uiName.text.toString().trim()
            if (name.isEmpty()) return
            val params = mutableMapOf("name" to name)
            if (action.isAmountEnabled()) params["amount"] = ui.uiAmount.text.toString()
            if (action.isColumnFieldAssignee()) {
                // Example: with stages A (id "5") and B (id "7") and B chosen, stage_id "7" is
                // posted; a stage with a null id adds nothing.
                action.getStages().getOrNull(ui.uiStage.selectedItemPosition)?.id?.let { params["stage_id"] = it }
            } else {
                assignee?.id?.let { params["assignee_id"] = it }
            }
            if (action.isTaskProject()) params["project_id"] = action.getEntityId()
            action.keyboardHide()
            action.postFastCreate(params)
        }
    }

    companion object {
        /**
         * View types for cards and for the create form, chosen by getItemViewType.
         */
        private const val TYPE_CARD = 0
        private const val TYPE_FORM = 1
    }
}
