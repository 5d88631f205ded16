package com.quatavia.core.util.urlMapper

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import com.quatavia.core.R
import com.quatavia.core.TestSession
import com.quatavia.core.modules.detailUsers.DetailUserFragment
import com.quatavia.core.modules.mainActivity.MainScreen
import com.quatavia.core.modules.switcherFragment.SwitcherFragment
import com.quatavia.core.modules.webView.WebViewDialogFragment
import com.quatavia.core.util.sharedPerf.MySharedPref
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quatavia.stubs.Backend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavigationTest {

    private lateinit var backend: Backend
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        backend = TestSession.start()
        activity = MainScreen.launch()
    }

    @After
    fun tearDown() {
        MainScreen.closeAll()
        TestSession.stop(backend)
    }

    /**
     * Prefixing the stored hostname makes the link one of the session's own host, which the
     * navigation handles; a link to another host gives null, as the last test shows.
     */
    private fun open(path: String, fromWebView: Boolean = false): String? =
        Navigation.internalDeepLinkNavigation(MySharedPref.hostname + path, activity, activity.supportFragmentManager, fromWebView)
            .also { MainScreen.idleUntil { false } }

    @Test
    fun moduleLinkOpensTheModuleScreen() {
        // A handled module link returns the full link, and single() requires exactly one
        // ModuleDialogFragment to have been added.
        assertEquals(MySharedPref.hostname + "/_module/task/task/list", open("/_module/task/task/list"))

        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<ModuleDialogFragment>().single()
        assertTrue(dialog.childFragmentManager.fragments.single() is SwitcherFragment)
    }

    @Test
    fun moduleOnTheBarSelectsItsTab() {
        open("/_module/im/messanger")

        assertEquals(3, activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId)
    }

    @Test
    fun userLinkOpensTheProfile() {
        open("/cabinet/userinfo/2")

        assertEquals(1, activity.supportFragmentManager.fragments.filterIsInstance<DetailUserFragment>().size)
    }

    @Test
    fun otherPageOpensInAWebDialogUnlessAWebViewAsks() {
        // When a web view asks, this page gives null and opens no dialog, since otherwise single()
        // below would find two. Without the flag, the dialog gets the full link as its "URL"
        // argument.
        assertNull(open("/_module/task/task/get_detail/7", fromWebView = true))
        open("/_module/task/task/get_detail/7")

        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<WebViewDialogFragment>().single()
        assertEquals(MySharedPref.hostname + "/_module/task/task/get_detail/7", dialog.arguments?.getString("URL"))
    }

    @Test
    fun linkOfAnotherHostIsNotHandled() {
        assertNull(Navigation.internalDeepLinkNavigation("https://example.org/_module/task/task/list", activity, null))
    }
}
