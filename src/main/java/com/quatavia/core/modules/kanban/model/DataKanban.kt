package com.quatavia.core.modules.kanban.model

import com.google.gson.annotations.SerializedName
import com.quatavia.core.modules.listModule.model.DropDownItem
import com.quatavia.core.modules.picker.DataModelPicker

/**
 * A board: its columns with their cards, the boards to switch to, the lists its menus offer and
 * the URLs of its actions.
 */
class DataKanban(

    /** The card code of the board's cards, as pushes name it ("task.task"). */
    @field:SerializedName("model")
    val model: String? = null,

    /** The card field the columns stand for: "stage_id" or "assignee_id". */
    @field:SerializedName("column_field")
    val columnField: String? = null,

    /** The user may change the columns. */
    @field:SerializedName("is_edit_column")
    val isEditColumn: Boolean = false,

    /** A new card takes an amount. */
    @field:SerializedName("is_amount")
    val isAmount: Boolean = false,

    @field:SerializedName("kanban_list")
    val kanbanList: ArrayList<DropDownItem>? = null,

    @field:SerializedName("columns")
    val columns: List<Columns> = emptyList(),

    @field:SerializedName("stages")
    val stages: List<Stages> = emptyList(),

    /** The assignee a new card gets unless another is picked. */
    @field:SerializedName("assignee")
    val assignee: DataModelPicker? = null,

    /** The statuses a column may have. */
    @field:SerializedName("statuses")
    val statuses: List<DropDownItem> = emptyList(),

    /** The colours a column may have: code is the colour ("#2196F3"), title its name. */
    @field:SerializedName("colors")
    val colors: List<DropDownItem> = emptyList(),

    @field:SerializedName("filters")
    val filters: List<DropDownItem> = emptyList(),

    /** The chosen filter, null for the default. */
    @field:SerializedName("filter")
    val filter: String? = null,

    @field:SerializedName("sorts")
    val sorts: List<DropDownItem> = emptyList(),

    /** The chosen sort, null for the default. */
    @field:SerializedName("sort")
    val sort: String? = null,

    @field:SerializedName("actions")
    val actions: Actions? = null
) {

    /**
     * Paths of the board's actions: moving a card, changing a column (by "action": add, edit, move,
     * delete, status, color), creating a card, and getting cards by id.
     */
    class Actions(

        @field:SerializedName("move")
        val move: String? = null,

        @field:SerializedName("column")
        val column: String? = null,

        @field:SerializedName("fast_create")
        val fastCreate: String? = null,

        @field:SerializedName("get_items")
        val getItems: String? = null
    )
}
