/*
 * Declares what a board presenter calls on its screen: it builds, clears and exposes the draggable
 * BoardView's columns, fills the header dropdown, switches swipe refresh and the menu header on or
 * off, opens a column's menu sheet and shows loading. Through ActionViewHolder and
 * OnButtonListener, the same screen object also receives those callbacks.
 */
package com.quatavia.core.modules.kanban.view

import android.net.Uri
import com.quatavia.core.helper.OnButtonListener
import com.quatavia.core.modules.kanban.adapters.ActionViewHolder
import com.quatavia.core.modules.kanban.enums.MenuColumn
import com.quatavia.core.modules.kanban.model.Columns
import com.quatavia.core.modules.listModule.model.DropDownItem
import com.quatavia.core.modules.listModule.model.ItemsMenu
import com.woxthebox.draglistview.BoardView
import com.woxthebox.draglistview.ColumnProperties

/**
 * The board screen as its presenter drives it.
 */
interface ViewKanban : ActionViewHolder, OnButtonListener {
    /** The board URL on the account host. */
    fun getUrl(): Uri
    fun setDropDownHeader(dropdownLists: ArrayList<DropDownItem>)
    /**
     * Takes the same position, columns and edit flags as addColumn and returns the BoardView
     * column settings for them.
     */
    fun getColumnProperty(position: Int, columns: Columns, isEditColumn: Boolean, isGlobalEdit: Boolean): ColumnProperties

    /**
     * Adds a column at the board's end. isEditColumn: its title is being edited; isGlobalEdit: the
     * columns may be changed.
     */
    fun addColumn(index: Int, columns: Columns, isEditColumn: Boolean, isGlobalEdit: Boolean)
    fun isEnabledSwipeRefresh(isEnabled: Boolean)
    fun showDialogSheet(menu: ItemsMenu)
    fun clearBoardView()
    fun getBoardView(): BoardView

    /** Loads the board again, from url (path and query) when given. */
    fun update(url: String? = null)
    /**
     * Receives the MenuColumn entry chosen in a column's menu.
     */
    fun itemMenuClick(itemMenu: MenuColumn)
    fun load(isLoading: Boolean)
    fun isEnabledMenuHeader(isEnabled: Boolean)
}
