package com.quatavia.core.modules.widowWidgets.workTable.model

import com.google.gson.annotations.SerializedName

/**
 * One dashboard: a page of widgets.
 */
data class PageDashboard(

    @field:SerializedName("id")
    val id: String? = null,

    @field:SerializedName("name")
    var name: String? = null
)
