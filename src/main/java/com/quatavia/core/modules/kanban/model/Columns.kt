package com.quatavia.core.modules.kanban.model

import com.google.gson.annotations.SerializedName
import com.quatavia.core.modules.kanban.adapters.TypeViewHoldersKanban

/**
 * A board column with its cards. amount is the sum of the cards' amounts, where cards have one.
 */
class Columns(

    @field:SerializedName("id")
    val id: String? = null,

    @field:SerializedName("title")
    val title: String? = null,

    @field:SerializedName("color")
    val color: String? = null,

    @field:SerializedName("status")
    val status: String? = null,

    @field:SerializedName("amount")
    val amount: String? = null,

    @field:SerializedName("items")
    val cards: List<ItemKanban> = emptyList()
) {

    /**
     * The cards as the column's adapter rows.
     */
    val items: List<Pair<Int, TypeViewHoldersKanban>>
        get() = cards.map { it.toRow() }
}
