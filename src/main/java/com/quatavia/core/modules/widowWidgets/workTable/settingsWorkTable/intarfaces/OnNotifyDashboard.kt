/*
 * The contract through which the dashboard settings keep their host's list and pages in step. A
 * created dashboard must be appended to the shared listDashboard before notifying. For a reorder
 * or a delete, the host changes the list itself.
 */
package com.quatavia.core.modules.widowWidgets.workTable.settingsWorkTable.intarfaces

import com.quatavia.core.modules.widowWidgets.workTable.model.PageDashboard

/**
 * The host of the dashboards, kept in step with their settings.
 */
interface OnNotifyDashboard {
    /** The dashboards, in the order of their pages. */
    val listDashboard: MutableList<PageDashboard>

    /** The dashboards' ids in their new order. */
    fun notifySortedDashboard(ordering: List<Long>)
    fun notifyEditDashboard(dashboard: PageDashboard)

    /** [dashboard] was added last to [listDashboard]. */
    fun notifyCreateDashboard(dashboard: PageDashboard)
    fun notifyDeleteDashboard(dashboard: PageDashboard)
    fun showMessage(message: String)
}
