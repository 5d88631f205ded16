/*
 * The callback HandleClickEvent calls with the tapped menu button and the dashboard item of its
 * row.
 */
package com.quatavia.core.modules.widowWidgets.workTable.settingsWorkTable.intarfaces

import android.view.View
import com.quatavia.core.modules.widowWidgets.workTable.settingsWorkTable.items.ItemDashboard

/**
 * A tap on a dashboard row's menu button ([v]).
 */
interface ItemClickEventCallBack {
    fun click(v: View, item: ItemDashboard)
}
