/*
 * Lists the three timer states. The overlay clock compares ModelTimeTracker.status with code, so
 * code must equal the server's status string exactly.
 */
package com.quatavia.core.modules.timeTracker

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.quatavia.core.R

/**
 * The timer state: its server code, its label in the notification, and the icon and title of the
 * action that sets it.
 */
enum class StatusTracker(
    val code: String,
    @StringRes val statusText: Int,
    @DrawableRes val icon: Int,
    val title: CharSequence
) {
    /**
     * Changing a code string changes which server status selects this state.
     */
    PLAY("play", R.string.TIMETRACKER_STATUS_PLAY, android.R.drawable.ic_media_play, "Start"),
    PAUSE("pause", R.string.TIMETRACKER_STATUS_PAUSE, android.R.drawable.ic_media_pause, "Pause"),
    STOP("stop", R.string.TIMETRACKER_STATUS_STOP, android.R.drawable.ic_menu_close_clear_cancel, "Stop")
}
