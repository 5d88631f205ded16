package com.quatavia.core.modules.widowWidgets.workTable.model

import com.google.gson.annotations.SerializedName

/**
 * The user's dashboards, in their order.
 */
data class DataDashboard(

    @field:SerializedName("dashboards")
    val dashboards: List<PageDashboard>? = null
)
