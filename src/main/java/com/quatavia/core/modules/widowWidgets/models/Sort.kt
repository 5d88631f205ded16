package com.quatavia.core.modules.widowWidgets.models

import com.google.gson.annotations.SerializedName

/**
 * A dashboard's widget order, sent as JSON in the sort field.
 */
data class Sort(
    @field:SerializedName("dashboard_id")
    val dashboardId: String,

    @field:SerializedName("sort")
    val sort: List<String>
)
