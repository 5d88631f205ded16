package com.quatavia.core.modules.widowWidgets.adapter.widgetsItem.model

import com.google.gson.annotations.SerializedName

/**
 * One widget: a user's widget on a dashboard (with its code), or a module's widget offered for
 * adding (without one). What it shows depends on its type (see WidgetViewType).
 */
data class GetModuleWidgets(

    @field:SerializedName("code")
    val code: String? = null,

    @field:SerializedName("type")
    val type: String,

    @field:SerializedName("title")
    val title: String? = null,

    @field:SerializedName("description")
    val description: String? = null,

    // A headline figure: a count, a balance or a total.
    @field:SerializedName("value")
    val value: String? = null,

    @field:SerializedName("items")
    val items: List<WidgetItem>? = null,

    @field:SerializedName("records")
    val records: List<AccountingRecords>? = null
)
