/*
 * Callbacks through which TimeTrackerManager passes refreshes, resets and status changes to views.
 */
package com.quatavia.core.modules.timeTracker

interface TimeTrackerSubscriber {
    fun setTimeTracker(isButtonAction: Boolean = false)
    fun clearTimeTracker()
    fun actionTimer(modelTimeTracker: ModelTimeTracker?, statusTracker: StatusTracker)
}
