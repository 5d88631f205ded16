/*
 * Gson model of one detail tab; FragmentDetailListModule parses a list of these from its LIST_TABS
 * argument.
 */
package com.quatavia.core.modules.detailListModule.model

import com.google.gson.annotations.SerializedName

/**
 * One tab of a detail page: its title and the rows (a label and a value) it lists.
 */
data class DetailTab(

    @field:SerializedName("title")
    val title: String? = null,

    @field:SerializedName("items")
    val items: List<Item>? = null
) {

    /**
     * One row of a tab; a null title or value is shown as empty text.
     */
    data class Item(

        @field:SerializedName("title")
        val title: String? = null,

        @field:SerializedName("value")
        val value: String? = null
    )
}
