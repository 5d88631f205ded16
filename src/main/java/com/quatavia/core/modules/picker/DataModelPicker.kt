package com.quatavia.core.modules.picker

import com.google.gson.annotations.SerializedName

/**
 * One picker value: a person or a company.
 */
class DataModelPicker(

    @field:SerializedName("id")
    val id: String? = null,

    @field:SerializedName("name")
    val name: String? = null,

    @field:SerializedName("avatar_url")
    val avatarUrl: String? = null
)
