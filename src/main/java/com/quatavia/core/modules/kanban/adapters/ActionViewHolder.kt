/*
 * Callbacks the kanban column adapter uses; their answers choose which create-form fields show and
 * which params save posts.
 */
package com.quatavia.core.modules.kanban.adapters

import androidx.fragment.app.FragmentManager
import com.quatavia.core.modules.kanban.enums.KanbanBoardType
import com.quatavia.core.modules.kanban.model.Stages
import com.quatavia.core.modules.picker.DataModelPicker

/**
 * What the board's rows and column headers ask of the board: its kind and settings, and what a
 * card or the create form does.
 */
interface ActionViewHolder {
    /** The id of the item whose board this is (a project), or "". */
    fun getEntityId(): String
    /**
     * True shows a stage spinner in the create form and posts stage_id; false shows an assignee
     * picker and posts assignee_id.
     */
    fun isColumnFieldAssignee(): Boolean
    /**
     * Shows the amount field and posts amount.
     */
    fun isAmountEnabled(): Boolean
    /**
     * Adds project_id, taken from getEntityId, to a created card.
     */
    fun isTaskProject(): Boolean
    fun getStages(): List<Stages>
    fun getManagerFragment(): FragmentManager
    fun getAssignee(): DataModelPicker?
    fun getType(): KanbanBoardType
    fun getDefaultTitleColumn(): String
    fun keyboardHide()
    fun openDetail(url: String)

    /** Creates a card in the focused column from the form's fields. */
    fun postFastCreate(params: Map<String, String>)

    /** Removes the create form from the focused column. */
    fun closeForm()
}
