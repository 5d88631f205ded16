/*
 * Four callbacks the header implements. The count arrives as a string and may be null.
 */
package com.quatavia.core.modules.mainActivity

/**
 * The list header's notification counter, support badge and avatar.
 */
interface OnListenerCounter {
    fun visibilityHide()
    fun setCount(count: String?)
    fun setBadgeSupport(visibility: Boolean)
    fun updateAvatar()
}
