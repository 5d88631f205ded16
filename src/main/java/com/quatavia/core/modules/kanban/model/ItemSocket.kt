package com.quatavia.core.modules.kanban.model

import com.google.gson.annotations.SerializedName

/**
 * Cards with the columns they are in: the one created, or those a push named that are still on
 * the board.
 */
class ItemSocket(

    @field:SerializedName("items")
    val items: List<ItemKanban> = emptyList()
)
