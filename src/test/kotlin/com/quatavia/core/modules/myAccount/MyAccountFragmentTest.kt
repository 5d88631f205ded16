/*
 * Robolectric tests for MyAccountFragment against the stub backend. `open` hosts the fragment with
 * a "URL" argument in a plain activity. `pageRequests` counts stub requests for the account page,
 * and `awaitLoaded` pumps the looper until enough requests have happened and the spinner is off.
 * `items` reads the adapter's items, and `rowText` lays out the list to read one row's text. The
 * tests cover a loaded page, a pull to refresh, copying a label, the empty state, a failed load
 * and a missing URL.
 */
package com.quatavia.core.modules.myAccount

import android.app.Application
import android.content.ClipboardManager
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quatavia.core.R
import com.quatavia.core.TestSession
import com.quatavia.core.modules.myAccount.adapter.ContactItem
import com.quatavia.core.modules.myAccount.adapter.LabelItem
import com.quatavia.core.modules.myAccount.adapter.SectionItem
import com.quatavia.core.modules.picker.waitUntil
import com.quatavia.core.ui.adapter.EmptyItem
import com.quatavia.core.ui.adapter.ErrorStateItem
import com.quatavia.stubs.AccountPageRoutes
import com.quatavia.stubs.Backend
import com.mikepenz.fastadapter.FastAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Runs under the plain Application rather than the manifest's one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyAccountFragmentTest {

    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = TestSession.start()
    }

    @After
    fun tearDown() {
        backend.shutdown()
    }

    /**
     * A null url is kept in the bundle to test the missing-URL path.
     */
    private fun open(url: String?): MyAccountFragment {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val fragment = MyAccountFragment.newInstance().apply { arguments = bundleOf("URL" to url) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /**
     * The route is compared with its slashes trimmed from both ends, the form the stub's request
     * paths are matched in.
     */
    private fun pageRequests() = backend.requests.count { it.path == AccountPageRoutes.PATH.trim('/') }

    /** Idles the main looper until that many page requests were made and the spinner is off. */
    private fun awaitLoaded(fragment: MyAccountFragment, requests: Int) {
        val deadline = System.currentTimeMillis() + 5000
        // Both conditions are needed: after a pull, the spinner may still be off before the second
        // request is made. The loop is capped at 5 s.
        while (System.currentTimeMillis() < deadline && (pageRequests() < requests || fragment.binding.refresh.isRefreshing)) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun items(fragment: MyAccountFragment): List<Any> {
        val adapter = fragment.binding.list.adapter as FastAdapter<*>
        // `!!` fails if a position has no item.
        return (0 until adapter.itemCount).map { adapter.getItem(it)!! }
    }

    /** The text of the row at position, once the list is laid out. */
    private fun rowText(fragment: MyAccountFragment, position: Int): String {
        val list = fragment.binding.list
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        // Empty and error rows show their message in text_empty; `!!` fails if the row was not
        // laid out.
        return list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(R.id.text_empty).text.toString()
    }

    @Test
    fun pageShowsExpandedSectionsReloadsOnPullAndCopiesATappedLabel() {
        val fragment = open(AccountPageRoutes.PATH)
        awaitLoaded(fragment, 1)
        // Two expanded sections, the first holding two labels and the second two contacts.
        assertEquals(
            listOf(SectionItem::class, LabelItem::class, LabelItem::class, SectionItem::class, ContactItem::class, ContactItem::class),
            items(fragment).map { it::class }
        )

        // The listener is read from SwipeRefreshLayout's private field by reflection, so that a
        // pull can be simulated without a touch gesture.
        val refresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener")
            .apply { isAccessible = true }.get(fragment.binding.refresh) as SwipeRefreshLayout.OnRefreshListener
        refresh.onRefresh()
        awaitLoaded(fragment, 2)
        // The pull made exactly one more request.
        assertEquals(2, pageRequests())
        // Reloading replaces the six items instead of adding to them.
        assertEquals(6, items(fragment).size)

        val list = fragment.binding.list
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        // Position 2 is the second label, whose text the tap copies to the clipboard.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val clipboard = fragment.requireContext().getSystemService(ClipboardManager::class.java)
        assertEquals("DE123456789", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun pageWithoutItemsShowsItsEmptyState() {
        // Boris's page has no items.
        TestSession.signIn(backend, "2")
        val fragment = open(AccountPageRoutes.PATH)
        awaitLoaded(fragment, 1)

        assertEquals(listOf(EmptyItem::class), items(fragment).map { it::class })
        assertEquals("No account details yet", rowText(fragment, 0))
    }

    @Test
    fun aFailedLoadShowsTheErrorRow() {
        val fragment = open(AccountPageRoutes.PATH + "/missing")
        // A failed load is awaited by its row appearing, not by request count or spinner.
        waitUntil { items(fragment).isNotEmpty() }

        assertEquals(listOf(ErrorStateItem::class), items(fragment).map { it::class })
    }

    @Test
    fun missingUrlShowsTheErrorRow() {
        val fragment = open(null)
        // With no URL, no request is made, so one pass of the looper is enough.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(ErrorStateItem::class), items(fragment).map { it::class })
        assertEquals(fragment.getString(R.string.HTTP_EXCEPTION_HOUSTON_WE_HAVE_PROBLEM), rowText(fragment, 0))
        assertEquals(0, pageRequests())
    }
}
