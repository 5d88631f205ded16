package com.quatavia.core.modules.listModule.model

import com.google.gson.annotations.SerializedName

/**
 * A header button: the link or icon name that says what it does, and its title.
 */
data class CreateBtnOptions(

    @field:SerializedName("url")
    val url: String? = null,

    @field:SerializedName("icon")
    val icon: String? = null,

    @field:SerializedName("title")
    val title: String? = null
)
