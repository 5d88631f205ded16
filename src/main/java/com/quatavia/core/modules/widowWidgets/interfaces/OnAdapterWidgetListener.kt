/*
 * The widget-list adapter's contract, as used by its page and by the touch helpers. It covers the
 * edit-mode and changed-order flags, replacing, adding and moving widgets, finding a widget by
 * type, and queries for spans and order.
 */
package com.quatavia.core.modules.widowWidgets.interfaces

import com.quatavia.core.modules.widowWidgets.adapter.widgetsItem.model.GetModuleWidgets
import com.quatavia.core.modules.widowWidgets.enums.WidgetViewType

/**
 * The widget list as its page and helpers see it.
 */
interface OnAdapterWidgetListener {
    fun isEditMode(): Boolean
    fun setEditMode(value: Boolean)

    /** True once a drag has changed the order since the last sync. */
    fun isChangeWidgets(): Boolean
    fun setChangeWidgets(value: Boolean)

    /** Puts [widget] in place of the shown widget with the same code. */
    fun changeWidget(widget: GetModuleWidgets)

    /** The code of the first widget of [type], or null when there is none. */
    fun findTypeWidget(type: WidgetViewType): String?

    /** The widget codes in the order shown. */
    fun getSorted(): List<String>?
    fun change(list: List<GetModuleWidgets>)
    fun addItem(widget: GetModuleWidgets)
    /**
     * The positions are adapter positions, as the drag callback passes them.
     */
    fun moveWidget(fromPosition: Int, toPosition: Int)

    /** The columns (of the grid's two) the widget at [position] takes. */
    fun getSpanSize(position: Int): Int

    /** The widget codes in the order shown, joined by commas. */
    fun joinListWidgetsString(): String?
}
