/*
 * Tests FirebaseNotificationService by feeding RemoteMessage data maps to onMessageReceived and
 * reading the results back from Robolectric's shadow NotificationManager. It runs under a plain
 * Application instead of the app's own, with account user 1 / account 1 stored. The push kinds
 * covered are chat messages, which become a MessagingStyle notification with the thread's history,
 * grouped task and other notifications with their summaries, time tracker updates with an ongoing
 * notification, and replies sent from the notification's action. tearDown clears the cached thread
 * and the tracker state so that no test sees another's data.
 */
package com.quatavia.core.services

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.app.RemoteInput
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import com.quatavia.core.TestSession
import com.quatavia.core.modules.auth.model.AccountInfo
import com.quatavia.core.modules.timeTracker.StatusTracker
import com.quatavia.core.modules.timeTracker.TimeTrackerManager
import com.quatavia.core.util.sharedPerf.MySharedKey
import com.quatavia.core.util.sharedPerf.MySharedPref
import com.quatavia.stubs.Backend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FirebaseNotificationServiceTest {

    private lateinit var backend: Backend
    private lateinit var service: FirebaseNotificationService
    /**
     * Getters, so each access resolves against the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Before
    fun setUp() {
        backend = TestSession.start()
        // The pushes below carry account_id "1", matching the account stored here.
        MySharedPref.putObject(MySharedKey.AccountInfo.code, AccountInfo(userId = "1", accountId = "1"))
        // create() runs the service's onCreate before any push is fed to it.
        service = Robolectric.buildService(FirebaseNotificationService::class.java).create().get()
    }

    @After
    fun tearDown() {
        // MessagesManager keeps thread 42's history, which would otherwise add earlier messages to
        // the next test's notification.
        MessagesManager.removeFromCache("42")
        TimeTrackerManager.clear()
        // Runs the posted liveIsStar update, so the next test's post is not held back behind it.
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
    }

    /**
     * hostname is always added from stored prefs, and it must already be stored by TestSession or
     * the !! throws.
     */
    private fun push(vararg data: Pair<String, String>) = service.onMessageReceived(
        RemoteMessage.Builder("test@fcm.googleapis.com").setData(mapOf("hostname" to MySharedPref.hostname!!, *data)).build()
    )

    private fun message(text: String) = push(
        "notification_event" to "message", "thread_id" to "42", "thread_name" to "Design",
        "from_user_fullname" to "Boris Klein", "text" to text, "account_id" to "1"
    )

    @Test
    fun messagePushBecomesAThreadNotificationHoldingTheThreadsHistory() {
        message("Hello")
        message("Are you there?")

        // The notification id is the thread_id, 42.
        val notification = notifications.getNotification(42)
        val style = NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(notification)!!
        // The second push keeps the first text, so the style holds the whole thread.
        assertEquals(listOf("Hello", "Are you there?"), style.messages.map { it.text })
        assertEquals("my_channel_02", notification.channelId)
    }

    @Test
    fun otherPushesGoToTheirGroupedChannels() {
        // A target_url under the task module sends the push to channel_task and the task group,
        // while a push without one goes to other_channel.
        push("title" to "Task assigned", "target_url" to "/_module/task/task/view/3", "notification_id" to "3", "account_id" to "1")
        push("title" to "Invoice paid", "notification_id" to "4", "account_id" to "1")

        assertEquals("channel_task", notifications.getNotification(3).channelId)
        assertEquals("notification_key_task", notifications.getNotification(3).group)
        // Each group is posted with a summary: -99 for the task group and -100 for the other
        // group.
        assertTrue(notifications.getNotification(-99).flags and Notification.FLAG_GROUP_SUMMARY != 0)
        assertEquals("other_channel", notifications.getNotification(4).channelId)
        assertEquals("notification_key_other", notifications.getNotification(4).group)
        assertTrue(notifications.getNotification(-100).flags and Notification.FLAG_GROUP_SUMMARY != 0)
    }

    @Test
    fun timeTrackerPushSetsTheTimerAndItsOngoingNotification() {
        push(
            "log_id" to "5", "time" to "90", "status" to StatusTracker.PAUSE.code, "name" to "Write the quarterly report",
            "module" to "task", "model" to "task", "model_id" to "7", "account_id" to "1"
        )
        shadowOf(Looper.getMainLooper()).idle()

        // time arrives in seconds, so 90 becomes 90_000 ms.
        assertEquals(90_000L, TimeTrackerManager.modelTimeTracker?.time)
        assertEquals(true, TimeTrackerManager.liveIsStar.value)
        // The timer's notification is posted under id -98 and is marked ongoing.
        assertTrue(notifications.getNotification(-98).flags and Notification.FLAG_ONGOING_EVENT != 0)
    }

    @Test
    fun replyActionSendsTheTypedReplyToTheThread() {
        message("Are you there?")
        // The thread notification's first action is the reply, which carries the RemoteInput.
        val reply = notifications.getNotification(42).actions.first()
        val typed = Intent()
        // This fills the intent the way the system does when the user types into the RemoteInput.
        RemoteInput.addResultsToIntent(reply.remoteInputs, typed, Bundle().apply {
            putCharSequence(FirebaseNotificationService.EXTRA_TEXT_REPLY, "On my way")
        })

        reply.actionIntent.send(app, 0, typed)
        val deadline = System.currentTimeMillis() + 5000
        // The reply is handled asynchronously, so the loop idles the main looper every 20 ms for
        // at most 5 s until notification 42 has been cancelled.
        while (notifications.getNotification(42) != null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // single() also checks that exactly one message was stored.
        val sent = backend.array("messages").single().asJsonObject
        assertEquals("42", sent.get("thread_id").asString)
        assertEquals("On my way", sent.get("text").asString)
        assertNull(notifications.getNotification(42))
    }
}
