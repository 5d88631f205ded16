/*
 * Test helper that builds plain AppCompatActivity instances which host activity_root with the
 * nav_root graph, as the app's root does. It records each controller so that `closeAll` can tear
 * them all down, and it offers lookups of the MainActivity and of the bottom-bar titles, plus a
 * wait that pumps the main looper. Callers launch, act, wait with `idleUntil` and call `closeAll`
 * in teardown.
 */
package com.quatavia.core.modules.mainActivity

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.quatavia.core.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Hosts the nav graph (with the main screen as its start) in a plain activity, as RootActivity does. */
object MainScreen {

    /**
     * Lives in a singleton and so spans tests, which is why `closeAll` empties it.
     */
    private val launched = mutableListOf<ActivityController<AppCompatActivity>>()

    fun launch(): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).also { launched.add(it) }
        controller.get().setTheme(R.style.AppTheme)
        controller.create()
        // The layout is set after `create` but before the graph, because the NavHostFragment must
        // exist first.
        controller.get().setContentView(R.layout.activity_root)
        (controller.get().supportFragmentManager.findFragmentById(R.id.containerView) as NavHostFragment).navController
            .setGraph(R.xml.nav_root)
        controller.start().resume().visible()
        return controller.get()
    }

    /** Destroys the launched activities, so no call of theirs lands in a later test. */
    fun closeAll() {
        launched.forEach { it.pause().stop().destroy() }
        launched.clear()
    }

    /**
     * `!!` throws if no MainActivity is attached to this activity.
     */
    fun main(activity: AppCompatActivity): MainActivity = MainActivity.find(activity)!!

    fun tabTitles(activity: AppCompatActivity): List<String> {
        val menu = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).menu
        return (0 until menu.size()).map { menu.getItem(it).title.toString() }
    }

    /** Runs the main looper until condition holds (Rx results arrive there from the io threads). */
    fun idleUntil(condition: () -> Boolean) {
        // The wait is capped at 5 s, and a timeout does not fail; the caller's assertions decide.
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // The sleep gives the io threads time to post their results.
            Thread.sleep(10)
        }
        // The looper is drained once more even after a timeout.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
