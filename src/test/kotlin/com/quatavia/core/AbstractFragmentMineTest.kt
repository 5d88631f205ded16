/*
 * Checks the header of a list fragment hosted in a minimal root activity under Robolectric. Clicks
 * on the avatar and the bell must reach RootActivityInterface, the notification counter must
 * follow the stored count, and the dropdown must show the current entry. HostActivity records each
 * interface call by name, so the order of calls can be compared. Preferences and DialogX are set
 * up before each test because the fragment reads the count from MySharedPref and opens its menu as
 * a DialogX PopMenu.
 */
package com.quatavia.core

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.quatavia.core.modules.listModule.model.DropDownItem
import com.quatavia.core.modules.mainActivity.RootActivityInterface
import com.quatavia.core.modules.myAccount.MyAccountFragment
import com.quatavia.core.util.sharedPerf.MySharedKey
import com.quatavia.core.util.sharedPerf.MySharedPref
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.dialogs.PopMenu
import com.kongzue.dialogx.interfaces.BaseDialog
import com.kongzue.dialogx.interfaces.OnIconChangeCallBack
import org.junit.Assert.assertEquals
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
class AbstractFragmentMineTest {

    /** A root activity that records what the header asks of it. */
    class HostActivity : AppCompatActivity(), RootActivityInterface {
        /**
         * Names of the interface methods called, in the order they were called.
         */
        val calls = mutableListOf<String>()

        override fun onCreate(savedInstanceState: Bundle?) {
            // The theme is set before super.onCreate so the AppCompat views inflate with it.
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
        }

        override fun showSnackBar(title: String?, url: String?) { calls += "showSnackBar" }
        override fun openSettings() { calls += "openSettings" }
        override fun openSettingBottomBar() { calls += "openSettingBottomBar" }
        override fun openUser(id: String) { calls += "openUser" }
        override fun openNotification() { calls += "openNotification" }
    }

    @Before
    fun setUp() {
        MySharedPref.init(RuntimeEnvironment.getApplication())
        DialogX.init(RuntimeEnvironment.getApplication())
    }

    /** MyAccountFragment, a list-header fragment, in a HostActivity; without a URL it loads nothing. */
    private fun open(): MyAccountFragment {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val fragment = MyAccountFragment.newInstance()
        // commitNow attaches the fragment synchronously, so its header exists by the time open
        // returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    @Test
    fun avatarAndBellCallTheRootActivity() {
        val fragment = open()
        fragment.header!!.uiButtonAvatar.performClick()
        fragment.header!!.uiButtonNotification.performClick()

        // The avatar leads to openSettings, not to openUser.
        assertEquals(listOf("openSettings", "openNotification"), (fragment.requireActivity() as HostActivity).calls)
    }

    @Test
    fun counterShows99PlusFrom100AndHidesAtZero() {
        // The count is stored before open(), so the header starts from it; 100 is more than 99 and
        // is shown as 99+.
        MySharedPref.putString(MySharedKey.NotificationCount.code, "100")
        val fragment = open()
        val counter = fragment.header!!.uiButtonNotification.uiСounterNotification
        assertEquals("99+", counter.text.toString())
        assertEquals(View.VISIBLE, counter.visibility)

        // A count of zero hides the badge instead of showing 0.
        fragment.setCount("0")
        assertEquals(View.GONE, counter.visibility)
    }

    @Test
    fun dropdownShowsTheCurrentEntryAndChecksItInTheMenu() {
        val fragment = open()
        val items = arrayListOf(DropDownItem("all", "All"), DropDownItem("mine", "Mine"), DropDownItem("done", "Done"))
        // The title comes from the label of the entry whose code is current: mine gives Mine.
        fragment.setDropDownConfig("mine", items) { _, _, _ -> false }
        assertEquals("Mine", fragment.title)
        assertEquals(View.VISIBLE, fragment.header!!.uiIconDropDown.visibility)

        fragment.header!!.uiBlockDropDown.performClick()
        // The PopMenu is shown through posted work, so the main looper is drained before looking
        // for it.
        shadowOf(Looper.getMainLooper()).idle()
        val menu = BaseDialog.getRunningDialogList().filterIsInstance<PopMenu>().single()
        // The icon callback is a private field of PopMenu, so it is read by reflection to ask
        // which row gets the check mark.
        @Suppress("UNCHECKED_CAST")
        val icons = PopMenu::class.java.getDeclaredField("onIconChangeCallBack").apply { isAccessible = true }
            .get(menu) as OnIconChangeCallBack<PopMenu>
        // Only index 1, the current entry, gets ic_done; 0 means the row has no icon.
        assertEquals(listOf(0, R.drawable.ic_done, 0), items.indices.map { icons.getIcon(menu, it, null) })
    }
}
