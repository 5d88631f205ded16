/*
 * A started service, not a broadcast receiver, that posts a timelog status change and stops itself
 * once the request ends, whether it succeeds or fails; it refuses binding.
 */
package com.quatavia.core.services

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.quatavia.core.enums.MyLinks
import com.quatavia.core.util.network.retrofit.RetrofitApp
import io.reactivex.schedulers.Schedulers

/**
 * Started by the time tracker notification's actions: sends the chosen status for the timelog to
 * the server, whose socket push then updates the timer.
 */
class NotificationTimeTrackerReceiver : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val logId = intent?.getStringExtra("log_id")
        val status = intent?.getStringExtra("status_tracker")
        if (logId == null || status == null) {
            // stopSelf with this startId stops the service only if no later start has arrived, so
            // overlapping actions each finish their own request.
            stopSelf(startId)
            return START_NOT_STICKY
        }
        RetrofitApp.apiService.actionApi(mapOf("log_id" to logId, "status" to status), MyLinks.ApiLinks.TimeTrackerStatus.link)
            .subscribeOn(Schedulers.io())
            .subscribe({ stopSelf(startId) }, { stopSelf(startId) })
        // The service is not recreated after being killed.
        return START_NOT_STICKY
    }
}
