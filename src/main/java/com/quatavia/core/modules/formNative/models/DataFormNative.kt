package com.quatavia.core.modules.formNative.models

import com.google.gson.annotations.SerializedName

/**
 * A native form: its rows, and the URL its values are posted to.
 */
class DataFormNative(

    @field:SerializedName("update_url")
    val updateUrl: String? = null,

    @field:SerializedName("content")
    val content: List<DataItemForm>? = null
)
