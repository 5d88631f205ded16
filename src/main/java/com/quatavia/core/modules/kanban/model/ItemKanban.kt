package com.quatavia.core.modules.kanban.model

import com.google.gson.annotations.SerializedName
import com.quatavia.core.modules.kanban.adapters.TypeViewHoldersKanban

/**
 * A card: url opens its detail; columnId is the column it is in, given where cards come alone.
 */
class ItemKanban(

    @field:SerializedName("id")
    val id: String? = null,

    @field:SerializedName("name")
    val name: String? = null,

    @field:SerializedName("url")
    val url: String? = null,

    @field:SerializedName("amount")
    val amount: String? = null,

    @field:SerializedName("column_id")
    val columnId: String? = null
) {

    /**
     * The adapter row, keyed by the card id.
     */
    fun toRow(): Pair<Int, TypeViewHoldersKanban> = Pair(id.hashCode(), TypeViewHoldersKanban.Card(this))
}
