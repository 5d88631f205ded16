/*
 * The host callbacks a dashboard page uses to switch the shared action button and to lock or
 * unlock swiping between pages.
 */
package com.quatavia.core.modules.widowWidgets.workTable

/**
 * The host that pages through the dashboards, as a page sees it.
 */
interface OnWorkTableView {
    /** Shows the button that ends edit mode. */
    fun setButtonEdit()

    /** Shows the button that adds a widget. */
    fun setButtonAdded()
    fun isScrollPage(): Boolean

    /** Turns swiping between the pages on or off. */
    fun setScrollPage(value: Boolean)
}
