package com.quatavia.core.modules.notificationFeed.pageNotification.domain.models

import com.google.gson.annotations.SerializedName

/**
 * The user's notifications and how many of them are unread.
 */
data class ModelPageListNotify(

    @field:SerializedName("items")
    val items: List<ModelItemNotify>? = null,

    @field:SerializedName("count_unread")
    val countUnread: Int? = null
)
