/*
 * The two modes of the dashboard name field, creating and renaming, each with its hint string
 * resource.
 */
package com.quatavia.core.modules.widowWidgets.workTable.settingsWorkTable.enums

import com.quatavia.core.R

/**
 * What the name field of the dashboard settings does, with its hint.
 */
enum class InputSetting(val hint: Int) {
    Create(R.string.WIDGETS_DASHBOARD_NEW_NAME),
    Edit(R.string.WIDGETS_DASHBOARD_RENAME)
}
