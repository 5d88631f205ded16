package com.quatavia.core.model

import com.google.gson.annotations.SerializedName

/**
 * A snapshot of the running timer of a user on a host. time is in seconds.
 */
data class TimeTrackerInfo(
    @field:SerializedName("user_id")
    val userId: String? = null,
    @field:SerializedName("current_host")
    val currentHost: String? = null,
    @field:SerializedName("log_id")
    val logId: String? = null,
    @field:SerializedName("status")
    val status: String? = null,
    @field:SerializedName("name")
    val name: String? = null,
    @field:SerializedName("time")
    val time: Long? = null,
    @field:SerializedName("module")
    val module: String? = null,
    @field:SerializedName("model")
    val model: String? = null,
    @field:SerializedName("model_id")
    val modelId: String? = null
)
