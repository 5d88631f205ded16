/*
 * Turns incoming Firebase push messages into system notifications and stores the device push
 * token. Intercom pushes go to the Intercom SDK, but only when the saved account allows support.
 * Other non-empty payloads, unless login or account selection is flagged in shared preferences, go
 * to sendNotification. That method creates the channels first, then builds one of three kinds of
 * output: a per-thread chat conversation with reply and dismiss actions, a grouped notification on
 * the "other" or the "task" channel with a fixed-id group summary, or a time-tracker update sent
 * to TimeTrackerManager with no notification. The Bundle overloads of the intent builders make the
 * same kinds of PendingIntent from extras, for callers that have no service payload.
 */
package com.quatavia.core.services

import android.app.ActivityManager
import android.app.KeyguardManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.Person
import androidx.core.app.RemoteInput
import androidx.core.graphics.drawable.IconCompat
import com.quatavia.core.R
import com.quatavia.core.RootActivity
import com.quatavia.core.enums.MyLinks
import com.quatavia.core.modules.auth.model.AccountInfo
import com.quatavia.core.modules.timeTracker.ModelTimeTracker
import com.quatavia.core.modules.timeTracker.TimeTrackerManager
import com.quatavia.core.util.sharedPerf.MySharedKey
import com.quatavia.core.util.sharedPerf.MySharedPref
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.intercom.android.sdk.push.IntercomPushClient
import java.net.URL

class FirebaseNotificationService : FirebaseMessagingService() {

    /**
     * Set by createChanel and then set again from NOTIFICATION_SERVICE in sendNotification, so it
     * is non-null whenever the grouped branches call notify through it.
     */
    private var mNotificationManager: NotificationManager? = null
    private var myKM: KeyguardManager? = null
    private var isUnlockedScreen: Boolean? = null
    private var notificationManager: NotificationManagerCompat? = null
    /**
     * These three names are filled from string resources in createChanel; the two group summaries
     * use the last two as their summary text, so createChanel must run before the summaries are
     * built.
     */
    private var namechanne: CharSequence = ""
    private var nameChannelOther: CharSequence = ""
    private val GROUP_KEY_OTHER = "notification_key_other"
    private var nameChannelTask: String? = null
    private var FLOWLU_NOTIFY_ID: Int = 0
    private var icon: IconCompat? = null

    companion object {
        // Returns false when the app's package belongs to a foreground process, true otherwise.
        fun isForeground(context: Context): Boolean {
            Log.d("FbsNotificationService", "isForeground true")
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val listOfProcesses = am.runningAppProcesses
            for (processInfo in listOfProcesses) {
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (activeProcess in processInfo.pkgList) {
                        if (activeProcess == context.packageName) {
                            return false
                        }
                    }
                }
            }
            return true
        }

