package com.quatavia.core.modules.formNative.models

import com.google.gson.annotations.SerializedName

/**
 * A row of a native form. type names its input (see TypeElementsInput); required is set only on a
 * row that must be filled; url is where a select row's choices are listed.
 */
class DataItemForm(

    @field:SerializedName("name")
    val name: String? = null,

    @field:SerializedName("type")
    val type: String? = null,

    @field:SerializedName("title")
    val title: String? = null,

    @field:SerializedName("required")
    val required: Boolean? = null,

    @field:SerializedName("url")
    val url: String? = null,

    value: List<Value>? = null
) {

    /** The row's values: as loaded, then as the user sets them. */
    @field:SerializedName("value")
    var selected: List<Value>? = value

    /**
     * One value: what is posted, and the text shown for it (a choice's name, a file's name).
     */
    class Value(

        @field:SerializedName("value")
        val value: String? = null,

        @field:SerializedName("title")
        val title: String? = null
    )
}
