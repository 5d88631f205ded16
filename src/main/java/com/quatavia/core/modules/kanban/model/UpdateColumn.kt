package com.quatavia.core.modules.kanban.model

import com.google.gson.annotations.SerializedName

/**
 * The column as a change left it (none after a delete).
 */
class UpdateColumn(

    @field:SerializedName("column")
    val column: Columns? = null
)
