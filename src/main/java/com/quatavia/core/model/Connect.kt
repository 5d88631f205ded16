package com.quatavia.core.model

import com.google.gson.annotations.SerializedName

/** A socket payload's data that carries the current timer. */
data class Connect(
    @field:SerializedName("timetracker_info")
    val timeTrackerInfo: TimeTrackerInfo? = null
)
