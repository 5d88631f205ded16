/*
 * Carries the tracked timer's data; time is the only mutable field, and nameTask and link read
 * title and url without keeping copies.
 */
package com.quatavia.core.modules.timeTracker

/**
 * The timer shown in the ongoing notification. time is in ms; url is the detail link of the tracked
 * entity.
 */
data class ModelTimeTracker(
    val text: String,
    val title: String,
    val status: String,
    var time: Long,
    val logId: String,
    val url: String,
    val fromSocket: Boolean
) {
    val nameTask: String get() = title
    val link: String get() = url
}
