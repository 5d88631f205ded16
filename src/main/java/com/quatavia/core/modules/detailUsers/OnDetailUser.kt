/*
 * Lets a tab list steer the profile that hosts it; FragmentDetailListModule calls the two setters
 * from its scroll listener.
 */
package com.quatavia.core.modules.detailUsers

/**
 * The profile as its tab list sees it: the list's scrolling opens and closes the profile's header.
 */
interface OnDetailUser {
    val isForm: Boolean

    /**
     * isDragging true opens a closed header (the list is back at its top); false closes an open one.
     * Unit? because the profile's expression body yields a MotionLayout call made through ?.
     */
    fun setExpandedCoordinatorLayout(isDragging: Boolean): Unit?

    /**
     * false stops the header from following swipes, e.g. while the list flings.
     */
    fun setEnabledMotionLayout(isComputeScroll: Boolean)

    fun isCloseHeader(): Boolean

    /**
     * Loads the profile again.
     */
    fun update()
}
