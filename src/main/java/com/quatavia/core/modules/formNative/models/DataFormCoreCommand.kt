/*
 * Gson maps each field by its SerializedName; Input reuses DataItemForm.Value for its value.
 */
package com.quatavia.core.modules.formNative.models

import com.google.gson.annotations.SerializedName

/**
 * A command's form: its inputs, each with at most one value, and the URL they are posted to.
 */
class DataFormCoreCommand(

    @field:SerializedName("update_url")
    val updateUrl: String? = null,

    @field:SerializedName("content")
    val content: List<Input>? = null
) {

    /**
     * Gson fills these fields by name from each element of content.
     */
    class Input(

        @field:SerializedName("name")
        val name: String? = null,

        @field:SerializedName("type")
        val type: String? = null,

        @field:SerializedName("title")
        val title: String? = null,

        @field:SerializedName("selected")
        val selected: DataItemForm.Value? = null
    )
}
