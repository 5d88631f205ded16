/*
 * Passes the drag library's events to the presenter. A start of either kind calls startDrag, which
 * sets the drag flag and turns off pull-to-refresh. A card drag's end passes the start and end
 * column and row to moveItem, and a column drag's end passes both indexes to moveColumn; each of
 * these clears the flag.
 */
package com.quatavia.core.modules.kanban.helper

import com.quatavia.core.modules.kanban.presenter.PresenterKanbanImpl
import com.woxthebox.draglistview.BoardView

/**
 * Hands the board's drags to the presenter: a card dropped is saved where it lies, a column
 * dropped is moved there.
 */
class KanbanListener(private val presenter: PresenterKanbanImpl) : BoardView.BoardListenerAdapter() {

    override fun onItemDragStarted(column: Int, row: Int) {
        presenter.startDrag()
    }

    override fun onItemDragEnded(fromColumn: Int, fromRow: Int, toColumn: Int, toRow: Int) {
        presenter.moveItem(fromColumn, fromRow, toColumn, toRow)
    }

    override fun onColumnDragStarted(position: Int) {
        presenter.startDrag()
    }

    override fun onColumnDragEnded(fromPosition: Int, toPosition: Int) {
        presenter.moveColumn(fromPosition, toPosition)
    }
}
