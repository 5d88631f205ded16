package com.quatavia.core.modules.notificationFeed.pageNotification.domain.models

import com.google.gson.annotations.SerializedName

/**
 * A notification: its row shows title and text, and a tap opens url (absolute or relative to the
 * account host).
 */
data class ModelItemNotify(

    @field:SerializedName("id")
    val id: String? = null,

    @field:SerializedName("title")
    val title: String? = null,

    @field:SerializedName("text")
    val text: String? = null,

    @field:SerializedName("url")
    val url: String? = null
)
