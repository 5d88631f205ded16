/*
 * The callbacks RepositorySettingsDashboard makes on the main thread after a dashboard request:
 * one for each successful operation, and showMessage with the error text for any failure.
 */
package com.quatavia.core.modules.widowWidgets.workTable.settingsWorkTable.intarfaces

import com.quatavia.core.modules.widowWidgets.workTable.model.PageDashboard

/**
 * The dashboard settings as their repository sees them.
 */
interface OnDialogSettingsWorkTable {
    fun successEditDashboard(dashboard: PageDashboard)
    fun successCreateDashboard(dashboard: PageDashboard)
    fun successDeleteDashboard(dashboard: PageDashboard)
    fun successOrderingDashboard()
    fun showMessage(errorMessage: String)
}
