/*
 * A FastAdapter item for one dashboard row in the settings list, with its view built in code
 * instead of inflated from a layout. Its identifier comes from the numeric dashboard id, so
 * FastAdapter can follow rows as they are reordered. The ViewHolder binds only the name, and
 * HandleClickEvent reaches the menu button through ViewHolder.ui.
 */
package com.quatavia.core.modules.widowWidgets.workTable.settingsWorkTable.items

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.quatavia.core.R
import com.quatavia.core.modules.widowWidgets.workTable.model.PageDashboard

/**
 * One dashboard row: its name and its menu button. The row's identifier is the dashboard's id.
 */
class ItemDashboard(val model: PageDashboard) : AbstractItem<ItemDashboard.ViewHolder>() {

    init {
        // The same mapping as the pager's item ids: "7" gives 7, and a null or non-numeric id
        // gives NO_ID.
        identifier = model.id?.toLongOrNull() ?: RecyclerView.NO_ID
    }

    /**
     * An id resource used as the view type, so this row kind has a value of its own.
     */
    override val type: Int get() = R.id.item_dashboard

    // The row is built in code (createView), not inflated.
    override val layoutRes: Int get() = 0

    override fun createView(ctx: Context, parent: ViewGroup?): View = UiItemDashboard(ctx).apply {
        layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
    }

    /**
     * createView always builds a UiItemDashboard, so the cast holds.
     */
    override fun getViewHolder(v: View): ViewHolder = ViewHolder(v as UiItemDashboard)

    class UiItemDashboard(context: Context) : LinearLayout(context) {
        val uiTitle = TextView(context)
        val uiMenu = AppCompatImageButton(context).apply {
            setImageResource(R.drawable.ic_edit)
            background = null
        }

        init {
            gravity = Gravity.CENTER_VERTICAL
            val padding = (16 * resources.displayMetrics.density).toInt()
            // The padding is on the start side only, so the menu button sits at the end edge.
            setPadding(padding, 0, 0, 0)
            addView(uiTitle, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(uiMenu)
        }
    }

    class ViewHolder(val ui: UiItemDashboard) : FastAdapter.ViewHolder<ItemDashboard>(ui) {

        override fun bindView(item: ItemDashboard, payloads: List<Any>) {
            ui.uiTitle.text = item.model.name
        }

        override fun unbindView(item: ItemDashboard) {
            // Cleared on unbind, so a recycled row shows no old name before it is bound again.
            ui.uiTitle.text = null
        }
    }
}