        private const val TAG = "FbsNotificationService"
        private val user: Person? = null
        private const val GROUP_KEY_TASK = "notification_key_task"
        /**
         * These three ids must match between createChanel and the builders. The system keeps a
         * created channel, so a renamed id makes a new channel and leaves the old one on the
         * device.
         */
        private const val channelId = "my_channel_02"
        private const val channelId2 = "other_channel"
        private const val channelTask = "channel_task"
        /**
         * Used as the channel sound for all three channels and as the builder sound.
         */
        var defaultSoundUri: Uri =
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        /**
         * Shared by onMessageReceived, which tests and handles Intercom payloads, and onNewToken,
         * which registers tokens with Intercom.
         */
        val intercomPushClient = IntercomPushClient()
        /**
         * One instance is held in the companion for the whole process; addMessage writes to it and
         * sendNotification reads it back per thread.
         */
        var MESSAGES: MessagesManager = MessagesManager()
        var replyNotification: NotificationCompat.Action? = null
        /**
         * The RemoteInput result key. It is also put into the reply intent as an extra, so the
         * receiver learns which key to read.
         */
        const val EXTRA_TEXT_REPLY = "quick_reply"
        /**
         * These companion fields are overwritten on every sendNotification and Bundle-builder
         * call; each notification keeps its own PendingIntent reference once built.
         */
        var pendingReplayIntent: PendingIntent? = null
        var pendingDeleteIntent: PendingIntent? = null
        var pendingIntent: PendingIntent? = null


    }

    /**
     * Shared preferences are initialised here because onMessageReceived and onNewToken read them
     * right away.
     */
    override fun onCreate() {
        super.onCreate()
        MySharedPref.init(this.applicationContext)
        notificationManager = NotificationManagerCompat.from(this)
        FLOWLU_NOTIFY_ID = 0
        // The lock state is read once, when the service is created, and is not refreshed for later
        // messages.
        myKM = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager?
        isUnlockedScreen = !myKM!!.inKeyguardRestrictedInputMode()
    }

    /**
     * The Intercom check comes first. An Intercom payload is dropped when showSupport is false or
     * no AccountInfo is saved, and it never reaches sendNotification either way.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        val accountInfo = MySharedPref.getObject(MySharedKey.AccountInfo.code, AccountInfo::class.java)
        val isSupportAvailable = accountInfo?.showSupport ?: false
        if (intercomPushClient.isIntercomPush(data)) {
            if (isSupportAvailable) intercomPushClient.handlePush(application, data)
        } else {
            if (data.isNotEmpty()) {
                Uri.parse(data["hostname"])
                // Only the exact stored strings "true" for ActivityLogin and "1" for
                // IsSelectAccount suppress the notification; any other value lets it through.
                if ((MySharedPref.getString(MySharedKey.ActivityLogin.code) != "true") && (
                            MySharedPref.getString(
                                MySharedKey.IsSelectAccount.code
                            ) != "1"
                            )
                ) {
                    sendNotification(data)
                }
            }
        }
    }

    /**
     * Runs on every push. createNotificationChannel on an existing id does not change the sound or
     * importance set when it was first created, so changing those here has no effect on installed
     * channels. Messages get high importance; the other two channels get low.
     */
    private fun createChanel() {
        namechanne = getString(R.string.MESSAGES)
        nameChannelOther = getString(R.string.OTHER_NOTIFICATIONS)
        nameChannelTask = getString(R.string.TASKS)
        val audioAttributes = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()
        val mChannel = NotificationChannel(
            channelId,
            namechanne,
            NotificationManager.IMPORTANCE_HIGH
        )
        mChannel.setSound(defaultSoundUri, audioAttributes)
        val channelOther = NotificationChannel(
            channelId2,
            nameChannelOther,
            NotificationManager.IMPORTANCE_LOW
        )
        channelOther.setSound(defaultSoundUri, audioAttributes)
        val channelTask = NotificationChannel(
            channelTask,
            nameChannelTask,
            NotificationManager.IMPORTANCE_LOW
        )
        channelTask.setSound(defaultSoundUri, audioAttributes)
        mNotificationManager = getSystemService(NotificationManager::class.java)
        mNotificationManager!!.createNotificationChannel(mChannel)
        mNotificationManager!!.createNotificationChannel(channelOther)
        mNotificationManager!!.createNotificationChannel(channelTask)
    }

    /**
     * Downloads the avatar synchronously on the calling thread, and one request is made for every
     * message in the thread on every push. Any exception, such as a malformed URL or a failed
     * connection, is printed and yields null, so that sender is shown without an icon.
     */
    private fun convertUrlInIcon(url: String): IconCompat? {
        return try {
            val src = URL(url)
            val decodedBitmap =
                src.openStream().use { BitmapFactory.decodeStream(it) }
            IconCompat.createWithAdaptiveBitmap(decodedBitmap)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * The branch is chosen from the payload. notification_event "message" builds a chat. Otherwise
     * an empty target_url means the "other" channel, unless both log_id and time are present,
     * which means a time-tracker update. A non-empty target_url means the task channel.
     */
    private fun sendNotification(data: Map<String, String>) {
        Log.d("FbsNotificationService", "sendNotification true")
        Log.d("FbsNotificationService", "MessageData $data")
        Log.d(
            "FbsNotificationService", "sendNotification: " +
                    data["thread_id"].toString()
        )
        val notifyId = data["thread_id"]
        // Creating the channels before any builder makes sure the channel ids used below exist.
        createChanel()
        mNotificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        pendingIntent = createIntent(data, applicationContext)
        pendingDeleteIntent = createDeleteIntent(data)
        replyNotification = createReplayNotification(data)
        var builder: NotificationCompat.Builder? = null
        if (data["notification_event"] == "message") {
            // Stores the new message first, so the loop below includes it along with earlier
            // messages of the same thread.
            val avatarUrl = getFullUrlAvatar(data["hostname"], data["avatar_url"])
            addMessage(
                data["text"],
                data["from_user_fullname"],
                avatarUrl,
                notifyId, this
            )
            val user =
                Person.Builder().setName(getString(R.string.YOU)).build()
            var title: String? = ""
            var builderMessageStyle: NotificationCompat.MessagingStyle? = null
            builderMessageStyle = NotificationCompat.MessagingStyle(user)
            // For example, thread_name "Design" and subtitle "Project X" give "Design Project X".
            // With no thread_name the subtitle alone is used, and "" if it is missing too.
            title = if (!data["thread_name"].isNullOrEmpty()) {
                data["thread_name"] + " " + (data["subtitle"]
                    ?: "")
            } else {
                data["subtitle"] ?: ""
            }
            builderMessageStyle.conversationTitle = title
            builder = NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_launcher_adaptive_fore)
                .setColor(getApplicationContext().getColor(R.color.background_ic_push))
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent).setDeleteIntent(pendingDeleteIntent)
                .addAction(replyNotification)
                .setShowWhen(true)
            // The whole stored thread is replayed into a new MessagingStyle each time. Because the
            // notify id is the thread id, the new notification replaces the old one and shows the
            // full conversation.
            for (myMessage in MESSAGES.getByThread(notifyId)) {
                val personBuilder =
                    Person.Builder().setName(myMessage.sender)
                // An icon is fetched only when the parsed avatar URL has a non-empty path.
                if (Uri.parse(myMessage.avatarUrl).path != "") {
                    personBuilder.setIcon(convertUrlInIcon(myMessage.avatarUrl))
                }
                val userByMessage = personBuilder.build()
                builderMessageStyle.addMessage(
                    NotificationCompat.MessagingStyle.Message(
                        myMessage.text,
                        myMessage.timestamp,
                        userByMessage
                    )
                )
            }
            builder.setStyle(builderMessageStyle)
            // thread_id must be present and numeric: a missing id throws at !!, and a non-numeric
            // one makes toInt throw.
            NotificationManagerCompat.from(this).notify(notifyId!!.toInt(), builder.build())
        } else {
            if (data["target_url"].isNullOrEmpty()) {
                if (data["log_id"].isNullOrEmpty() || data["time"].isNullOrEmpty()) {
                    builder = NotificationCompat.Builder(this, channelId2)
                        .setSubText(data["subtitle"] ?: "")
                        .setSmallIcon(R.drawable.ic_launcher_adaptive_fore)
                        .setColor(getApplicationContext().getColor(R.color.background_ic_push))
                        .setContentTitle(data["title"])
                        .setContentText(data["text"])
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent)
                        .setShowWhen(true)
                        .setGroup(GROUP_KEY_OTHER)
                    // notification_id is preferred and log_id is the fallback. With neither, only
                    // the group summary below is posted; a non-numeric id makes toInt throw.
                    val id = data["notification_id"] ?: data["log_id"]
                    val idInt: Int? = if (id != null) id.toInt() else null
                    if (idInt != null) {
                        mNotificationManager!!.notify(idInt, builder.build())
                    }
                    // The summary carries setGroupSummary with the same group key, so the system
                    // bundles all "other" notifications under it.
                    val summaryNotification =
                        NotificationCompat.Builder(this, channelId2)
                            .setSmallIcon(R.drawable.ic_launcher_adaptive_fore)
                            .setColor(getApplicationContext().getColor(R.color.background_ic_push))
                            .setStyle(
                                NotificationCompat.InboxStyle().setSummaryText(
                                    nameChannelOther
                                )
                            )
                            .setGroup(GROUP_KEY_OTHER)
                            .setAutoCancel(true)
                            .setGroupSummary(true)
                            .build()

                    // A fixed id means each new summary replaces the previous one rather than
                    // stacking.
                    mNotificationManager!!.notify(-100, summaryNotification)
                } else {
                    // A missing AccountInfo or accountId becomes the string "null" here, which
                    // differs from any real account_id and from the "" default below, so no update
                    // is sent.
                    val myAccauntId =
                        MySharedPref.getObject(MySharedKey.AccountInfo.code, AccountInfo::class.java)?.accountId.toString()
                    val accauntID = data["account_id"] ?: ""
                    // time arrives in seconds and is stored in milliseconds, so "90" becomes
                    // 90000. For module "crm", model "lead" and model_id "5", url becomes
                    // "/<VersionMobileApi key>/module/crm/lead/get_detail/5/".
                    val task = ModelTimeTracker(
                        text = data["text"] ?: "",
                        title = data["name"] ?: "",
                        status = data["status"] ?: "",
                        time = (data["time"]?.toInt() ?: 0) * 1000L,
                        logId = data["log_id"] ?: "",
                        url = "/${MyLinks.ApiKey.VersionMobileApi.key}/module/${data["module"] ?: ""}/${data["model"] ?: ""}/get_detail/${data["model_id"] ?: ""}/",
                        fromSocket = true,
                    )
                    // The update is sent only when the push is for the account now saved in
                    // preferences.
                    if (myAccauntId == accauntID) {
                        TimeTrackerManager.notifyPush(applicationContext, task)
                    }
                }
            } else {
                builder = NotificationCompat.Builder(this, channelTask)
                    .setSubText(data["subtitle"] ?: "")
                    .setSmallIcon(R.drawable.ic_launcher_adaptive_fore)
                    .setColor(getApplicationContext().getColor(R.color.background_ic_push))
                    .setContentTitle(data["title"])
                    .setContentText(data["text"])
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent)
                    .setShowWhen(true)
                    .setGroup(GROUP_KEY_TASK)
                // Same id choice as the "other" branch: notification_id first, then log_id.
                val id = data["notification_id"] ?: data["log_id"]
                val idInt: Int? = if (id != null) id.toInt() else null
                if (idInt != null) {
                    mNotificationManager!!.notify(idInt, builder.build())
                }
                val summaryNotification =
                    NotificationCompat.Builder(this, channelTask)
                        .setSubText(data["subtitle"] ?: "")
                        .setSmallIcon(R.drawable.ic_launcher_adaptive_fore)
                        .setColor(getApplicationContext().getColor(R.color.background_ic_push))
                        .setStyle(
                            NotificationCompat.InboxStyle().setSummaryText(
                                nameChannelTask
                            )
                        )
                        .setGroup(GROUP_KEY_TASK)
                        .setAutoCancel(true)
                        .setGroupSummary(true)
                        .build()
                // The task summary has its own fixed id, so it and the "other" summary replace
                // themselves separately.
                mNotificationManager!!.notify(-99, summaryNotification)
            }
        }
    }

    private fun getFullUrlAvatar(hostname: String?, avatarUrl: String?): String {
        val uri = Uri.parse(hostname)
        val scheme = uri.scheme
        val host = uri.host
        return scheme + "://" + host + avatarUrl
    }

    /**
     * context must be non-null, because !! throws otherwise. Preferences are initialised before
     * the message is stored, so this works even when called outside onCreate.
     */
    fun addMessage(
        text: String?,
        title: String?,
        avatarUrl: String,
        notificationThreadId: String?,
        context: Context?
    ) {
        MySharedPref.init(context!!)
        MESSAGES.add(MessagesManager.Message(text, title, avatarUrl, notificationThreadId))
    }

    /**
     * The open target is the thread-detail link with the popup-chat parameter when thread_id is
     * non-empty, otherwise target_url. All payload fields are copied into extras under upper-case
     * names for RootActivity.
     */
    private fun createIntent(data: Map<String, String>, context: Context): PendingIntent {
        var url: String? = null
        url = if (data["thread_id"] != null && data["thread_id"] != "")
            MyLinks.UrlModule.DetailThread.link + data["thread_id"] + MyLinks.GetParams.PopupChat.param
        else
            data["target_url"]
        if (url.isNullOrEmpty()) {
            url = data["target_url"]
        }
        val notificationIntent =
            Intent(context.getApplicationContext(), RootActivity::class.java).apply {
                putExtra("URL", url)
                putExtra("NOTIFY_ID", data["thread_id"])
                putExtra("SUBTITLE", data["subtitle"])
                putExtra("ACCOUNT_ID", data["account_id"])
                putExtra("IS_MESSAGE", data["notification_event"])
                putExtra("TARGET_URL", data["target_url"])
                putExtra("HOSTNAME", data["hostname"])
            }
        // Android 12 and later require an explicit mutability flag on every PendingIntent; older
        // versions get FLAG_UPDATE_CURRENT alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val accountInfo = MySharedPref.getObject(MySharedKey.AccountInfo.code, AccountInfo::class.java)
            Log.d(
                TAG,
                "createIntent: " + accountInfo?.accountId + " " + data["account_id"] + " " + (accountInfo?.accountId != data["account_id"])
            )
            // SINGLE_TOP is set only when the push belongs to an account other than the saved one,
            // and only on this SDK path.
            if (accountInfo?.accountId != data["account_id"]) {
                notificationIntent.flags =
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            return PendingIntent.getActivity(
                context,
                System.currentTimeMillis().toInt(),
                notificationIntent,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            return PendingIntent.getActivity(
                context,
                System.currentTimeMillis().toInt(),
                notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }

    /**
     * Builds a map from the upper-case extras keys, with "" for any missing key, and passes it to
     * the Map overload. URL is recomputed: the thread-detail link when NOTIFY_ID is non-empty,
     * otherwise TARGET_URL.
     */
    fun createIntent(data: Bundle, context: Context): PendingIntent{
        val stringKeyForNotification = listOf(
            "URL",
            "NOTIFY_ID",
            "SUBTITLE",
            "ACCOUNT_ID",
            "IS_MESSAGE",
            "TARGET_URL",
            "HOSTNAME",
            "TYPE"
        )
        val dataParams = mutableMapOf<String, String>()
        stringKeyForNotification.forEach { bundleKey->
            if (bundleKey == "URL"){
                var url = ""
                if (data.getString("NOTIFY_ID")!=null && data.getString("NOTIFY_ID")!!.isNotEmpty()){
                    url = MyLinks.UrlModule.DetailThread.link + data.getString("NOTIFY_ID") + MyLinks.GetParams.PopupChat.param
                } else {
                    url = data.getString("TARGET_URL")?:""
                }
                dataParams.put(bundleKey, url)
            } else {
                val item = data.getString(bundleKey)
                dataParams.put(bundleKey, item?:"")
            }
        }
        return createIntent(dataParams, context)
    }

    /**
     * Makes the inline Reply action: a broadcast to NotificationReplyBroadcastReceiver with action
     * ACTION_REPLY and the thread fields as extras, plus a RemoteInput under EXTRA_TEXT_REPLY for
     * the typed text.
     */
    private fun createReplayNotification(data: Map<String, String>): NotificationCompat.Action {
        val replyIntent = Intent(this.getApplicationContext(), NotificationReplyBroadcastReceiver::class.java)
        replyIntent.putExtra("NOTIFY_ID", data["thread_id"])
        // The receiver gets the name of the RemoteInput key.
        replyIntent.putExtra("EXTRA_TEXT_REPLY", EXTRA_TEXT_REPLY)
        replyIntent.putExtra("THREAD_NAME", data["thread_name"])
        replyIntent.putExtra("SUBTITLE", data["subtitle"])
        replyIntent.putExtra("ACCOUNT_ID", data["account_id"])
        replyIntent.putExtra("IS_MESSAGE", data["notification_event"])
        replyIntent.putExtra("HOSTNAME", data["hostname"])
        replyIntent.action = "ACTION_REPLY"
        // On Android 12 and later the reply PendingIntent must be mutable, so the system can add
        // the RemoteInput text to it when the user replies.
        pendingReplayIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getBroadcast(
                this.getApplicationContext(),
                System.currentTimeMillis().toInt(),
                replyIntent,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            PendingIntent.getBroadcast(
                this.getApplicationContext(),
                System.currentTimeMillis().toInt(),
                replyIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        val remoteInput = RemoteInput.Builder(EXTRA_TEXT_REPLY).build()
        val action = NotificationCompat.Action.Builder(
            android.R.drawable.ic_menu_send,
            this.getApplicationContext().getString(R.string.REPLY), pendingReplayIntent
        )
            .addRemoteInput(remoteInput)
            .build()
        return action
    }

    /**
     * Makes the same Reply action from a Bundle that holds the upper-case extras keys, using the
     * given context instead of the service. THREAD_NAME is read from the Bundle like the other
     * fields.
     */
    fun createReplayNotification(data: Bundle, context: Context): NotificationCompat.Action{
        val replyIntent = Intent(context, NotificationReplyBroadcastReceiver::class.java)
        replyIntent.putExtra("NOTIFY_ID", data.getString("NOTIFY_ID"))
        replyIntent.putExtra("EXTRA_TEXT_REPLY", EXTRA_TEXT_REPLY)
        replyIntent.putExtra("SUBTITLE", data.getString("SUBTITLE"))
        replyIntent.putExtra("ACCOUNT_ID", data.getString("ACCOUNT_ID"))
        replyIntent.putExtra("THREAD_NAME", data.getString("THREAD_NAME"))
        replyIntent.putExtra("IS_MESSAGE", data.getString("IS_MESSAGE"))
        replyIntent.putExtra("HOSTNAME", data.getString("HOSTNAME"))
        replyIntent.action = "ACTION_REPLY"
        pendingReplayIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getBroadcast(
                context.getApplicationContext(),
                System.currentTimeMillis().toInt(),
                replyIntent,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            PendingIntent.getBroadcast(
                context.getApplicationContext(),
                System.currentTimeMillis().toInt(),
                replyIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        val remoteInput = RemoteInput.Builder(EXTRA_TEXT_REPLY).build()
        val action = NotificationCompat.Action.Builder(
            android.R.drawable.ic_menu_send,
            context.getString(R.string.REPLY), pendingReplayIntent
        )
            .addRemoteInput(remoteInput)
            .build()
        return action
    }

    /**
     * Broadcasts the thread id to NotificationDeleteBoardCastReceiver when the user dismisses the
     * chat notification; only the message branch sets it as the delete intent.
     */
    private fun createDeleteIntent(data: Map<String, String>): PendingIntent {
        val replyIntent = Intent(this, NotificationDeleteBoardCastReceiver::class.java)
        replyIntent.putExtra("NOTIFY_ID", data["thread_id"])
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getBroadcast(
                this.getApplicationContext(),
                System.currentTimeMillis().toInt(),
                replyIntent,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            PendingIntent.getBroadcast(
                this.getApplicationContext(),
                System.currentTimeMillis().toInt(),
                replyIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }

    /**
     * Bundle counterpart of createDeleteIntent: it reads NOTIFY_ID from the extras and uses the
     * given context.
     */
    fun createDeleteIntent(data: Bundle, context: Context): PendingIntent{
        val replyIntent = Intent(context, NotificationDeleteBoardCastReceiver::class.java)
        replyIntent.putExtra("NOTIFY_ID", data.getString("NOTIFY_ID"))
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getBroadcast(
                context.getApplicationContext(),
                System.currentTimeMillis().toInt(),
                replyIntent,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            PendingIntent.getBroadcast(
                context.getApplicationContext(),
                System.currentTimeMillis().toInt(),
                replyIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }

    /**
     * The token goes to Intercom only when support is enabled, but it is always written to shared
     * preferences.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        val accountInfo = MySharedPref.getObject(MySharedKey.AccountInfo.code, AccountInfo::class.java)
        val isSupportAvailable = accountInfo?.showSupport ?: false
        if (isSupportAvailable) intercomPushClient.sendTokenToIntercom(application, token)
        sendRegistrationToSharedPref(token)
    }

    /**
     * A failed write is only logged and the token is not retried; the next onNewToken call writes
     * it again.
     */
    private fun sendRegistrationToSharedPref(token: String) {
        try {
            MySharedPref.putString(MySharedKey.FIREBASE_TOKEN.code, token)
        } catch (e: Exception) {
            Log.d(TAG, e.toString())
        }
    }
}
