package com.quatavia.core.modules.widowWidgets.adapter.widgetsItem.model

import com.google.gson.annotations.SerializedName

/**
 * One entry of a finance widget, such as an account with its balance.
 */
data class AccountingRecords(

    @field:SerializedName("id")
    val id: String? = null,

    @field:SerializedName("title")
    val title: String? = null,

    @field:SerializedName("balance")
    val balance: String? = null,

    @field:SerializedName("description")
    val description: String? = null
)
