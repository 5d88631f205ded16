package com.quatavia.core.modules.listModule.model

import com.google.gson.annotations.SerializedName

/**
 * One entry of a list header's dropdown: the code it selects and the title shown.
 */
data class DropDownItem(

    @field:SerializedName("code")
    val code: String? = null,

    @field:SerializedName("title")
    val title: String? = null
)
