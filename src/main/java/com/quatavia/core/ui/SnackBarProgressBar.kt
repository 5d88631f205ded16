package com.quatavia.core.ui

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.quatavia.core.R
import com.quatavia.core.helper.HelperType
import com.quatavia.core.helper.helpView.CircleProgressBar
import com.quatavia.core.util.urlMapper.Navigation
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A class representing a Snackbar with a progress bar displaying a countdown timer.
 *
 * @param view The root view to which the Snackbar will be attached.
 * @param fragmentManager The FragmentManager used for navigation (optional).
 */
class SnackBarProgressBar(
    val view: View, val fragmentManager: FragmentManager?
) {
    private var isCancelled = false

    /**
     * A circular progress bar with custom styling.
     */
    private val progressBar by lazy {
        CircleProgressBar(view.context).apply {
            // Progress is the remaining step count, so 5000 shows "6", 4000 shows "5" and 999
            // shows "1".
            setProgressFormatter { progress, _ -> "${(progress + 1000) / 1000}" }
            layoutParams = LinearLayout.LayoutParams(HelperType.toDp(20), HelperType.toDp(20)).apply {
                    gravity = Gravity.CENTER_VERTICAL
                }
            setForegroundGravity(Gravity.CENTER_VERTICAL)
            max = TIME
            style = 2
            setProgressStartColor(context.getColor(R.color.white))
            setProgressTextColor(context.getColor(R.color.white))
            setProgressEndColor(context.getColor(R.color.white))
            setProgressBackgroundColor(context.getColor(R.color.base_text))
            setInversion(true)
        }
    }

    private var job: Job? = null

    /**
     * Starts a timer coroutine with the specified duration and updates progress through the provided callback.
     *
     * @param duration The duration of the timer in milliseconds.
     * @param updateProgress A lambda function to update progress during the timer countdown.
     */
    private suspend fun startTimer(duration: Int, updateProgress: (Int) -> Unit) {
        // Each step waits at least 1 ms, so the countdown lasts no less than duration milliseconds
        // and usually longer.
        for (remainingTime in duration downTo 1) {
            if (isCancelled) {
                break
            }
            updateProgress(remainingTime)
            delay(1)
        }
    }

    /**
     * Shows the Snackbar with the specified message, action text, and actions for the action button.
     *
     * @param message The message to display in the Snackbar.
     * @param actionText The action text to display on the action button.
     * @param action The action to perform when the action button is clicked.
     * @param finishAction The action to perform when the Snackbar is dismissed.
     */
    private fun showSnackBarInternal(
        message: String?,
        actionText: Int?,
        action: (() -> Unit)?,
        finishAction: (() -> Unit)? = null
    ) {
        // The Main dispatcher keeps progress updates and dismiss() on the UI thread.
        val cor = CoroutineScope(Dispatchers.Main)
        val messageDescription = message ?: view.context.getString(R.string.SNACKBAR_DEFAULT_TITLE)
        val snackbar = Snackbar.make(view, messageDescription, Snackbar.LENGTH_INDEFINITE)

        actionText?.let {
            snackbar.setAction(it) {
                action?.invoke()
                // Cancelling before dismiss() is what makes onDismissed skip finishAction after a
                // button click.
                job?.cancel()
                snackbar.dismiss()
            }
        }

        snackbar.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                super.onDismissed(transientBottomBar, event)
                // finishAction runs only while the job is still active: the countdown ending or a
                // swipe triggers it, but the action button cancels the job first and so skips it.
                if (job?.isCancelled == false) {
                    job?.cancel()
                    finishAction?.invoke()
                }
            }
        })

        snackbar.setBackgroundTint(snackbar.context.getColor(R.color.stroke_color_dark_header))
        snackbar.view.layoutParams= (snackbar.view.layoutParams as FrameLayout.LayoutParams).apply {
                bottomMargin = HelperType.toDp(66)
            }
        // This cast assumes the Material layout, where the text view's parent is a LinearLayout,
        // and throws ClassCastException otherwise.
        val layout = snackbar.view.findViewById<TextView>(R.id.snackbar_text).parent as LinearLayout
        snackbar.setActionTextColor(snackbar.context.getColor(R.color.accent))
        snackbar.setTextColor(snackbar.context.getColor(R.color.white))

        // Index 0 places the bar before the message text. A bar shown before leaves its old snackbar.
        (progressBar.parent as? ViewGroup)?.removeView(progressBar)
        layout.addView(progressBar, 0)

        // This timeout is set longer than the 5000-step countdown.
        snackbar.duration = 10000

        isCancelled = false
        job = cor.launch {
            // TIME is also the bar's max, so the bar starts full.
            startTimer(TIME) { progress ->
                progressBar.progress = progress
                // 1 is the last value the loop emits, so dismissal happens on the final step.
                if (progress == 1) {
                    isCancelled = true
                    snackbar.dismiss()
                }
            }
        }
        snackbar.show()
    }

    /**
     * Displays a Snackbar with the specified message, "Cancel" action, and actions for the action button.
     *
     * @param message The message to display in the Snackbar.
     * @param cancel The action to perform when the "Cancel" button is clicked.
     * @param finish The action to perform when the Snackbar is dismissed.
     */
    fun showSnackBar(message: String?, cancel: () -> Unit, finish: () -> Unit) {
        showSnackBarInternal(message, R.string.CANCEL, cancel, finish)
    }

    /**
     * Displays a Snackbar with the specified message and a link that can be opened.
     *
     * @param message The message to display in the Snackbar.
     * @param url The URL to open when the "Open" button is clicked.
     */
    fun showSnackBarOpen(message: String?, url: String) {
        showSnackBarInternal(
            message,
            if (url.isNotEmpty()) R.string.OPEN else null,
            { Navigation.internalDeepLinkNavigation(url, view.context, fragmentManager) }
        )
    }

    companion object {
        private const val TIME = 5000

    }
}
