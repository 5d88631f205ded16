/*
 * Models the server's reply to adding a widget: a success flag, a message and the added widget.
 */
package com.quatavia.core.modules.widowWidgets.adapter.widgetsItem.model

import com.google.gson.annotations.SerializedName

data class AddWidgets(

    @field:SerializedName("success")
    val success: Boolean? = null,

    @field:SerializedName("message")
    val message: String? = null,

    @field:SerializedName("widget")
    val widget: GetModuleWidgets
)
