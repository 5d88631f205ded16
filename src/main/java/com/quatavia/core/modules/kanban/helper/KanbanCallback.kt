/*
 * Answers the drag library's questions before a drag: whether a card or column may be dragged is
 * left to the presenter, while every drop position is accepted, so once a drag starts it can land
 * anywhere.
 */
package com.quatavia.core.modules.kanban.helper

import com.quatavia.core.modules.kanban.presenter.PresenterKanbanImpl
import com.woxthebox.draglistview.BoardView

/**
 * Only cards are dragged, and not while a title is edited; columns are dragged where the user may
 * change them.
 */
class KanbanCallback(private val presenter: PresenterKanbanImpl) : BoardView.BoardCallback {

    override fun canDragItemAtPosition(column: Int, row: Int): Boolean = presenter.canDragItem(column, row)

    override fun canDropItemAtPosition(oldColumn: Int, oldRow: Int, newColumn: Int, newRow: Int): Boolean = true

    override fun canDragColumnAtPosition(index: Int): Boolean = presenter.canEditColumns()

    override fun canDropColumnAtPosition(oldIndex: Int, newIndex: Int): Boolean = true
}
