/*
 * Reads the inline reply from a notification's RemoteInput results and posts it on an IO thread,
 * keeping the broadcast alive with goAsync until the request ends either way.
 */
package com.quatavia.core.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.RemoteInput
import com.quatavia.core.enums.MyLinks
import com.quatavia.core.util.network.retrofit.RetrofitApp
import io.reactivex.schedulers.Schedulers

/**
 * Sends the reply typed in a message notification to its thread. On success the thread's
 * notification and history are cleared; on failure the notification stays.
 */
class NotificationReplyBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // A missing thread id, reply key or reply result ends the receiver at once, before goAsync
        // is called.
        val threadId = intent.getStringExtra("NOTIFY_ID") ?: return
        // EXTRA_TEXT_REPLY names the RemoteInput key the text is stored under.
        val key = intent.getStringExtra("EXTRA_TEXT_REPLY") ?: return
        val text = RemoteInput.getResultsFromIntent(intent)?.getCharSequence(key)?.toString() ?: return
        // goAsync keeps the broadcast pending after onReceive returns; both callbacks call finish
        // so it is released on success and on error alike.
        val result = goAsync()
        RetrofitApp.apiService.postRequestMessage(text, threadId, MyLinks.ModuleRest.SendMessage.link)
            .subscribeOn(Schedulers.io())
            .subscribe({
                // The thread id, read as an integer, is the notification id cancelled here.
                NotificationManagerCompat.from(context).cancel(threadId.toInt())
                MessagesManager.removeFromCache(threadId)
                result.finish()
            }, {
                result.finish()
            })
    }
}
