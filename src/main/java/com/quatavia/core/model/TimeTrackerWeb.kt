package com.quatavia.core.model

import com.google.gson.annotations.SerializedName

/**
 * A timelog item of a TIMETRACKER_TIMELOG_CREATE or _UPDATE socket event. time is in seconds.
 */
data class TimeTrackerWeb(
    @field:SerializedName("id")
    val id: String? = null,
    @field:SerializedName("user_id")
    val userId: String? = null,
    @field:SerializedName("name")
    val name: String? = null,
    @field:SerializedName("status")
    val status: String? = null,
    @field:SerializedName("time")
    val time: Long? = null,
    @field:SerializedName("module")
    val module: String? = null,
    @field:SerializedName("model")
    val model: String? = null,
    @field:SerializedName("model_id")
    val modelId: String? = null
) {
    /** The item carries no host, so it matches any. */
    val toTimeTrackerInfo: TimeTrackerInfo
        get() = TimeTrackerInfo(userId, null, id, status, name, time, module, model, modelId)
}
