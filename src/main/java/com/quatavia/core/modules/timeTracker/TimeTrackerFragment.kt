/*
 * Lays a Chronometer over the hosting activity's content frame from onStart to onStop, and stays
 * subscribed to TimeTrackerManager for that same span. The manager's callbacks drive the clock:
 * setTimeTracker reads the manager's current model and timestamp, then shows and runs the clock or
 * stops it; clearTimeTracker halts and hides it; actionTimer posts a fresh read. onStart adds the
 * view before subscribing, and onStop unsubscribes before removing and nulling it. Any callback
 * that still arrives outside that window finds a null clock and does nothing.
 */
package com.quatavia.core.modules.timeTracker

import android.view.Gravity
import android.view.ViewGroup
import android.widget.Chronometer
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.quatavia.core.R
import com.quatavia.core.helper.HelperType

/**
 * Shows the running timer over the activity's screen. It has no view of its own: the activity sets
 * its layout after adding this fragment, so the clock is laid over android.R.id.content once the
 * fragment starts.
 */
class TimeTrackerFragment : Fragment(), TimeTrackerSubscriber {

    private var clock: Chronometer? = null

    override fun onStart() {
        super.onStart()
        val content = requireActivity().findViewById<FrameLayout>(android.R.id.content)
        clock = Chronometer(requireContext()).apply {
            id = R.id.clock
            // Stays hidden until setTimeTracker finds a PLAY or PAUSE status.
            isVisible = false
            setTextColor(requireContext().getColor(R.color.white))
            setBackgroundColor(requireContext().getColor(R.color.accent))
            setPadding(HelperType.toDp(12), HelperType.toDp(4), HelperType.toDp(12), HelperType.toDp(4))
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM or Gravity.END
            ).apply { setMargins(0, 0, HelperType.toDp(16), HelperType.toDp(72)) }
        }
        content.addView(clock)
        TimeTrackerManager.subscribe(this)
    }

    override fun onStop() {
        TimeTrackerManager.unSubscribe(this)
        // Removes the view from whatever parent holds it, so each onStart adds a fresh clock
        // without stacking a second one.
        clock?.let { (it.parent as? ViewGroup)?.removeView(it) }
        clock = null
        super.onStop()
    }

    /** Runs while the status is PLAY, stands still on PAUSE, and hides otherwise. */
    override fun setTimeTracker(isButtonAction: Boolean) {
        val clock = clock ?: return
        val status = TimeTrackerManager.modelTimeTracker?.status
        // A STOP status or a null model hides the clock.
        clock.isVisible = status == StatusTracker.PLAY.code || status == StatusTracker.PAUSE.code
        // Chronometer shows SystemClock.elapsedRealtime() minus base, so currentTimeStamp must be
        // on that clock. Setting base also redraws the text, so a paused clock shows the elapsed
        // time as of this call.
        clock.base = TimeTrackerManager.currentTimeStamp
        if (status == StatusTracker.PLAY.code) clock.start() else clock.stop()
    }

    override fun clearTimeTracker() {
        clock?.stop()
        clock?.isVisible = false
    }

    /** Called on the main thread; the redraw is posted to the clock. */
    override fun actionTimer(modelTimeTracker: ModelTimeTracker?, statusTracker: StatusTracker) {
        // Skipped while no clock exists. The posted call ignores both arguments and rereads the
        // manager's state when it runs.
        clock?.post { setTimeTracker() }
    }
}
