/*
 * One callback that hands over the URI of the picked picture.
 */
package com.quatavia.core.modules.editUserAvatar

import android.net.Uri

/**
 * Gets the picture picked in EditorAvatarHelper's menu.
 */
interface OnListenerMediaPicker {

    fun onMediaPicked(uri: Uri)
}
