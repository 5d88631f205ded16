/*
 * Opens the join form through Navigation as a link inside a page would, then fills in an email and
 * submits it to the test backend. The first test polls the backend until the user exists, then
 * checks the accounts that user belongs to and the token sent in the form. The second test enters
 * a text without @ and waits for the DialogX error tip.
 */
package com.quatavia.core.modules.auth

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.kongzue.dialogx.dialogs.PopTip
import com.kongzue.dialogx.interfaces.BaseDialog
import com.quatavia.core.util.sharedPerf.MySharedPref
import com.quatavia.core.R
import com.quatavia.core.TestSession
import com.quatavia.core.modules.auth.joinUser.JoinUserFragment
import com.quatavia.core.modules.picker.waitUntil
import com.quatavia.core.util.urlMapper.Navigation
import com.quatavia.stubs.Backend
import com.quatavia.stubs.RegistrationRoutes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class JoinUserFragmentTest {

    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = TestSession.start()
    }

    @After
    fun tearDown() {
        backend.shutdown()
    }

    @Test
    fun joinLinkInAPageOpensTheFormThatAddsTheEmailToTheAccount() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set on the activity before setup runs onCreate, so the form inflates with
        // the app theme.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        // The link is built on the stored hostname, so it passes Navigation's host check.
        val link = "${MySharedPref.hostname}/join_user?token=invite-northwind"
        // A join link is the first case checked, so the URL comes back even with fromWebView set.
        assertEquals(link, Navigation.internalDeepLinkNavigation(link, activity, activity.supportFragmentManager, fromWebView = true))
        // show commits the dialog through a posted transaction, so the looper is drained before
        // looking it up.
        shadowOf(Looper.getMainLooper()).idle()

        val form = activity.supportFragmentManager.findFragmentByTag("JoinUserFragment") as JoinUserFragment
        form.requireView().findViewById<EditText>(R.id.input).setText("dana@example.com")
        form.requireView().findViewById<View>(R.id.button).performClick()
        val end = System.currentTimeMillis() + 5000
        // Polls for up to five seconds in 10 ms steps, stopping as soon as the backend has the
        // user.
        while (RegistrationRoutes.userByEmail(backend, "dana@example.com") == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        val user = RegistrationRoutes.userByEmail(backend, "dana@example.com")!!
        // Joining attached the new user to account 1 and to no other.
        assertEquals(listOf("1"), user.getAsJsonArray("account_ids").map { it.asString })
        // Exactly one request reached the join route; paths in the log carry no surrounding
        // slashes, hence the trim.
        val call = backend.requests.single { it.path == RegistrationRoutes.JOIN_USER.trim('/') }
        assertEquals("invite-northwind", call.form["token"])
    }

    @Test
    fun aRefusedEmailShowsTheErrorTip() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        Navigation.internalDeepLinkNavigation("${MySharedPref.hostname}/join_user?token=invite-northwind", activity, activity.supportFragmentManager, fromWebView = true)
        shadowOf(Looper.getMainLooper()).idle()
        val form = activity.supportFragmentManager.findFragmentByTag("JoinUserFragment") as JoinUserFragment
        form.requireView().findViewById<EditText>(R.id.input).setText("dana")
        form.requireView().findViewById<View>(R.id.button).performClick()

        // The refusal appears as a PopTip in DialogX's list of running dialogs.
        waitUntil { BaseDialog.getRunningDialogList().filterIsInstance<PopTip>().isNotEmpty() }
    }
}
