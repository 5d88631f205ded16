/*
 * Handles the dismissal broadcast of a message notification by clearing that thread's cached
 * messages; an intent without a NOTIFY_ID extra does nothing.
 */
package com.quatavia.core.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** A dismissed message notification drops its thread's history. */
class NotificationDeleteBoardCastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        intent.getStringExtra("NOTIFY_ID")?.let { MessagesManager.removeFromCache(it) }
    }
}
