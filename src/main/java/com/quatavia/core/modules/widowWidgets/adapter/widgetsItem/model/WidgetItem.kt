package com.quatavia.core.modules.widowWidgets.adapter.widgetsItem.model

import com.google.gson.annotations.SerializedName

/**
 * One row of a list widget: a task, a project, an event or a counter.
 */
data class WidgetItem(

    @field:SerializedName("title")
    val title: String? = null,

    @field:SerializedName("description")
    val description: String? = null,

    @field:SerializedName("time")
    val time: String? = null,

    @field:SerializedName("count")
    val count: String? = null,

    @field:SerializedName("count_overdue")
    val countOverdue: String? = null,

    // The block (0, 1 or 2) of the tasks-dashboard widget the counter belongs to.
    @field:SerializedName("block")
    val block: Int? = null
)
