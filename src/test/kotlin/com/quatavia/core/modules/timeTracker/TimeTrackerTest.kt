/*
 * Tests TimeTrackerManager fed from two directions: a socket push through CentrifugeWebSocket, and
 * a notification action handled by NotificationTimeTrackerReceiver. setUp sets App.appContext,
 * stores the account info, subscribes the manager to the socket, connects, and polls until the
 * backend counts a connected socket. Each test waits for notification -98, then checks the
 * manager's global timer state. tearDown closes and nulls the socket client, clears the manager
 * and idles the main looper before shutting the backend, because that state outlives a single
 * test.
 */
package com.quatavia.core.modules.timeTracker

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.JsonObject
import com.quatavia.core.App
import com.quatavia.core.R
import com.quatavia.core.TestSession
import com.quatavia.core.modules.auth.model.AccountInfo
import com.quatavia.core.services.NotificationTimeTrackerReceiver
import com.quatavia.core.util.network.centrifugaWebSoket.CentrifugeWebSocket
import com.quatavia.core.util.sharedPerf.MySharedKey
import com.quatavia.core.util.sharedPerf.MySharedPref
import com.quatavia.stubs.Backend
import org.junit.After
import org.junit.Assert.assertEquals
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
class TimeTrackerTest {

    private lateinit var backend: Backend
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so the shadow notification manager is looked up anew on each use.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Before
    fun setUp() {
        backend = TestSession.start()
        App.appContext = app
        MySharedPref.putObject(MySharedKey.AccountInfo.code, AccountInfo(userId = "1", accountId = "1"))
        CentrifugeWebSocket.subscribe(TimeTrackerManager)
        CentrifugeWebSocket.connect(TestSession.socketUrl, "token-anna", "user#1")
        val deadline = System.currentTimeMillis() + 5000
        // connect returns before the socket is up; without this wait, a publish could reach no
        // client. If no socket connects within five seconds, the loop just ends, and the test's
        // own wait fails instead.
        while (backend.connectedSockets == 0 && System.currentTimeMillis() < deadline) Thread.sleep(20)
    }

    @After
    fun tearDown() {
        CentrifugeWebSocket.client?.close(0)
        CentrifugeWebSocket.client = null
        TimeTrackerManager.clear()
        // Runs the posted liveIsStar update, so the next test's post is not held back behind it.
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
    }

    /**
     * Unlike waitUntil, this drains the looper with idle() and asserts nothing; the last idle runs
     * anything posted just as the condition became true.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun socketPushSetsTheTimerItsOngoingNotificationAndTheShownClock() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        val activity = controller.get().apply { setTheme(R.style.AppTheme) }
        controller.setup()
        // commitNow adds the fragment synchronously, so its clock view exists before the push
        // arrives.
        activity.supportFragmentManager.beginTransaction().add(TimeTrackerFragment(), "TimeTracker").commitNow()
        var onMain: Boolean? = null
        val subscriber = object : TimeTrackerSubscriber {
            override fun setTimeTracker(isButtonAction: Boolean) {}
            override fun clearTimeTracker() {}
            override fun actionTimer(modelTimeTracker: ModelTimeTracker?, statusTracker: StatusTracker) {
                // Records whether the callback ran on the main looper.
                onMain = Looper.myLooper() == Looper.getMainLooper()
            }
        }
        TimeTrackerManager.subscribe(subscriber)

        backend.publish(JsonObject().apply {
            add("data", JsonObject().apply {
                add("timetracker_info", JsonObject().apply {
                    addProperty("log_id", "5")
                    addProperty("status", StatusTracker.PLAY.code)
                    addProperty("name", "Write the quarterly report")
                    // 90 seconds, which the manager stores as 90,000 ms.
                    addProperty("time", 90)
                    addProperty("module", "task")
                    addProperty("model", "task")
                    addProperty("model_id", "7")
                })
            })
        })
        // Waits for both the ongoing notification and the subscriber callback.
        waitFor { notifications.getNotification(-98) != null && onMain != null }
        TimeTrackerManager.unSubscribe(subscriber)
        // Subscribers are called on the main thread, though the push comes on the socket's.
        assertEquals(true, onMain)

        val timer = TimeTrackerManager.modelTimeTracker!!
        assertEquals("5", timer.logId)
        assertEquals(90_000L, timer.time)
        // The link is built from module, model and model_id: task, task and 7.
        assertEquals("/api_inner/mobile/v1/module/task/task/get_detail/7/", timer.link)
        // The notification must be ongoing and alert only once, so later updates do not alert
        // again.
        assertTrue(notifications.getNotification(-98).flags and Notification.FLAG_ONGOING_EVENT != 0)
        assertTrue(notifications.getNotification(-98).flags and Notification.FLAG_ONLY_ALERT_ONCE != 0)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.clock).visibility)
        controller.pause().stop().destroy()
    }

    @Test
    fun notificationActionSendsTheStatusAndTheServerPushUpdatesTheTimer() {
        val intent = Intent(app, NotificationTimeTrackerReceiver::class.java)
            .putExtra("log_id", "5")
            .putExtra("status_tracker", StatusTracker.PLAY.code)
        // Runs the receiver as a service, calling onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(NotificationTimeTrackerReceiver::class.java, intent).create().startCommand(0, 1)

        waitFor { notifications.getNotification(-98) != null }

        // The action changed timelog 5 on the backend, and the server's push then updated the
        // manager's status and set liveIsStar to true.
        assertEquals(StatusTracker.PLAY.code, backend.find("timelogs", "5")!!.get("status").asString)
        assertEquals(StatusTracker.PLAY.code, TimeTrackerManager.modelTimeTracker?.status)
        assertEquals(true, TimeTrackerManager.liveIsStar.value)
    }
}
