package com.quatavia.core.helper

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.lifecycle.Lifecycle

object HelperActions {

    /**
     * Removes the DialogX observer from the lifecycle; see util/Dialogs.kt.
     */
    fun clearObserver(lifecycle: Lifecycle) = com.quatavia.core.util.clearObserver(lifecycle)

    /**
     * Puts the text on the clipboard; App's clip listener then shows the "copied" tip.
     */
    fun copyToBuffer(context: Context, text: String?) {
        context.getSystemService(ClipboardManager::class.java)
            ?.setPrimaryClip(ClipData.newPlainText(null, text))
    }
}
