package com.quatavia.core.modules.listModule.model

import com.google.gson.annotations.SerializedName

/**
 * What a list shows when it has no items.
 */
data class EmptyState(

    @field:SerializedName("icon")
    val icon: String? = null,

    @field:SerializedName("title")
    val title: String? = null
)
