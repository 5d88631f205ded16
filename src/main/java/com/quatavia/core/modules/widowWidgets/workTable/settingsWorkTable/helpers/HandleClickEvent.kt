/*
 * A FastAdapter click hook attached to the menu button of each dashboard row.
 */
package com.quatavia.core.modules.widowWidgets.workTable.settingsWorkTable.helpers

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook
import com.quatavia.core.modules.widowWidgets.workTable.settingsWorkTable.intarfaces.ItemClickEventCallBack
import com.quatavia.core.modules.widowWidgets.workTable.settingsWorkTable.items.ItemDashboard

/**
 * Hands a tap on a dashboard row's menu button to [callback].
 */
class HandleClickEvent(private val callback: ItemClickEventCallBack) : ClickEventHook<ItemDashboard>() {

    /**
     * Returning the row's uiMenu attaches the click to that button only; a holder of any other
     * type returns null and gets no listener.
     */
    override fun onBind(viewHolder: RecyclerView.ViewHolder): View? = (viewHolder as? ItemDashboard.ViewHolder)?.ui?.uiMenu

    override fun onClick(v: View, position: Int, fastAdapter: FastAdapter<ItemDashboard>, item: ItemDashboard) {
        // Passes on the tapped button itself along with the row's item.
        callback.click(v, item)
    }
}
