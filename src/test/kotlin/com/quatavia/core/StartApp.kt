/*
 * Builds one launch intent from system properties, runs RootActivity for a fixed time and prints
 * what is on screen. The activity window's view tree comes first, followed by the window of every
 * dialog fragment found at any nesting depth.
 */
package com.quatavia.core

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.quatavia.core.util.sharedPerf.MySharedKey
import com.quatavia.core.util.sharedPerf.MySharedPref
import com.quatavia.stubs.Backend
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start command (README), not a test: starts the backend stand-in, signs the seeded account in
 * as the stored session (none with -Dapp.session=none), launches App and RootActivity with the
 * intent given on the command line (-Dapp.url=<deep link>, -Dapp.text=<shared text>,
 * -Dapp.extras=KEY=VALUE,KEY=VALUE for a notification tap), runs the main looper and prints the
 * visible screen as a view tree.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        // -Dapp.session=none: a fresh install, no stored session (registration shows).
        val backend = if (System.getProperty("app.session") == "none") Backend().start() else TestSession.start().also {
            // A returning session: the app has loaded before, so links and notifications are handled.
            MySharedPref.putString(MySharedKey.AppLoaded.code, "1")
        }
        val intent = Intent(Intent.ACTION_MAIN)
        // Empty properties count as absent. app.text is applied after app.url, so when both are
        // given the action ends up as SEND, and the link stays as the intent data.
        System.getProperty("app.url")?.takeIf { it.isNotEmpty() }?.let {
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(it)
        }
        System.getProperty("app.text")?.takeIf { it.isNotEmpty() }?.let {
            intent.action = Intent.ACTION_SEND
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, it)
        }
        System.getProperty("app.extras")?.takeIf { it.isNotEmpty() }?.split(",")?.forEach {
            // Each pair splits at its first =, so A=B=C gives key A and value B=C; a pair with no
            // = uses the whole text as both key and value.
            intent.putExtra(it.substringBefore("="), it.substringAfter("="))
        }
        val activity = Robolectric.buildActivity(RootActivity::class.java, intent).setup().get()
        // Three seconds of draining the looper in 50 ms steps let network replies arrive before
        // the dump.
        val deadline = System.currentTimeMillis() + 3000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        println("== RootActivity")
        print(activity.window.decorView, 0)
        dialogs(activity.supportFragmentManager).forEach { dialog ->
            println("== " + dialog.javaClass.simpleName)
            dialog.dialog?.window?.decorView?.let { print(it, 0) }
        }
        backend.shutdown()
    }

    /**
     * Walks every added fragment and its children recursively, keeping the dialog fragments that
     * currently have a dialog.
     */
    private fun dialogs(manager: FragmentManager): List<DialogFragment> = manager.fragments.filter { it.isAdded }.flatMap {
        (if (it is DialogFragment && it.dialog != null) listOf(it) else emptyList()) + dialogs(it.childFragmentManager)
    }

    private fun print(view: View, depth: Int) {
        // Gone views are skipped together with their subtrees; invisible ones are printed with a
        // marker.
        if (view.visibility == View.GONE) return
        // The top byte of a resource id is its package; ids from View.generateViewId have it at
        // zero and no resource name, so they print without an id, and a failed lookup also gives
        // null.
        val id = if (view.id != View.NO_ID && view.id ushr 24 != 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        // Empty texts add nothing, so views without text don't print empty quotes.
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" }.orEmpty()
        val visibility = if (view.visibility == View.INVISIBLE) " (invisible)" else ""
        println("  ".repeat(depth) + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + text + visibility)
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), depth + 1)
    }
}
