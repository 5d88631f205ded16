/*
 * Keeps a count of started activities through the application's lifecycle callbacks and raises
 * isAppBackground when the count drops to zero. Both values live in the companion, so they are
 * shared process-wide. Nothing in this class ever sets the flag back to false.
 */
package com.quatavia.core

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Counts the started activities; when the last one stops the app is in the background, and
 * isAppBackground stays true until a screen that reloads on return clears it.
 */
class MyActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    companion object {
        var isAppBackground = false
        private var started = 0
    }

    override fun onActivityStarted(activity: Activity) {
        started++
    }

    override fun onActivityStopped(activity: Activity) {
        // When one activity opens another, the new one starts before the old one stops, so the
        // count stays above zero while moving between screens.
        started--
        if (started == 0) isAppBackground = true
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
