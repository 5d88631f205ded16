package com.quatavia.core.modules.listModule.model

import com.google.gson.annotations.SerializedName

/**
 * A CRM pipeline with its stages in items, or one stage (no items).
 */
class LeadPipeLineOrStage(

    @field:SerializedName("id")
    val id: String? = null,

    @field:SerializedName("title")
    val title: String? = null,

    @field:SerializedName("items")
    val items: ArrayList<LeadPipeLineOrStage>? = null
)
