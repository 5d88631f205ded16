/*
 * Keeps one app-wide time-tracker state that is fed by socket pushes, and mirrors it to registered
 * subscribers and to an ongoing notification. On creation the object registers itself with
 * CentrifugeWebSocket. An accepted push is parsed into tracker info, checked against the stored
 * account and host, and stored in modelTimeTracker. It is then passed to notifyPush and
 * changeTimeTracker. Setting modelTimeTracker also posts to liveIsStar whether the tracker is
 * running or paused. Most subscriber calls are posted to the main dispatcher, while clear calls
 * them directly and resets the shared state.
 */
package com.quatavia.core.modules.timeTracker

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.os.Build
import android.os.SystemClock
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.quatavia.core.App
import com.quatavia.core.R
import com.quatavia.core.RootActivity
import com.quatavia.core.enums.MyLinks
import com.quatavia.core.model.Connect
import com.quatavia.core.model.TimeTrackerWeb
import com.quatavia.core.modules.auth.model.AccountInfo
import com.quatavia.core.services.FirebaseNotificationService
import com.quatavia.core.services.NotificationTimeTrackerReceiver
import com.quatavia.core.util.network.centrifugaWebSoket.CentrifugeWebSocket
import com.quatavia.core.util.network.centrifugaWebSoket.Subscribe
import com.quatavia.core.util.sharedPerf.MySharedKey
import com.quatavia.core.util.sharedPerf.MySharedPref
import com.google.gson.Gson
import com.google.gson.JsonObject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@SuppressLint("RemoteViewLayout")
object TimeTrackerManager: Subscribe {

    /**
     * Holds true only while the stored model's status equals the PLAY or PAUSE code, and false for
     * STOP, unknown codes or no model.
     */
    private val _liveIsStar = MutableLiveData(false)
    val liveIsStar: LiveData<Boolean> = _liveIsStar

    var modelTimeTracker: ModelTimeTracker? = null
        set(value) {
            // postValue is used so the setter can run from any thread, which matters because push
            // assigns the model.
            _liveIsStar.postValue(value?.status == StatusTracker.PAUSE.code || value?.status == StatusTracker.PLAY.code)
            field = value
        }

    /**
     * Set to true by subscribe and back to false by clear.
     */
    var isStart: Boolean = false
    private val subscribers = mutableListOf<TimeTrackerSubscriber>()

    init {
      CentrifugeWebSocket.subscribe(this)
    }
    /**
     * The stored time in milliseconds, or 0 when there is no model; assigning it does nothing
     * while the model is null.
     */
    var timeStampTask: Long
        get() = modelTimeTracker?.time ?: 0L
        set(value) { modelTimeTracker?.time = value }
    /**
     * Serves as the chronometer base, so the clock starts from the stored elapsed time. For
     * example, a stored 90000 ms with elapsedRealtime at 500000 gives a base of 410000, and the
     * clock shows 1:30.
     */
    val currentTimeStamp get() = SystemClock.elapsedRealtime() - timeStampTask

    /**
     * Each add replays the current state to every subscriber, including ones added earlier; the
     * same instance can be added twice.
     */
    fun subscribe(subscribe: TimeTrackerSubscriber) {
        subscribers.add(subscribe)
        changeTimeTracker()
        isStart = true
    }

    fun unSubscribe(subscribe: TimeTrackerSubscriber) {
        subscribers.remove(subscribe)
    }

    /**
     * Each call launches on a new Main scope, so the subscribers list is read later, not at call
     * time.
     */
    private fun changeTimeTracker() {
        CoroutineScope(Dispatchers.Main).launch {
            subscribers.forEach { it.setTimeTracker() }
        }
    }


