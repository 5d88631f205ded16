/*
 * Robolectric tests of the account settings screen inside RootActivity. openSettings starts a
 * session for a given user, lets the test change backend data, stores the left menu as a sign-in
 * would, launches the activity and waits for the stored account info. It then opens settings and
 * returns the Settings fragment nested under RootSettingsFragment. RecordingCanvas is a canvas
 * shadow that collects drawn text and circle colours in static lists, which setUp clears, so the
 * avatar test can check what was painted. tearDown pauses, stops and destroys the activity before
 * stopping the session.
 */
package com.quatavia.core.modules.settingsAccount

import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.quatavia.core.R
import com.quatavia.core.RootActivity
import com.quatavia.core.TestSession
import com.quatavia.core.enums.DrawerMenu
import com.quatavia.core.modules.auth.model.AccountInfo
import com.quatavia.core.modules.detailUsers.DetailUserFragment
import com.quatavia.core.modules.mainActivity.MainScreen.idleUntil
import com.quatavia.core.modules.settingsAccount.root.RootSettingsFragment
import com.quatavia.core.modules.settingsAccount.root.Settings
import com.quatavia.core.modules.settingsAccount.root.UiBaseSettings
import com.quatavia.core.util.network.retrofit.RetrofitApp
import com.quatavia.core.util.sharedPerf.MySharedKey
import com.quatavia.core.util.sharedPerf.MySharedPref
import com.quatavia.stubs.Backend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLegacyCanvas

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /** Keeps the texts and circle colours drawn on any canvas (no pixels are drawn here). */
    @Implements(Canvas::class)
    class RecordingCanvas : ShadowLegacyCanvas() {
        /**
         * Replaces Canvas.drawText and records only the string.
         */
        @Implementation
        override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
            texts += text
        }

        @Implementation
        override fun drawCircle(cx: Float, cy: Float, radius: Float, paint: Paint) {
            // Only the paint colour of each circle is kept.
            circles += paint.color
        }

        companion object {
            /**
             * Static, so every canvas in the process adds to the same lists until setUp clears
             * them.
             */
            val texts = mutableListOf<String>()
            val circles = mutableListOf<Int>()
        }
    }

    private lateinit var backend: Backend
    private var controller: ActivityController<RootActivity>? = null

    @Before
    fun setUp() {
        RecordingCanvas.texts.clear()
        RecordingCanvas.circles.clear()
    }

    @After
    fun tearDown() {
        // The safe calls skip teardown of the activity when none was built.
        controller?.pause()?.stop()?.destroy()
        TestSession.stop(backend)
    }

    /** Signs the user in with the left menu stored (as a sign-in does), starts the app and opens settings. */
    private fun openSettings(userId: String, account: (Backend) -> Unit = {}): Settings {
        backend = TestSession.start(userId)
        // Runs after the session starts but before the menu is fetched and the activity built, so
        // the app loads the changed data.
        account(backend)
        // Fetched synchronously with blockingGet and stored under the LeftMenu key joined with the
        // hostname.
        MySharedPref.putObject(MySharedKey.LeftMenu.code + MySharedPref.hostname, RetrofitApp.apiService.getSingleLeftMenuList().blockingGet())
        val activity = Robolectric.buildActivity(RootActivity::class.java, Intent()).also { controller = it }.setup().get()
        // The main screen stores the account info.
        idleUntil { MySharedPref.getObject(MySharedKey.AccountInfo.code, AccountInfo::class.java) != null }
        activity.openSettings()
        // Runs the fragment transactions that openSettings posted.
        shadowOf(Looper.getMainLooper()).idle()
        // Settings is nested two levels deep: RootSettingsFragment inside the fragment in
        // containerView, then Settings inside RootSettingsFragment.
        val root = activity.supportFragmentManager.findFragmentById(R.id.containerView)!!
            .childFragmentManager.fragments.filterIsInstance<RootSettingsFragment>().single()
        return root.childFragmentManager.fragments.filterIsInstance<Settings>().single()
    }

    private fun rows(settings: Settings): List<String> {
        val list = settings.binding!!.listItemSettings
        // Measuring and laying out at 1000 by 2000 makes the RecyclerView create holders for every
        // position; findViewHolderForAdapterPosition returns null for rows that are not laid out,
        // and the !! would then fail.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        return (0 until list.adapter!!.itemCount).map {
            (list.findViewHolderForAdapterPosition(it)!!.itemView as TextView).text.toString()
        }
    }

    @Test
    fun theAvatarOpensSettingsWithTheStoredUserAndTheSupportBadge() {
        val settings = openSettings("1")
        val bind = settings.binding!!
        val base = settings.requireParentFragment().requireView() as UiBaseSettings
        assertEquals("Settings", base.mToolbar.title)
        assertEquals("Anna Berg", bind.uiUserName.text.toString())
        assertEquals("anna@example.com", bind.uiAccountName.text.toString())
        // Anna is an admin of a portal that is not a customer portal; this package is not Flowlu.
        assertEquals(listOf("Notifications", "Access rights", "Portal settings", "Contact export"), rows(settings))
        assertEquals(View.VISIBLE, bind.uiButtonSupport.visibility)

        // A count of 3 shows the badge with 3, and 0 hides it again.
        settings.intercomBadge.onCountUpdate(3)
        assertTrue(settings.badge!!.isVisible)
        assertEquals(3, settings.badge!!.number)
        settings.intercomBadge.onCountUpdate(0)
        assertFalse(settings.badge!!.isVisible)

        // Tapping the header opens the user's profile as a child fragment, with the user id in its
        // arguments.
        bind.header.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val profile = settings.childFragmentManager.fragments.filterIsInstance<DetailUserFragment>().single()
        assertEquals("1", profile.arguments?.getString("ARG_USER_ID"))
    }

    @Test
    fun aNonAdminOfACustomerPortalWithoutSupportSeesNeitherRightsNorPortalSettings() {
        val settings = openSettings("2") {
            it.find("accounts", "1")!!.apply {
                addProperty("is_customer_portal", true)
                addProperty("show_support", false)
            }
        }
        // Access rights and Portal settings are dropped for this user.
        assertEquals(listOf("Notifications", "Contact export"), rows(settings))
        // With show_support false, the support button is gone.
        assertEquals(View.GONE, settings.binding!!.uiButtonSupport.visibility)
    }

    @Test
    @Config(shadows = [RecordingCanvas::class])
    fun anEmptyAvatarPathGetsAnAvatarWithTheInitialsInTheStoredColour() {
        openSettings("1")
        // AB are Anna Berg's initials, drawn as text on the generated avatar.
        assertTrue("AB" in RecordingCanvas.texts)
        assertTrue(Color.parseColor("#1E88E5") in RecordingCanvas.circles)
    }

    @Test
    fun updateReadsTheStoredDataAgain() {
        val settings = openSettings("1")
        // The stored menu and account info are replaced after the screen is open; update must read
        // them again without restarting the activity.
        MySharedPref.putObject(MySharedKey.LeftMenu.code + MySharedPref.hostname,
            DrawerMenu(DrawerMenu.AccountHeader("Anna Lind", "anna.lind@example.com", "", "#43A047")))
        MySharedPref.putObject(MySharedKey.AccountInfo.code, AccountInfo(userId = "1", showSupport = false))
        settings.update()
        val bind = settings.binding!!
        assertEquals("Anna Lind", bind.uiUserName.text.toString())
        assertEquals("anna.lind@example.com", bind.uiAccountName.text.toString())
        assertEquals(View.GONE, bind.uiButtonSupport.visibility)
    }
}
