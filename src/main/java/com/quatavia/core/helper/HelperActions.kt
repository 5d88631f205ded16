/*
 * Shared action helpers for screens: routing a tapped link, copying text, opening a user profile
 * dialog and detaching a dialog observer. Each function only delegates to the platform or to
 * another component of the app.
 */
package com.quatavia.core.helper

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.quatavia.core.modules.detailUsers.DetailUserFragment
import com.quatavia.core.util.urlMapper.Navigation

object HelperActions {

    /**
     * Removes the DialogX observer from the lifecycle; see util/Dialogs.kt.
     */
    fun clearObserver(lifecycle: Lifecycle) = com.quatavia.core.util.clearObserver(lifecycle)

    /**
     * Opens a tapped link: in the app when it names an app screen or page, else in another app.
     */
    fun linkEvent(url: String, context: Context, fragmentManager: FragmentManager?) {
        // A null result means internal navigation did not handle the URL, and an ACTION_VIEW
        // intent is started instead. If no app can open the URL, startActivity throws
        // ActivityNotFoundException.
        Navigation.internalDeepLinkNavigation(url, context, fragmentManager)
            ?: context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * Puts the text on the clipboard; App's clip listener then shows the "copied" tip.
     */
    fun copyToBuffer(context: Context, text: String?) {
        // Without a clipboard service this does nothing. The clip is given no label.
        context.getSystemService(ClipboardManager::class.java)
            ?.setPrimaryClip(ClipData.newPlainText(null, text))
    }

    /**
     * Opens the profile of the user with this id.
     */
    fun openDetailUser(fragmentManager: FragmentManager, id: String?) {
        // The dialog is tagged with the fragment's simple class name. A null id is passed to
        // newInstance unchanged.
        DetailUserFragment.newInstance(id).show(fragmentManager, DetailUserFragment::class.java.simpleName)
    }
}