    override fun push(data: JsonObject) {
        val accInfo = MySharedPref.getObject(MySharedKey.AccountInfo.code, AccountInfo::class.java)
        val userId = accInfo?.userId
        val newHost = MySharedPref.hostname
        // The payload carries either the full timetracker_info or a timelog update/create event
        val timer = try {
            val dataObj = data.getAsJsonObject("data")
            // When full timetracker_info is present, the whole data object is parsed as Connect,
            // and the user id and host are taken from prefs so the ownership check below compares
            // against local values.
            if (dataObj?.getAsJsonObject("timetracker_info") != null) {
                    val conn = Gson().fromJson(data.get("data"), Connect::class.java)
                    conn.timeTrackerInfo?.copy(userId = userId, currentHost = newHost)
                } else if (dataObj?.getAsJsonObject("events")?.getAsJsonArray("TIMETRACKER_TIMELOG_UPDATE") != null) {
                    val item = dataObj?.getAsJsonObject("events")?.getAsJsonArray("TIMETRACKER_TIMELOG_UPDATE")?.firstOrNull()?.asJsonObject?.getAsJsonObject("item")
                    Gson().fromJson(item, TimeTrackerWeb::class.java).toTimeTrackerInfo
                } else {
                    // If neither update nor create events are present, the push is dropped, as it
                    // is on any parsing exception above.
                    dataObj?.getAsJsonObject("events")?.getAsJsonArray("TIMETRACKER_TIMELOG_CREATE") ?: return
                    val itemCreate = dataObj?.getAsJsonObject("events")?.getAsJsonArray("TIMETRACKER_TIMELOG_CREATE")?.firstOrNull()?.asJsonObject?.getAsJsonObject("item")
                    Gson().fromJson(itemCreate, TimeTrackerWeb::class.java).toTimeTrackerInfo
                }
        } catch (e: Exception) { return }
       // Accepts the push only when ActivityLogin is not "true", IsSelectAccount is not "1", the
       // user ids match, and the saved hostname contains the timer's host; a null timer host
       // becomes "", which any non-null hostname contains.
       if (MySharedPref.getString(MySharedKey.ActivityLogin.code) != "true" &&
           MySharedPref.getString(MySharedKey.IsSelectAccount.code) != "1" && (userId == timer?.userId && newHost?.contains(timer?.currentHost?:"")==true)){
           // Pushes without a log id never change state.
           if (timer == null || timer.logId == null) return
           // Pushed time is in seconds and is stored in milliseconds, so 75 becomes 75000; the
           // link points to the detail endpoint built from module, model and modelId.
           modelTimeTracker = ModelTimeTracker(
                       timer.status ?: "",
                       timer.name.orEmpty(),
                       timer.status.orEmpty(),
                       1000 * (timer.time ?: 0L),
                       timer.logId ?: "",
                       "/${MyLinks.ApiKey.VersionMobileApi.key}/module/${timer.module}/${timer.model}/get_detail/${timer.modelId}/",
                        true
                   )
           // notifyPush assigns the model again and needs a Context, so nothing is shown when
           // App.appContext is null.
           App.appContext?.let { notifyPush(it, modelTimeTracker!!) }
           changeTimeTracker()
       }
    }


    /**
     * Only status codes that match a StatusTracker entry produce any effect; an unknown code still
     * replaces the stored model but shows nothing.
     */
    fun notifyPush(context: Context, timeTracker: ModelTimeTracker) {
        val mNotificationManager = (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?)
        createChannel(context, mNotificationManager)

        val notificationView = RemoteViews(context.packageName, R.layout.notification)
        // Must be set before currentTimeStamp is read below, because that value derives from this
        // model's time.
        modelTimeTracker = timeTracker

        StatusTracker.entries.find { it.code == timeTracker.status }?.let { status ->
            val isNowPlay = status == StatusTracker.PLAY
            val title = timeTracker.nameTask
            val contentText = context.getString(status.statusText)

            when(status) {
                StatusTracker.PLAY, StatusTracker.PAUSE -> {
                    playPauseTimer(isNowPlay)
                    // The clock runs only for PLAY; for PAUSE it is frozen at the same base,
                    // showing the stored elapsed time.
                    notificationView.setChronometer(R.id.clock, currentTimeStamp, "%s", isNowPlay)
                    notificationView.setChronometerCountDown(R.id.clock, false)
                    notificationView.setTextViewText(R.id.title, contentText)
                    notificationView.setTextViewText(R.id.subtitle, title)
                    val builder = NotificationCompat.Builder(context, "channel_tracker")
                        .setSmallIcon(R.drawable.ic_timer)
                        .setContentTitle(title)
                        .setCustomContentView(notificationView)


                    // Tapping opens RootActivity with the task's detail link.
                    builder.setContentIntent(createIntent(context, modelTimeTracker?.link ?: ""))
                        .setAutoCancel(false)
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                        .setOnlyAlertOnce(true).build().also { notification ->
                            notification.flags = notification.flags or Notification.FLAG_ONGOING_EVENT
                            // Ongoing flag keeps the notification from being swiped away; STOP
                            // cancels the same id, and later notify calls replace it.
                            mNotificationManager?.notify(-98, notification)
                        }
                }
                // STOP informs subscribers and removes the notification instead of showing one.
                StatusTracker.STOP -> {
                    stopTimer()
                    mNotificationManager?.cancel(-98)
                }
            }
        }
    }

