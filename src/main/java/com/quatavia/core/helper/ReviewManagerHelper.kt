/*
 * Requests the review flow, then launches it only when the request succeeded and the activity is
 * not finishing.
 */
package com.quatavia.core.helper

import android.app.Activity
import com.google.android.play.core.review.ReviewManagerFactory

/** Google Play's in-app review: asked for once per app run, from the first activity created. */
object ReviewManagerHelper {
    /**
     * Set before the asynchronous request starts, so later calls during this process never retry,
     * even after a failure.
     */
    private var requested = false

    fun init(activity: Activity) {
        if (requested) return
        requested = true
        val manager = ReviewManagerFactory.create(activity)
        manager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful && !activity.isFinishing) manager.launchReviewFlow(activity, request.result)
        }
    }
}
