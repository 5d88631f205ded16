/*
 * Lets a presenter switch the avatar screen's loading state and set its image.
 */
package com.quatavia.core.modules.editUserAvatar

/**
 * A screen that shows a user's avatar.
 */
interface OnEditorAvatar {

    fun setLoading(isLoading: Boolean)

    fun setImage(avatar: String)
}