    /**
     * Runs on every notifyPush; re-creating an existing channel id only updates its name and
     * description.
     */
    private fun createChannel(context: Context, mNotificationManager: NotificationManager?) {
        val name: CharSequence = context.getString(R.string.MODULE_TIMETRACKER_ENTRY_TIMER_TITLE)
        val attributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()
        val mChannel = NotificationChannel("channel_tracker", name, NotificationManager.IMPORTANCE_DEFAULT)
        mChannel.setSound(FirebaseNotificationService.defaultSoundUri, attributes)
        mChannel.enableVibration(true)
        mNotificationManager?.createNotificationChannel(mChannel)
    }

    /**
     * Maps the boolean to PLAY or PAUSE and hands subscribers the current model.
     */
    fun playPauseTimer(isPlay: Boolean) {
        val status = if (isPlay) StatusTracker.PLAY else StatusTracker.PAUSE
        // Pushes call this off the main thread, so the subscribers are called on Main, as in
        // changeTimeTracker.
        CoroutineScope(Dispatchers.Main).launch { for (sub in subscribers) sub.actionTimer(modelTimeTracker, status) }
    }

    /**
     * Passes the model as it stands when the coroutine runs.
     */
    fun stopTimer() {
        CoroutineScope(Dispatchers.Main).launch { for (sub in subscribers) sub.actionTimer(modelTimeTracker, StatusTracker.STOP) }
    }

    /**
     * The request code comes from the truncated current time, so separate calls usually yield
     * distinct PendingIntents; Android 12 and later require an explicit mutability flag.
     */
    private fun createIntent(context: Context, url: String): PendingIntent {
        val intent = Intent(context, RootActivity::class.java)
        intent.putExtra("URL", url)
        intent.putExtra("TARGET_URL", url)
        intent.action = TimeTrackerManager::class.simpleName
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            PendingIntent.getActivity(context, System.currentTimeMillis().toInt(), intent, PendingIntent.FLAG_MUTABLE + PendingIntent.FLAG_UPDATE_CURRENT)!!
        else PendingIntent.getActivity(context, System.currentTimeMillis().toInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT)!!
    }

    /**
     * Builds a toggle action: PLAY offers PAUSE, PAUSE offers PLAY, and STOP stays STOP. It
     * targets NotificationTimeTrackerReceiver with the log id and the target status code.
     */
    private fun Context.actionIntent(status: StatusTracker): NotificationCompat.Action {
        val actionStatus = when(status) {
            StatusTracker.PLAY -> StatusTracker.PAUSE
            StatusTracker.PAUSE -> StatusTracker.PLAY
            StatusTracker.STOP -> StatusTracker.STOP
        }
        val intent = Intent(this, NotificationTimeTrackerReceiver::class.java)
        intent.putExtra("log_id", modelTimeTracker?.logId)
        intent.putExtra("status_tracker", actionStatus.code)

        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            PendingIntent.getService(applicationContext, System.currentTimeMillis().toInt(), intent, PendingIntent.FLAG_MUTABLE + PendingIntent.FLAG_UPDATE_CURRENT)
        else
            PendingIntent.getService(applicationContext, System.currentTimeMillis().toInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT)

        val iconCompat = IconCompat.createWithResource(this, actionStatus.icon)
        return NotificationCompat.Action.Builder(iconCompat, actionStatus.title, pendingIntent).build()
    }

    /**
     * Calls subscribers directly on the caller's thread, and clearing the model posts false to
     * liveIsStar.
     */
    fun clear() {
        subscribers.forEach { it.clearTimeTracker() }
        isStart = false
        modelTimeTracker = null
    }
}
