package com.quatavia.core.modules.widowWidgets.adapter.widgetsItem.model

import com.google.gson.annotations.SerializedName

/**
 * A module that offers widgets.
 */
data class GetListWidgetModules(

    @field:SerializedName("code")
    val code: String,

    @field:SerializedName("name")
    val name: String? = null
)
