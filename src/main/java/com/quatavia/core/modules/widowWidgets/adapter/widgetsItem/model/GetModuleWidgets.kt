package com.quatavia.core.modules.widowWidgets.adapter.widgetsItem.model

import com.google.gson.annotations.SerializedName

data class GetModuleWidgets(

    @field:SerializedName("type")
    val type: String
)
