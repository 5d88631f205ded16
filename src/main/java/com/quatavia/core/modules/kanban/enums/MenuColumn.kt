/*
 * The items of a column menu, each pairing a string resource for its label with a drawable for its
 * icon. The presenter filters these entries in their declared order to build a column's menu, so
 * the order here is the order in the menu.
 */
package com.quatavia.core.modules.kanban.enums

import com.quatavia.core.R

/**
 * The items of a column's settings menu.
 */
enum class MenuColumn(val title: Int, val icon: Int) {
    ADD_COLUMN(R.string.KANBAN_ADD_COLUMN, R.drawable.ic_button_added),
    EDIT(R.string.KANBAN_RENAME_COLUMN, R.drawable.ic_edit),
    MOVE_LEFT(R.string.KANBAN_MOVE_LEFT, R.drawable.ic_kanban_left),
    MOVE_RIGHT(R.string.KANBAN_MOVE_RIGHT, R.drawable.ic_kanban_right),
    STATUS(R.string.KANBAN_COLUMN_STATUS, R.drawable.ic_kanban_status),
    COLORS(R.string.KANBAN_COLUMN_COLOR, R.drawable.ic_kanban_color),
    DELETE(R.string.DELETE, R.drawable.ic_delete),
    DONE(R.string.KANBAN_DONE, R.drawable.ic_done);

    /**
     * True for the items that are confirmed first.
     */
    fun isTreeDots(): Boolean = this == DELETE
}
