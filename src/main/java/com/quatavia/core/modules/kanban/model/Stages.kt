package com.quatavia.core.modules.kanban.model

import com.google.gson.annotations.SerializedName

/**
 * A stage a new card can be put in.
 */
class Stages(

    @field:SerializedName("id")
    val id: String? = null,

    @field:SerializedName("title")
    val title: String? = null
)
