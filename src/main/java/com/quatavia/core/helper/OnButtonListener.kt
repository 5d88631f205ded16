/*
 * The methods return nothing, so implementers change the header themselves. What a null isVisible
 * means in setBadge is up to each implementer.
 */
package com.quatavia.core.helper

/**
 * A screen's buttons in the shared header: adding and removing them, their actions and their badges.
 */
interface OnButtonListener {
    fun getButtons()
    fun removeButton()
    fun showFilter()
    fun showSettings()

    /**
     * Shows or hides the badge of the button with menu id i.
     */
    fun setBadge(i: Int, isVisible: Boolean?)
}
